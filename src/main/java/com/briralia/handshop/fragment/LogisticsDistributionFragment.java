/*
 * Edits a shop's logistics delivery settings: a uniform freight, an optional minimum order amount
 * for delivery, and an optional order amount above which shipping is free. initView fills the
 * inputs from the hosting DeliveryFreightSettingActivity's response. The two switch handlers show
 * or hide the matching input rows, and the focus handler restores a default amount when the field
 * is left blank. checkForm validates the inputs, and fillSetting writes them into a
 * DeliveryFreightReq. The view fields are bound from outside, so fillSetting returns early once
 * they have been cleared.
 */
package com.briralia.handshop.fragment;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnFocusChange;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.DeliveryFreightSettingActivity;
import com.briralia.handshop.modle.Res.DeliveryFreightResp;
import com.briralia.handshop.modle.req.DeliveryFreightReq;
import com.briralia.handshop.utils.BigDecimalInputFilter;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

public class LogisticsDistributionFragment extends BaseFragment {

    @BindView(R.id.rootViewScd)
    LinearLayout rootViewScd;
    @BindView(R.id.etUniformFreight)
    EditText etUniformFreight;
    @BindView(R.id.sbStartDeliveryAmount)
    SwitchButton sbStartDeliveryAmount;
    @BindView(R.id.etStartDeliveryAmount)
    EditText etStartDeliveryAmount;
    @BindView(R.id.lineStartDeliveryAmount)
    View lineStartDeliveryAmount;
    @BindView(R.id.layoutStartDeliveryAmount)
    LinearLayout layoutStartDeliveryAmount;
    @BindView(R.id.sbFullAmountFreeFreight)
    SwitchButton sbFullAmountFreeFreight;
    @BindView(R.id.etFreeFreightOrderAmount)
    EditText etFreeFreightOrderAmount;
    @BindView(R.id.viewLineFreeFreight)
    View viewLineFreeFreight;
    @BindView(R.id.layoutFreeFreightSetting)
    LinearLayout layoutFreeFreightSetting;

    @Override
    protected void initView() {
        etStartDeliveryAmount.setFilters(new InputFilter[]{
                new BigDecimalInputFilter("0.0", "999999.99", 2)});

        etFreeFreightOrderAmount.setFilters(new InputFilter[]{
                new BigDecimalInputFilter("0.0", "999999.99", 2)});

        etFreeFreightOrderAmount.setFilters(new InputFilter[]{
                new CashierInputFilter()});
        // Defaults returned by getEditTextContent when a field is empty, so an empty
        // start-delivery field is sent as "0.00" rather than "".
        etFreeFreightOrderAmount.setTag(R.id.defaultValue, "0");
        etStartDeliveryAmount.setTag(R.id.defaultValue, "0.00");


        etUniformFreight.setFilters(new InputFilter[]{
                new CashierInputFilter()});

        if (getActivity() instanceof DeliveryFreightSettingActivity) {
            DeliveryFreightResp resp = ((DeliveryFreightSettingActivity) getActivity()).resp;
            // Freight is filled before the free-shipping switch is turned on. If onCheckedChanged
            // fires on setChecked, it then finds a non-empty freight and does not turn the switch
            // back off.
            etUniformFreight.setText(StringUtil.getPriceRmbAutoRemoveDecimal(resp.getFreight()));

            // A stored free-shipping amount of 0 means the feature is off. This matches
            // fillSetting, which sends "0" when the switch is unchecked.
            if (resp.getMailedPackagPrice() != 0) {
                sbFullAmountFreeFreight.setChecked(true);
                layoutFreeFreightSetting.setVisibility(View.VISIBLE);
                viewLineFreeFreight.setVisibility(View.VISIBLE);
                etFreeFreightOrderAmount.setText(StringUtil.getPriceRmbAutoRemoveDecimal(resp.getMailedPackagPrice()));
            }
            sbStartDeliveryAmount.setChecked(DataUtil.isOpen(resp.getLogisticsIsOrderCost()));
            // The minimum-order amount is filled even when its switch is off, so turning the
            // switch on later shows the stored value.
            etStartDeliveryAmount.setText(StringUtil.getPriceRMB(Long.valueOf(resp.getLogisticsOrderCost())));
        }

        // Tapping outside the inputs hides the keyboard and moves focus to the parent
        rootViewScd.setOnClickListener(view -> {
            // The click can arrive after the fragment is detached from its activity, and then
            // there is no window to query.
            if (getActivity() == null)
                return;
            View currentView = getActivity().getWindow().getCurrentFocus();
            if (currentView instanceof EditText) {
                KeyBoardUtils.closeKeybord(getActivity());
                // Clearing focus makes the start-delivery field's onFocusChanged run with focus
                // false, which puts back its default when the field was left blank.
                currentView.clearFocus();
                if (currentView.getParent() != null) {
                    View parent = (View) currentView.getParent();
                    // The parent takes focus so the cleared EditText does not immediately regain
                    // it as the first focusable view.
                    parent.setFocusable(true);
                    parent.setFocusableInTouchMode(true);
                    parent.requestFocus();
                }
            }
        });

    }

