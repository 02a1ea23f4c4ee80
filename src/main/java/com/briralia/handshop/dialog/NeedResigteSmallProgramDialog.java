/*
 * Fills the shared tips layout to say the shop's mini program is not registered yet; OK closes the
 * dialog and opens the screen for opening one, while cancel only closes.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.OpenSmallProgramNowActivity;

/**
 * Tells that the shop has no registered mini program yet and offers to open one.
 */
public class NeedResigteSmallProgramDialog extends BaseDialogFragment<Boolean> {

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
        ((TextView) contentView.findViewById(R.id.tvTitle)).setText("尚未开通小程序");
        ((TextView) contentView.findViewById(R.id.tvContent)).setText("你的店铺还没有注册小程序，开通后即可使用此功能");
        ((TextView) contentView.findViewById(R.id.btnOk)).setText("立即开通");
        ((TextView) contentView.findViewById(R.id.btnDetail)).setText("取消");
        // Dismisses before starting OpenSmallProgramNowActivity from the host activity, so the
        // dialog does not stay over the new screen; nothing is emitted to observers.
        contentView.findViewById(R.id.btnOk).setOnClickListener(v -> {
            dismiss();
            OpenSmallProgramNowActivity.start(getActivity());
        });
        contentView.findViewById(R.id.btnDetail).setOnClickListener(v -> {
            dismiss();
        });
    }
}
