/*
 * Fills the shared tips layout with a fixed heading and a caller-given message, hides the second
 * button and closes on OK.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.R;

/**
 * Tells that a function needs WeChat Pay opened first; the message is the one given to setTitle.
 */
public class OpenWeChatPayDialog extends BaseDialogFragment<Boolean> {

    private String title;

    /**
     * The value becomes the body text under the fixed heading; it returns this for chaining and
     * has to be set before the view is built, since initView reads it.
     */
    public OpenWeChatPayDialog setTitle(String title) {
        this.title = title;
        return this;
    }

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
        ((TextView) contentView.findViewById(R.id.tvTitle)).setText("请开通微信支付");
        ((TextView) contentView.findViewById(R.id.tvContent)).setText(title);
        ((TextView) contentView.findViewById(R.id.btnOk)).setText("我知道了");
        contentView.findViewById(R.id.btnDetail).setVisibility(View.GONE);
        contentView.findViewById(R.id.btnOk).setOnClickListener(v -> dismiss());
    }
}
