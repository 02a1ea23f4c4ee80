/*
 * Screen shown either before logging out or before creating a shop, chosen by the actionType
 * extra: logout sets 1 and toExperience sets 2. initView shows the saved login account and an HTML
 * note about keeping the credentials, and picks the bottom text and button label by action type.
 * The password button fetches a string from getWeChatTemporaryQrCode and shows it in
 * GetAccountPasswordDialog. The main button either logs out through LoginHelper or fetches a
 * shop-creation URL, opens it in WebActivity and closes this screen.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.GetAccountPasswordDialog;
import com.briralia.handshop.helper.LoginHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

public class GetExperiencePermissionActivity extends BasicAct implements View.OnClickListener {
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.btnLookPassword)
    TextView btnLookPassword;
    @BindView(R.id.btnExperience)
    Button btnExperience;

    /**
     * ACTION_TYPE_EXIT and ACTION_TYPE_CREATE must equal the literal 1 and 2 that logout and
     * toExperience put into the intent; changing one side without the other leaves both switches
     * with no matching case.
     */
    final int ACTION_TYPE_EXIT = 1;
    final int ACTION_TYPE_CREATE = 2;
    int actionType;
    @BindView(R.id.tvButtomDesc)
    TextView tvButtomDesc;

    @Override
    protected int layoutId() {
        return R.layout.activity_get_experience_permission;
    }

    @Override
    protected void initView() {
        // actionType still holds its default of 0 here, so a launch without the extra gives 0, and
        // no case matches in either initView or onClick.
        actionType = getIntent().getIntExtra("actionType", actionType);
        String account = PreferUtil.getInstance().getLoginAccount();
        tvUserName.setText(account);
        btnLookPassword.setOnClickListener(this);
        btnExperience.setOnClickListener(this);

        ViewUtils.setHtmlText(tvDesc, "请保存好你的账号密码，<br>" +
                "账号可用于小程序商户后台登录<br>" +
                "商户后台地址：<font color='#222222'>admin.example</font>");

        // There is no default case, so with actionType 0 the bottom text and button label keep the
        // values the layout gives them.
        switch (actionType) {
            case ACTION_TYPE_EXIT:
                tvButtomDesc.setText("开始体验小程序之旅");
                btnExperience.setText("开启");
                break;
            case ACTION_TYPE_CREATE:
                tvButtomDesc.setText("如需正常使用小程序相关功能请先注册/绑定微信小程序。");
                btnExperience.setText("立即体验");
                break;
        }
    }

    public static void toExperience(FragmentActivity context) {
        Intent intent = new Intent(context, GetExperiencePermissionActivity.class);
        intent.putExtra("actionType", 2);
        ViewUtils.startActivity(intent, context);
    }

    public static void logout(FragmentActivity context) {
        Intent intent = new Intent(context, GetExperiencePermissionActivity.class);
        intent.putExtra("actionType", 1);
        ViewUtils.startActivity(intent, context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLookPassword:
                getAccountPassword();
                break;
            case R.id.btnExperience:
                switch (actionType) {
                    case ACTION_TYPE_EXIT:
                        // This branch does not call finish(); only the create path closes the
                        // screen from here.
                        LoginHelper.logout(LoginHelper.LOGOUT_TYPE_DIRECT);
                        break;
                    case ACTION_TYPE_CREATE:
                        HttpApiService
                                .createLifecycleRequest(HttpApiService.api.getCreatShopUrl(), getLifecycle())
                                .subscribe(new RequestObserver<JsonNode>() {
                                    @Override
                                    public void onSucceed(JsonNode data) {
                                        // The URL opens only when the JSON has a url field, but
                                        // finish() runs after every successful response, so a
                                        // reply without url closes the screen without opening
                                        // anything.
                                        if (data != null && data.has("url")) {
                                            WebActivity.start(GetExperiencePermissionActivity.this, data.get("url").asText(), true);
                                        }

                                        finish();
                                    }
                                });
                        break;
                }
                break;
        }
    }

    private void getAccountPassword() {
        HttpApiService
                .createLifecycleRequest(HttpApiService.api.getWeChatTemporaryQrCode(), getLifecycle())
                .subscribe(new RequestObserver<String>() {
                    @Override
                    public void onSucceed(String s) {
                        // The returned string goes to the dialog unchanged; this screen does not
                        // parse it.
                        GetAccountPasswordDialog.build(GetExperiencePermissionActivity.this, s).show();
                    }
                });
    }
}
