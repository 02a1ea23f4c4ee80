/*
 * Login screen for an account and a password. Edits in either field enable the login button, and
 * give it a coloured shadow, only when both fields are non-empty. A login tap checks the password
 * length locally and then passes the credentials to LoginPresenter, which reports back through the
 * LoginContract.View methods here to open the main screen, open course activation or show an
 * abnormal-account dialog. The account field is prefilled from the stored auto-fill user name, and
 * releasing a touch or pressing Done closes the soft keyboard.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.helper.DialogHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.mvp.contract.LoginContract;
import com.briralia.handshop.mvp.presenter.LoginPresenter;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.EditTextWithDelete;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;
import com.briralia.handshop.view.TitleBar;

public class AccountLoginActivity extends BasicAct<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etAccount)
    EditTextWithDelete etAccount;
    @BindView(R.id.etPassword)
    EditTextWithDelete etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.slLogin)
    ShadowLayout slLogin;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountLoginActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void initView() {
        titleBar.setAppBarElevationEnable(false);
        String autoFillUserName = PreferUtil.getInstance().getAutoFillUserName();
        // Also places the cursor after the prefilled text. For example, a five-character name puts
        // the selection at index 5.
        if (!TextUtils.isEmpty(autoFillUserName)) {
            etAccount.setText(autoFillUserName);
            etAccount.setSelection(autoFillUserName.length());
        }
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @OnTextChanged(value = {R.id.etAccount, R.id.etPassword}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();

        if (StringUtil.isEmpty(account) || StringUtil.isEmpty(password)) {
            btnLogin.setEnabled(false);
            // A transparent shadow hides the button's shadow while it is disabled.
            slLogin.setmShadowColor(Color.TRANSPARENT);
        } else {
            btnLogin.setEnabled(true);
            slLogin.setmShadowColor(ContextCompat.getColor(this.getContext().getApplicationContext(), R.color.login_btn_shadow_color));
        }
    }

    @OnClick({R.id.btnLogin, R.id.btnRetrievePassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:

                doLogin();
                // The statistics event is recorded on every tap, even when doLogin returned early.
                ClickEventStatisticsUtil.eventStatisticsUtil("lp_login");
                break;

            case R.id.btnRetrievePassword:
                // The dialog's result stream is subscribed with no handlers, only so the dialog is
                // shown and tied to the lifecycle.
                CommonConfirmDialog.buildKnow(this, true)
                        .setAlertStr(getString(R.string.str_how_to_retrieve_password))
                        .setRemark(getString(R.string.str_retrieve_password_message))
                        .rxShow()
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe();
                break;
        }
    }


    private void doLogin() {

        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();

        // This fixed account is not logged in
        if ("10000000000".equals(account) && "PASSWORD_PLACEHOLDER".equals(password)) {
            return;
        }

        // Allowed lengths are 6 to 14 inclusive. For example, 5 or 15 characters show the toast,
        // while 6 and 14 go through.
        if (password.length() < 6 || password.length() > 14) {
            ViewUtils.showToast("密码限6-14位数字、字母或组合");
            return;
        }

        // The presenter does the request; its outcome returns through toMainActivity,
        // activateCourse or accountABNormal below.
        mPresenter.login(account, password);
    }

    @Override
    public void toMainActivity() {
        MainActivity.loginSucOpenMainActivity(this);
    }

    @Override
    public void activateCourse() {
        // Passes the class code stored in preferences to the course activation screen.
        ActivateCourseActivity.start(this, PreferUtil.getInstance().getClassCode());
    }

    @Override
    public void accountABNormal(String message) {
        DialogHelper.showAccountAbNormalDialog(this, message);
    }

    /**
     * This screen ignores the bind-related callbacks, so needBind, notNeedBind and bindShopId do
     * nothing here.
     */
    @Override
    public void needBind(boolean isNeedForceBind) {

    }

    @Override
    public void notNeedBind() {

    }

    /**
     * Returns the activity itself; afterTextChanged uses it to resolve the shadow colour.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void bindShopId(String qrcode, String shopId) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that reach the activity, without being consumed by a child view, close the
        // keyboard on release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            KeyBoardUtils.closeKeybord(this);
        }
        return super.onTouchEvent(event);
    }

    @OnEditorAction(R.id.etPassword)
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        // Done only closes the keyboard and returns true to consume the action; it does not start
        // a login. Other actions return false, so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyBoardUtils.closeKeybord(this);
            return true;
        }

        return false;
    }
}
