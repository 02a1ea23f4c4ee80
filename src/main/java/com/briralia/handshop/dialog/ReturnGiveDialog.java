/*
 * Collects a recharge amount and a gift amount using an on-screen keypad instead of the system
 * keyboard. When a positive gift percentage is set, the gift field is locked and the recharge
 * field's watcher refills it on every edit, keeping only the whole units. Otherwise the user types
 * the gift. The keypad's enter key validates both fields and passes the strings to EnterListener,
 * and the delete icon calls EnterListener.delete. setGiveRatio has to run before show so that the
 * label, the filters and the computation see the percentage.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.VirtualkeyBoardView;

import java.math.BigDecimal;

public class ReturnGiveDialog extends BaseDialog<Object> implements View.OnFocusChangeListener {
    ImageView ivDelete;
    EditText etRechargPrice, etReturnGivePrice;
    /**
     * The EditText that most recently gained focus, tracked by onFocusChange; it stays null until
     * a field is focused.
     */
    EditText focusEditText;
    VirtualkeyBoardView virtualkeyBoardView;
    String rechargePrice;
    String returnGivePrice;
    private EnterListener enterListener;
    /**
     * The percentage as a fraction, for example 15 becomes 0.15. It is read only while giveRatio
     * is positive, and only setGiveRatio can make it positive, which sets both fields together.
     */
    BigDecimal ratio;
    int giveRatio;
    TextView tvRatio;

    public ReturnGiveDialog(Context context) {
        super(context);
    }

    public void setGiveRatio(int giveRatio) {
        this.giveRatio = giveRatio;
        // Dividing by 100 always gives a terminating decimal, so divide without a MathContext
        // cannot throw here; 33 gives exactly 0.33.
        this.ratio = new BigDecimal(giveRatio).divide(new BigDecimal(100));
    }

    @Override
    protected void initView() {
        ivDelete = findViewById(R.id.ivDelete);
        etRechargPrice = findViewById(R.id.etRechargPrice);
        etReturnGivePrice = findViewById(R.id.etReturnGivePrice);
        virtualkeyBoardView = findViewById(R.id.vkb);
        tvRatio = findViewById(R.id.tvRatio);
        etRechargPrice.setOnFocusChangeListener(this);
        etReturnGivePrice.setOnFocusChangeListener(this);
        etRechargPrice.setFilters(new InputFilter[]{new CashierInputFilter("99999.99", "1")});
        etRechargPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or a zero percentage leaves the gift field untouched, so it keeps its
                // previous contents.
                if (!TextUtils.isEmpty(s) && giveRatio > 0) {
                    // Keep only the integer part of the computed gift amount
                    String text = new BigDecimal(s.toString()).multiply(ratio).toString();
                    // Example: 100.5 at 15% gives 15.075, the dot is at index 2, and the gift
                    // field shows 15. A product with no dot is shown unchanged.
                    int resIndex = text.indexOf(".");
                    if (resIndex > 0) {
                        etReturnGivePrice.setText(text.substring(0, resIndex));
                    } else {
                        etReturnGivePrice.setText(text);
                    }
                }
            }
        });

        // Both fields suppress the soft keyboard, so input arrives only through
        // virtualkeyBoardView.
        ViewUtils.disableShowSoftInput(etRechargPrice);
        ViewUtils.disableShowSoftInput(etReturnGivePrice);
        virtualkeyBoardView.gonebtnPoint();
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enterListener != null) enterListener.delete();
            }
        });
        virtualkeyBoardView.setVirtualKeyListener(new VirtualkeyBoardView.VirtualKeyListener() {
            @Override
            public void dismiss() {
                ReturnGiveDialog.this.dismiss();
            }

            @Override
            public void enter() {
                rechargePrice = etRechargPrice.getText().toString();
                returnGivePrice = etReturnGivePrice.getText().toString();
                // The checks run in this order: empty recharge, recharge not above zero, empty
                // gift. Each one shows a toast and returns before the listener is reached.
                if (TextUtils.isEmpty(rechargePrice)) {
                    ViewUtils.showToast("充值金额不能为空");
                    return;
                }
                if (new BigDecimal(rechargePrice).compareTo(BigDecimal.ZERO) <= 0) {
                    ViewUtils.showToast("设定的充值金额不能为0");
                    return;
                }
                if (TextUtils.isEmpty(returnGivePrice)) {
                    ViewUtils.showToast("返赠金额不能为空");
                    return;
                }
                if (enterListener != null) enterListener.enter(rechargePrice, returnGivePrice);
            }

            @Override
            public EditText getFocusEditText() {
                // Before any field has been focused, the keypad is given the recharge field by
                // default.
                if (focusEditText == null) {
                    focusEditText = etRechargPrice;
                    focusEditText.setFocusable(true);
                }
                return focusEditText;
            }
        });
    }


    public void show(String rechargePrice, String returnGivePrice) {
        this.rechargePrice = rechargePrice;
        this.returnGivePrice = returnGivePrice;
        // The gift text is set before the recharge text because setting the recharge text fires
        // the watcher. In percentage mode the watcher then overwrites the gift with the computed
        // value.
        etReturnGivePrice.setText(returnGivePrice);
        etRechargPrice.setText(rechargePrice);
        if (!TextUtils.isEmpty(rechargePrice))
            etRechargPrice.setSelection(rechargePrice.length());
        ivDelete.setVisibility(View.VISIBLE);

        // In percentage mode the gift field is disabled because the watcher fills it. Filters set
        // here apply only to later edits, not to the text already set above.
        if (giveRatio > 0) {
            tvRatio.setVisibility(View.VISIBLE);
            String text = "× " + giveRatio + "% =";
            tvRatio.setText(text);
            etReturnGivePrice.setEnabled(false);
            etReturnGivePrice.setFilters(new InputFilter[]{new CashierInputFilter("1000000")});
        } else {
            etReturnGivePrice.setEnabled(true);
            etReturnGivePrice.setFilters(new InputFilter[]{new CashierInputFilter("99999")});
        }
        super.show();
    }

    @Override
    public void show() {
        super.show();
        // Only the cached strings are cleared; the text in both fields is left as it was.
        this.rechargePrice = this.returnGivePrice = "";
    if (giveRatio > 0) {
            tvRatio.setVisibility(View.VISIBLE);
            String text = "× " + giveRatio + "% =";
            tvRatio.setText(text);
            etReturnGivePrice.setEnabled(false);
            etReturnGivePrice.setFilters(new InputFilter[]{new CashierInputFilter("1000000")});
        } else {
            etReturnGivePrice.setEnabled(true);
            etReturnGivePrice.setFilters(new InputFilter[]{new CashierInputFilter("99999")});
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_return_give;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each focus gain replaces focusEditText, so getFocusEditText returns whichever field was
        // focused last.
        if (hasFocus)
            focusEditText = (EditText) v;
    }


    public void setEnterListener(EnterListener enterListener) {
        this.enterListener = enterListener;
    }

    /**
     * enter receives the strings as typed, only after the three checks in the keypad's enter
     * handler have passed.
     */
    public interface EnterListener {
        void enter(String rechargePrice, String returnGivePrice);

        void delete();
    }
}
