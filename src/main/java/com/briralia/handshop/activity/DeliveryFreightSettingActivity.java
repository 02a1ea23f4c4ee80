/*
 * Lets a shop choose its delivery options: logistics delivery or same-city delivery, which exclude
 * each other and each have their own settings fragment, plus optional in-store pick-up with a
 * contact name. initView requests the shop config. getShopConfigSuc stores the response, builds
 * the two fragments behind a FragmentTabHandler and restores the checkboxes, highlights and panels
 * from it. Card taps press and click the matching checkbox, and onCheckedChanged keeps at least
 * one method on; turning on same-city waits until the presenter reports the WeChat pay setting to
 * getWeChatPaySettingSuc. The title bar's save action validates the form, builds a
 * DeliveryFreightReq from the stored response and the fragments, sends it, and closes the screen
 * on success.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.DeliveryContactTipsDialog;
import com.briralia.handshop.dialog.OpenWeChatPayDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.fragment.LogisticsDistributionFragment;
import com.briralia.handshop.fragment.SameCityDeliveryFragment;
import com.briralia.handshop.modle.Res.DeliveryFreightResp;
import com.briralia.handshop.modle.req.DeliveryFreightReq;
import com.briralia.handshop.mvp.contract.PayReceivablesSettingContract;
import com.briralia.handshop.mvp.presenter.PayReceivablesSettingPresenter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringFilter;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.ShadowLayout.ShadowLinearLayout;
import com.briralia.handshop.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view: the shop-config load, the WeChat pay query and the save each
 * report their result through one of the contract callbacks below.
 */
public class DeliveryFreightSettingActivity extends BasicAct<PayReceivablesSettingPresenter> implements PayReceivablesSettingContract.View {

    @BindView(R.id.cbLogisticsDistribution)
    CheckBox cbLogisticsDistribution;

    @BindView(R.id.slLogisticsDistribution)
    ShadowLinearLayout slLogisticsDistribution;

    @BindView(R.id.cbSameCityDelivery)
    CheckBox cbSameCityDelivery;

    @BindView(R.id.slSameCityDelivery)
    ShadowLinearLayout slSameCityDelivery;

    @BindView(R.id.cbSelfTaking)
    CheckBox cbSelfTaking;

