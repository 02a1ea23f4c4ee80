/*
 * A fragment that edits same-city self-delivery settings. initView installs input filters,
 * digit-only key listeners and per-field default values, then showSetting fills the form from the
 * response object held by the hosting DeliveryFreightSettingActivity. Switch and row-click
 * handlers show or hide sections, and the chosen charge mode is stored only as the selected state
 * of layoutUnified or layoutIncrease. checkForm validates the visible rules and fillSetting copies
 * every field into a DeliveryFreightReq. Both read text through getEditTextContent, so a blank
 * field yields its tagged default, and prices are converted by getEditTextPrice.
 */
package com.briralia.handshop.fragment;

import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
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

public class SameCitySelfDeliveryFragment extends BaseFragment {

    @BindView(R.id.tvShopLocationInfo)
    TextView tvShopLocationInfo;
    @BindView(R.id.etDistributionScope)
    EditText etDistributionScope;
    @BindView(R.id.sbAppointDeliveryTime)
    SwitchButton sbAppointDeliveryTime;
    @BindView(R.id.layoutDeliveryTimeScope)
    LinearLayout layoutDeliveryTimeScope;
    @BindView(R.id.etMinTime)
    EditText etMinTime;
    @BindView(R.id.tvExplainAppointTime)
    TextView tvExplainAppointTime;
    @BindView(R.id.etMaxTime)
    EditText etMaxTime;
    @BindView(R.id.layoutDeliveryFeeSetting)
    LinearLayout layoutDeliveryFeeSetting;
    @BindView(R.id.imgUnifiedSelect)
    ImageView imgUnifiedSelect;
    @BindView(R.id.etEachSingleFreight)
    EditText etEachSingleFreight;
    @BindView(R.id.etEachSinglePacking)
    EditText etEachSinglePacking;
    @BindView(R.id.layoutUnifiedContent)
    LinearLayout layoutUnifiedContent;
    @BindView(R.id.layoutUnified)
    RelativeLayout layoutUnified;
    @BindView(R.id.imgIncreaseSelect)
    ImageView imgIncreaseSelect;
    @BindView(R.id.etBasicDeliveryPiece)
    EditText etBasicDeliveryPiece;
    @BindView(R.id.etBasicDeliveryPrice)
    EditText etBasicDeliveryPrice;
    @BindView(R.id.etIncreasePiece)
    EditText etIncreasePiece;
    @BindView(R.id.etIncreasePrice)
    EditText etIncreasePrice;
    @BindView(R.id.etCappingPrice)
    EditText etCappingPrice;
    @BindView(R.id.layoutIncreaseContent)
    LinearLayout layoutIncreaseContent;
    @BindView(R.id.layoutIncrease)
    RelativeLayout layoutIncrease;
    @BindView(R.id.tvDistributionScopeDes)
    TextView tvDistributionScopeDes;
    @BindView(R.id.layoutPackageFeeSetting)
    LinearLayout layoutPackageFeeSetting;
    @BindView(R.id.etPackageBasicDeliveryPiece)
    EditText etPackageBasicDeliveryPiece;
    @BindView(R.id.etPackageBasicDeliveryPrice)
    EditText etPackageBasicDeliveryPrice;
    @BindView(R.id.etPackageIncreasePiece)
    EditText etPackageIncreasePiece;
    @BindView(R.id.etPackageIncreasePrice)
    EditText etPackageIncreasePrice;
    @BindView(R.id.etPackageCappingPrice)
    EditText etPackageCappingPrice;
    @BindView(R.id.rootViewScd)
    LinearLayout rootViewScd;
    @BindView(R.id.sbDeliveryFee)
    SwitchButton sbDeliveryFee;
    @BindView(R.id.sbPackageFee)
    SwitchButton sbPackageFee;

    @BindView(R.id.sbStartDeliveryAmount)
    SwitchButton sbStartDeliveryAmount;
    @BindView(R.id.etStartDeliveryAmount)
    EditText etStartDeliveryAmount;
    @BindView(R.id.layoutStartDeliveryAmount)
    LinearLayout layoutStartDeliveryAmount;
    @BindView(R.id.lineStartDeliveryAmount)
    View lineStartDeliveryAmount;

    @Override
    protected int layoutId() {
        return R.layout.fragment_same_city_self_delivery;
    }

