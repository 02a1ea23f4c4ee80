/*
 * Reuses the shared confirm-text layout to ask about resending one failed message, fixed at
 * construction, and passes that message to the callback set through setResendCallBack.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.widget.TextView;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Message;

/**
 * Asks whether a message that failed to send goes out again; yes hands it to the resend callback.
 */
public class ReSendDialog extends BaseDialog<Object> {

    private final Message message;
    private ParamCallBack<Message> resendCallBack;

    public ReSendDialog(Message message) {
        super();
        this.message = message;
    }

    public void setResendCallBack(ParamCallBack<Message> resendCallBack) {
        this.resendCallBack = resendCallBack;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvContent)).setText("重新发送这条消息？");
        ((TextView) findViewById(R.id.tv_ok)).setText("重发");
        // Cancel closes without calling back.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Closes first, then hands over the same Message object given to the constructor, so
            // the callback can find it in the chat list; without a callback, OK only closes.
            dismiss();
            if (resendCallBack != null) {
                resendCallBack.onCall(message);
            }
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
