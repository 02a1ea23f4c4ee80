/*
 * Links a WeChat identity to an existing merchant account after WeChat login. start passes
 * unionId, nickname and avatar URL as extras, and initView reads them back. toLogin checks the
 * password length and calls BindWeChatHelper.bindWeChat. A true result opens MainActivity in a new
 * task and shows a success toast. A text watcher on both inputs keeps the bind button's enabled
 * state and shadow in step with them. The keyboard's done action on the password field runs the
 * same path as the button.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.helper.BindWeChatHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.listener.ClickProxy;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.EditTextWithDelete;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;

/**
 * 微信登录后绑定商户账号
 */
public class BindShopIdActivity extends BasicAct implements TextView.OnEditorActionListener,TextWatcher {

    @BindView(R.id.edit_name)
    EditTextWithDelete editName;
    @BindView(R.id.edit_password)
    EditTextWithDelete editPassword;
    @BindView(R.id.btnBind)
    Button btnBind;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.slLogin)
    ShadowLayout slLogin;

    /**
     * accountName and password are captured from the inputs on each toLogin call; the other three
     * come from the Intent.
     */
    private String accountName;
    private String password;
    private String nickName;
    private String unionId;
    private String headImgUrl;

    /**
     * The extra keys here must match the ones initView reads.
     */
    public static void start(Activity activity,String unionId,String nickName, String headImgUrl) {
        Intent intent = new Intent(activity, BindShopIdActivity.class);
        intent.putExtra("unionId", unionId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headImgUrl", headImgUrl);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected void initView() {
        super.initView();
        bottomLine.setVisibility(View.GONE);
        // Runs before the watchers are attached, so the button starts out in the state that
        // matches the empty fields.
        setLoginButtonBackground();
        nickName = getIntent().getStringExtra("nickName");
        unionId = getIntent().getStringExtra("unionId");
        headImgUrl = getIntent().getStringExtra("headImgUrl");
        editPassword.addTextChangedListener(this);
        editName.addTextChangedListener(this);
        editPassword.setOnEditorActionListener(this);
        tvTitle.setText("绑定商户账号");
        btnBind.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap first tries to bind, then records a statistics event whether or not the
                // input passed.
                toLogin();
                ClickEventStatisticsUtil.eventStatisticsUtil("lp_wechat_old_confirm");
            }
        }));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_bind_shop_id;
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen, without any extra step.
        finish();
    }
    private void toLogin() {
        accountName = editName.getText().toString();
        password = editPassword.getText().toString();
        // The allowed length is 6 to 14 inclusive on the untrimmed text; for example, 5 characters
        // are rejected and 14 are accepted. The account name is not checked here.
        if (password.length() < 6 || password.length() > 14) {
            ViewUtils.showToast("密码限6-14位数字、字母或组合");
            return;
        }

        BindWeChatHelper.bindWeChat(this, accountName, password, unionId, "", nickName, headImgUrl)
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe( new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean aBoolean) {
                        // A false result shows nothing here.
                        if (aBoolean) {
                            Intent intent = new Intent(BindShopIdActivity.this, MainActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is set before the intent is handed to
                            // MainActivity.start.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainActivity.start(intent, BindShopIdActivity.this);
                            ViewUtils.showToast("绑定成功");
                        }
                    }
                });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action is handled; any other action returns false, so the system's default
        // handling applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editPassword.getWindowToken(), 0);
            toLogin();
            return true;
        }
        return false;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in either field, because the activity is registered as the watcher
        // on both.
        setLoginButtonBackground();
    }

    private void setLoginButtonBackground() {
        String username = editName.getText().toString().trim();
        String password = editPassword.getText().toString().trim();

        // The button is disabled only when both trimmed fields are empty. For example, a name of
        // "abc" with an empty password enables it, and a tap then hits the length toast.
        if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
            btnBind.setEnabled(false);
            // A transparent shadow color makes the disabled button look flat.
            slLogin.setmShadowColor(Color.TRANSPARENT);
        } else {
            btnBind.setEnabled(true);
            slLogin.setmShadowColor(ContextCompat.getColor(getApplicationContext(), R.color.login_btn_shadow_color));
        }
    }
}
