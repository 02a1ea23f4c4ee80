/*
 * Fills the shared tips layout with a title, an empty body and OK and cancel labels; the dialog
 * takes no arguments, so its texts are always the same.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.widget.TextView;

import com.briralia.handshop.R;

/**
 * A goods list's further functions; emits true on OK.
 */
public class MoreFunDialog extends BaseDialogFragment<Boolean> {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView() {
        ((TextView) contentView.findViewById(R.id.tvTitle)).setText("更多功能");
        ((TextView) contentView.findViewById(R.id.tvContent)).setText("");
        ((TextView) contentView.findViewById(R.id.btnOk)).setText("确定");
        ((TextView) contentView.findViewById(R.id.btnDetail)).setText("取消");
        // OK only emits true to the observer and leaves closing to whoever listens; cancel closes
        // the dialog and emits nothing.
        contentView.findViewById(R.id.btnOk).setOnClickListener(v -> {
            onObserverDataChange(true);
        });
        contentView.findViewById(R.id.btnDetail).setOnClickListener(v -> {
            dismiss();
        });
    }
}
