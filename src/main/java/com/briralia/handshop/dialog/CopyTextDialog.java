/*
 * Reuses the shared confirm-text layout, relabelling its body and OK button, and copies the
 * message text fixed at construction when OK is tapped.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

/**
 * Offers to copy a chat message's text to the clipboard.
 */
public class CopyTextDialog extends BaseDialog<Object> {

    private final String text;

    public CopyTextDialog(String text) {
        super();
        this.text = text;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvContent)).setText("复制这条消息的内容？");
        ((TextView) findViewById(R.id.tv_ok)).setText("复制");
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Copying and the toast come before dismiss, so the dialog closes only once the text is on
        // the clipboard; cancel closes without copying anything.
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            ViewUtils.copyData(text, context);
            ViewUtils.showToast("已复制");
            dismiss();
        });
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_text;
    }
}
