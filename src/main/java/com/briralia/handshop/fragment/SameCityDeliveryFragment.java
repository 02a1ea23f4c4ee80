/*
 * Edits a shop's same-city delivery settings. It loads saved values from the hosting
 * DeliveryFreightSettingActivity's resp into bound views and lets the user toggle sections and
 * pick one of two charge modes. checkForm validates the form and fillSetting writes it into a
 * DeliveryFreightReq. The selected state of layoutUnified and layoutIncrease is the only record of
 * the charge mode, and checkForm, fillSetting and the free-freight guard all read it. Empty inputs
 * are read through getEditTextContent, which substitutes a per-field default stored as a view tag,
 * so the tags set in initView shape both validation and the saved request.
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

public class SameCityDeliveryFragment extends BaseFragment {

    @BindView(R.id.rootViewScd)
    LinearLayout rootViewScd;
    @BindView(R.id.tvShopLocationInfo)
    TextView tvShopLocationInfo;
    @BindView(R.id.etDistributionScope)
    EditText etDistributionScope;
    @BindView(R.id.sbAppointDeliveryTime)
    SwitchButton sbAppointDeliveryTime;
    @BindView(R.id.etMinTime)
    EditText etMinTime;
    @BindView(R.id.etMaxTime)
    EditText etMaxTime;
    @BindView(R.id.layoutDeliveryTimeScope)
    LinearLayout layoutDeliveryTimeScope;
    @BindView(R.id.tvExplainAppointTime)
    TextView tvExplainAppointTime;
    @BindView(R.id.imgUnifiedSelect)
    ImageView imgUnifiedSelect;
    /**
     * Its selected flag, set through setSelectStatus, is what the rest of the class treats as
     * unified mode being chosen; layoutIncrease always holds the opposite flag.
     */
    @BindView(R.id.layoutUnified)
    RelativeLayout layoutUnified;
    @BindView(R.id.layoutUnifiedContent)
    LinearLayout layoutUnifiedContent;
    @BindView(R.id.imgIncreaseSelect)
    ImageView imgIncreaseSelect;
    @BindView(R.id.layoutIncrease)
    RelativeLayout layoutIncrease;
    @BindView(R.id.layoutIncreaseContent)
    LinearLayout layoutIncreaseContent;
    @BindView(R.id.sbDeliveryFee)
    SwitchButton sbDeliveryFee;
    @BindView(R.id.layoutDeliveryFeeSetting)
    LinearLayout layoutDeliveryFeeSetting;
    @BindView(R.id.sbPackageFee)
    SwitchButton sbPackageFee;
    @BindView(R.id.layoutPackageFeeSetting)
    LinearLayout layoutPackageFeeSetting;
    @BindView(R.id.sbStartDeliveryAmount)
    SwitchButton sbStartDeliveryAmount;
    @BindView(R.id.etEachSingleFreight)
    EditText etEachSingleFreight;
    @BindView(R.id.etEachSinglePacking)
    EditText etEachSinglePacking;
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
    @BindView(R.id.layoutStartDeliveryAmount)
    LinearLayout layoutStartDeliveryAmount;
    @BindView(R.id.etStartDeliveryAmount)
    EditText etStartDeliveryAmount;
    @BindView(R.id.sbFullAmountFreeFreight)
    SwitchButton sbFullAmountFreeFreight;
    @BindView(R.id.layoutFreeFreightSetting)
    LinearLayout layoutFreeFreightSetting;
    @BindView(R.id.viewLineFreeFreight)
    View viewLineFreeFreight;
    @BindView(R.id.etFreeFreightOrderAmount)
    EditText etFreeFreightOrderAmount;
    @BindView(R.id.lineStartDeliveryAmount)
    View lineStartDeliveryAmount;


    @Override
    protected void initView() {
        // setFilters replaces the whole filter array, so any input filter declared in the layout
        // for these fields, such as a maximum length, no longer applies. The three distance and
        // time fields share one BigDecimalInputFilter setup and the two order-amount fields share
        // another.
        etDistributionScope.setFilters(new InputFilter[]{new BigDecimalInputFilter("0.1", "999.9", 1)});
        etMinTime.setFilters(new InputFilter[]{new BigDecimalInputFilter("0.1", "999.9", 1)});
        etMaxTime.setFilters(new InputFilter[]{new BigDecimalInputFilter("0.1", "999.9", 1)});
        etStartDeliveryAmount.setFilters(new InputFilter[]{new BigDecimalInputFilter("0.0", "999999.99", 2)});
        etFreeFreightOrderAmount.setFilters(new InputFilter[]{new BigDecimalInputFilter("0.0", "999999.99", 2)});

        // The remaining price fields use CashierInputFilter. etCappingPrice and
        // etPackageCappingPrice get no default tag below, so they can stay empty.
        etEachSingleFreight.setFilters(new InputFilter[]{new CashierInputFilter()});
        etEachSinglePacking.setFilters(new InputFilter[]{new CashierInputFilter()});
        etBasicDeliveryPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etIncreasePrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etCappingPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etPackageBasicDeliveryPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etPackageIncreasePrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etPackageCappingPrice.setFilters(new InputFilter[]{new CashierInputFilter()});

        // Piece counts accept the digits 0 to 9 only.
        etBasicDeliveryPiece.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etIncreasePiece.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etPackageBasicDeliveryPiece.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etPackageIncreasePiece.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        // Defaults live in the R.id.defaultValue tag. getEditTextContent returns the tag when a
        // field is empty, and onFocusChanged writes it back when a field loses focus empty or
        // holding "0". For example, an emptied etBasicDeliveryPrice is read and saved as "5".
        // Fields without a tag, such as etMinTime or etCappingPrice, read as "".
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

        etStartDeliveryAmount.setTag(R.id.defaultValue, "0");


        // Tapping the background hides the keyboard and moves focus from the focused EditText to
        // its parent. Clearing focus fires onFocusChanged with hasFocus false, so the field's
        // default is restored at that moment. The parent is made focusable first because
        // requestFocus has no effect on a view that cannot take focus.
        rootViewScd.setOnClickListener(view -> {
            if(getActivity() == null){
                return;
            }
            // 获取当前获得了焦点的View
            View focusedView = getActivity().getWindow().getCurrentFocus();
            if (focusedView instanceof android.widget.EditText) {
                KeyBoardUtils.closeKeybord(getActivity());
                // 获得当前类View所在父类布局
                focusedView.clearFocus();
                if (focusedView.getParent() != null) {
                    View parent = (View) focusedView.getParent();
                    parent.setFocusable(true);
                    parent.setFocusableInTouchMode(true);
                    parent.requestFocus();
                }
            }
        });
        // Runs after the filters and tags are in place, so text loaded by showSetting also passes
        // through the input filters, which TextView applies in setText.
        showSetting();
    }

    /**
     * Does nothing unless the host is DeliveryFreightSettingActivity, since the saved settings
     * come from its resp field. resp is dereferenced without a null check, so it must be set
     * before this fragment's view is built.
     */
    private void showSetting() {
        if (!(getActivity() instanceof DeliveryFreightSettingActivity)) {
            return;
        }

        DeliveryFreightResp resp = ((DeliveryFreightSettingActivity) getActivity()).resp;
        tvShopLocationInfo.setText(resp.getAddress());
        etDistributionScope.setText(resp.getLocalDeliveryDistance());
        sbAppointDeliveryTime.setChecked(DataUtil.isOpen(resp.getLocalDeliveryIsOpenTime()));
        etMinTime.setText(resp.getLocalDeliveryMinTime());
        etMaxTime.setText(resp.getLocalDeliveryMaxTime());
        // Freight type 1 selects unified mode (position 0) and 2 selects increase mode (position
        // 1). Any other number falls back to unified.
        if (resp.getLocalDeliveryFreightType() == 1) {
            selectChargeMode(0);
        } else if (resp.getLocalDeliveryFreightType() == 2) {
            selectChargeMode(1);
        } else {
            //默认是统一模式
            selectChargeMode(0);
        }
        // Setting a switch fires onCheckedChanged when its state changes, which shows or hides the
        // matching section. The free-freight switch is set last, after the charge mode, the
        // delivery-fee switch and etEachSingleFreight, because its guard in onCheckedChanged reads
        // those views.
        sbDeliveryFee.setChecked(DataUtil.isOpen(resp.getLocalDeliveryFreightOpen()));
        sbPackageFee.setChecked(DataUtil.isOpen(resp.getLocalDeliveryPackeOpen()));
        etEachSingleFreight.setText(StringUtil.getPriceRMB(resp.getLocalDeliveryFixFreight()));
        etEachSinglePacking.setText(StringUtil.getPriceRMB(resp.getLocalDeliveryFixPackPrice()));

        etBasicDeliveryPiece.setText(resp.getLocalDeliveryFreightBaseNum());
        etBasicDeliveryPrice.setText(StringUtil.getPriceRMB(resp.getLocalDeliveryFreightBasePrice()));
        etIncreasePiece.setText(resp.getLocalDeliveryFreightAddNum());
        etIncreasePrice.setText(StringUtil.getPriceRMB(resp.getLocalDeliveryFreightAddPrice()));
        // A null capping price leaves the field empty instead of passing null to getPriceRMB. With
        // no default tag, an empty capping field is later saved as "".
        etCappingPrice.setText(resp.getLocalDeliveryFreightMaxPrice() != null ? StringUtil.getPriceRMB(resp.getLocalDeliveryFreightMaxPrice()) : null);

        etPackageBasicDeliveryPiece.setText(resp.getLocalDeliveryPackeBaseNum());
        etPackageBasicDeliveryPrice.setText(StringUtil.getPriceRMB(resp.getLocalDeliveryPackeBasePrice()));
        etPackageIncreasePiece.setText(resp.getLocalDeliveryPackeAddNum());
        etPackageIncreasePrice.setText(StringUtil.getPriceRMB(resp.getLocalDeliveryPackeAddPrice()));
        etPackageCappingPrice.setText(resp.getLocalDeliveryPackeMaxPrice() != null ? StringUtil.getPriceRMB(resp.getLocalDeliveryPackeMaxPrice()) : null);
        sbStartDeliveryAmount.setChecked(DataUtil.isOpen(resp.getLocalDeliveryIsOrderCost()));
        etStartDeliveryAmount.setText(StringUtil.getPriceRMB(resp.getLocalDeliveryOrderCost()));
        sbFullAmountFreeFreight.setChecked(DataUtil.isOpen(resp.getIsLocalMailedPackagPrice()));
        etFreeFreightOrderAmount.setText(StringUtil.getPriceRMB(resp.getLocalMailedPackagPrice()));

    }


    /**
     * Position 0 shows the unified content and selects layoutUnified; any other value shows the
     * increase content. Both groups are updated on every call, so exactly one of them is selected
     * afterwards.
     */
    private void selectChargeMode(int position) {
        if (position == 0) {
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
     * Recurses through nested ViewGroups so every descendant, not just the direct children, gets
     * the same selected state as the group.
     */
    private void setSelectStatus(ViewGroup viewGroup, boolean isSelected) {
        viewGroup.setSelected(isSelected);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                setSelectStatus((ViewGroup) view, isSelected);
            } else {
                view.setSelected(isSelected);
            }
        }
    }

    @OnCheckedChanged({R.id.sbAppointDeliveryTime, R.id.sbDeliveryFee, R.id.sbPackageFee, R.id.sbStartDeliveryAmount, R.id.sbFullAmountFreeFreight})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch controls the visibility of its own section. The time switch also toggles an
        // explanation text, and the start-amount and free-freight switches also toggle a divider
        // line.
        switch (buttonView.getId()) {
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
            case R.id.sbStartDeliveryAmount:
                if(isChecked) {
                    layoutStartDeliveryAmount.setVisibility(View.VISIBLE);
                    lineStartDeliveryAmount.setVisibility(View.VISIBLE);
                } else {
                    layoutStartDeliveryAmount.setVisibility(View.GONE);
                    lineStartDeliveryAmount.setVisibility(View.GONE);
                }
                break;
            case R.id.sbFullAmountFreeFreight:
                if(isChecked) {
                    // Turning on free freight is refused in two cases: in unified mode when the
                    // fixed freight is empty or zero, and in increase mode when the delivery-fee
                    // switch is off. Calling setChecked(false) here re-enters this method with
                    // isChecked false, which hides the free-freight section. The return then stops
                    // the rest of this pass from showing it.
                    if ((layoutUnified.isSelected() && isEmptyOrZero(getEditTextContent(etEachSingleFreight)))
                            || (layoutIncrease.isSelected() && !sbDeliveryFee.isChecked())
                    ) {
                        buttonView.setChecked(false);
                        ViewUtils.showToast("请先设置一个大于0的配送费");
                        return;
                    }

                    layoutFreeFreightSetting.setVisibility(View.VISIBLE);
                    viewLineFreeFreight.setVisibility(View.VISIBLE);
                } else {
                    layoutFreeFreightSetting.setVisibility(View.GONE);
                    viewLineFreeFreight.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Clicking either mode row selects that mode. The other mode's fields keep their text and are
     * still written by fillSetting.
     */
    @OnClick({R.id.layoutUnified, R.id.layoutIncrease})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutUnified:
                selectChargeMode(0);
                break;
            case R.id.layoutIncrease:
                selectChargeMode(1);
                break;
        }
    }

    @OnFocusChange({R.id.etEachSingleFreight, R.id.etEachSinglePacking, R.id.etBasicDeliveryPiece, R.id.etBasicDeliveryPrice, R.id.etIncreasePiece, R.id.etIncreasePrice,
            R.id.etPackageBasicDeliveryPiece, R.id.etPackageBasicDeliveryPrice, R.id.etPackageIncreasePiece, R.id.etPackageIncreasePrice, R.id.etStartDeliveryAmount})
    public void onFocusChanged(View v, boolean hasFocus) {
        // Acts only on focus loss. Text is replaced when it is empty or exactly "0", so for
        // etBasicDeliveryPiece a typed 0 becomes "1", while "0.0" or "00" are left as typed. For
        // etEachSingleFreight, whose default is "0", this simply writes "0" back.
        if (!hasFocus && v instanceof EditText) {
            EditText editText = (EditText) v;
            Object defaultValue = editText.getTag(R.id.defaultValue);
            if (defaultValue instanceof String) {
                String s = (String) defaultValue;
                if (TextUtils.isEmpty(editText.getText()) || "0".equals(getEditTextContent(editText))) {
                    editText.setText(s);
                }
            }


        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_same_city_delivery;
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns false, so the
     * user sees one message at a time. It returns true only when every applicable rule passes.
     */
    public boolean checkForm() {

        // Distance has no default tag, so an empty field is rejected here before the zero check
        // runs.
        if (TextUtils.isEmpty(etDistributionScope.getText())) {
            ViewUtils.showToast("请填写配送范围");
            return false;
        }

        if (DataUtil.isZero(getEditTextContent(etDistributionScope))) {
            ViewUtils.showToast("配送范围不能为0公里");
            return false;
        }

        // Min and max delivery times are required only when appointed delivery time is on.
        // DataUtil.isOverMaxLimit then compares the pair, and the form is rejected when it returns
        // true.
        if (sbAppointDeliveryTime.isChecked()) {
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

        // This repeats the rule the switch guard enforces in onCheckedChanged, because the fixed
        // freight can still be changed after the switch was turned on.
        if (layoutUnified.isSelected() && sbFullAmountFreeFreight.isChecked()) {
            if (isEmptyOrZero(getEditTextContent(etEachSingleFreight))) {
                ViewUtils.showToast("开启满额包邮后，配送费不能为0");
                return false;
            }
        }

        // In increase mode a capping price is optional. When present, it is compared against the
        // base price, which reads as its default ("5" for delivery, "2" for packaging) when left
        // empty. For example, a capping of 3 with an empty base delivery price is compared with
        // "5".
        if (layoutIncrease.isSelected()) {
            if (sbDeliveryFee.isChecked()) {
                if (!TextUtils.isEmpty(getEditTextContent(etCappingPrice))) {
                    if (DataUtil.isLessThan(getEditTextContent(etCappingPrice), getEditTextContent(etBasicDeliveryPrice))) {
                        ViewUtils.showToast("封顶配送费不能小于基础配送费");
                        return false;
                    }
                }
            }
            if (sbPackageFee.isChecked()) {
                if (!TextUtils.isEmpty(getEditTextContent(etPackageCappingPrice))) {
                    if (DataUtil.isLessThan(getEditTextContent(etPackageCappingPrice), getEditTextContent(etPackageBasicDeliveryPrice))) {
                        ViewUtils.showToast("封顶包装费不能小于基础包装费");
                        return false;
                    }
                }
            }
        }


        // Free freight needs the delivery-fee switch on in either mode and a non-empty, non-zero
        // order amount. etFreeFreightOrderAmount has no default tag, so its raw text is read
        // directly.
        if (sbFullAmountFreeFreight.isChecked()) {
            if (!sbDeliveryFee.isChecked()) {
                ViewUtils.showToast("请先设置一个大于0的配送费");
                return false;
            }
            if (isEmptyOrZero(etFreeFreightOrderAmount.getText().toString())) {
                ViewUtils.showToast("请设置满额包邮的金额");
                return false;
            }
        }

        return true;
    }


    public void fillSetting(DeliveryFreightReq deliveryFreightReq) {
        // Returns without writing anything when the views are not bound, such as before this
        // fragment's view exists. The request then keeps whatever values it already had.
        if (etDistributionScope == null) {
            return;
        }
        deliveryFreightReq.setLocalDeliveryDistance(getEditTextContent(etDistributionScope));
        // Switches are encoded as "2" when checked and "1" when not; showSetting reads these same
        // fields back through DataUtil.isOpen. Every field is written whatever the switch or mode
        // state, so hidden sections still send their current or default values.
        deliveryFreightReq.setLocalDeliveryIsOpenTime(sbAppointDeliveryTime.isChecked() ? "2" : "1");
        deliveryFreightReq.setLocalDeliveryMinTime(getEditTextContent(etMinTime));
        deliveryFreightReq.setLocalDeliveryMaxTime(getEditTextContent(etMaxTime));
        // Charge mode is "1" for unified and "2" otherwise, matching the two types showSetting
        // maps when loading.
        if (layoutUnified.isSelected()) {
            deliveryFreightReq.setLocalDeliveryFreightType("1");
        } else {
            deliveryFreightReq.setLocalDeliveryFreightType("2");
        }
        deliveryFreightReq.setLocalDeliveryFreightOpen(sbDeliveryFee.isChecked() ? "2" : "1");
        // Prices go through getEditTextPrice and piece counts through getEditTextContent. So an
        // empty etIncreasePiece is sent as "1", while an empty etCappingPrice is sent as "".
        deliveryFreightReq.setLocalDeliveryFixFreight(getEditTextPrice(etEachSingleFreight));
        deliveryFreightReq.setLocalDeliveryFixPackPrice(getEditTextPrice(etEachSinglePacking));

        deliveryFreightReq.setLocalDeliveryFreightBaseNum(getEditTextContent(etBasicDeliveryPiece));
        deliveryFreightReq.setLocalDeliveryFreightBasePrice(getEditTextPrice(etBasicDeliveryPrice));
        deliveryFreightReq.setLocalDeliveryFreightAddNum(getEditTextContent(etIncreasePiece));
        deliveryFreightReq.setLocalDeliveryFreightAddPrice(getEditTextPrice(etIncreasePrice));
        deliveryFreightReq.setLocalDeliveryFreightMaxPrice(getEditTextPrice(etCappingPrice));

        deliveryFreightReq.setLocalDeliveryPackeOpen(sbPackageFee.isChecked() ? "2" : "1");
        deliveryFreightReq.setLocalDeliveryPackeBaseNum(getEditTextContent(etPackageBasicDeliveryPiece));
        deliveryFreightReq.setLocalDeliveryPackeBasePrice(getEditTextPrice(etPackageBasicDeliveryPrice));
        deliveryFreightReq.setLocalDeliveryPackeAddNum(getEditTextContent(etPackageIncreasePiece));
        deliveryFreightReq.setLocalDeliveryPackeAddPrice(getEditTextPrice(etPackageIncreasePrice));
        deliveryFreightReq.setLocalDeliveryPackeMaxPrice(getEditTextPrice(etPackageCappingPrice));
        deliveryFreightReq.setLocalDeliveryIsOrderCost(sbStartDeliveryAmount.isChecked() ? "2" : "1");
        deliveryFreightReq.setLocalDeliveryOrderCost(getEditTextPrice(etStartDeliveryAmount));
        deliveryFreightReq.setIsLocalMailedPackagPrice(sbFullAmountFreeFreight.isChecked() ? "2" : "1");
        deliveryFreightReq.setLocalMailedPackagPrice(getEditTextPrice(etFreeFreightOrderAmount));
    }

    /**
     * Short-circuits so that DataUtil.isZero never receives an empty string.
     */
    private boolean isEmptyOrZero(String s) {
        return TextUtils.isEmpty(s) || DataUtil.isZero(s);
    }

    /**
     * An empty field yields its default tag, or "" if it has none. A non-empty field returns its
     * text unchanged, including values such as "0".
     */
    private String getEditTextContent(EditText editText) {
        if (TextUtils.isEmpty(editText.getText())) {
            Object object = editText.getTag(R.id.defaultValue);
            return object instanceof String ? (String) object : "";
        }

        return editText.getText().toString();
    }

    /**
     * Empty content stays "" and is not passed to StringUtil.changeY2F. Anything else, including a
     * default such as "5", is converted by it.
     */
    private String getEditTextPrice(EditText editText) {
        String content = getEditTextContent(editText);
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        return StringUtil.changeY2F(content);
    }
}
