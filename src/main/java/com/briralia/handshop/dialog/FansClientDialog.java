/*
 * A centred info dialog of fixed width. initView renders an HTML-formatted title and a bulleted
 * description into two TextViews and makes the close button dismiss the dialog.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;

public class FansClientDialog extends BaseDialog<Object> {
    private TextView txtDesc;
    private TextView txtTitle;
    private View btnClose;

    public FansClientDialog(Context context) {
        this.context = context;
    }

    @Override
    protected void initView() {
        txtDesc = findViewById(R.id.txt_desc);
        txtTitle = findViewById(R.id.txt_title);
        btnClose = findViewById(R.id.btn_close);

        Spanned desc, title;

        // API 24 and later need the flags argument. FROM_HTML_MODE_LEGACY renders the same way as
        // the one-argument call used on older releases, so both branches produce the same text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The <br> tags split the text into lines, and the bullets are literal characters in
            // the string.
            desc = Html.fromHtml("如何放大推荐价值<br>" +
                    "• 设置商品特价<br>" +
                    "• 设置限时购、预约商品<br>" +
                    "• 设置优惠券", Html.FROM_HTML_MODE_LEGACY);
            title = Html.fromHtml("智能客户系统会帮您把店铺<br>和商品，推荐给有流量的平台主", Html.FROM_HTML_MODE_LEGACY);
        } else {
            desc = Html.fromHtml("如何放大推荐价值<br>" +
                    "• 设置商品特价<br>" +
                    "• 设置限时购、预约商品<br>" +
                    "• 设置优惠券");
            title = Html.fromHtml("智能客户系统会帮您把店铺<br>和商品，推荐给有流量的平台主");
        }

        txtDesc.setText(desc);
        txtTitle.setText(title);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is set from DesityUtil.dp2px(context, 290), and the height attribute is left
        // unchanged.
        lp.width = DesityUtil.dp2px(context, 290);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fans_client;
    }
}
