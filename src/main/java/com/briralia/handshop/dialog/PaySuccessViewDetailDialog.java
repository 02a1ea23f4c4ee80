/*
 * Fills the shared tips layout with sign-in instructions for the merchant back office; it emits
 * nothing to observers.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.widget.TextView;

import com.briralia.handshop.R;

/**
 * Tells how to reach the shop's PC back office, the first step after a purchase.
 */
public class PaySuccessViewDetailDialog extends BaseDialogFragment<Boolean> {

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
        ((TextView) contentView.findViewById(R.id.tvTitle)).setText("登录商户后台");
        ((TextView) contentView.findViewById(R.id.tvContent)).setText("请在电脑浏览器中打开商户后台，使用本店铺账号登录后按指引完成设置");
        ((TextView) contentView.findViewById(R.id.btnOk)).setText("我知道了");
        ((TextView) contentView.findViewById(R.id.btnDetail)).setText("关闭");
        // OK and close behave alike, each only dismissing without notifying anyone, so a caller
        // cannot tell which was tapped; the two labels differ only in wording.
        contentView.findViewById(R.id.btnOk).setOnClickListener(v -> {
            dismiss();
        });
        contentView.findViewById(R.id.btnDetail).setOnClickListener(v -> {
            dismiss();
        });
    }
}
