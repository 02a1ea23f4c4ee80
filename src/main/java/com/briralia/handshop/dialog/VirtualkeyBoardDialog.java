/*
 * Bottom-anchored dialog with its own numeric keypad for editing current price, original price,
 * inventory and weight fields, with the system soft keyboard suppressed on them. A focus listener
 * records the last field to gain focus. Digit, point and delete keys edit that field at its
 * cursor. The hide key dismisses the dialog. The OK key calls ok(), which does nothing here;
 * subclasses override it to read the fields and report them. Subclasses reuse initView and the
 * protected fields and supply their own layouts through getLayoutId.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.ViewUtils;

public class VirtualkeyBoardDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {
    protected EditText etCurPrice;

    protected EditText etOrgPrice;

    protected EditText etInventory;

    EditText etKg;

    /**
     * The last field to gain focus. It is never cleared on focus loss, and while it is null the
     * keypad keys do nothing.
     */
    private EditText focusEditText;

    private TextView btnNumber0;

    private TextView btnNumber1;

    private TextView btnNumber2;

    private TextView btnNumber3;

    private TextView btnNumber4;

    private TextView btnNumber5;

    private TextView btnNumber6;

    private TextView btnNumber7;

    private TextView btnNumber8;

    private TextView btnNumber9;

    private TextView btnPoint;

    private ImageView btnDelete;

    private ImageView btnHideKeyboard;

    private TextView btnOk;

    /**
     * The current and original price, inventory and weight strings below are filled by subclasses
     * from the fields in ok or show. inventory has no default and starts null.
     */
    protected String curPrice = "";

    protected String orgPrice = "";

    protected String inventory;

    protected String productWeight = "";

    TextView tvKg;

    public VirtualkeyBoardDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        this.etCurPrice = (EditText) findViewById(R.id.et_curPrice);
        this.etOrgPrice = (EditText) findViewById(R.id.et_orgPrice);
        this.etInventory = (EditText) findViewById(R.id.et_inventory);
        this.btnNumber0 = (TextView) findViewById(R.id.btn_number0);
        this.btnNumber1 = (TextView) findViewById(R.id.btn_number1);
        this.btnNumber2 = (TextView) findViewById(R.id.btn_number2);
        this.btnNumber3 = (TextView) findViewById(R.id.btn_number3);
        this.btnNumber4 = (TextView) findViewById(R.id.btn_number4);
        this.btnNumber5 = (TextView) findViewById(R.id.btn_number5);
        this.btnNumber6 = (TextView) findViewById(R.id.btn_number6);
        this.btnNumber7 = (TextView) findViewById(R.id.btn_number7);
        this.btnNumber8 = (TextView) findViewById(R.id.btn_number8);
        this.btnNumber9 = (TextView) findViewById(R.id.btn_number9);
        this.btnPoint = (TextView) findViewById(R.id.btn_point);
        this.btnDelete = (ImageView) findViewById(R.id.btn_delete);
        this.btnHideKeyboard = (ImageView) findViewById(R.id.btn_hide_keyboard);
        this.btnOk = (TextView) findViewById(R.id.btn_ok);
        this.etKg = (EditText) findViewById(R.id.etKg);
        this.tvKg = (TextView) findViewById(R.id.tvKg);

        this.etCurPrice.setOnClickListener(this);
        this.etOrgPrice.setOnClickListener(this);
        this.btnNumber0.setOnClickListener(this);
        this.btnNumber1.setOnClickListener(this);
        this.btnNumber2.setOnClickListener(this);
        this.btnNumber3.setOnClickListener(this);
        this.btnNumber4.setOnClickListener(this);
        this.btnNumber5.setOnClickListener(this);
        this.btnNumber6.setOnClickListener(this);
        this.btnNumber7.setOnClickListener(this);
        this.btnNumber8.setOnClickListener(this);
        this.btnNumber9.setOnClickListener(this);
        this.btnPoint.setOnClickListener(this);
        this.btnDelete.setOnClickListener(this);
        this.btnOk.setOnClickListener(this);
        this.btnHideKeyboard.setOnClickListener(this);
        this.etCurPrice.setOnFocusChangeListener(this);
        this.etOrgPrice.setOnFocusChangeListener(this);

        this.etCurPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        this.etOrgPrice.setFilters(new InputFilter[]{new CashierInputFilter()});

        // A long press on delete clears the whole focused field. Returning true consumes the long
        // press, so the normal click does not also delete a character.
        this.btnDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (focusEditText != null) {
                    focusEditText.getText().clear();
                }
                return true;
            }
        });

        // Guarded because findViewById returns null when the current layout lacks the view.
        if (null != etInventory) {
            etInventory.setOnFocusChangeListener(this);
            // Stops the system keyboard from opening on the field, so input comes only from the
            // keypad.
            ViewUtils.disableShowSoftInput(etInventory);
        }

        if (null != etKg) {
            etKg.setOnFocusChangeListener(this);
            ViewUtils.disableShowSoftInput(etKg);
            // The weight field gets its own filter, built with "999999", unlike the price fields.
            etKg.setFilters(new InputFilter[]{new CashierInputFilter("999999")});
            etKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String quantity = s.toString().trim();
                    // Empty text and exactly "0" show the fixed "0.00kg". Anything else, including
                    // "00", goes through the division, which uses scale 3.
                    if(!TextUtils.isEmpty(quantity) && !quantity.equals("0")) {
                        // grams to kilograms
                        String kg = BigDecimalUtil.divide(quantity, "1000", 3) + "kg";
                        tvKg.setText(kg);
                    } else {
                        tvKg.setText("0.00kg");
                    }
                }
            });
        }

        ViewUtils.disableShowSoftInput(etCurPrice);
        ViewUtils.disableShowSoftInput(etOrgPrice);
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * Clicks on the two price fields reach here too but match no case, so they only move focus.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_number0:
                insert(focusEditText, "0");
                break;
            case R.id.btn_number1:
                insert(focusEditText, "1");
                break;
            case R.id.btn_number2:
                insert(focusEditText, "2");
                break;
            case R.id.btn_number3:
                insert(focusEditText, "3");
                break;
            case R.id.btn_number4:
                insert(focusEditText, "4");
                break;
            case R.id.btn_number5:
                insert(focusEditText, "5");
                break;
            case R.id.btn_number6:
                insert(focusEditText, "6");
                break;
            case R.id.btn_number7:
                insert(focusEditText, "7");
                break;
            case R.id.btn_number8:
                insert(focusEditText, "8");
                break;
            case R.id.btn_number9:
                insert(focusEditText, "9");
                break;
            case R.id.btn_point:
                insert(focusEditText, ".");
                break;
            case R.id.btn_delete:
                delete(focusEditText);
                break;
            // Hiding the keypad closes the whole dialog, since the keypad is part of it.
            case R.id.btn_hide_keyboard:
                dismiss();
                break;
            case R.id.btn_ok:
                ok();
                break;
        }
    }

    /**
     * Disabled fields are skipped, which is how unlimited inventory blocks typing. Text goes in at
     * the selection start without replacing any selected range, and the field's input filters
     * still apply to the insert.
     */
    private void insert(EditText editText, String str) {
        if(editText != null && editText.isEnabled()) {
            int index = editText.getSelectionStart();
            Editable editable = editText.getText();
            editable.insert(index, str);
        }
    }

    /**
     * Removes the one character before the cursor. At position 0 nothing happens. Unlike insert,
     * this does not check isEnabled.
     */
    private void delete(EditText editText) {
        if(editText != null) {
            Editable editable = editText.getText();
            int end = editText.getSelectionStart();
            if (end > 0) {
                editable.delete(end - 1, end);
            }
        }
    }

    /**
     * Only gaining focus updates the target, so it stays on the last focused field.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusEditText = (EditText)v;
        }
    }

    /**
     * Hook run by the OK key; subclasses override it to collect the fields and report them.
     */
    public void ok() {
    }

    @Override
    public int getGravity() {
        // Anchors the dialog to the bottom of the screen, like a keyboard.
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_virtual_keyboard_single;
    }

}
