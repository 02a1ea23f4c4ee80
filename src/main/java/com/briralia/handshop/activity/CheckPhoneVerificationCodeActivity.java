/*
 * Shows a resend countdown, takes the typed code, asks the presenter to check it, and on success
 * picks the next step from the launch type. startForResult packs the extras, and initView reads
 * and validates them, starts the countdown and registers the code listener. Each completed code
 * goes to checkVerificationCode, and the presenter answers through verificationSuccess or
 * verificationFailed. The countdown state in countDownNum is shared by startCountDown,
 * CountDownHandler and the resend click. sendVerificationCodeSuccess records the new send time and
 * restarts that countdown.
 */
package com.briralia.handshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.Config;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.DialogHelper;
import com.briralia.handshop.modle.WXUserInfo;
import com.briralia.handshop.mvp.contract.GetLoginInfoContract;
import com.briralia.handshop.mvp.contract.PhoneNumLoginContract;
import com.briralia.handshop.mvp.contract.PhoneNumVerificationContract;
import com.briralia.handshop.mvp.presenter.PhoneNumLoginPresenter;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.vcview.VerificationCodeView;

/**
 * 验证手机验证码界面
 */
public class CheckPhoneVerificationCodeActivity extends BasicAct<PhoneNumLoginPresenter> implements PhoneNumLoginContract.View,
        PhoneNumVerificationContract.View, GetLoginInfoContract.View {
    /**
     * Resend wait in milliseconds; startCountDown turns what is left of it into whole seconds.
     */
    public static final long SEND_CODE_TIME_INTERVAL = 60 * 1000L;

    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    public static final String EXTRA_FROM_PAGE_NAME = "fromPageNumber";

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_back)
    TextView btn_back;
    @BindView(R.id.tvSendCodeTips)
    TextView tvSendCodeTips;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.tvErr)
    TextView tvErr;
    @BindView(R.id.vcView)
    VerificationCodeView vcView;

    private String phoneNumber;
    private String fromPageNumber;
    private WXUserInfo wxUserInfo;
    private int type;
    private Handler handler = new CountDownHandler();
    private long countDownNum;
    private String verificationCode;

    public static void start(Activity mContext, String phoneNumber, int type, WXUserInfo wxUserInfo) {
        // Passes request code 1 and no source page, so the countdown reads the per-phone send
        // record.
        start(mContext, phoneNumber, type, wxUserInfo, 1);
    }

    public static void start(Activity mContext, String phoneNumber, int type, WXUserInfo wxUserInfo, int requestCode) {
        startForResult(mContext, null, phoneNumber, type, wxUserInfo, requestCode);
    }

    /**
     * @param fromPageNumber 从哪里跳转过来的
     * @param phoneNumber    手机号
     * @param type           1 code login 2 wx login 3 bind mobile 4 return mobile
     * @param wxUserInfo     type=2时传值
     */
    public static void startForResult(Activity mContext, String fromPageNumber, String phoneNumber, int type, WXUserInfo wxUserInfo, int requestCode) {
        // "type" is always put, while the source page and wxUserInfo are added only when present,
        // so initView reads null for them otherwise.
        Intent intent = new Intent(mContext, CheckPhoneVerificationCodeActivity.class)
                .putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
                .putExtra("type", type);
        if (!TextUtils.isEmpty(fromPageNumber)) {
            intent.putExtra(EXTRA_FROM_PAGE_NAME, fromPageNumber);
        }
        if (wxUserInfo != null) {
            intent.putExtra("wxUserInfo", wxUserInfo);
        }
        ViewUtils.startActivityForResult(intent, mContext, requestCode);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_verification_phone_code;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
            fromPageNumber = getIntent().getStringExtra(EXTRA_FROM_PAGE_NAME);
            // A missing type means code login.
            type = getIntent().getIntExtra("type", PhoneVerificationCodeLoginActivity.TYPE_LOGIN);
            // wxUserInfo is read only for the bind-and-login type; for every other type the field
            // stays null even if the caller passed one.
            if (type == PhoneVerificationCodeLoginActivity.TYPE_BIND_PHONE_NUMBER_AND_LOGIN) {
                wxUserInfo = getIntent().getParcelableExtra("wxUserInfo");
            }
        }
        // && binds tighter than ||, so the screen closes when the phone is empty, or when the type
        // is bind-and-login and wxUserInfo is null. The focus post below runs in either branch.
        if (TextUtils.isEmpty(phoneNumber) || type == PhoneVerificationCodeLoginActivity.TYPE_BIND_PHONE_NUMBER_AND_LOGIN && wxUserInfo == null) {
            ViewUtils.showToast(getString(R.string.str_params_defect));
            finish();
        } else {
            txtTitle.setText(getString(R.string.str_verification_phone_code));
            // The tip shows the number masked by StringUtil.hiddenPhoneNumber.
            tvSendCodeTips.setText(String.format(getString(R.string.format_send_code_tips), StringUtil.hiddenPhoneNumber(phoneNumber)));
            startCountDown();
            vcView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
                @Override
                public void onTextChange(View view, String content) {
                    // Hides the error text as soon as the user edits the code after a failed
                    // check.
                    if (tvErr.getVisibility() == View.VISIBLE) {
                        tvErr.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onComplete(View view, String content) {
                    // Stored so that verificationSuccess can pass the same code to
                    // verificationCodeLogin for the code-login type.
                    verificationCode = content;
                    mPresenter.checkVerificationCode(phoneNumber, verificationCode);
                }
            });
        }

        // Focus is deferred through post, so it runs later on the UI thread's queue instead of
        // during initView.
        vcView.post(new Runnable() {
            @Override
            public void run() {
                vcView.focus();
            }
        });
    }

    @Override
    protected PhoneNumLoginPresenter initPresenter() {
        return new PhoneNumLoginPresenter();
    }

    @OnClick({R.id.btn_back, R.id.tvCountDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tvCountDown:
                // A resend is requested only once the countdown has reached zero; taps while it is
                // counting are ignored.
                if (countDownNum <= 0) {
                    mPresenter.sendVerificationCode(phoneNumber);
                }
                break;
        }
    }

    /**
     * Milliseconds since the last recorded send for this phone, measured against
     * Config.serverTime().
     */
    public static long getLastSendCodeTimeDiff(String phoneNumber) {
        long lastSendCodeTime = PreferUtil.getInstance().getLastSendCodeTime(phoneNumber);
        return Config.serverTime() - lastSendCodeTime;
    }

    public static long getLastSendCodeTimeDiff(String fromPageNum, String phoneNumber) {
        // With a source page name, the send time recorded for that page and phone is read;
        // otherwise the per-phone record is used.
        long lastSendCodeTime = !TextUtils.isEmpty(fromPageNum) ? PreferUtil.getInstance().getLastSendCodeTime(fromPageNum, phoneNumber) :
                PreferUtil.getInstance().getLastSendCodeTime(phoneNumber);
        return Config.serverTime() - lastSendCodeTime;
    }

    private void reset() {
        tvErr.setVisibility(View.GONE);
        vcView.setEmpty();
    }

    public void startCountDown() {
        // Integer division truncates the result, e.g. a send 15 000 ms ago gives (60000 − 15000) /
        // 1000 = 45, and 500 ms left gives 0, which shows the re-get text.
        countDownNum = (SEND_CODE_TIME_INTERVAL - getLastSendCodeTimeDiff(fromPageNumber, phoneNumber)) / 1000;
        if (countDownNum > 0) {
            tvCountDown.setText(String.format(getString(R.string.format_time_count_down), String.valueOf(countDownNum)));
            // A message with what = 1 drives CountDownHandler once a second; onDestroy removes the
            // same what.
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            tvCountDown.setText(getString(R.string.str_re_get));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 绑定手机号成功
     */
    @Override
    public void bindPhoneNumSuccess(String phoneNumber) {
        setResult(RESULT_OK);
        close();
    }

    @Override
    public void activateCourse() {

    }

    @Override
    public void toMainActivity() {
        MainActivity.loginSucOpenMainActivity(this);
    }

    @Override
    public void createShop(String phoneNum) {
        WebActivity.start(this, phoneNum, getString(R.string.str_create_shop), 1);
        HandshopApplication.finishLoginAboutActivity();
    }

    @Override
    public void bindShopId(String phoneNum, String shopCode) {
        BindShopIdActivity.start(this, phoneNum, shopCode, wxUserInfo != null ? wxUserInfo.getHeadImageUrl() : "");
    }

    @Override
    public void accountABNormal(String tips) {
        DialogHelper.showAccountAbNormalDialog(this, tips);
    }

    @Override
    public void sendVerificationCodeSuccess(String phoneNumber) {
        // Stores the send time under the phone number, which is the record getLastSendCodeTimeDiff
        // reads once fromPageNumber is null.
        PreferUtil.getInstance().putLastSendCodeTime(phoneNumber);
        // From here on the countdown reads the per-phone record just stored.
        fromPageNumber = null;
        startCountDown();
        // After the restart, reset clears the entered code and any error, so the user types the
        // new code into empty boxes.
        reset();
        KeyBoardUtils.openKeybord(vcView.getChildAt(0), getApplicationContext());
    }

    @Override
    public void sendVerificationCodeFailed(int retCode, String retMsg) {

    }

    @Override
    public void verificationSuccess() {
        // Chooses by type. Mobile security verification returns the phone to the caller,
        // bind-and-login sends the WeChat profile with the phone, and bind-phone binds the phone
        // alone. Any other type logs in with the stored code.
        if (type == PhoneVerificationCodeLoginActivity.TYPE_MOBILE_SECURITY_VERIFICATION) {
            Intent intent = new Intent();
            intent.putExtra(IntentExtraConstants.EXTRA_MOBILE, phoneNumber);
            setResult(RESULT_OK, intent);
            finish();
        } else if (type == PhoneVerificationCodeLoginActivity.TYPE_BIND_PHONE_NUMBER_AND_LOGIN) {
            mPresenter.bindPhoneAndLogin(wxUserInfo.getUnionId(), wxUserInfo.getNickName(), wxUserInfo.getHeadImageUrl(), phoneNumber);
        } else if (type == PhoneVerificationCodeLoginActivity.TYPE_BIND_PHONE_NUMBER) {// 绑定手机号码
            mPresenter.bindPhone(phoneNumber);
        } else {
            mPresenter.verificationCodeLogin(phoneNumber, verificationCode);
        }
    }

    @Override
    public void verificationFailed(int retCode, String retMsg) {
        // Only shows the error; the typed code stays, and onTextChange hides the error again on
        // the next edit.
        tvErr.setVisibility(View.VISIBLE);
    }

    @SuppressLint("HandlerLeak")
    class CountDownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            countDownNum--;
            if (countDownNum > 0) {
                tvCountDown.setText(String.format(getString(R.string.format_time_count_down), String.valueOf(countDownNum)));
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                tvCountDown.setText(getString(R.string.str_re_get));
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so the handler does not update views after the activity is
        // destroyed.
        handler.removeMessages(1);
    }

    @Override
    public void checkPhoneExistSuc(String phoneNum, boolean hasBind) {

    }

    @Override
    public void phoneNumAlreadyBind() {

    }
}
