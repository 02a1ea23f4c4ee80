/*
 * Edits the special-goods tab of a goods editor, where an item is either a large-amount item shown
 * in units of 万 or a no-price item that is display only. Two EditTexts feed the inherited price
 * and originalPrice through text watchers. The two TvCheckBox options switch specialGoodsType,
 * show or hide the price rows, and report each change to tabFragmentListener. The mode set by
 * initDefalutValue only reaches the check boxes if it runs before initView, because
 * initPriceOption reads specialGoodsType. verifyData and getReqGoodsAdd turn the current mode and
 * prices into a request and also write them back into goods.
 */
package com.briralia.handshop.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TvCheckBox;

import java.math.BigDecimal;

/**
 * 商品编辑:特价商品
 */
public class TabSpecialGoodsFragment extends GoodsTabFragment implements View.OnClickListener {

    @BindView(R.id.tvMaxPriceGoods)
    TvCheckBox tvMaxPriceGoods;
    @BindView(R.id.tvNoPriceGoods)
    TvCheckBox tvNoPriceGoods;
    @BindView(R.id.editSpecialGoodsPrice)
    EditText editSpecialGoodsPrice;
    @BindView(R.id.editSpecialGoodsOrgPrice)
    EditText editSpecialGoodsOrgPrice;
    @BindView(R.id.viewSpecialGoodsPrice)
    View viewSpecialGoodsPrice;
    @BindView(R.id.viewSpecialGoodsOrgPrice)
    View viewSpecialGoodsOrgPrice;

    public final int GOODS_TYPE_NO_PRICE = 1;

    public final int GOODS_TYPE_SUPER_MAX_PRICE = 2;

    /**
     * Current mode; it starts as the large-amount option and initDefalutValue replaces it from the
     * loaded goods.
     */
    int specialGoodsType = GOODS_TYPE_SUPER_MAX_PRICE;

    @Override
    protected int layoutId() {
        return R.layout.fragement_tab_special_goods;
    }


    @Override
    protected void initView() {
        super.initView();
        editSpecialGoodsPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        editSpecialGoodsOrgPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        tvMaxPriceGoods.setOnClickListener(this);
        tvNoPriceGoods.setOnClickListener(this);
        // The watchers are attached before initPriceOption, so the setText calls in
        // checkMaxPriceGoods fire them. This stores the same values again and, for the price
        // field, notifies the listener.
        editSpecialGoodsOrgPrice.addTextChangedListener(editOrgPriceWatcher);
        editSpecialGoodsPrice.addTextChangedListener(editPriceWatcher);

        initPriceOption();
    }

    /**
     * Applies specialGoodsType to the check boxes. The last branch falls back on the price and
     * isEdit: a price of 50 selects the large-amount option, while a price of 0 selects it for a
     * new item and selects the no-price option when editing.
     */
    private void initPriceOption() {
        if (specialGoodsType == GOODS_TYPE_NO_PRICE) {
            checkNoPriceGoods();
        } else if (specialGoodsType == GOODS_TYPE_SUPER_MAX_PRICE) {
            checkMaxPriceGoods();
        } else {
            if (getPrice().compareTo(BigDecimal.ZERO) > 0) {
                checkMaxPriceGoods();
            } else {
                if (!isEdit) {
                    checkMaxPriceGoods();       //默认选中特大金额
                } else {
                    checkNoPriceGoods();  //默认选中无价格商品
                }
            }
        }
    }

    /**
     * Returns the price text and the original price text for the preview. In no-price mode it
     * returns a consult label and a blank. For example, a price of 12.5 with an original price of
     * 0 gives {"12.5万", ""}.
     */
    @Override
    public String[] getPreviewPrices() {
        if (specialGoodsType == GOODS_TYPE_NO_PRICE)
            return new String[]{"¥ " + "咨询客服", ""};
        return new String[]{getPrice().toString() + "万",
                DataUtil.isZero(originalPrice.toString()) ? "" : originalPrice.toString() + "万"};
    }

