/*
 * Collects a phone number and checks its format, then, depending on the page type read from the
 * intent, asks the presenter about that number before a code is sent and
 * CheckPhoneVerificationCodeActivity opens with request code 3. Login-style pages call
 * checkPhoneExist, and a code is requested only if the number is registered. The two bind types
 * call hasPhone instead. When the code page returns RESULT_OK, this page hands the number back as
 * EXTRA_MOBILE and closes. The type field, set once in getIntentData, decides titles, presenter
 * calls and what is forwarded.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.WXUserInfo;
import com.briralia.handshop.mvp.contract.PhoneNumLoginContract;
import com.briralia.handshop.mvp.contract.PhoneNumVerificationContract;
import com.briralia.handshop.mvp.presenter.PhoneNumLoginPresenter;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.FormValidationUtil;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.EditTextWithDelete;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;

/**
 * 手机号登录、绑定手机号等获取验证码页面
 */
public class PhoneVerificationCodeLoginActivity extends BasicAct<PhoneNumLoginPresenter> implements PhoneNumVerificationContract.View, PhoneNumLoginContract.View {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tvHello)
    TextView tvHello;
    @BindView(R.id.etPhoneNumber)
    EditTextWithDelete etPhoneNumber;
    @BindView(R.id.btnGetVerificationCode)
    Button btnGetVerificationCode;
    @BindView(R.id.tvAccountLogin)
    TextView tvAccountLogin;

    @BindView(R.id.slLogin)
    ShadowLayout slLogin;

    /**
     * 页面类型
     * 参考:{@link #TYPE_LOGIN}
     * {@link #TYPE_BIND_PHONE_NUMBER_AND_LOGIN}
     * {@link #TYPE_BIND_PHONE_NUMBER}
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * {@link #EXTRA_TYPE} 类型为{@link #TYPE_BIND_PHONE_NUMBER_AND_LOGIN}的时候 需要传的微信用户信息参数
     */
    public static final String EXTRA_WX_USER_INFO = "wxUserInfo";
    /**
     * 登录页面
     */
    public static final int TYPE_LOGIN = 1;
    /**
     * 绑定微信逻辑的绑定手机号页面
     */
    public static final int TYPE_BIND_PHONE_NUMBER_AND_LOGIN = 2;
    /**
     * 普通的绑定手机号页面
     */
    public static final int TYPE_BIND_PHONE_NUMBER = 3;
    /**
     * 手机安全验证页面
     */
    public static final int TYPE_MOBILE_SECURITY_VERIFICATION = 4;

    /**
     * Last number that passed the format check on a tap; onActivityResult returns this field, not
     * the number from a presenter callback.
     */
    private String verificationPhoneNum;

    /**
     * Stays 0 if getIntent() is null; 0 matches neither bind type, so the page then behaves like
     * TYPE_LOGIN, as TYPE_MOBILE_SECURITY_VERIFICATION (4) also does.
     */
    private int type;
    /**
     * 用于微信绑定手机号的时候,需要的
     */
    private WXUserInfo wxUserInfo;

    /**
     * Sends only the type, so wxUserInfo stays null; a TYPE_BIND_PHONE_NUMBER_AND_LOGIN page
     * started this way toasts and closes in initView.
     */
    public static void start(Activity mContext, int type) {
        ViewUtils.startActivity(new Intent(mContext, PhoneVerificationCodeLoginActivity.class).putExtra(EXTRA_TYPE, type), mContext);
    }

    /**
     * The caller receives RESULT_OK with EXTRA_MOBILE once the code page it leads to succeeds.
     */
    public static void startForResult(Activity mContext, int type, int requestCode) {
        ViewUtils.startActivityForResult(new Intent(mContext, PhoneVerificationCodeLoginActivity.class).putExtra(EXTRA_TYPE, type), mContext, requestCode);
    }

    /**
     * wxUserInfo is read back with getParcelableExtra, and only when type is
     * TYPE_BIND_PHONE_NUMBER_AND_LOGIN.
     */
    public static void start(Activity mContext, int type, WXUserInfo wxUserInfo) {
        ViewUtils.startActivity(new Intent(mContext, PhoneVerificationCodeLoginActivity.class).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_WX_USER_INFO, wxUserInfo), mContext);
    }

    @Override
    protected PhoneNumLoginPresenter initPresenter() {
        return new PhoneNumLoginPresenter();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_phone_verification_code_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the checks below, since every branch depends on type and wxUserInfo.
        getIntentData();
        tvAccountLogin.setVisibility(View.GONE);
        if (type == TYPE_BIND_PHONE_NUMBER_AND_LOGIN || type == TYPE_BIND_PHONE_NUMBER) {
            txtTitle.setText(getString(R.string.str_bind_phone_number));
            tvHello.setText(getString(type == TYPE_BIND_PHONE_NUMBER_AND_LOGIN ? R.string.str_bind_phone_number_tips : R.string.str_bind_phone_number_tips2));
            // The bind-and-login flow cannot continue without the WeChat user info, so the page
            // shows a parameter-missing toast and closes.
            if (type == TYPE_BIND_PHONE_NUMBER_AND_LOGIN && wxUserInfo == null) {
                ViewUtils.showToast(getString(R.string.str_params_defect));
                close();
            }
        } else {
            txtTitle.setText(getString(R.string.str_phone_num_login));
        }
        // Posted to the view's queue so the focus request runs after the current initialisation
        // finishes.
        etPhoneNumber.post(new Runnable() {
            @Override
            public void run() {
                etPhoneNumber.requestFocus();
            }
        });
    }

    private void getIntentData() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_LOGIN);
            // Other types leave wxUserInfo null, and startVerificationPage forwards that null as
            // is.
            if (type == TYPE_BIND_PHONE_NUMBER_AND_LOGIN) {
                wxUserInfo = getIntent().getParcelableExtra(EXTRA_WX_USER_INFO);
            }
        }
    }

    @OnClick({R.id.btnGetVerificationCode, R.id.tvAccountLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetVerificationCode://获取验证码并且进入验证码页面
                verificationPhoneNum = etPhoneNumber.getText().toString().trim();
                if (!FormValidationUtil.checkPhoneNumber(verificationPhoneNum)) {
                    ViewUtils.showToast(getString(R.string.str_please_input_phone_number));
                    return;
                }
                // Resend throttle per number: more than SEND_CODE_TIME_INTERVAL since the last send
                // asks the server again. Otherwise the code already sent is reused and the code
                // page opens directly.
                long timeDiff = CheckPhoneVerificationCodeActivity.getLastSendCodeTimeDiff(verificationPhoneNum);
                // The comparison is strict, so a difference exactly equal to the interval still
                // reuses the earlier code.
                if (timeDiff > CheckPhoneVerificationCodeActivity.SEND_CODE_TIME_INTERVAL) {
                    // Both bind types log an analytics event and go through hasPhone; every other
                    // type goes through checkPhoneExist, whose callback decides whether to send.
                    if (type == TYPE_BIND_PHONE_NUMBER_AND_LOGIN || type == TYPE_BIND_PHONE_NUMBER) {
                        ClickEventStatisticsUtil.eventStatisticsUtil("lp_wechat_old_getcode");
                        mPresenter.hasPhone(verificationPhoneNum);
                    } else {
                        mPresenter.checkPhoneExist(verificationPhoneNum);
                    }
                } else {
                    startVerificationPage(verificationPhoneNum);
                }
                break;
            // Switches to account login and finishes this page so it is not left in the back
            // stack.
            case R.id.tvAccountLogin:
                ViewUtils.startActivity(new Intent(PhoneVerificationCodeLoginActivity.this, AccountLoginActivity.class), this);
                finish();
                break;
        }
    }


    @OnTextChanged(value = R.id.etPhoneNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Only emptiness is checked here; the format check waits for the tap. A shadow colour of 0
        // is fully transparent, so the disabled button shows no shadow.
        if (StringUtil.isEmpty(etPhoneNumber.getText().toString())) {
            btnGetVerificationCode.setEnabled(false);
            slLogin.setmShadowColor(0);
        } else {
            btnGetVerificationCode.setEnabled(true);
            slLogin.setmShadowColor(ContextCompat.getColor(getContext(), R.color.login_btn_shadow_color));
        }
    }

    private void startVerificationPage(String phoneNumber) {
        // Request code 3 must match the case handled in onActivityResult, or the result is
        // ignored.
        CheckPhoneVerificationCodeActivity.start(this, phoneNumber, type, wxUserInfo, 3);
    }

    @Override
    public void verificationSuccess() {

    }

    @Override
    public void verificationFailed(int errorCode, String msg) {

    }

    @Override
    public void sendVerificationCodeSuccess(String phoneNumber) {
        // The send time for this number is stored before the code page opens.
        PreferUtil.getInstance().putLastSendCodeTime(phoneNumber);
        startVerificationPage(phoneNumber);
    }

    @Override
    public void sendVerificationCodeFailed(int errorCode, String msg) {

    }

    @Override
    public void phoneNumAlreadyBind() {
        ViewUtils.showToast(getString(R.string.str_phone_num_already_bind));
    }

    @Override
    public void bindPhoneNumSuccess(String phoneNumber) {
    }

    @Override
    public void checkPhoneExistSuc(String mobilePhone, boolean isRegister) {
        // An unregistered number gets a toast and no code; a registered one asks the presenter to
        // send the code.
        if (isRegister) {
            mPresenter.sendVerificationCode(mobilePhone);
        } else {
            ViewUtils.showToast(getString(R.string.str_phone_number_not_register));
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the view contracts ask for.
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 3 matters: the keyboard is closed, the number is
        // passed back, and this page closes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    KeyBoardUtils.closeKeybord(this);
                    Intent intent = new Intent();
                    intent.putExtra(IntentExtraConstants.EXTRA_MOBILE, verificationPhoneNum);
                    setResult(RESULT_OK, intent);
                    close();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