    @BindView(R.id.slSelfTaking)
    ShadowLinearLayout slSelfTaking;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.layoutFragment)
    FrameLayout layoutFragment;

    /**
     * Last loaded shop config, set in getShopConfigSuc and passed to the DeliveryFreightReq
     * constructor on every save.
     */
    public DeliveryFreightResp resp;
    /**
     * This title, layoutPicker and tvExplainPicker form the pick-up contact section and are always
     * shown or hidden together with cbSelfTaking.
     */
    @BindView(R.id.layoutPickerTitle)
    View layoutPickerTitle;
    @BindView(R.id.layoutPicker)
    View layoutPicker;
    @BindView(R.id.etPicker)
    EditText etPicker;
    @BindView(R.id.tvExplainPicker)
    View tvExplainPicker;


    @Override
    protected PayReceivablesSettingPresenter initPresenter() {
        return new PayReceivablesSettingPresenter();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_delivery_freight_setting;
    }

    @Override
    protected void onClickRetryLoad() {
        super.onClickRetryLoad();
        setState(4);
        mPresenter.getShopConfig();
    }

    @Override
    protected void initView() {
        super.initView();

        // The contact name passes StringFilter and is capped at 6 characters, so a pasted
        // 8-character name keeps only its first 6.
        etPicker.setFilters(new InputFilter[]{new StringFilter(), new InputFilter.LengthFilter(6)});
        // Clearing focus is posted to run after the view is laid out, rather than during initView.
        etPicker.post(() -> etPicker.clearFocus());
        setState(4);
        mPresenter.getShopConfig();
    }

    /**
     * Installs the save action. It is called only after resp is stored, because the handler reads
     * resp and both fragments when it is clicked.
     */
    private void showRightOperation() {
        titleBar.setTvOperation("保存", getResources().getColor(R.color.theme_button_color), v -> {
            DeliveryFreightReq req = new DeliveryFreightReq(resp);
            // Delivery starts at 1 and becomes 2 for logistics or 3 for same-city. Only the
            // checked option's fragment form is validated, and a failed check ends the save with
            // no request sent.
            req.setDelivery(1);
            if (cbLogisticsDistribution.isChecked()) {
                req.setDelivery(2);
                //物流配送
                if (!logisticsDistributionFragment.checkForm()) {
                    return;
                }
            } else if (cbSameCityDelivery.isChecked()) {
                req.setDelivery(3);
                //同城自送
                if (!sameCityDeliveryFragment.checkForm()) {
                    return;
                }
            }


            // Every added fragment writes its values into the request, not only the fragment of
            // the selected option.
            if (logisticsDistributionFragment.isAdded()) {
                logisticsDistributionFragment.fillSetting(req);
            }
            if (sameCityDeliveryFragment.isAdded()) {
                sameCityDeliveryFragment.fillSetting(req);
            }
            // Self pick-up is sent as 2 when checked and 1 otherwise. With pick-up on, an empty
            // contact name stops the save with a toast, even though the fragments have already
            // filled the request.
            req.setSelfPickUp(cbSelfTaking.isChecked() ? 2 : 1);
            if (cbSelfTaking.isChecked() && TextUtils.isEmpty(etPicker.getText())) {
                ViewUtils.showToast("请填写联系人姓名");
                return;
            }
            req.setConsigneeItemName(getEditTextContent(etPicker));
            mPresenter.updateShopConfig(req);
        });
    }


    /**
     * Tapping a card marks its checkbox pressed before performClick toggles it, so the isPressed
     * guard in onCheckedChanged treats the change as the user's own.
     */
    @OnClick({R.id.slLogisticsDistribution, R.id.slSameCityDelivery, R.id.slSelfTaking,R.id.imgHelp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.slLogisticsDistribution:
                //物流配送
                cbLogisticsDistribution.setPressed(true);
                cbLogisticsDistribution.performClick();
                break;
            case R.id.slSameCityDelivery:
                //同城自送
                cbSameCityDelivery.setPressed(true);
                cbSameCityDelivery.performClick();
                break;
            case R.id.slSelfTaking:
                //到店自取
                cbSelfTaking.setPressed(true);
                cbSelfTaking.performClick();
                break;
            case R.id.imgHelp:
                //填写提示
                new DeliveryContactTipsDialog().show(this);
                break;
            default:
                break;
        }
    }

    /**
     * Only changes on a pressed box are handled; setChecked calls this class makes on other,
     * unpressed boxes return at once. Logistics and same-city exclude each other. A box that would
     * leave no method on when cleared is set back to checked, and a toast is shown.
     */
    @OnCheckedChanged({R.id.cbLogisticsDistribution, R.id.cbSameCityDelivery, R.id.cbSelfTaking})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed())
            return;

        switch (buttonView.getId()) {
            case R.id.cbLogisticsDistribution:
                if (isChecked) {
                    //物流配送
                    slLogisticsDistribution.setmShadowColor(Color.parseColor("#12000000"));
                    // This uncheck is programmatic, so the same-city branch does not run for it,
                    // and its highlight has to be cleared here directly.
                    cbSameCityDelivery.setChecked(false);
                    slSameCityDelivery.setmShadowColor(Color.TRANSPARENT);

                    fragmentTabHandler.showTab(0);
                    layoutFragment.setVisibility(View.VISIBLE);
                } else {
                    if (!cbSelfTaking.isChecked()) {
                        cbLogisticsDistribution.setChecked(true);
                        ViewUtils.showToast("请至少开启一种配送方式");
                        return;
                    }
                    layoutFragment.setVisibility(View.GONE);
                    slLogisticsDistribution.setmShadowColor(Color.TRANSPARENT);
                }

                break;
            case R.id.cbSameCityDelivery:
                if (isChecked) {
                    //同城自送
                    buttonView.setChecked(false);
                   mPresenter.getWeChatPaySeting(buttonView.getId());
                } else {
                    if (!cbSelfTaking.isChecked()) {
                        cbSameCityDelivery.setChecked(true);
                        ViewUtils.showToast("请至少开启一种配送方式");
                        return;
                    }
                    layoutFragment.setVisibility(View.GONE);
                    slSameCityDelivery.setmShadowColor(Color.TRANSPARENT);
                }

                break;
            case R.id.cbSelfTaking:
                if (isChecked) {
                    //到店自取
                    slSelfTaking.setmShadowColor(Color.parseColor("#12000000"));
                    layoutPickerTitle.setVisibility(View.VISIBLE);
                    layoutPicker.setVisibility(View.VISIBLE);
                    tvExplainPicker.setVisibility(View.VISIBLE);

                } else {
                    if (!cbLogisticsDistribution.isChecked() && !cbSameCityDelivery.isChecked()) {
                        cbSelfTaking.setChecked(true);
                        ViewUtils.showToast("请至少开启一种配送方式");
                        return;
                    }
                    slSelfTaking.setmShadowColor(Color.TRANSPARENT);
                    layoutPickerTitle.setVisibility(View.GONE);
                    layoutPicker.setVisibility(View.GONE);
                    tvExplainPicker.setVisibility(View.GONE);

                }

                break;
            default:
                break;
        }
    }


    /**
     * Created anew on each getShopConfigSuc. In the tab handler, index 0 is logistics and index 1
     * is same-city, which matches the showTab calls.
     */
    private LogisticsDistributionFragment logisticsDistributionFragment;
    private SameCityDeliveryFragment sameCityDeliveryFragment;

    private FragmentTabHandler fragmentTabHandler;

    @Override
    public void getShopConfigSuc(DeliveryFreightResp resp) {
        this.resp = resp;
        setState(0);
        isUseWeChatPay = DataUtil.isOpen(resp.getWeixinPay());
        // Save is offered only after a successful load, so resp is already set whenever the save
        // handler can run.
        showRightOperation();
        List fragments = new ArrayList<>();
        logisticsDistributionFragment = new LogisticsDistributionFragment();
        sameCityDeliveryFragment = new SameCityDeliveryFragment();
        fragments.add(logisticsDistributionFragment);
        fragments.add(sameCityDeliveryFragment);

        fragmentTabHandler = new FragmentTabHandler(
                getSupportFragmentManager(),
                fragments,
                R.id.layoutFragment);
        fragmentTabHandler.setShowAnimation(false);


        // State is restored with plain setChecked calls. Because the boxes are not pressed,
        // onCheckedChanged ignores them, so highlight, tab and panel are set here. A delivery
        // value other than 2 or 3 leaves both delivery boxes unchecked.
        if (resp.getDelivery() == 2) {
            //物流配送
            cbLogisticsDistribution.setChecked(true);
            slLogisticsDistribution.setmShadowColor(Color.parseColor("#12000000"));
            fragmentTabHandler.showTab(0);
            layoutFragment.setVisibility(View.VISIBLE);
        } else if (resp.getDelivery() == 3) {
            //同城自送
            cbSameCityDelivery.setChecked(true);
            slSameCityDelivery.setmShadowColor(Color.parseColor("#12000000"));
            fragmentTabHandler.showTab(1);
            layoutFragment.setVisibility(View.VISIBLE);
        }

        // The saved contact name is loaded into the field only when pick-up is open.
        if (DataUtil.isOpen(resp.getSelfPickUp())) {
            //到店自取
            cbSelfTaking.setChecked(true);
            etPicker.setText(resp.getConsigneeItemName());
            slSelfTaking.setmShadowColor(Color.parseColor("#12000000"));
            layoutPickerTitle.setVisibility(View.VISIBLE);
            layoutPicker.setVisibility(View.VISIBLE);
            tvExplainPicker.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void getShopConfigFailed(int code, String msg) {
        setState(2);
    }

    /**
     * Holds the loaded config's WeChat pay flag. getWeChatPaySettingSuc requires it in addition to
     * the presenter's result before same-city can be turned on.
     */
    boolean isUseWeChatPay;

    @Override
    public void getWeChatPaySettingSuc(boolean isOpen, int id) {
        if (isOpen) {
            if (isUseWeChatPay) {
                if (R.id.cbSameCityDelivery == id) {
                    cbSameCityDelivery.setChecked(true);
                    slSameCityDelivery.setmShadowColor(Color.parseColor("#12000000"));
                    cbLogisticsDistribution.setChecked(false);
                    slLogisticsDistribution.setmShadowColor(Color.TRANSPARENT);
                    fragmentTabHandler.showTab(1);
                    layoutFragment.setVisibility(View.VISIBLE);

                    // The single-delivery-type notice appears only while the stored preference
                    // asks for it.
                    if (PreferUtil.getInstance().isNeedShowOneDeliveryTypeDialog()) {
                        SimpleDialog.buildConfirmDialog("仅支持一种配送方式", "切换至同城自送后，后续配送订单将依照同城自送的订单流程进行，你可以随时切换回物流配送，本次修改仅会对保存后产生的新订单生效", "我知道了", null, this)
                                .setCenterGravity()
                                .show(this);
                    }

                }
            } else {
                CommonConfirmDialog.buildKnow(this, false)
                        .setAlertStr("请开启微信支付")
                        .setRemark("同城自送需要先开启微信支付开关。请在「店铺中心-支付/收款方式设置」菜单中勾选微信支付。")
                        .show();
            }
        } else {
            new OpenWeChatPayDialog().setTitle("商家自送要求开通线上支付，请使用电脑端在「商户后台-小程序管理-支付设置」菜单中开通微信支付。").show(this);
        }
    }

    @Override
    public void updateShopConfigSuc() {
        ViewUtils.showToast("保存成功");
        finish();
    }

    @Override
    public void closeWechatPay(boolean isOpen) {
    }

    @Override
    public void showCloseWeChatPayFiallDialog() {

    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            KeyBoardUtils.closeKeybord(this);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * An empty field, or one whose text is null, gives "" instead of a string built from that
     * text.
     */
    private String getEditTextContent(EditText editText) {
        if (TextUtils.isEmpty(editText.getText())) {
            return "";
        } else {
            return editText.getText().toString();
        }
    }
}
