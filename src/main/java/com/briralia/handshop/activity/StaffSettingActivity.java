/*
 * Settings screen for a staff member. It shows the app version once, refreshes the WeChat nickname
 * and phone number from the stored personnel info on every resume, and routes taps to rebinding
 * WeChat, the support page or logout. Logout is confirmed through a dialog. It then clears the
 * saved user file, the token and the in-memory login, closes the app's activities, opens the login
 * type screen, cancels notifications and notifies the server.
 */
package com.briralia.handshop.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

/** 店员设置页面 */
public class StaffSettingActivity extends BasicAct {
    @BindView(R.id.tvWeChatNickName)
    TextView tvWeChatNickName;

    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;

    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;

    @Override
    protected int layoutId() {
        return R.layout.activity_staff_setting;
    }

    @Override
    protected void initView() {
        super.initView();

        // The version is read from the installed package, so it only needs to be set once in
        // initView.
        tvAppVersion.setText(
                String.format(
                        getString(R.string.format_version),
                        AppUtil.getAPPVersionNameFromAPP(getApplicationContext())));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed in onResume rather than initView, so changes made on the rebind screens show
        // when the user returns. With no personnel info, the fields keep their previous text.
        if (AccountHelper.getPersonnelInfo() != null) {
            //更新信息
            if (AccountHelper.getPersonnelInfo().getUserInfo() != null) {
                String nickName =
                        AccountHelper.getPersonnelInfo().getUserInfo().getNickName();
                // A null or empty nickname shows the not-bound text instead.
                tvWeChatNickName.setText(
                        TextUtils.isEmpty(nickName) ? getString(R.string.str_not_bind) : nickName);
            }
            tvPhoneNum.setText(AccountHelper.getPersonnelInfo().getPersonnelPhone());

        }
    }

    @OnClick({R.id.layoutWeChat, R.id.layoutTechnicalSupport, R.id.btnLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutWeChat:
                ChangeBindWechatActivity.start(this);
                break;
            case R.id.layoutPhoneNum:
                PhoneVerificationCodeLoginActivity.start(this, PhoneVerificationCodeLoginActivity.TYPE_BIND_PHONE_NUMBER);
                break;
            case R.id.layoutTechnicalSupport:
                ViewUtils.startActivity(new Intent(this, AboutUkActivity.class), StaffSettingActivity.this);
                break;
            case R.id.btnLogout:
                CommonConfirmDialog.build(this, true)
                        .visibleOKbtn()
                        .setAlertStr("确定退出当前账号？")
                        .rxShow()
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(
                                new BaseObserver<Boolean>() {
                                    @Override
                                    protected void fire(Boolean aBoolean) {
                                        // Only a true result from the dialog logs out. Any other
                                        // result does nothing.
                                        if (aBoolean) {
                                            logout();
                                        }
                                    }
                                });
                break;
            default:
                break;
        }
    }

    /**
     * The local session is cleared before the activities are closed and the login screen is
     * opened. The server logout request is sent last.
     */
    private void logout() {
        deleteFile("user");
        PreferUtil.getInstance().setToken("");
        AccountHelper.exitLogin();

        HandshopApplication.getInstance().exitAct();
        SelectLoginTypeAct.start(this);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        HttpApiService.sendSimpleRequest(HttpApiService.api.logout());
    }
}