    @Override
    protected void initView() {

        // Distance and both delivery-time bounds share one BigDecimalInputFilter configuration;
        // the start-amount field gets a wider upper bound of "99999.99".
        etDistributionScope.setFilters(new InputFilter[]{new BigDecimalInputFilter("0.1", "999.9", 1)});

        etMinTime.setFilters(new InputFilter[]{new BigDecimalInputFilter("0.1", "999.9", 1)});
        etMaxTime.setFilters(new InputFilter[]{new BigDecimalInputFilter("0.1", "999.9", 1)});
        etStartDeliveryAmount.setFilters(new InputFilter[]{new BigDecimalInputFilter("0", "99999.99", 1)});
        // All money fields use CashierInputFilter; their text is later turned into fen by
        // getEditTextPrice and is filled in showSetting from StringUtil.getPriceRMB.
        etEachSingleFreight.setFilters(new InputFilter[]{new CashierInputFilter()});
        etEachSinglePacking.setFilters(new InputFilter[]{new CashierInputFilter()});

        etBasicDeliveryPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etIncreasePrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etCappingPrice.setFilters(new InputFilter[]{new CashierInputFilter()});

        etPackageBasicDeliveryPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etPackageIncreasePrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etPackageCappingPrice.setFilters(new InputFilter[]{new CashierInputFilter()});

        // The key listener accepts only the digits 0 to 9 from typing, and a lone "0" is replaced
        // by the default when focus leaves.
        // Text put in by setText in showSetting does not pass through this listener.
        etBasicDeliveryPiece.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etIncreasePiece.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etPackageBasicDeliveryPiece.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etPackageIncreasePiece.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        // These defaultValue tags are read in two places: onFocusChanged restores them on blur,
        // and getEditTextContent substitutes them for blank text at submit time. Untagged fields
        // such as etCappingPrice, etPackageCappingPrice, the distance and the times stay blank, so
        // they are sent as "".
        etEachSingleFreight.setTag(R.id.defaultValue, "0");
        etEachSinglePacking.setTag(R.id.defaultValue, "0");

        etBasicDeliveryPrice.setTag(R.id.defaultValue, "5");
        etPackageBasicDeliveryPrice.setTag(R.id.defaultValue, "2");
        etPackageIncreasePiece.setTag(R.id.defaultValue, "2");
        etBasicDeliveryPiece.setTag(R.id.defaultValue, "1");
        etIncreasePiece.setTag(R.id.defaultValue, "1");
        etIncreasePrice.setTag(R.id.defaultValue, "1");
        etPackageBasicDeliveryPiece.setTag(R.id.defaultValue, "1");
        etPackageIncreasePrice.setTag(R.id.defaultValue, "1");
        ViewUtils.setHtmlText(tvDistributionScopeDes,getString(R.string.str_delivery_distance_des));
        // Tapping the background hides the keyboard and takes focus off the current EditText.
        // Clearing focus fires onFocusChanged, so a blank or "0" field gets its default. Focus
        // then goes to the parent, made focusable first, so it settles on the container rather
        // than on another field.
        rootViewScd.setOnClickListener(v -> {

            // The listener can still run when the fragment has no activity, so it does nothing
            // then.
            if (getActivity() == null) {
                return;
            }
            View view = getActivity().getWindow().getCurrentFocus();
            if (view instanceof EditText) {

                KeyBoardUtils.closeKeybord(getActivity());
                view.clearFocus();

                if (view.getParent() != null) {
                    ((View) view.getParent()).setFocusable(true);
                    ((View) view.getParent()).setFocusableInTouchMode(true);
                    ((View) view.getParent()).requestFocus();
                }
            }
        });
        // Called after the filters are installed, so values from the response also pass through
        // them. The focus handler is not involved, so blank values stay blank until the user
        // leaves the field.
        showSetting();

    }

