/*
 * Shows a numeric field for the give-back ratio, prefilled through show(ratio), and on OK hands
 * the trimmed entry to the callback given at construction.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;

/**
 * Asks for the recharge give-back ratio, a whole percent; OK hands the typed text (may be empty)
 * to the callback.
 */
public class ReturnGiveRatioDialog extends BaseDialog<Object> {

    private final ParamCallBack<String> callBack;
    private EditText etRatio;

    public ReturnGiveRatioDialog(Context context, ParamCallBack<String> callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("返赠比例(%)");
        etRatio = findViewById(R.id.etContent);
        // Asks for a plain number keyboard with no decimal point or sign, matching a whole
        // percent.
        etRatio.setInputType(InputType.TYPE_CLASS_NUMBER);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            // The callback must be non-null; it receives the trimmed text, possibly empty, and
            // turning it into a number is left to the caller.
            callBack.onCall(etRatio.getText().toString().trim());
        });
    }

    public void show(String ratio) {
        // etRatio is assigned only in initView, so that must have run before show(ratio); ratio
        // must be non-null, and the caret is placed after its last character.
        etRatio.setText(ratio);
        etRatio.setSelection(ratio.length());
        show();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_return_give_ratio;
    }
}
