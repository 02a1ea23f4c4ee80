/*
 * Shows the account settings screen: account name, edition label, WeChat and phone binding state,
 * a password lookup entry and the mini-program validity row. initView fills in the fixed account
 * details from AccountHelper's user once. onResume asks the presenter again for the binding state
 * and, for users who are not new, for the validity info, so the screen refreshes whenever the user
 * comes back from a binding or renewal page. getBindStatusSuccess keeps its response in
 * bindStatus, and the phone-binding click reads that field. The red dots are driven by PreferUtil
 * flags, which the click handler clears before it opens the matching page.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.GetAccountPasswordDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.BindStatusResp;
import com.briralia.handshop.mvp.contract.AccountManagerContract;
import com.briralia.handshop.mvp.presenter.AccountManagerPresenter;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

public class AccountManagerActivity extends BasicAct<AccountManagerPresenter> implements AccountManagerContract.View {

    @BindView(R.id.tvShopAccount)
    TextView  tvShopAccount;
    @BindView(R.id.tvBindWXStatus)
    TextView  tvBindWXStatus;
    @BindView(R.id.tvBindPhoneNumStatus)
    TextView  tvBindPhoneNumStatus;
    @BindView(R.id.imgPhoneArrow)
    ImageView imgPhoneArrow;
    @BindView(R.id.layoutBindPhoneNum)
    LinearLayout    layoutBindPhoneNum;
    @BindView(R.id.imgBindWXDot)
    ImageView imgBindWXDot;
    @BindView(R.id.imgBindPhoneDot)
    ImageView imgBindPhoneDot;
    @BindView(R.id.layoutLookPassword)
    View layoutLookPassword;
    @BindView(R.id.tvLookPassword)
    TextView tvLookPassword;
    @BindView(R.id.tvInitialPassword)
    TextView tvInitialPassword;
    @BindView(R.id.tvCurrentVersion)
    TextView tvCurrentVersion;
    @BindView(R.id.tvVaildTime)
    TextView tvVaildTime;
    @BindView(R.id.tvVaildTimeTips)
    TextView tvVaildTimeTips;
    @BindView(R.id.layoutVaildTime)
    RelativeLayout layoutVaildTime;

    /**
     * Stays null until the first getBindStatusSuccess call, so a phone-row tap before that
     * response arrives does nothing.
     */
    private BindStatusResp bindStatus;

    @Override
    protected AccountManagerPresenter initPresenter() {
        return new AccountManagerPresenter();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_account_manager;
    }


    @Override
    protected void initView() {
        super.initView();
        showAccountInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only on first show, so a binding made on another page is
        // shown when the user returns.
        mPresenter.getBindStatus(true);
        // New users skip the validity refresh, so layoutVaildTime keeps its layout visibility
        // until refreshXcxInfoSuc shows it.
        if (!AccountHelper.getUser().isNewUser()){
          mPresenter.refreshXcxInfo();
        }
    }

    /**
     * The password row appears only when the account type is above 0. The initial password is
     * shown inline, in place of the lookup link, only for a new user whose unencrypted password is
     * non-empty. In every other case tvLookPassword keeps its layout state.
     */
    private void showAccountInfo() {
        if (AccountHelper.getUser().getAccountType() > 0) {
            layoutLookPassword.setVisibility(View.VISIBLE);
            if (AccountHelper.getUser().isNewUser() && !TextUtils.isEmpty(AccountHelper.getUser().getNoEncryPwd())) {
                tvLookPassword.setVisibility(View.GONE);
                tvInitialPassword.setVisibility(View.VISIBLE);
                tvInitialPassword.setText(AccountHelper.getUser().getNoEncryPwd());
            }
        }
        tvShopAccount.setText(getString(R.string.str_account_manager));
        tvShopAccount.setText(AccountHelper.getUser().getAccount());

        // The label is the edition name plus a fixed suffix. Advanced accounts replace it with one
        // fixed label, whatever their edition name is.
        String editionName = AccountHelper.getUser().getEditionName() + "小程序";
        if (AccountHelper.getUser().isAdvancedAccount()) {
            editionName = "有客商盟版";
        }
        tvCurrentVersion.setText(editionName);
    }

    @OnClick({R.id.layoutBindPhoneNum, R.id.layoutUpdateLoginPwd, R.id.layoutBindWX, R.id.layoutBuyRecord, R.id.tvLookPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //设置登录密码
            case R.id.layoutUpdateLoginPwd:
                ModifyPasswordAct.start(this);
                break;

            //更换绑定微信
            case R.id.layoutBindWX:
                // The flag is cleared before navigating because getBindStatusSuccess reads it on
                // the next resume. Without this, the dot would come back after the user returns.
                PreferUtil.getInstance().setNeedShowBindWxDot(false);
                imgBindWXDot.setVisibility(View.GONE);
                ChangeBindWechatActivity.start(this);
                break;

            //绑定手机号码
            case R.id.layoutBindPhoneNum:
                // Only status 2 opens phone binding. Status 1 disables this row in
                // getBindStatusSuccess, and any other value or a null bindStatus makes the tap do
                // nothing.
                if (bindStatus != null && bindStatus.getBindPhone() == 2) {
                    PreferUtil.getInstance().setNeedShowBindPhoneDot(false);
                    imgBindPhoneDot.setVisibility(View.GONE);
                    PhoneVerificationCodeLoginActivity.start(this, PhoneVerificationCodeLoginActivity.TYPE_BIND_PHONE_NUMBER);
                }
                break;

            case R.id.tvLookPassword:
                getAccountPassword();
                break;

            //购买记录
            case R.id.layoutBuyRecord:
                ViewUtils.startActivity(new Intent(this, BuyRecordActivity.class), this);
                break;

            default:

        }
    }

    private void getAccountPassword() {
        // The request is tied to this activity's lifecycle. Its string result is handed straight
        // to GetAccountPasswordDialog, which is shown only on success.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getWeChatTemporaryQrCode(), getLifecycle()).subscribe(new RequestObserver<String>(this, true) {
            @Override
            public void onSucceed(String t) {
                GetAccountPasswordDialog.build(AccountManagerActivity.this, t).show();
            }
        });
    }

    @Override
    public void getBindStatusSuccess(BindStatusResp bindStatus) {
        this.bindStatus = bindStatus;

        // A bound WeChat (1) triggers a second request for the nickname, which
        // getBindWeChatInfoSuccess later writes into tvBindWXStatus. Any other value shows the
        // grey "not bound" text and leaves the dot to the stored preference.
        if (bindStatus.getBindWx() == 1) {
            mPresenter.getBindWeChatInfo();
            imgBindWXDot.setVisibility(View.GONE);
        } else {
            imgBindWXDot.setVisibility(PreferUtil.getInstance().isNeedShowBindWxDot() ? View.VISIBLE : View.GONE);
            tvBindWXStatus.setText(getString(R.string.str_not_bind));
            tvBindWXStatus.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
        }

        // Both branches set every view they touch: arrow, dot, enabled state, text and colour.
        // This matters because this runs on every resume, and a row that was disabled while bound
        // must be re-enabled if the status later reads unbound.
        if (bindStatus.getBindPhone() == 1) {
            imgPhoneArrow.setVisibility(View.INVISIBLE);
            imgBindPhoneDot.setVisibility(View.GONE);
            layoutBindPhoneNum.setEnabled(false);
            tvBindPhoneNumStatus.setText(bindStatus.getPhone());
            tvBindPhoneNumStatus.setTextColor(getResources().getColor(R.color.black_222222));
        } else {
            imgPhoneArrow.setVisibility(View.VISIBLE);
            imgBindPhoneDot.setVisibility(PreferUtil.getInstance().isNeedShowBindPhoneDot() ? View.VISIBLE : View.GONE);
            layoutBindPhoneNum.setEnabled(true);
            tvBindPhoneNumStatus.setText(getString(R.string.str_suggestion_bind));
            tvBindPhoneNumStatus.setTextColor(getResources().getColor(R.color.red_e6f41543));
        }
    }

    @Override
    public void getBindWeChatInfoSuccess(JsonNode jsonNode) {
        // Without a nickName key the label keeps its earlier text and colour.
        if (jsonNode.has("nickName")) {
            String wxName = jsonNode.get("nickName").asText();
            tvBindWXStatus.setText(wxName);
            tvBindWXStatus.setTextColor(getResources().getColor(R.color.black_222222));
        }
    }

    @Override
    public void refreshXcxInfoSuc(String expireDate, String tmplId, int tipsStatus, long distanceMillis, String message, int resultType) {
        // The row starts out not visible and is shown on the first result. It is never hidden
        // again here.
        if (layoutVaildTime.getVisibility()!=View.VISIBLE) {
            layoutVaildTime.setVisibility(View.VISIBLE);
        }
        this.resultType = resultType;
        this.message = message;
        tvVaildTime.setText(expireDate);
        // An empty or null message hides the tip, so a tip from an earlier refresh does not
        // linger.
        if (!TextUtils.isEmpty(message)) {
            tvVaildTimeTips.setVisibility(View.VISIBLE);
            tvVaildTimeTips.setText(message);
        }else {
            tvVaildTimeTips.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the renew click event, then opens the renewal payment page.
     */
    @OnClick(R.id.btnRenewNow)
    public void onViewClicked() {
        ClickEventStatisticsUtil.eventStatisticsUtil("my_mpm_renewnow");
        ConfirmPayActivity.startRenew(this);
    }

    private String message;
    /**
     * Holds 2 until refreshXcxInfoSuc stores the server's value.
     */
    private int resultType = 2;
    /**
     * Returns the activity itself as the context for the contract's view.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
