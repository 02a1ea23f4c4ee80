/*
 * Shows a centred 280dp-wide dialog that offers to phone a shop or to copy its WeChat ID and open
 * WeChat. The static show creates a new dialog and passes both values to the instance show. That
 * method stores the values and hides each option whose value is empty. onClick later reads the
 * stored values, acts on the pressed row and closes the dialog.
 */
package com.briralia.handshop.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;

public class CallUpstreamDialog extends BaseDialog implements View.OnClickListener {

    TextView tvShopPhone, tvShopWeChat;
    View btnCallShopPhone, btnCallShopWeChat, lineShopWeChat, btnCancel;
    /**
     * Kept from the last show call so that onClick acts on the same values the rows displayed.
     */
    String shopPhone;
    String weChat;

    public CallUpstreamDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        btnCallShopPhone = findViewById(R.id.btnCallShopPhone);
        btnCallShopWeChat = findViewById(R.id.btnCallShopWeChat);
        btnCancel = findViewById(R.id.btnCancel);
        tvShopPhone = (TextView) findViewById(R.id.tvShopPhone);
        tvShopWeChat = (TextView) findViewById(R.id.tvShopWeChat);
        lineShopWeChat = findViewById(R.id.lineShopWeChat);

        btnCancel.setOnClickListener(this);
        btnCallShopWeChat.setOnClickListener(this);
        btnCallShopPhone.setOnClickListener(this);
    }

    public void show(String shopPhone, String weChat) {
        super.show();
        this.shopPhone = shopPhone;
        this.weChat = weChat;
        // TextUtils.isEmpty treats null and "" alike, so either one hides the WeChat row together
        // with its divider line.
        if (!TextUtils.isEmpty(weChat)) {
            tvShopWeChat.setText(weChat);
            btnCallShopWeChat.setVisibility(View.VISIBLE);
            lineShopWeChat.setVisibility(View.VISIBLE);
        } else {
            btnCallShopWeChat.setVisibility(View.GONE);
            lineShopWeChat.setVisibility(View.GONE);
        }
        // The phone row follows the same rule, so with both values empty only the cancel button
        // remains among the three buttons.
        if (!TextUtils.isEmpty(shopPhone)) {
            tvShopPhone.setText(shopPhone);
            btnCallShopPhone.setVisibility(View.VISIBLE);
        } else {
            btnCallShopPhone.setVisibility(View.GONE);
        }
    }


    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DesityUtil.dp2px(context, 280);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_upstream;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCallShopPhone:
                // Dials the stored number; this row is only visible when that number was
                // non-empty.
                ViewUtils.callPhoneNO(shopPhone, context);
                break;
            case R.id.btnCallShopWeChat:
                // An empty ID gives a toast instead of copying; otherwise the ID is copied to the
                // clipboard before WeChat is opened.
                if (TextUtils.isEmpty(weChat)) {
                    ViewUtils.showToast("该商户未添加微信");
                } else {
                    ViewUtils.copyData(weChat, context);
                    ViewUtils.showToast("已经复制微信号");
                    // The cast requires the dialog to have been created with an Activity context;
                    // any other Context throws ClassCastException here.
                    ViewUtils.openWeChat((Activity) context, false);
                }
                break;
        }
        // Every click closes the dialog, including cancel, which has no case of its own.
        dismiss();
    }

    /**
     * Creates a fresh dialog on each call, so no state carries over from an earlier one.
     */
    public static void show(Context context, String shopPhone, String weChat) {
        new CallUpstreamDialog(context).show(shopPhone, weChat);
    }
}
