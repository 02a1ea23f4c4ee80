/*
 * Centered dialog, 290dp wide, that shows a fixed multi-line HTML message and has one button that
 * starts MainActivity. The context passed to the constructor has to be an Activity, because the
 * click handler casts it.
 */
package com.briralia.handshop.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;

/**
 * Describe: 线下升级Dialog
 */
public class OffLineUpgradeDialog extends BaseDialog {
    private TextView txtInfo;
    private Button btnKnow;

    public OffLineUpgradeDialog(Context context) {
        // Stored for the width conversion, the intent and the Activity cast in the click handler.
        this.context = context;
    }

    @Override
    protected void initView() {
        txtInfo = (TextView) findViewById(R.id.txt_info);
        btnKnow = (Button) findViewById(R.id.btn_know);
        ViewUtils.setHtmlText(txtInfo, "联系客服为线下操作，<br>状态不能实时更新，请您耐心等待，<br>并可在首页刷新查看版本状态");
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                // The cast throws ClassCastException if the dialog was built with a context that
                // is not an Activity.
                ViewUtils.startActivity(intent, (Activity) context);
            }
        });
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width is changed. The height keeps whatever the window attributes already held.
        lp.width = DesityUtil.dp2px(context, 290);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_offline_upgrade;
    }
}
