/*
 * Explains the visitor details screen, naming the visitor when one is passed, with a single OK
 * button that closes it.
 */
package com.briralia.handshop.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.VisitorDetailsActivity;
import com.briralia.handshop.modle.Res.VisitorInfo;
import com.briralia.handshop.utils.PreferUtil;

/**
 * First-visit guide of the visitor details screen. Once it closes, VISITOR_DETAIL_GUIDE is set so
 * it does not show again.
 */
public class VisitorDetailsUserGuideDialog extends BaseDialogFragment<Boolean> {

    private VisitorInfo visitorInfo;

    public void show(VisitorDetailsActivity activity, VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        show(activity);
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
        // Without visitor info the text falls back to a generic word for visitor; otherwise it
        // uses the visitor's nickname.
        String name = visitorInfo == null ? "访客" : visitorInfo.getNickName();
        ((TextView) contentView.findViewById(R.id.tvTitle)).setText("访客详情");
        ((TextView) contentView.findViewById(R.id.tvContent)).setText("这里可以查看" + name + "的浏览轨迹和来源，并给TA备注或发送消息");
        ((TextView) contentView.findViewById(R.id.btnOk)).setText("我知道了");
        contentView.findViewById(R.id.btnDetail).setVisibility(View.GONE);
        contentView.findViewById(R.id.btnOk).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stored in onDismiss rather than in the OK handler, so the flag is set however the dialog
        // closes, after the base class has handled the dismissal.
        PreferUtil.getInstance().setAppBooleanSetting(VisitorDetailsActivity.VISITOR_DETAIL_GUIDE, true);
    }
}
