/*
 * Lets a merchant turn the membership card and in-store card payment on or off and set a top-up
 * ceiling, sending each change to the presenter. The two switches and the ceiling label hold the
 * working state: getSettingData rebuilds a settings object from them whenever a request is sent.
 * Loaded data comes in through updateView, which sets the switches without firing their listeners.
 * settingData keeps the last known good state so that onSettingFaild can roll the screen back to
 * it. A stored preference decides whether the tips icon on the recharge entry is still shown.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.OpenWeChatPayDialog;
import com.briralia.handshop.dialog.RechargeAmountSettingDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.modle.MembershipCardSettingData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.MembershipCardSettingContract;
import com.briralia.handshop.mvp.presenter.MembershipCardSettingPresenter;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

public class MembershipCardSettingActivity extends BasicAct implements MembershipCardSettingContract.View<MembershipCardSettingData> {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.btn_image_right)
    ImageView btnImageRight;
    @BindView(R.id.switchMemberShipCard)
    SwitchButton switchMemberShipCard;
    @BindView(R.id.tvRechargeUpperLimit)
    TextView tvRechargeUpperLimit;
    @BindView(R.id.btnRechargeSetting)
    RelativeLayout btnRechargeSetting;
    @BindView(R.id.layoutRechargeSetting)
    LinearLayout layoutRechargeSetting;
    @BindView(R.id.switchMemberShipCardOnStore)
    SwitchButton switchMemberShipCardOnStore;
    @BindView(R.id.layoutRechargeUpperLimit)
    View layoutRechargeUpperLimit;
    @BindView(R.id.ivActivity)
    View ivActivity;

    long memberId;
    MembershipCardSettingPresenter presenter;
    RechargeAmountSettingDialog rechargeAmountSettingDialog;
    /**
     * Snapshot of the last state that was loaded or successfully saved, used as the rollback point
     * when an update fails.
     */
    private MembershipCardSettingData settingData;
    /**
     * Preference key recording that the recharge setting entry has been opened; once it is true
     * the tips icon stays hidden.
     */
    public static final String SETTING_TAG = "RechargeSettingIsOpen";

    @Override
    protected void initView() {
        txtTitle.setText("会员卡设置");
        ViewUtils.setGone(layoutRechargeSetting);
        // Turning the card off needs confirmation: the switch is put back on without an event, and
        // only the dialog callback turns it off, hides the recharge section and sends the update.
        // Turning it on applies at once.
        switchMemberShipCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                switchMemberShipCard.setCheckedNoEvent(true);
                SimpleDialog
                        .buidDialog(R.layout.dialog_close_membershipcard_tips, new CallBack() {
                            @Override
                            public void onCall() {
                                switchMemberShipCard.setCheckedNoEvent(false);
                                setLayoutRechargeSettingState(false);
                                updateMembershipCardSettings();
                            }
                        })
                        .show(MembershipCardSettingActivity.this);
                return;
            }
            setLayoutRechargeSettingState(isChecked);
            updateMembershipCardSettings();
        });

        switchMemberShipCardOnStore
                .setOnCheckedChangeListener((buttonView, isChecked) -> updateOffLinePayEnableState());

        rechargeAmountSettingDialog = new RechargeAmountSettingDialog();
        rechargeAmountSettingDialog.setParamCallBack(new ParamCallBack<String>() {
            @Override
            public void onCall(String data) {
                // The dialog returns the amount as a string, which is converted with changeY2F and
                // shown through setRechargeUpperLimit; the update that follows reads it back from
                // the label.
                setRechargeUpperLimit(Integer.valueOf(StringUtil.changeY2F(data)));
                //直接设置
                updateMembershipCardSettings();
            }
        });
        showTipsIconIfNeed();
        memberId = getIntent().getLongExtra("id", -1);
        // The base presenter is created by initPresenter, so this cast holds only while that
        // method returns a MembershipCardSettingPresenter.
        presenter = (MembershipCardSettingPresenter) mPresenter;
        // The loaded settings come back through updateView.
        presenter.loadSettingData();
    }

    @Override
    protected IPresenter initPresenter() {
        return new MembershipCardSettingPresenter();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_membership_card_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void updateView(MembershipCardSettingData data) {
        if (data != null) {
            setRechargeUpperLimit(data.getMaxRechargeAmount());
            // A flag of 2 means enabled, and any other value leaves the switch off.
            // setCheckedNoEvent keeps the listeners from sending an update while the screen is
            // being filled.
            switchMemberShipCard.setCheckedNoEvent(data.getEnableMemberCard() == 2);
            // The section follows the switch rather than the raw data, so it always matches what
            // is shown.
            setLayoutRechargeSettingState(switchMemberShipCard.isChecked());
            switchMemberShipCardOnStore.setCheckedNoEvent(data.getEnableOffLinePay() == 2);
            settingData = data;
        } else {
            setRechargeUpperLimit(0);
            switchMemberShipCard.setCheckedNoEvent(false);
            switchMemberShipCardOnStore.setCheckedNoEvent(false);
            settingData = getSettingData();
        }
    }

    private void setRechargeUpperLimit(int amount) {
        // A ceiling of 0 is drawn grey (0xffaaaaaa), and any other value is drawn dark
        // (0xff222222).
        int color = amount == 0 ? 0xffaaaaaa : 0xff222222;
        tvRechargeUpperLimit.setTextColor(color);
        // The stored amount goes through changeF2Y before formatting; getSettingData reverses this
        // with changeY2F when it reads the label.
        tvRechargeUpperLimit.setText(StringUtil.getPriceRMB(StringUtil.changeF2Y("" + amount)));
    }

    @Override
    public void onSettingSuccess() {
        ViewUtils.showToast("设置成功");
        // The state just sent becomes the rollback point for any later failure.
        settingData = getSettingData();
    }

    @Override
    public void onSettingFaild(int errCode) {
        // Code 500011 shows a dialog saying online WeChat payment must first be opened in the
        // merchant back office. Code 500012 asks the user to turn on the WeChat payment switch in
        // the store's payment settings. Any other code shows only a failure toast.
        switch (errCode) {
            case 500011:
                new OpenWeChatPayDialog()
                        .setTitle("会员卡领卡及充值功能需要先开通线上支付，请使用电脑端在「商户后台-小程序管理-支付设置」菜单中开通微信支付。")
                        .show(this);
                break;
            case 500012:
                CommonConfirmDialog.buildKnow(this, false)
                        .setAlertStr("请开启微信支付")
                        .setRemark("会员卡领卡及充值功能需要先开启微信支付开关。请在「店铺中心-支付/收款方式设置」菜单中勾选微信支付。")
                        .show();
                break;
            default:
                ViewUtils.showToast("设置失败");
        }
        // Restores the switches, ceiling and recharge section to the last snapshot so the screen
        // does not show a change the server rejected. If nothing was loaded yet, settingData is
        // null and the defaults branch resets everything.
        updateView(settingData);
    }

    private void setLayoutRechargeSettingState(boolean open) {
        if (open) {
            ViewUtils.setVisible(layoutRechargeSetting);
        } else {
            ViewUtils.setGone(layoutRechargeSetting);
        }
    }

    private void updateMembershipCardSettings() {
        // Sends the card flag and the ceiling together and leaves the offline-pay argument null.
        presenter.updateSettingData(getSettingData().getEnableMemberCard(), null, getSettingData().getMaxRechargeAmount());
    }

    private void updateOffLinePayEnableState() {
        presenter.updateSettingData(null, getSettingData().getEnableOffLinePay(), null);
    }

    /**
     * Built fresh from the widgets on every call so it reflects what the user sees: checked maps
     * to 2, unchecked to 1, and the ceiling is parsed back from the label text.
     */
    private MembershipCardSettingData getSettingData() {
        MembershipCardSettingData data = new MembershipCardSettingData();
        data.setMaxRechargeAmount(Integer.valueOf(StringUtil.changeY2F(tvRechargeUpperLimit.getText().toString())));
        data.setEnableMemberCard(switchMemberShipCard.isChecked() ? 2 : 1);
        data.setEnableOffLinePay(switchMemberShipCardOnStore.isChecked() ? 2 : 1);
        return data;
    }

    private void showTipsIconIfNeed() {
        // The icon stays visible while the stored flag is false.
        boolean tipsShown = PreferUtil.getInstance().getAppBooleanSetting(SETTING_TAG);
        if (!tipsShown) {
            ivActivity.setVisibility(View.VISIBLE);
        } else {
            ivActivity.setVisibility(View.GONE);
        }
    }

    private void hideTipsIcon() {
        ivActivity.setVisibility(View.GONE);
        // Persisting the flag keeps the icon hidden on later visits as well.
        PreferUtil.getInstance().setAppBooleanSetting(SETTING_TAG, true);
    }

    @OnClick({R.id.btn_right_txt, R.id.btn_image_right, R.id.btnRechargeSetting, R.id.layoutRechargeUpperLimit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRechargeSetting:
                ViewUtils.startActivity(new Intent(this, RechargeReturnSettingActivity.class), this);
                // Opening the recharge return settings counts as having seen the tip.
                hideTipsIcon();
                break;
            case R.id.btn_image_right:
                break;
            case R.id.layoutRechargeUpperLimit:
                // The chosen amount comes back through the ParamCallBack set in initView.
                rechargeAmountSettingDialog.show(this);
                break;
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MembershipCardSettingActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
