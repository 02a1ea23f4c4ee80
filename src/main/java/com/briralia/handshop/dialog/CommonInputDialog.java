/*
 * A centred 320dp dialog with a title, a remark and one text field; it reports the trimmed input
 * as a String through onObserverDataChange. Chainable setters configure the field before the
 * dialog is shown. show opens the soft keyboard on the field, and doOnDismiss hides it again. When
 * a CheckValueListener is set, OK only reports values it accepts, and OK never dismisses the
 * dialog itself.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.KeyBoardUtils;

public class CommonInputDialog extends BaseDialog<String> {

    TextView tvTitle, btnCancel, btnOk, tvRemark;
    EditText etInput;
    /**
     * Optional validator; when it is null, every value is reported, including an empty string.
     */
    CheckValueListener checkValueListener;

    public CommonInputDialog(Context context) {
        super(context, true);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_input;
    }


    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        etInput = (EditText) findViewById(R.id.etInput);
        btnCancel = (TextView) findViewById(R.id.btnCancel);
        btnOk = (TextView) findViewById(R.id.btnOk);
        tvRemark = (TextView) findViewById(R.id.tvRemark);


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so input made only of spaces reaches the validator
                // and observers as an empty string.
                String value = etInput.getText().toString().trim();

                if (checkValueListener != null) {
                    // A rejected value returns without reporting anything and leaves the dialog
                    // open for correction.
                    if (!checkValueListener.checkValue(value)) {
                        return;
                    }
                }
                onObserverDataChange(value);
            }
        });
        // Cancel only dismisses; this listener itself reports nothing.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Changes the label of the OK button, btnOk.
     */
    public CommonInputDialog setLeftText(String textLeft) {
        btnOk.setText(textLeft);
        return this;
    }


    public static CommonInputDialog builder(Context context) {
        return new CommonInputDialog(context);
    }

    /**
     * 设置输入框的提示文字
     */
    public CommonInputDialog setEditHint(String text) {
        etInput.setHint(text);
        return this;
    }

    /**
     * 设置主标题
     */
    public CommonInputDialog setTitle(String text) {
        tvTitle.setText(text);
        return this;
    }

    /**
     * 设置输入框的输入类型
     */
    public CommonInputDialog setInputType(int type) {
        etInput.setInputType(type);
        return this;
    }

    public CommonInputDialog setRemark(String text) {
        tvRemark.setText(text);
        return this;
    }

    public CommonInputDialog setEditValue(String text) {
        etInput.setText(text);
        return this;
    }

    public CommonInputDialog setEditFilters(InputFilter[] filters) {
        etInput.setFilters(filters);
        return this;
    }

    /**
     * Replaces the whole filter array, so any filters set by setEditFilters are dropped and the
     * call order decides which set wins. For example, setEditFilters(f) followed by
     * setMaxLength(10) leaves only the 10-character limit.
     */
    public CommonInputDialog setMaxLength(int length) {
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new InputFilter.LengthFilter(length) {
        };
        etInput.setFilters(inputFilters);
        return this;
    }

    public CommonInputDialog setCheckValueListener(CheckValueListener checkValueListener) {
        this.checkValueListener = checkValueListener;
        return this;
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DesityUtil.dp2px(getContext(), 320);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void doOnDismiss() {
        // The base dismissal work runs before the keyboard is hidden.
        super.doOnDismiss();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Paired with the keyboard opened in show(). The keyboard is hidden whatever its current
        // state.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    public interface CheckValueListener {
        boolean checkValue(String value);
    }

    @Override
    public void show() {
        super.show();
        // The keyboard is opened after super.show(), so the field already belongs to a showing
        // window.
        KeyBoardUtils.openKeybord(etInput, context);
    }
}