    TextWatcher editPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String priceText = s.toString();
            if (!TextUtils.isEmpty(priceText)) {
                // A non-empty field is parsed straight into a BigDecimal.
                setPrice(new BigDecimal(priceText));
                // Assigning dataIsFill inside the call records the fill state and passes it in one
                // step. An empty field resets the price to zero and reports the tab as not filled.
                tabFragmentListener.onTabDataChanage(dataIsFill = true, goodsTypeDesc(), getTabType());
            } else {
                setPrice(BigDecimal.ZERO);
                tabFragmentListener.onTabDataChanage(dataIsFill = false, goodsTypeDesc(), getTabType());
            }
        }
    };

    TextWatcher editOrgPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String originalPriceText = s.toString();
            if (!TextUtils.isEmpty(originalPriceText)) {
                // Unlike the price, the original price is stored without notifying
                // tabFragmentListener.
                originalPrice = new BigDecimal(originalPriceText);
            } else {
                originalPrice = BigDecimal.ZERO;
            }
        }
    };

    @Override
    public GoodsTabFragment.TabType getTabType() {
        return GoodsTabFragment.TabType.tabSpecial;
    }

    @Override
    public void initDefalutValue(Goods goods) {
        super.initDefalutValue(goods);
        // Converts the stored price with StringUtil.changeB2W before use; priceConver applies
        // changeW2B on the way back.
        setPrice(StringUtil.changeB2W(goods.getPrice().toString()));
        // A positive loaded price selects the large-amount mode; zero or a negative price selects
        // the no-price mode.
        if (getPrice().compareTo(BigDecimal.ZERO) > 0) {
            specialGoodsType = GOODS_TYPE_SUPER_MAX_PRICE;
        } else {
            specialGoodsType = GOODS_TYPE_NO_PRICE;
        }
        originalPrice = StringUtil.changeB2W(goods.getOriginalPrice().toString());
    }

    @Override
    public ReqGoodsAdd getReqGoodsAdd() {
        ReqGoodsAdd reqGoodsAdd = new ReqGoodsAdd();
        // Marks goods with a sale total of 2 before the request is built.
        goods.setSaleTotal(2);
        if (specialGoodsType == GOODS_TYPE_SUPER_MAX_PRICE) {
            reqGoodsAdd.setPrice(priceConver(getPrice()));
            // The original price is only put in the request when it is at least the price.
            if (originalPrice.compareTo(getPrice()) >= 0)
                reqGoodsAdd.setOriginalPrice(priceConver(originalPrice));
            // goods mirrors the request, so it holds the converted whole-number values and not the
            // 万 values from the fields.
            goods.setPrice(new BigDecimal(reqGoodsAdd.getPrice()));
            goods.setOriginalPrice(new BigDecimal(reqGoodsAdd.getOriginalPrice()));
        } else {
            // No-price mode sends "0" for both prices and clears both prices on goods.
            reqGoodsAdd.setPrice("0");
            reqGoodsAdd.setOriginalPrice("0");
            goods.setPrice(BigDecimal.ZERO);
            goods.setOriginalPrice(BigDecimal.ZERO);
        }
        reqGoodsAdd.setIsSpecial(2);
        reqGoodsAdd.setMoneyType(2);
        reqGoodsAdd.setEnableSupperMemberShareGainGold(1);//超级会员分润【是】
        reqGoodsAdd.setIsSupportMemberCardPay(1);//会员卡支持使用【是】
        reqGoodsAdd.setEnableSupperMemberPrice(1);//超级会员特惠【是】

        goods.IsSpecial(2);
        goods.setSeckillEndTime(0L);
        return reqGoodsAdd;
    }

    @Override
    public boolean verifyData() {
        // Large-amount mode needs a positive price and either an empty original-price field or an
        // original price at or above the price. For example, a price of 10 with an original price
        // of 8 shows a toast and returns false. No-price mode always passes.
        if (specialGoodsType == GOODS_TYPE_SUPER_MAX_PRICE) {
            if (getPrice().compareTo(BigDecimal.ZERO) > 0) {
                // Emptiness is checked on the field text, not on originalPrice.
                if (TextUtils.isEmpty(editSpecialGoodsOrgPrice.getText()) || originalPrice.compareTo(getPrice()) >= 0) {
                    return true;
                } else {
                    ViewUtils.showToast("原价不能小于价格");
                }
            } else {
                ViewUtils.showToast("请填写超大金额商品价格");
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isShowInventory() {
        return false;
    }

    @Override
    public String goodsTypeDesc() {
        // This text goes out with every listener notification, so it has to follow the current
        // mode.
        return specialGoodsType == GOODS_TYPE_NO_PRICE ?
                "无价格商品将不展示价格，无价格商品将不支持购买，仅可展示。"
                : "超大金额商品将以XX万的形式展示，超大金额商品将不支持购买，仅可展示。";
    }

    /**
     * Converts with changeW2B, then drops everything from the first '.', which truncates rather
     * than rounds. A result of "123456.70" becomes "123456". Because indexOf must be above 0, a
     * leading '.' is left in place.
     */
    private String priceConver(BigDecimal bigDecimal) {
        String price = StringUtil.changeW2B(bigDecimal.toString()).toString();
        int indexOf = price.indexOf(".");
        return indexOf > 0 ? price.substring(0, indexOf) : price;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMaxPriceGoods:
                checkMaxPriceGoods();
                break;
            case R.id.tvNoPriceGoods:
                checkNoPriceGoods();
                break;
        }
        // Reports the current fill state after either option is chosen. In no-price mode
        // checkNoPriceGoods has already notified once.
        tabFragmentListener.onTabDataChanage(dataIsFill(), goodsTypeDesc(), getTabType());
    }

    /**
     * Shows both price rows and refills each field only when its stored value is positive, so a
     * zero value leaves the field text unchanged.
     */
    private void checkMaxPriceGoods() {
        specialGoodsType = GOODS_TYPE_SUPER_MAX_PRICE;
        tvNoPriceGoods.setCheckBoxState(false);
        tvMaxPriceGoods.setCheckBoxState(true);
        viewSpecialGoodsOrgPrice.setVisibility(View.VISIBLE);
        viewSpecialGoodsPrice.setVisibility(View.VISIBLE);
        if (getPrice().compareTo(BigDecimal.ZERO) > 0)
            editSpecialGoodsPrice.setText(getPrice().toString());
        if (originalPrice.compareTo(BigDecimal.ZERO) > 0)
            editSpecialGoodsOrgPrice.setText(originalPrice.toString());
    }

    private void checkNoPriceGoods() {
        specialGoodsType = GOODS_TYPE_NO_PRICE;
        tvNoPriceGoods.setCheckBoxState(true);
        tvMaxPriceGoods.setCheckBoxState(false);
        viewSpecialGoodsOrgPrice.setVisibility(View.GONE);
        viewSpecialGoodsPrice.setVisibility(View.GONE);
        // A no-price item needs no input, so the tab is marked filled at once.
        tabFragmentListener.onTabDataChanage(dataIsFill = true, goodsTypeDesc(), getTabType());
        // The hidden original-price field is still refilled, so the value is kept if the
        // large-amount option is chosen again.
        if (originalPrice.compareTo(BigDecimal.ZERO) > 0)
            editSpecialGoodsOrgPrice.setText(originalPrice.toString());
    }
}