    @OnCheckedChanged({R.id.sbFullAmountFreeFreight, R.id.sbStartDeliveryAmount})
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.sbFullAmountFreeFreight:

                if (b) {
                    // The uniform freight has no default tag, so an empty field yields "" here and
                    // counts as empty.
                    if (isEmptyOrZero(getEditTextContent(etUniformFreight))) {
                        // Unchecking re-enters this method with b false, which takes the else
                        // branch and keeps the rows hidden.
                        compoundButton.setChecked(false);
                        ViewUtils.showToast("请先设置一个大于0的运费");
                    } else {
                        layoutFreeFreightSetting.setVisibility(View.VISIBLE);
                        viewLineFreeFreight.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutFreeFreightSetting.setVisibility(View.GONE);
                    viewLineFreeFreight.setVisibility(View.GONE);
                }


                break;
            case R.id.sbStartDeliveryAmount:
                if (b) {
                    layoutStartDeliveryAmount.setVisibility(View.VISIBLE);
                    lineStartDeliveryAmount.setVisibility(View.VISIBLE);
                } else {
                    layoutStartDeliveryAmount.setVisibility(View.GONE);
                    lineStartDeliveryAmount.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * 获取edit输入内容，没有输入时，则获取默认值展示
     *
     * @param editText
     * @return
     */

    private String getEditTextContent(EditText editText) {
        // For example, an empty etStartDeliveryAmount returns "0.00", and an empty
        // etUniformFreight, which has no tag, falls through to "".
        if (TextUtils.isEmpty(editText.getText())) {
            Object defaultTag = editText.getTag(R.id.defaultValue);
            if (defaultTag instanceof String) {
                return (String) defaultTag;
            }
        } else {
            return editText.getText().toString();
        }
        return "";

    }

    @OnFocusChange(R.id.etStartDeliveryAmount)
    public void onFocusChanged(View view, boolean focus) {
        // Only losing focus matters. Entering the field leaves its text as typed.
        if (!focus) {
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                Object defaultTag = editText.getTag(R.id.defaultValue);
                if (defaultTag instanceof String) {
                    String defaultVal = (String) defaultTag;
                    // Only empty text or exactly "0" is replaced. For example, "0" becomes "0.00",
                    // while "0.0" or "00" is kept as typed.
                    if (TextUtils.isEmpty(editText.getText()) ||
                            "0".equals(getEditTextContent(editText))) {
                        editText.setText(defaultVal);
                    }
                }
            }
        }

    }

    public boolean checkForm() {
        // Only emptiness is checked here. A typed freight of "0" passes this step.
        if (android.text.TextUtils.isEmpty(etUniformFreight.getText())) {
            ViewUtils.showToast("请先设置一个大于0的运费");
            return false;
        }

        if (sbFullAmountFreeFreight.isChecked()
                && isEmptyOrZero(etFreeFreightOrderAmount.getText().toString())) {
            ViewUtils.showToast("请设置满额包邮的金额");
            return false;
        }

        return true;
    }

    private boolean isEmptyOrZero(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }

        // Any text that is not empty is left to DataUtil.isZero to decide.
        return DataUtil.isZero(text);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_logistics_distribution;
    }


    public void fillSetting(DeliveryFreightReq req) {
        // Once the bindings are cleared the view fields are null, and the request is then left
        // unchanged.
        if (etUniformFreight == null) {
            return;
        }

        // Amounts go through StringUtil.changeY2F on their way into the request, the opposite
        // direction of the price formatting used in initView.
        req.setFreight(StringUtil.changeY2F(getEditTextContent(etUniformFreight)));
        if (sbFullAmountFreeFreight.isChecked()) {
            req.setMailedPackagPrice(StringUtil.changeY2F(getEditTextContent(etFreeFreightOrderAmount)));
        } else {
            req.setMailedPackagPrice("0");
        }
        // The minimum-order switch is sent as a flag, "2" when checked and "1" when not.
        req.setLogisticsIsOrderCost(sbStartDeliveryAmount.isChecked() ? "2" : "1");
        req.setLogisticsOrderCost(StringUtil.changeY2F(getEditTextContent(etStartDeliveryAmount)));
    }
}