    private void showSetting() {

        // Nothing is filled unless the host is DeliveryFreightSettingActivity; its resp field is
        // read directly.
        if (getActivity() instanceof DeliveryFreightSettingActivity) {
            DeliveryFreightResp settingInfo = ((DeliveryFreightSettingActivity) getActivity()).resp;
            tvShopLocationInfo.setText(settingInfo.getAddress());
            etDistributionScope.setText(settingInfo.getLocalDeliveryDistance());
            sbAppointDeliveryTime.setChecked(DataUtil.isOpen(settingInfo.getLocalDeliveryIsOpenTime()));
            etMinTime.setText(settingInfo.getLocalDeliveryMinTime());
            etMaxTime.setText(settingInfo.getLocalDeliveryMaxTime());
            // Freight type 1 shows the unified mode and 2 the stepped mode; any other value falls
            // back to unified.
            if (settingInfo.getLocalDeliveryFreightType() == 1) {
                selectChargeMode(0);
            } else if (settingInfo.getLocalDeliveryFreightType() == 2) {
                selectChargeMode(1);
            } else {
                selectChargeMode(0);
            }
            sbDeliveryFee.setChecked(DataUtil.isOpen(settingInfo.getLocalDeliveryFreightOpen()));
            sbPackageFee.setChecked(DataUtil.isOpen(settingInfo.getLocalDeliveryPackeOpen()));

            // Integer.valueOf requires these price getters to return whole-number strings before
            // StringUtil.getPriceRMB formats them.
            etEachSingleFreight.setText(StringUtil.getPriceRMB(Integer.valueOf(settingInfo.getLocalDeliveryFixFreight())));
            etEachSinglePacking.setText(StringUtil.getPriceRMB(Integer.valueOf(settingInfo.getLocalDeliveryFixPackPrice())));
            etBasicDeliveryPiece.setText(settingInfo.getLocalDeliveryFreightBaseNum());
            etBasicDeliveryPrice.setText(StringUtil.getPriceRMB(Integer.valueOf(settingInfo.getLocalDeliveryFreightBasePrice())));
            etIncreasePiece.setText(settingInfo.getLocalDeliveryFreightAddNum());
            etIncreasePrice.setText(StringUtil.getPriceRMB(Integer.valueOf(settingInfo.getLocalDeliveryFreightAddPrice())));
            // The two capping prices may be null and then leave the field empty. Since they have
            // no default tag, an untouched empty cap is sent back as "".
            etCappingPrice.setText(settingInfo.getLocalDeliveryFreightMaxPrice() == null ?
                    null : StringUtil.getPriceRMB(settingInfo.getLocalDeliveryFreightMaxPrice()));
            etPackageBasicDeliveryPiece.setText(settingInfo.getLocalDeliveryPackeBaseNum());
            etPackageBasicDeliveryPrice.setText(StringUtil.getPriceRMB(Integer.valueOf(settingInfo.getLocalDeliveryPackeBasePrice())));
            etPackageIncreasePiece.setText(settingInfo.getLocalDeliveryPackeAddNum());
            etPackageIncreasePrice.setText(StringUtil.getPriceRMB(Integer.valueOf(settingInfo.getLocalDeliveryPackeAddPrice())));
            etPackageCappingPrice.setText(settingInfo.getLocalDeliveryPackeMaxPrice() == null ?
                    null : StringUtil.getPriceRMB(settingInfo.getLocalDeliveryPackeMaxPrice()));

        }


    }

    private void selectChargeMode(int mode) {
        // Mode 0 means unified and any other value means stepped. The selected flags set here are
        // the only record of the mode; checkForm and fillSetting read them back through
        // isSelected.
        if (mode == 0) {
            imgUnifiedSelect.setVisibility(View.VISIBLE);
            layoutUnifiedContent.setVisibility(View.VISIBLE);

            setSelectStatus(layoutUnified, true);

            imgIncreaseSelect.setVisibility(View.GONE);
            layoutIncreaseContent.setVisibility(View.GONE);
            setSelectStatus(layoutIncrease, false);

        } else {
            imgIncreaseSelect.setVisibility(View.VISIBLE);
            layoutIncreaseContent.setVisibility(View.VISIBLE);

            setSelectStatus(layoutIncrease, true);

            imgUnifiedSelect.setVisibility(View.GONE);
            layoutUnifiedContent.setVisibility(View.GONE);
            setSelectStatus(layoutUnified, false);
        }
    }

