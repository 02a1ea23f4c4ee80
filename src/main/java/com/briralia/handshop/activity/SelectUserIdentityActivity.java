/*
 * Lets a WeChat user choose between creating a new account through phone binding and binding an
 * existing shop account, using the WXUserInfo passed in the launch intent.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.briralia.handshop.R;
import com.briralia.handshop.modle.WXUserInfo;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.ViewUtils;

/**
 * 账号可选可用选择
 */
public class SelectUserIdentityActivity extends BasicAct {

    /**
     * Read once in initView; both buttons rely on it.
     */
    private WXUserInfo wxUserInfo;

    public static void start(Activity activity, WXUserInfo wxUserInfo) {
        ViewUtils.startActivity(new Intent(activity, SelectUserIdentityActivity.class)
                .putExtra("wxUserInfo", wxUserInfo), activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_select_user_identity;
    }

    @Override
    protected void initView() {
        super.initView();
        getIntentData();
    }

    /**
     * 获取传递的数据
     */
    private void getIntentData() {
        if (getIntent() != null) {
            wxUserInfo = getIntent().getParcelableExtra("wxUserInfo");
            // A launch without the wxUserInfo extra finishes the screen, since neither choice can
            // proceed without it.
            if (wxUserInfo == null) {
                finish();
            }
        }
    }

    @OnClick({R.id.btnOpenYK, R.id.btnGoBind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOpenYK: //注册登录
                PhoneVerificationCodeLoginActivity.start(SelectUserIdentityActivity.this, PhoneVerificationCodeLoginActivity.TYPE_BIND_PHONE_NUMBER_AND_LOGIN, wxUserInfo);
                // Each choice records its own click event after starting the next screen.
                ClickEventStatisticsUtil.eventStatisticsUtil("lp_wechat_new");
                break;
            case R.id.btnGoBind: //账号绑定
                // Passes the union id, nickname and head image URL as separate values rather than
                // the WXUserInfo object.
                BindShopIdActivity.start(SelectUserIdentityActivity.this, wxUserInfo.getUnionId(), wxUserInfo.getNickName(), wxUserInfo.getHeadImageUrl());
                ClickEventStatisticsUtil.eventStatisticsUtil("lp_wechat_old");
                break;
        }
    }
}
