/*
 * Shows a three-step guide for changing the product in one of two modes chosen by the orderType
 * extra: 1 shares an upgrade link through WeChat, and 2 has the user call customer service at the
 * given phone number. onCreate finds the views, wires the clicks and fills the texts for the mode,
 * and onClick uses the same type to route the middle and OK buttons. The share link is fetched
 * from the server once by GetUpgradeUrlRequest, stored in shareUrl and reused on later shares.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.OffLineUpgradeDialog;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.PostRequest;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;

public class ChangeGoodsAct extends BasicAct implements View.OnClickListener {
    private TextView txtStepOne;
    private TextView txtStepTwo;
    private TextView txtStepThree;
    private TextView txtTitle;
    private TextView txtStep1btn;
    private View btnCallOrShare;
    private View btnBack;
    private int type;
    private Button btnOk;
    String phone;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_change_goods);
        // A missing extra defaults to 1, the WeChat mode.
        type = getIntent().getIntExtra("orderType", 1);
        phone = getIntent().getStringExtra("phone");
        txtStepOne = (TextView)findViewById(R.id.txt_step_one);
        txtStepTwo = (TextView)findViewById(R.id.txt_step_two);
        txtStepThree = (TextView)findViewById(R.id.txt_step_three);
        txtTitle = (TextView)findViewById(R.id.txt_title);
        txtStep1btn = (TextView)findViewById(R.id.txt_step1btn);
        btnCallOrShare = findViewById(R.id.btn_call_or_share);
        btnBack = findViewById(R.id.btn_back);
        btnOk = (Button)findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        btnCallOrShare.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // Any other value fills no text, but onClick still treats it like mode 1 because it only
        // tests for type 2.
        switch (type) {
            case 1:
                initValueWx();
                break;
            case 2:
                initValuePhone();
                btnOk.setText("我已拨打客服电话，立即返回");
                break;
        }
    }

    /**
     * type should be 1 or 2, and phone is used only in mode 2, where it is shown and dialled.
     */
    public static void start(Activity context, int type, String phone) {
        Intent i = new Intent(context, ChangeGoodsAct.class);
        i.putExtra("orderType", type);
        i.putExtra("phone", phone);
        ViewUtils.startActivity(i, context);
    }

    private void initValueWx() {
        // These strings are HTML. Each &#160; is a non-breaking space used for indentation, and
        // <br> breaks the line.
        String stepOneStr = "&#160;&#160;点击下方「分享链接」按钮，将更换产<br>&#160;&#160;品的链接发送给自己或者好友。";
        ViewUtils.setHtmlText(txtStepOne, stepOneStr);
        String stepTwoStr = "&#160;&#160;在微信中点开更换产品链接，并在打开<br>&#160;&#160;的网页中按指引进行更换产品的操作。";
        ViewUtils.setHtmlText(txtStepTwo, stepTwoStr);
        String stepThirdStr = "&#160;&#160;在微信付款完成，立即更换版本成功，<br>&#160;&#160;此时返回商户APP重新登录后即可使<br>&#160;&#160;用专业版小程序的所有功能。";
        ViewUtils.setHtmlText(txtStepThree, stepThirdStr);
        txtTitle.setText("微信中更换产品");
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Drawable d = getResources().getDrawable(R.drawable.link);
            // setCompoundDrawables draws nothing unless bounds are set, so the icon gets its
            // intrinsic width and its minimum height.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getMinimumHeight());
            txtStep1btn.setCompoundDrawables(d, null, null, null);
        }else{
            Drawable d = getResources().getDrawable(R.drawable.link);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getMinimumHeight());
            txtStep1btn.setCompoundDrawables(d, null, null, null);
        }
        // The three leading non-breaking spaces separate the label from the icon placed to its
        // left.
        String txt_step1btn = "&#160;&#160;&#160;分享链接";
        ViewUtils.setHtmlText(txtStep1btn, txt_step1btn);
    }

    private void call(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void initValuePhone() {
        // The phone number is inserted into HTML, and the font tag highlights the words telling
        // the user what details to give.
        String stepOneStr = "&#160;&#160;拨打客服电话" + phone + "，与<br>&#160;&#160;客服沟通并告知您的<font color='#f54945'>个人和账户信息</font>。";
        ViewUtils.setHtmlText(txtStepOne, stepOneStr);
        String stepTwoStr = "&#160;&#160;线下打款付费，并保留付款凭证。";
        ViewUtils.setHtmlText(txtStepTwo, stepTwoStr);
        String stepThirdStr = "&#160;&#160;等待工作人员在系统中帮您更换，大约<br>&#160;&#160;需要1个工作日，您可以在 <font color='#f54945'>我的 — <br>&#160;&#160;小程序管理</font> 中查看产品状态。";
        ViewUtils.setHtmlText(txtStepThree, stepThirdStr);
        txtTitle.setText("联系客服更换产品");
        String txt_step1btn = "&#160;&#160;&#160;拨打电话";
        ViewUtils.setHtmlText(txtStep1btn, txt_step1btn);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Drawable d = getResources().getDrawable(R.drawable.phone1);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getMinimumHeight());
            txtStep1btn.setCompoundDrawables(d, null, null, null);
        }else{
            Drawable d = getResources().getDrawable(R.drawable.phone1);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getMinimumHeight());
            txtStep1btn.setCompoundDrawables(d, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_call_or_share:
                if (type==2) {
                    call(phone);
                } else {
                    shareToWx();
                }
                break;
            case R.id.btn_ok:
                // In phone mode OK opens the offline upgrade dialog; otherwise it goes to
                // MainActivity.
                if (type==2) {
                    new OffLineUpgradeDialog(this).show();
                } else {
                    ViewUtils.startActivity(new Intent(this, MainActivity.class), this);
                }
                break;
        }
    }

    public void shareToWx(){
        // On the first share the URL is fetched before sharing; onOK checks shareUrl again because
        // parseData has stored the response there by then, and an empty result shows a toast.
        if (TextUtils.isEmpty(shareUrl)) {
            GetUpgradeUrlRequest request = new GetUpgradeUrlRequest();
            request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                    if (TextUtils.isEmpty(shareUrl)) {
                        ViewUtils.showToast("无分享链接");
                    } else {
                        ShareUtils.doShareToWXUrl(ChangeGoodsAct.this, shareUrl, "请确认本链接来源真实性后再进行支付", "点击这里更换至专业版小程序",
                                BitmapFactory.decodeResource(getResources(), R.drawable.share_cover), 1);
                    }
                }

                // Failure does nothing, which leaves shareUrl empty, so the next click tries the
                // request again.
                @Override
                public void onFail(int code) {
                }
            });
            request.start(2);
        } else {
            ShareUtils.doShareToWXUrl(this, shareUrl, "请确认本链接来源真实性后再进行支付", "点击这里更换至专业版小程序",
                    BitmapFactory.decodeResource(getResources(), R.drawable.share_cover), 1);
        }
    }

    /**
     * An inner class, so that parseData can write the activity's shareUrl; the whole response data
     * string is taken as the URL.
     */
    class GetUpgradeUrlRequest extends PostRequest{
        @Override
        public void parseData(String data) throws AppException {
            shareUrl = data;
        }

        @Override
        protected String method() {
            return "/upgrade/getUpgradeUrl";
        }

        @Override
        protected boolean isShowLoadingDialog() {
            // A loading dialog with the hint below stays up while the link is generated.
            return true;
        }

        @Override
        protected String loadingHint() {
            return "正在生成链接";
        }
    }
}
