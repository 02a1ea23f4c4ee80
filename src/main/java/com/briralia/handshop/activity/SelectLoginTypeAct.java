/*
 * Presents the login choices and runs the WeChat branch of login. onViewClicked first requires the
 * agreement box to be checked, then opens the account or phone login screen or sends a WeChat
 * authorization request. The WeChat result comes back as an EventBus String[] event;
 * weChatLoginSucess keeps its head image URL and passes all three values to hasBind. hasBind
 * chains two server checks to choose between phone binding, identity selection and the presenter's
 * WeChat login. The presenter replies through the contract view callbacks, which open the next
 * screen.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.briralia.handshop.Config;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.helper.DialogHelper;
import com.briralia.handshop.helper.TextSpanHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.WXUserInfo;
import com.briralia.handshop.mvp.contract.LoginContract;
import com.briralia.handshop.mvp.contract.PhoneNumVerificationContract;
import com.briralia.handshop.mvp.presenter.PhoneNumVerificationPresenter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SelectLoginTypeAct extends BasicAct<PhoneNumVerificationPresenter> implements PhoneNumVerificationContract.View, LoginContract.View {

    private static final int REQUEST_CODE_PERMISSION = 111;
    /**
     * Looked up in initView rather than bound by annotation; onViewClicked reads it, so it must be
     * set before any click arrives.
     */
    CheckBox cbAgreement;

    /**
     * Head image URL from the latest WeChat callback; bindShopId forwards it, and it stays null if
     * no callback has arrived yet.
     */
    private String headImgUrl;

    @Override
    protected int layoutId() {
        return R.layout.activity_select_login_type;
    }

    @Override
    protected void initView() {
        // Registering here lets weChatLoginSucess receive the WeChat result; onDestroy
        // unregisters, and the two calls must stay paired or the destroyed activity remains a
        // subscriber.
        EventBus.getDefault().register(this);
        cbAgreement = (CheckBox) findViewById(R.id.cbAgreement);
        // Without a LinkMovementMethod the ClickableSpans in the text below would not receive
        // taps.
        cbAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds the agreement text from a plain prefix and two colored, clickable pieces; tapping
        // either piece opens WebActivity with that agreement page.
        cbAgreement.setText(TextSpanHelper.newInstance()
                .append("已阅读并同意").append("用户服务协议、", TextSpanHelper.createForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.login_bz_protocol_text_link_color)), new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        WebActivity.start(SelectLoginTypeAct.this, Config.h5RootUrl + "commonTemple/youkeAgreement.html#/userAgreement", "");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                })
                .append("隐私协议", TextSpanHelper.createForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.login_bz_protocol_text_link_color)), new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebActivity.start(SelectLoginTypeAct.this, WebUrlHelper.privacyAgreement(), "");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                })
                .build());
        isForceLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 被挤号
     */
    private void isForceLogin() {
        // Only a launch intent carrying cmd 1000 shows the notice; a missing extra reads as 0, so
        // a normal launch shows nothing.
        if (getIntent().getIntExtra("cmd", 0) == 1000) {
            CommonConfirmDialog.buildKnow(this, true)
                    .setAlertStr("你的账号已在其他设备中登录。如非本人操作，你的密码可能已经泄露，请及时修改密码。")
                    .show();
        }
    }

    @OnClick({R.id.btnWxLogin, R.id.btnAccountLogin, R.id.ibPhoneNumLogin, R.id.tvPhoneNumLogin})
    public void onViewClicked(View view) {
        // The agreement gate applies to all four buttons; with the box unchecked a toast is shown
        // and no login path starts.
        if (!cbAgreement.isChecked()) {
            ViewUtils.showToast("请勾选同意后再进行登录");
            return;
        }
        switch (view.getId()) {
            case R.id.btnWxLogin: //微信登录
                weChatLogin();
                break;
            case R.id.btnAccountLogin: //账号密码登录
                ViewUtils.startActivity(new Intent(this, AccountLoginActivity.class), this);
                break;
            case R.id.ibPhoneNumLogin: //手机号码登录(短信验证码登录)
            // The icon and the text both open the same phone login screen.
            case R.id.tvPhoneNumLogin:
                PhoneVerificationCodeLoginActivity.start(this, PhoneVerificationCodeLoginActivity.TYPE_LOGIN);
                break;
        }

    }

    public static void start(Activity activity) {
        Activity topAct = HandshopApplication.getInstance().getTopAct();
        // If the top activity is already this screen, nothing is started, so repeated calls do not
        // stack copies of it.
        if (topAct instanceof SelectLoginTypeAct) {
        } else {
            Intent intent = new Intent(activity, SelectLoginTypeAct.class);
            ViewUtils.startActivity(intent, activity);
        }
    }

    private void weChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "authorization_login";

        // The same app id is used to create the API object and to register the app, and the app is
        // registered before the request is sent.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        iwxapi.sendReq(req);
    }

    //判断微信是否有绑定
    private void hasBind(String unionId, String nickName, String headImageUrl) {
        // First asks isPersonal for the union id and reads the personnel and bindPhone flags,
        // where a missing key reads as 0 through optInt. If personnel is open, the flow ends
        // inside flatMap: no bound phone opens the bind-phone login screen, otherwise the
        // presenter logs in. Otherwise hasBind is queried and its Boolean reaches onSucceed.
        HttpApiService.api
                .isPersonal(unionId)
                .compose(HttpApiService.schedulersDataTransformer())
                .flatMap((Function<Data<JsonNode>, ObservableSource<Data<Boolean>>>) dataIsMerchat -> {
                    JSONObject json = new JSONObject(dataIsMerchat.getData().toString());
                    int personnel = json.optInt("personnel");
                    int bindPhone = json.optInt("bindPhone");
                    if (DataUtil.isOpen(personnel)) {
                        if (!DataUtil.isOpen(bindPhone)) { //没有绑定手机号
                            PhoneVerificationCodeLoginActivity.start(SelectLoginTypeAct.this, PhoneVerificationCodeLoginActivity.TYPE_BIND_PHONE_NUMBER_AND_LOGIN, new WXUserInfo(unionId, nickName, headImageUrl));
                        } else {
                            mPresenter.weChatLogin(unionId, nickName, headImageUrl);
                        }
                        // Emitting nothing completes the chain without calling onSucceed, since
                        // the navigation above has already happened.
                        return Observable.empty();
                    } else {
                        return HttpApiService.api
                                .hasBind(unionId)
                                .compose(HttpApiService.schedulersDataTransformer());
                    }
                })
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new RequestObserver<Boolean>(this, getString(R.string.str_login_ing)) {
                    @Override
                    public void onSucceed(Boolean res) throws Exception {
                        // true opens the identity choice with the WeChat details; false goes
                        // straight to the presenter's WeChat login.
                        if (res) {
                            SelectUserIdentityActivity.start(SelectLoginTypeAct.this, new WXUserInfo(unionId, nickName, headImageUrl));
                        } else { //没有绑定
                            mPresenter.weChatLogin(unionId, nickName, headImageUrl);
                        }
                    }
                });
    }

    @Override
    protected PhoneNumVerificationPresenter initPresenter() {
        return new PhoneNumVerificationPresenter();
    }

    //微信登录回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLoginSucess(String[] userInfo) {
        // Expects at least three elements in the order union id, nickname, head image URL; a
        // shorter array throws here before any request starts.
        headImgUrl = userInfo[2];
        hasBind(userInfo[0], userInfo[1], userInfo[2]);
    }


    @Override
    public void onBackPressed() {
        // Back from this screen does not return to a previous activity: the analytics agent is
        // told of the exit and then the whole process is killed.
        MobclickAgent.onKillProcess(this);
        Process.killProcess(Process.myPid());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void verificationSuccess() {

    }

    @Override
    public void verificationFailed(int code, String errorMsg) {

    }

    @Override
    public void sendVerificationCodeSuccess(String lastSend) {
        // Stores the send time before opening the code check screen, which receives the same
        // value.
        PreferUtil.getInstance().putLastSendCodeTime(lastSend);
        CheckPhoneVerificationCodeActivity.start(this, lastSend, PhoneVerificationCodeLoginActivity.TYPE_LOGIN, null);
    }

    @Override
    public void sendVerificationCodeFailed(int code, String errorMsg) {

    }

    @Override
    public void toMainActivity() {
        MainActivity.loginSucOpenMainActivity(this);

    }

    @Override
    public void needBind(boolean isWeChat) {

    }

    @Override
    public void bindShopId(String registInfo, String type) {
        // Passes the head image URL saved by weChatLoginSucess alongside the values the presenter
        // supplies.
        BindShopIdActivity.start(this, registInfo, type, headImgUrl);
    }

    @Override
    public void activateCourse() {
        // The class code comes from preferences, not from the presenter call.
        ActivateCourseActivity.start(this, PreferUtil.getInstance().getClassCode());
    }

    @Override
    public void notNeedBind() {

    }

    @Override
    public void accountABNormal(String message) {
        DialogHelper.showAccountAbNormalDialog(this, message);
    }

}
