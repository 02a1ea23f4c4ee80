/*
 * Payment settings screen for a shop: it loads the current config through the presenter, shows the
 * saved choices as checkboxes and radio buttons, and saves them back as a DeliveryFreightReq. The
 * save action appears only after getShopConfig succeeds. A user toggle of WeChat pay is undone at
 * once and applied only when the presenter answers through getWeChatPaySettingSuc or
 * closeWechatPay. The two offline methods cannot be unchecked while WeChat pay is off, so user
 * toggles keep at least one payment method checked.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.OpenWeChatPayDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.modle.Res.DeliveryFreightResp;
import com.briralia.handshop.modle.req.DeliveryFreightReq;
import com.briralia.handshop.mvp.contract.PayReceivablesSettingContract;
import com.briralia.handshop.mvp.presenter.PayReceivablesSettingPresenter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TitleBar;

/**
 * 支付设置
 */

public class PayReceivablesSettingActivity extends BasicAct<PayReceivablesSettingPresenter> implements
        PayReceivablesSettingContract.View {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.cbWechatPay)
    CheckBox cbWechatPay;
    @BindView(R.id.cbCashOnDelivery)
    CheckBox cbCashOnDelivery;
    @BindView(R.id.cbArriveShopPay)
    CheckBox cbArriveShopPay;
    @BindView(R.id.cbVipCardPay)
    CheckBox cbVipCardPay;
    @BindView(R.id.cbWechatPay2)
    RadioButton cbWechatPay2;
    @BindView(R.id.cbCashOnDeliveryOrArrivePay)
    RadioButton cbCashOnDeliveryOrArrivePay;


    @Override
    protected int layoutId() {
        return R.layout.activity_pay_receivables_setting;
    }

    @Override
    protected PayReceivablesSettingPresenter initPresenter() {
        return new PayReceivablesSettingPresenter();
    }

    @Override
    protected void onClickRetryLoad() {
        // Retry repeats the same config request that initView makes.
        mPresenter.getShopConfig();
    }

    @Override
    protected void initView() {
        super.initView();
        setState(4);
        // The form is filled in getShopConfigSuc, or the screen switches state in
        // getShopConfigFailed.
        mPresenter.getShopConfig();

    }

    private void showOperation() {
        titleBar.setTvOperation("保存", getResources().getColor(R.color.theme_button_color), view -> {
            // Each flag is sent as 2 when checked and 1 when not; defaultPayMethod uses the same 2
            // that getShopConfigSuc reads to select cbCashOnDeliveryOrArrivePay.
            int weChatPay = cbWechatPay.isChecked() ? 2 : 1;
            int arrivePayForDelivery = cbCashOnDelivery.isChecked() ? 2 : 1;
            int arrivePayForShop = cbArriveShopPay.isChecked() ? 2 : 1;
            int defaultPayMethod = cbCashOnDeliveryOrArrivePay.isChecked() ? 2 : 1;

            mPresenter.updateShopConfig(new DeliveryFreightReq(arrivePayForDelivery, weChatPay, arrivePayForShop, defaultPayMethod));
        });
    }

    @OnCheckedChanged({R.id.cbWechatPay, R.id.cbCashOnDelivery, R.id.cbArriveShopPay, R.id.cbCashOnDeliveryOrArrivePay,
            R.id.cbVipCardPay, R.id.cbWechatPay2})
    public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
        // isPressed filters out programmatic setChecked calls, such as those in getShopConfigSuc
        // and the presenter callbacks, so only touches run the rules below.
        if (!buttonView.isPressed()) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.cbWechatPay:
                // Checking is reverted until the presenter confirms WeChat pay can be used;
                // unchecking is reverted until canCloseWxPay leads to closeWechatPay.
                if (isCheck) {
                    buttonView.setChecked(false);
                    mPresenter.getWeChatPaySeting(buttonView.getId());

                } else {
                    buttonView.setChecked(true);
                    mPresenter.canCloseWxPay();
                }
                break;
            case R.id.cbCashOnDelivery:
            case R.id.cbArriveShopPay:
                // Example: with WeChat pay off, unchecking cbArriveShopPay re-checks both offline
                // methods and shows a toast saying online WeChat pay must be opened first.
                if (!isCheck && !cbWechatPay.isChecked()) {
                    cbCashOnDelivery.setChecked(true);
                    cbArriveShopPay.setChecked(true);
                    ViewUtils.showToast("如需取消勾选，请先开通线上微信支付");
                }
                break;
        }

    }

    @OnClick({2131297795, 2131297552, 2131297541, 2131297780})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.layoutWeChatPay) {
            // A row tap marks its checkbox pressed around performClick so the isPressed guard lets
            // the change through; WeChat's pressed flag is cleared afterwards so later
            // programmatic checks from the presenter callbacks are not treated as taps.
            cbWechatPay.setPressed(true);
            cbWechatPay.performClick();
            cbWechatPay.setPressed(false);

        } else if (i == R.id.layoutCashOnDelivery) {
            cbCashOnDelivery.setPressed(true);
            cbCashOnDelivery.performClick();

        } else if (i == R.id.layoutArriveShopPay) {
            cbArriveShopPay.setPressed(true);
            cbArriveShopPay.performClick();

        }
    }

    @Override
    public void getShopConfigSuc(DeliveryFreightResp deliveryFreight) {
        setState(0);
        showOperation();
        cbWechatPay.setChecked(DataUtil.isOpen(deliveryFreight.getWeixinPay()));
        cbCashOnDelivery.setChecked(DataUtil.isOpen(deliveryFreight.getCashOnDelivery()));
        cbArriveShopPay.setChecked(DataUtil.isOpen(deliveryFreight.getPayAtStore()));
        // A default method of 2 selects cbCashOnDeliveryOrArrivePay; any other value selects
        // cbWechatPay2.
        if (deliveryFreight.getDefaultPayMethod() == 2) {
            cbCashOnDeliveryOrArrivePay.setChecked(true);
        } else {
            cbWechatPay2.setChecked(true);
        }


    }

    @Override
    public void getShopConfigFailed(int p, String msg) {
        setState(2);
    }


    @Override
    public void getWeChatPaySettingSuc(boolean isCanUse, int id) {
        // Answers getWeChatPaySeting; when WeChat pay cannot be used, the box stays unchecked and
        // a dialog tells the user to open it from the desktop merchant backend.
        if (isCanUse) {
            cbWechatPay.setChecked(true);
        } else {
            new OpenWeChatPayDialog().setTitle("请使用电脑端在「商户后台-小程序管理-支付设置」菜单中开通微信支付").show(this);
        }
    }


    @Override
    public void updateShopConfigSuc() {
        ViewUtils.showToast("保存成功");
        finish();
    }

    @Override
    public void showCloseWeChatPayFiallDialog() {
        SimpleDialog.buidDialog(R.layout.dialog_close_wechatapy_fiall).show(this);
    }

    @Override
    public void closeWechatPay(boolean status) {
        // WeChat pay is turned off only when cash on delivery and pay at store are both checked;
        // otherwise a dialog explains that orders must keep at least one payment method.
        if (cbArriveShopPay.isChecked() && cbCashOnDelivery.isChecked()) {
            cbWechatPay.setChecked(false);

        } else {
            CommonConfirmDialog.buildKnow(this, false).setAlertStr("关闭微信支付失败").setRemark("订单必须保留至少一种付款方式，如需关闭微信支付，请同时勾选货到付款（用于配送订单）和到店支付（用于取货订单）。").show();
        }
    }

    @Override
    public Context getContext() {
        // Returns this activity as the Context the contract asks for.
        return this;
    }
}
