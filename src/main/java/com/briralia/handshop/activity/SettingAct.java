/*
 * Settings screen that shows the app version and six push-notification switches, and links to the
 * account, password, feedback, about, secretary-message and account-deletion screens, plus logout.
 * initView reads the version extras passed in by start and hides rows based on the account. It
 * then attaches one shared listener to all six switches and loads the server's notification
 * settings. Each switch change sends the state of all six switches to the server. settingData
 * holds the last state the server returned or accepted, and a failed update puts the switches back
 * to that state.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.BindStatusResp;
import com.briralia.handshop.modle.Res.MessageNotificationSettingData;
import com.briralia.handshop.qiyu.util.QiyuUtil;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

public class SettingAct extends BasicAct {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btnExitLogin)
    TextView btnExitLogin;
    @BindView(R.id.swOrderNotification)
    SwitchButton swOrderNotification;
    @BindView(R.id.layoutOrderNotification)
    FrameLayout btnOrderNotification;
    @BindView(R.id.swPlatformMsgNotification)
    SwitchButton swPlatformMsgNotification;
    @BindView(R.id.layoutPlatformMsgNotification)
    FrameLayout layoutPlatformMsgNotification;
    @BindView(R.id.swCustomerServiceMsgNotification)
    SwitchButton swCustomerServiceMsgNotification;
    @BindView(R.id.layoutCustomerServiceMsgNotification)
    FrameLayout layoutCustomerServiceMsgNotification;
    @BindView(R.id.swSystemMsgNotification)
    SwitchButton swSystemMsgNotification;
    @BindView(R.id.layoutSystemMsgNotification)
    FrameLayout layoutSystemMsgNotification;
    @BindView(R.id.swGoodsCollectedNotification)
    SwitchButton swGoodsCollectedNotification;
    @BindView(R.id.layoutGoodsCollectedNotification)
    FrameLayout layoutGoodsCollectedNotification;
    @BindView(R.id.swGoodsBrowseNotification)
    SwitchButton swGoodsBrowseNotification;
    @BindView(R.id.layoutGoodsBrowseNotification)
    FrameLayout layoutGoodsBrowseNotification;
    @BindView(R.id.layoutVipUser)
    LinearLayout layoutVipUser;
    @BindView(R.id.layoutAccountInfo)
    LinearLayout layoutAccountInfo;
    @BindView(R.id.layoutWeChatNumber)
    LinearLayout layoutWeChatNumber;
    @BindView(R.id.layoutAccountDel)
    RelativeLayout layoutAccountDel;
    @BindView(R.id.layoutFeedback)
    RelativeLayout layoutFeedback;
    @BindView(R.id.layoutCheckVersion)
    RelativeLayout layoutCheckVersion;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;
    @BindView(R.id.labelNewVersion)
    TextView labelNewVersion;
    @BindView(R.id.weChatNumberlabelNew)
    TextView weChatNumberlabelNew;
    @BindView(R.id.accountInfolabelNew)
    TextView accountInfolabelNew;
    @BindView(R.id.layoutChangePassword)
    LinearLayout layoutChangePassword;
    @BindView(R.id.btnSecretaryNotificationSetting)
    View btnSecretaryNotificationSetting;

    /**
     * Set from the "versionNo" extra; true means the passed versionName and the new-version label
     * are shown instead of the installed version.
     */
    private boolean hasNewVersion;
    /**
     * Last notification state known to match the server: first the loaded response, then each
     * update the server accepted. A failed update rolls the switches back to this.
     */
    private MessageNotificationSettingData settingData;

    /**
     * Preference keys. Each flag becomes true once its row has been tapped, and from the next
     * onResume on, that row's "new" badge stays hidden.
     */
    String chatNumberlabelNewflag = "chatNumberlabelNew";
    String accountInfolabelNewflag = "accountInfolabelNew";

    @Override
    protected int layoutId() {
        return R.layout.win_seting;
    }

    @Override
    protected void initView() {
        txtTitle.setText("设置");
        // Returning false leaves the long press unconsumed, so the row's click can still fire when
        // the finger lifts and open the about screen after the toast.
        layoutCheckVersion.setOnLongClickListener(view -> {
            ViewUtils.showToast("编译时间 : "+ Config.buildTime);
            return false;
        });
        txtTitle.setOnLongClickListener(view ->{
            ViewUtils.showToast("clientID: "+Config.clientId);
            return false;
        });


        layoutVipUser.setVisibility(View.VISIBLE);


        // Example: start(activity, true, "2.3") shows "V2.3" with the new-version label. With
        // false, the label is hidden and the installed version name is shown instead.
        String versionName = getIntent().getStringExtra("versionName");
        hasNewVersion = getIntent().getBooleanExtra("versionNo", false);
        //app安装版本
        String oldVersionName = AppUtil.getAPPVersionNameFromAPP(this);
        ViewUtils.setVisible(labelNewVersion, hasNewVersion);
        tvVersionName.setText(hasNewVersion ? "V" + versionName : "V" + oldVersionName);
        //测试账号隐藏账号及通知相关设置项
        if(PreferUtil.getInstance().getLoginAccount().contains("00002")){
            ViewUtils.setGone(layoutWeChatNumber,layoutAccountInfo,layoutSystemMsgNotification,layoutPlatformMsgNotification,layoutCustomerServiceMsgNotification,layoutGoodsCollectedNotification,
                    layoutGoodsBrowseNotification,layoutChangePassword,layoutGoodsBrowseNotification,btnSecretaryNotificationSetting);
        }
        //已绑定的用户，不需要填写个人信息
        if(!AccountHelper.getUser().isNewUser()){
            layoutAccountInfo.setVisibility(View.GONE);
        }
        // One listener serves all six switches. Any toggle sends the full current state of every
        // switch, not only the one that changed.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
            updateSettingData(getSettingData());
        };
        swCustomerServiceMsgNotification.setOnCheckedChangeListener(onCheckedChangeListener);
        swSystemMsgNotification.setOnCheckedChangeListener(onCheckedChangeListener);
        swOrderNotification.setOnCheckedChangeListener(onCheckedChangeListener);
        swPlatformMsgNotification.setOnCheckedChangeListener(onCheckedChangeListener);
        swGoodsCollectedNotification.setOnCheckedChangeListener(onCheckedChangeListener);
        swGoodsBrowseNotification.setOnCheckedChangeListener(onCheckedChangeListener);
        // Runs after the listeners are attached. This works because updateView fills the switches
        // with setCheckedNoEvent, so loading does not send anything back to the server.
        loadSettingData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a badge disappears after the user returns from the screen
        // its row opened; the click handler sets the flag when it starts that screen.
        ViewUtils.setVisible(weChatNumberlabelNew,!PreferUtil.getInstance().getAppBooleanSetting(chatNumberlabelNewflag));
        ViewUtils.setVisible(accountInfolabelNew,!PreferUtil.getInstance().getAppBooleanSetting(accountInfolabelNewflag));
    }

    private void loadSettingData() {
        // The subscription is disposed at ON_DESTROY, so a late response does not update a
        // destroyed screen.
        HttpApiService.api.getMessageNotificationSettings()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<MessageNotificationSettingData>(this, true) {
                    @Override
                    public void onError(int actionId, String errorMsg) {
                        // Any load error closes the screen, so the switches are never shown
                        // without values from the server.
                        ViewUtils.finishActivityByLoadDataError(SettingAct.this);
                    }

                    @Override
                    public void onSucceed(MessageNotificationSettingData res) {
                        updateView(res);
                    }
                });
    }

    /**
     * Only the value 2 turns a switch on; 1 or any other value leaves it off. Example: a
     * getEnableOrderPush() of 2 checks swOrderNotification, and a value of 1 unchecks it.
     * setCheckedNoEvent changes a switch without calling the shared listener, so a rollback does
     * not send another update.
     */
    private void updateView(MessageNotificationSettingData res) {
        this.settingData = res;
        swCustomerServiceMsgNotification.setCheckedNoEvent(res.getEnableCsPush() == 2);
        swSystemMsgNotification.setCheckedNoEvent(res.getEnableSysPush() == 2);
        swOrderNotification.setCheckedNoEvent(res.getEnableOrderPush() == 2);
        swPlatformMsgNotification.setCheckedNoEvent(res.getEnableTerracePush() == 2);
        swGoodsCollectedNotification.setCheckedNoEvent(res.getEnableCollectPush() == 2);
        swGoodsBrowseNotification.setCheckedNoEvent(res.getEnableViewProductPush() == 2);
    }

    /**
     * Builds a new object from the switches, the reverse of updateView: checked becomes 2 and
     * unchecked becomes 1. No field of the previous settingData is carried over.
     */
    private MessageNotificationSettingData getSettingData(){
        MessageNotificationSettingData settingData = new MessageNotificationSettingData();
        settingData.setEnableCsPush(swCustomerServiceMsgNotification.isChecked() ? 2 : 1);
        settingData.setEnableOrderPush(swOrderNotification.isChecked() ? 2 : 1);
        settingData.setEnableTerracePush(swPlatformMsgNotification.isChecked() ? 2 : 1);
        settingData.setEnableSysPush(swSystemMsgNotification.isChecked() ? 2 : 1);
        settingData.setEnableCollectPush(swGoodsCollectedNotification.isChecked() ? 2 : 1);
        // Same mapping as the other lines, with the condition negated: unchecked gives 1 and
        // checked gives 2.
        settingData.setEnableViewProductPush(!swGoodsBrowseNotification.isChecked() ? 1 : 2);
        return settingData;
    }
    private void updateSettingData(MessageNotificationSettingData settingData ){

        // Tied to the activity lifecycle, so no callback runs after the screen is gone.
        HttpApiService.createLifecycleRequest(
                    HttpApiService.api.updateMessageNotificationSettings(settingData), getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>(this, true) {
                        @Override
                        public void onSucceed(JsonNode data) {
                            // The state that was sent becomes the new baseline for later
                            // rollbacks.
                            SettingAct.this.settingData = settingData;
                        }
                        @Override
                        public void onError(int actionId, String errorMsg) {
                            ViewUtils.showToast("设置失败！");
                            // Resets all six switches to the last accepted state, not only the
                            // switch the user changed.
                            updateView(SettingAct.this.settingData);
                        }
        });
        // Runs on every toggle, whatever the request's outcome. If system notifications are off
        // for the app, a dialog offers to open the system settings, and only a true result from it
        // goes there.
        if (! AppUtil.isNotificationEnabled()){
            CommonConfirmDialog.build(this, true)
                    .setAlertStr("检测到您关闭了消息通知,请在系统设置中开启“允许通知”")
                    .setLeftBtnText("取消")
                    .setRightBtnText("去开启").rxShow()
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void fire(Boolean b) {
                            if (b)
                                ViewUtils.goToSetting(SettingAct.this);
                        }
                    });

        }

    }

    /**
     * 退出登录
     */
    private void logout(){
        // Clears local login state (account, the "user" file and the token), then calls exitAct,
        // opens the login type screen, cancels every notification this app has posted, and sends
        // the server logout request.
        AccountHelper.exitLogin();
        deleteFile("user");
        PreferUtil.getInstance().setToken("");
        HandshopApplication.getInstance().exitAct();
        SelectLoginTypeAct.start(this);
        NotificationManager manager = ( NotificationManager ) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        HttpApiService.sendSimpleRequest(HttpApiService.api.logout());

        // The Alibaba login is a separate session, so it is logged out only when it is active.
        // Both callbacks only log, and neither changes the app's own logout, which has already
        // happened.
        if (AlibcLogin.getInstance().isLogin()) {
            //如果已经登录，进行退出操作
            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {

                @Override
                public void onSuccess(int loginResult, String openId, String nickname) {
                    Log.i("SettingAct", "logout success: " + openId +"---->"+nickname);
                }



                @Override
                public void onFailure(int code, String msg) {
                    Log.i("SettingAct", "logout failed:  " + msg);
                }
            });
        }

    }


    /**
     * Only the views listed here reach this method. The WeChat and account-info cases also set
     * their badge flags.
     */
    @OnClick({R.id.btnExitLogin, R.id.layoutAccountDel, R.id.layoutCheckVersion, R.id.layoutFeedback,R.id.layoutWeChatNumber,R.id.layoutAccountInfo, R.id.layoutChangePassword, R.id.btnSecretaryNotificationSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutFeedback://反馈建议
                // The bind status is fetched first because the feedback page URL is built from the
                // phone number it returns.
                HttpApiService.api.getBindStatus().compose(HttpApiService.schedulersDataTransformer())
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Data<BindStatusResp>>(view.getContext(),true,true){
                            @Override
                            protected void fire( Data<BindStatusResp> data) throws Exception {
                                BindStatusResp bindStatusResp = data.getData();
                                WebActivity.start(SettingAct.this, WebUrlHelper.feedback(bindStatusResp.getPhone()),true);
                            }
                        });
                break;
            case R.id.layoutCheckVersion://关于应用
                ViewUtils.startActivity(new Intent(this, AboutUkActivity.class), this);
                break;
            case R.id.layoutChangePassword:  //修改密码
                ModifyPasswordAct.start(this);
                break;
            case R.id.btnSecretaryNotificationSetting: //小秘书模版消息
                MmpSecretaryNotificationSettingActivity.start(this);
                break;
            case R.id.btnExitLogin:
                // Logout runs only when the confirmation dialog emits true.
                CommonConfirmDialog.build(this,true)
                        .visibleOKbtn()
                        .setAlertStr("确定退出当前账号？")
                        .rxShow()
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean res) {
                                if (res)
                                    logout();
                            }
                        });
                break;
            case R.id.layoutAccountDel:
                // No account is deleted here: confirming only calls QiyuUtil.openQiyu, and
                // declining does nothing.
                SimpleDialog.buildConfirmDialog(
                        "注销账号",
                        "1、请求注销账号前，请确保无任何公开或私密内容，且账户余额已清零。\n2、删除账号是不可逆的操作，删除后相关数据将无法恢复。",
                        "请求注销",
                        "保留账号",
                        this)
                        .rxShow(this)
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean res) throws Exception {
                                super.fire(res);
                                if (res) {
                                    QiyuUtil.openQiyu(SettingAct.this);
                                }
                            }
                        });
                break;

            case R.id.layoutWeChatNumber:
                ChangeBindWechatActivity.start(this);
                // The flag is set right after the screen is started, so onResume hides the badge
                // when the user returns.
                PreferUtil.getInstance().setAppBooleanSetting(chatNumberlabelNewflag,true);
                break;

            case R.id.layoutAccountInfo:
                AccountInfoActivity.start(this);
                PreferUtil.getInstance().setAppBooleanSetting(accountInfolabelNewflag,true);

                break;
        }
    }


    /**
     * versionNo tells whether a newer version exists, and versionName is the name shown in that
     * case. initView reads both extras by these keys.
     */
    public static void start(Activity activity, boolean versionNo, String versionName) {
        Intent i = new Intent(activity, SettingAct.class);
        i.putExtra("versionNo", versionNo);
        i.putExtra("versionName", versionName);
        ViewUtils.startActivity(i, activity);
    }


}