    /**
     * Recurses so the row and every nested child share the same selected flag, letting
     * selector-based backgrounds and texts at any depth follow the choice.
     */
    private void setSelectStatus(ViewGroup viewGroup, boolean status) {

        viewGroup.setSelected(status);

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                setSelectStatus((ViewGroup) childAt, status);
            } else {
                childAt.setSelected(status);
            }
        }
    }

    @OnCheckedChanged({R.id.sbAppointDeliveryTime, R.id.sbDeliveryFee, R.id.sbPackageFee, R.id.sbStartDeliveryAmount})
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Each switch only shows or hides its section. Hidden sections keep their text, and
        // fillSetting still sends those values.
        switch (compoundButton.getId()) {

            case R.id.sbStartDeliveryAmount:

                if (isChecked) {

                    layoutStartDeliveryAmount.setVisibility(View.VISIBLE);
                    lineStartDeliveryAmount.setVisibility(View.VISIBLE);

                } else {
                    layoutStartDeliveryAmount.setVisibility(View.GONE);
                    lineStartDeliveryAmount.setVisibility(View.GONE);
                }

                break;


            case R.id.sbAppointDeliveryTime:
                if (isChecked) {

                    layoutDeliveryTimeScope.setVisibility(View.VISIBLE);
                    tvExplainAppointTime.setVisibility(View.VISIBLE);

                } else {
                    layoutDeliveryTimeScope.setVisibility(View.GONE);
                    tvExplainAppointTime.setVisibility(View.GONE);
                }
                break;
            case R.id.sbDeliveryFee:
                layoutDeliveryFeeSetting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;

            case R.id.sbPackageFee:

                layoutPackageFeeSetting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @OnClick({R.id.layoutIncrease, R.id.layoutUnified})
    public void onViewClicked(View view) {
        // Tapping either option row switches the charge mode; the row already selected simply
        // stays selected.
        switch (view.getId()) {
            case R.id.layoutUnified:
                selectChargeMode(0);
                break;
            case R.id.layoutIncrease:
                selectChargeMode(1);
                break;
        }

    }

    /**
     * Only the fields listed here are restored on blur. A field that has no tag is left as typed,
     * because the handler returns early.
     */
    @OnFocusChange({R.id.etEachSingleFreight, R.id.etEachSinglePacking,
            R.id.etBasicDeliveryPrice, R.id.etIncreasePrice,
            R.id.etPackageBasicDeliveryPrice, R.id.etPackageIncreasePrice,
            R.id.etBasicDeliveryPiece, R.id.etIncreasePiece,R.id.etPackageIncreasePiece,R.id.etPackageBasicDeliveryPiece})
    public void onFocusChanged(View view, boolean hasFocus) {

        // Acts only when focus is lost; gaining focus changes nothing.
        if (hasFocus || !(view instanceof EditText)) {

            return;
        }
        EditText editText = (EditText) view;
        Object tag = editText.getTag(R.id.defaultValue);

        if (tag instanceof String) {

            String tagStr = (String) tag;

            // The text is not empty at this point, so getEditTextContent returns it as typed. Only
            // an exact "0" is replaced: leaving etIncreasePiece at "0" turns it into "1", while
            // "0.0" in a price field is kept.
            if (TextUtils.isEmpty(editText.getText())
                    || "0".equals(getEditTextContent(editText))) {
                editText.setText(tagStr);

            }
        } else {
            return;
        }

    }


    /**
     * 提交前表单校验
     */
    public boolean checkForm() {

        // 校验配送范围
        if (TextUtils.isEmpty(etDistributionScope.getText())) {
            // Checks run in order and stop at the first failure, showing one toast and returning
            // false.
            ViewUtils.showToast("请填写配送范围");
            return false;
        }
        // A typed zero passes the emptiness check but is rejected here. The distance field has no
        // default tag, so its raw text is tested.
        if (DataUtil.isZero(getEditTextContent(etDistributionScope))) {
            ViewUtils.showToast("配送范围不能为0公里");
            return false;
        }

        // 配送时间校验
        if (sbAppointDeliveryTime.isChecked()) {
            // The time range is validated only while the appointed-time switch is on. All three
            // failures show the same message.
            if (TextUtils.isEmpty(etMinTime.getText())) {
                ViewUtils.showToast("请设置正确的可选送达时间范围");
                return false;
            }
            if (TextUtils.isEmpty(etMaxTime.getText())) {
                ViewUtils.showToast("请设置正确的可选送达时间范围");
                return false;
            }
            if (DataUtil.isOverMaxLimit(getEditTextContent(etMinTime), getEditTextContent(etMaxTime))) {
                ViewUtils.showToast("请设置正确的可选送达时间范围");
                return false;
            }
        }

        // 配送费收取方式==>阶梯计费
        if (layoutIncrease.isSelected()) {

            if (!TextUtils.isEmpty(etCappingPrice.getText()) && DataUtil.isZero(etCappingPrice.getText().toString()) ) {
                // 选择了阶梯计费，封顶配送费不能为0
                ViewUtils.showToast("封顶配送费不能为0");
                return false;
            }

            // The basic price is read with its default, so a cap of 3 against a blank
            // basic-delivery field is compared with "5" and rejected.
            if (!TextUtils.isEmpty(getEditTextContent(etCappingPrice)) && DataUtil.isLessThan(getEditTextContent(etCappingPrice), getEditTextContent(etBasicDeliveryPrice))) {
                ViewUtils.showToast("封顶配送费不能小于基础配送费");
                return false;
            }

            if (!TextUtils.isEmpty(etPackageCappingPrice.getText()) && DataUtil.isZero(etPackageCappingPrice.getText().toString()) ) {
                // 选择了阶梯计费，封顶包装费不能为0
                ViewUtils.showToast("封顶包装费不能为0");
                return false;
            }

            // The package cap is compared with the basic package price, or with its default "2"
            // when that field is blank.
            if (!TextUtils.isEmpty(getEditTextContent(etPackageCappingPrice)) && DataUtil.isLessThan(getEditTextContent(etPackageCappingPrice), getEditTextContent(etPackageBasicDeliveryPrice))) {
                ViewUtils.showToast("封顶包装费不能小于基础包装费");
                return false;
            }

        }


        return true;
    }

    /**
     * 表单填充到提交对象中
     */
    public void fillSetting(DeliveryFreightReq req) {

        // If the bound views are null, req is left untouched.
        if (etDistributionScope == null) {
            return;
        }

        // 配送范围
        req.setLocalDeliveryDistance(getEditTextContent(etDistributionScope));

        // 指定配送时间
        req.setLocalDeliveryIsOpenTime(sbAppointDeliveryTime.isChecked() ? "2" : "1");
        // Both times are sent whatever the switch state, as "" when blank because they have no
        // default.
        req.setLocalDeliveryMinTime(getEditTextContent(etMinTime));
        req.setLocalDeliveryMaxTime(getEditTextContent(etMaxTime));

        // 配送费收取方式
        if (layoutUnified.isSelected()) {
            // Type "1" or "2" mirrors the mapping showSetting reads, taken from the selected state
            // set by selectChargeMode.
            req.setLocalDeliveryFreightType("1");
        } else {
            req.setLocalDeliveryFreightType("2");
        }

        // 配送费设置
        req.setLocalDeliveryFreightOpen(sbDeliveryFee.isChecked() ? "2" : "1");
        // Fields of both charge modes are sent whichever mode is selected. Prices go through
        // getEditTextPrice, while piece counts are sent as typed or as their defaults.
        req.setLocalDeliveryFixFreight(getEditTextPrice(etEachSingleFreight));
        req.setLocalDeliveryFixPackPrice(getEditTextPrice(etEachSinglePacking));
        req.setLocalDeliveryFreightBaseNum(getEditTextContent(etBasicDeliveryPiece));
        req.setLocalDeliveryFreightBasePrice(getEditTextPrice(etBasicDeliveryPrice));
        req.setLocalDeliveryFreightAddNum(getEditTextContent(etIncreasePiece));
        req.setLocalDeliveryFreightAddPrice(getEditTextPrice(etIncreasePrice));
        req.setLocalDeliveryFreightMaxPrice(getEditTextPrice(etCappingPrice));

        // 包装费设置
        req.setLocalDeliveryPackeOpen(sbPackageFee.isChecked()?"2":"1");
        req.setLocalDeliveryPackeBaseNum(getEditTextContent(etPackageBasicDeliveryPiece));
        req.setLocalDeliveryPackeBasePrice(getEditTextPrice(etPackageBasicDeliveryPrice));
        req.setLocalDeliveryPackeAddNum(getEditTextContent(etPackageIncreasePiece));
        req.setLocalDeliveryPackeAddPrice(getEditTextPrice(etPackageIncreasePrice));
        req.setLocalDeliveryPackeMaxPrice(getEditTextPrice(etPackageCappingPrice));
    }

    /**
     * 获取文本输入框内容
     */
    private String getEditTextContent(EditText editText) {

        // For a blank field the tagged default is returned, otherwise "". For example, a blank
        // etPackageIncreasePiece yields "2", and a blank etCappingPrice yields "".
        if (TextUtils.isEmpty(editText.getText())) {
            // 为空时返回默认值
            Object tag = editText.getTag(R.id.defaultValue);
            if (tag instanceof String) {
                return (String) tag;
            } else {
                return "";
            }

        } else {
            return editText.getText().toString();
        }

    }

    /**
     * 获取文本输入框中的价格
     *
     * @return 分
     */
    private String getEditTextPrice(EditText editText) {
        // A blank result with no default returns "" without calling changeY2F. Otherwise the yuan
        // text, which may be a default such as "5", is converted to the fen string the method's
        // doc describes.
        String editTextContent = getEditTextContent(editText);
        if (TextUtils.isEmpty(editTextContent)) {
            return "";
        }
        return StringUtil.changeY2F(editTextContent);

    }
}
