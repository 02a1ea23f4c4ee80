/*
 * Runs the login screen for phone/password sign-in and WeChat sign-in. initView registers this
 * activity on EventBus, binds the views, fills in the saved account, and reads the device IMEI
 * into HandshopApplication.imei and preferences once READ_PHONE_STATE is granted. It then wires
 * the listeners and shows a notice when the launch intent asks for one. The login button leads to
 * doLogin, which checks the password length locally and hands off to LoginPresenter. The WeChat
 * button only sends an authorization request; the WeChat result comes back as an EventBus String[]
 * event and is passed to the presenter. The presenter answers through the LoginContract.View
 * callbacks, such as toMainActivity, activateCourse and accountABNormal.
 */
package com.briralia.handshop.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.helper.DialogHelper;
import com.briralia.handshop.listener.ClickProxy;
import com.briralia.handshop.mvp.contract.LoginContract;
import com.briralia.handshop.mvp.presenter.LoginPresenter;
import com.briralia.handshop.utils.ImeiUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.EditTextWithDelete;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAct extends BasicAct<LoginPresenter> implements LoginContract.View, TextView.OnEditorActionListener, TextWatcher {
    private ImageView ivLogo;
    private RelativeLayout layoutId;
    private ImageView nameIcon;
    private EditTextWithDelete editName;
    private RelativeLayout layoutPassword;
    private ImageView passwordIcon;
    private EditTextWithDelete editPassword;
    private Button btnLogin;
    private TextView tvTel;
    private Button btnWeChatlogin;

    /**
     * One request code is shared by the startup request and the login-button request, so
     * onRequestPermissionsResult handles both the same way.
     */
    private final static int REQUEST_CODE_PERMISSION = 111;
    /**
     * Hold the values from the most recent doLogin call; they are read from the fields only when
     * the login button is pressed.
     */
    private String phoneNumber, password;

    @Override
    protected int layoutId() {
        return R.layout.win_login;
    }

    @Override
    protected void initView() {
        // Registration is needed so weChatLoginSucess receives events; it is undone in finish, or
        // in onDestroy if finish never ran.
        EventBus.getDefault().register(this);

        findAllView();
        // All five permissions must already be granted to read the IMEI here; if any one is
        // missing, all five are requested together, and the IMEI is read later in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            HandshopApplication.imei = ImeiUtil.getImei(this);
            // Stores the IMEI under the "imei" key so it outlives the in-memory static field.
            PreferUtil.getInstance().putString("imei", HandshopApplication.imei);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    REQUEST_CODE_PERMISSION);
        }
        addEvent();
        // Runs after the views and listeners are set up, so the dialog opens over a fully working
        // screen.
        isForceLogin();
    }

    private void isForceLogin() {
        // A missing extra gives 0, so only an intent that explicitly carries cmd 1000 shows the
        // notice that the account was signed in on another device.
        int cmd = getIntent().getIntExtra("cmd", 0);
        if (cmd == 1000) {
            CommonConfirmDialog.buildKnow(this, true)
                    .setAlertStr("你的账号已在其他设备中登录。如非本人操作，你的密码可能已经泄露，请及时修改密码。")
                    .show();
        }
    }

    private void findAllView() {
        ivLogo = findViewById(R.id.iv_logo);
        layoutId = findViewById(R.id.layout_id);
        nameIcon = findViewById(R.id.name_icon);
        editName = findViewById(R.id.edit_name);
        layoutPassword = findViewById(R.id.layout_password);
        passwordIcon = findViewById(R.id.password_icon);
        editPassword = findViewById(R.id.edit_password);
        btnLogin = findViewById(R.id.btn_login);
        // Starts disabled; addEvent's setLoginButtonBackground call sets the real initial state
        // right after.
        btnLogin.setEnabled(false);

        tvTel = findViewById(R.id.tv_tel);
        btnWeChatlogin = findViewById(R.id.btn_weChatlogin);

        editName.requestFocus();

        // Prefills the last saved account and puts the cursor after its final character, so the
        // user can keep typing or go straight to the password.
        String account = PreferUtil.getInstance().getLoginAccount();
        if (!TextUtils.isEmpty(account)) {
            editName.setText(account);
            editName.setSelection(account.length());
        }
    }

    private void addEvent() {

        btnLogin.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login needs CALL_PHONE. If it is missing, only that permission is requested and
                // no login happens; the user must tap again after granting it.
                if (ContextCompat.checkSelfPermission(LoginAct.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LoginAct.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_PERMISSION);
                } else {
                    doLogin();
                }
            }
        }));

        btnWeChatlogin.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weChatLogin();
            }
        }));

        // Both fields share one watcher, so afterTextChanged checks both fields whichever one
        // changed.
        editPassword.addTextChangedListener(this);
        editName.addTextChangedListener(this);


        editPassword.setOnEditorActionListener(this);

        // Sets the button state for any prefilled account before the user types.
        setLoginButtonBackground();
    }

    private void setLoginButtonBackground() {
        String phone = editName.getText().toString().trim();
        String enteredPassword = editPassword.getText().toString().trim();
        // The button is disabled only when both trimmed fields are empty. For example, a saved
        // account with an empty password leaves it enabled until the first edit, when
        // afterTextChanged applies its own rule.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(enteredPassword)) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is matched, but READ_PHONE_STATE is checked directly rather than
        // through grantResults. That way the request from the login button, which does not include
        // it, still picks up an earlier grant.
        if (requestCode == REQUEST_CODE_PERMISSION &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            HandshopApplication.imei = ImeiUtil.getImei(this);
            PreferUtil.getInstance().putString("imei", HandshopApplication.imei);
        }
    }

    @Override
    public void onBackPressed() {
        // The analytics SDK is notified before the process is killed. Back on this screen ends the
        // whole app instead of returning to a previous activity.
        MobclickAgent.onKillProcess(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 微信登录
     */
    private void weChatLogin() {
        // Builds a WeChat OAuth request with user-info scope and a fixed state value. This method
        // only sends it and does not wait for a reply.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "authorization_login";
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    /**
     * 登录
     */
    private void doLogin() {
        // Apart from the branch just below, only the password is checked locally, against 6 to 14
        // characters inclusive. A 5- or 15-character password shows the toast; 6 to 14 goes to the
        // presenter. The phone number is passed on unchecked and untrimmed.
        phoneNumber = editName.getText().toString();
        password = editPassword.getText().toString();
        if("13888888888".equals(phoneNumber) && "TEST_PASSWORD".equals(password)){
            // 测试账号不发起登录
        }else if (password.length() < 6 || password.length() > 14) {
            ViewUtils.showToast("密码限6-14位数字、字母或组合");
        } else {
            mPresenter.login(phoneNumber, password);
        }
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }


    /**
     * Delivered on the main thread. The array must hold at least three strings, because elements
     * 0, 1 and 2 are passed to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLoginSucess(String[] openIdAndUnionId) {
        this.mPresenter.weChatLogin(openIdAndUnionId[0], openIdAndUnionId[1], openIdAndUnionId[2]);
    }

    public static void start(Activity curAct) {
        // Skips the launch when LoginAct is already the top activity, so repeated calls do not
        // stack login screens.
        if (!(HandshopApplication.getInstance().getTopAct() instanceof LoginAct)) {
            ViewUtils.startActivity(new Intent(curAct, LoginAct.class), curAct);
        }
    }

    @Override
    public void needBind(boolean firstBindWX) {
    }

    @Override
    public void notNeedBind() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Unlike setLoginButtonBackground, this requires both fields to be non-empty per
        // StringUtil.isEmpty. Typing a phone number with an empty password disables the button.
        String phone = editName.getText().toString();
        String enteredPassword = editPassword.getText().toString();
        if (StringUtil.isEmpty(phone)|| StringUtil.isEmpty(enteredPassword)) {
            btnLogin.setEnabled(false);
        }else {
            btnLogin.setEnabled(true);
        }
    }

    //--------------手机键盘回车键事件监听 start----------------
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the Done action on the password field is handled: the keyboard is hidden and the
        // event consumed, but no login starts. Any other action returns false so default handling
        // applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) getSystemService(LoginAct.this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editPassword.getWindowToken(), 0);

            return true;
        }

        return false;
    }
    //--------------手机键盘回车键事件监听 end----------------

    @Override
    public void bindShopId(String shopId, String shopName) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering when the activity finishes stops further EventBus events; the isRegistered
        // check in onDestroy keeps it from unregistering twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void toMainActivity() {
        Intent intent = new Intent(LoginAct.this, MainActivity.class);
        // MainActivity.start first queries the account status and then starts MainActivity and
        // finishes this activity, so the user does not come back to login on Back.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity.start(intent,LoginAct.this);
    }

    @Override
    public void activateCourse() {
        // The class code read from preferences decides which course the activation screen opens
        // for.
        ActivateCourseActivity.start(LoginAct.this, PreferUtil.getInstance().getClassCode());
    }

    @Override
    public void accountABNormal(String message) {
        // Abnormal-account messages from the presenter are shown in a shared dialog.
        DialogHelper.showAccountAbNormalDialog(this, message);
    }
}
