/*
 * Edits the general goods tab: price, original price, bulk price, inventory and weight, on top of
 * state kept by GoodsTabFragment. Prices are set through GeneralGoodsPriceSettingDialog. For goods
 * that sync from upstream, onResume recomputes them from the supply price plus a markup instead.
 * setGoodsPrice then refreshes the labels and reports completeness to tabFragmentListener.
 * getReqGoodsAdd converts the amounts with StringUtil.changeY2F for the request and writes the
 * prices back into goods; verifyData is the check that rejects a non-positive price before that.
 */
package com.briralia.handshop.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.GeneralGoodsPriceSettingDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;

public class TabGeneralGoodsFragment extends GoodsTabFragment implements View.OnClickListener{

    View btnSettingPrice,btnResetPrice;
    TextView tvPrice,tvOrgPrice,lableBulk,tvBulkPrice, tvIncrement,tvKg;
    EditText etKg;
    @Override
    protected int layoutId() {
        return R.layout.fragement_tab_general_goods;
    }


    @Override
    public TabType getTabType() {
        return TabType.tabGeneral;
    }

    @Override
    protected void initView() {
        super.initView();
        btnSettingPrice = findViewById(R.id.btnSettingPrice);
        btnResetPrice = findViewById(R.id.btnResetPrice);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvOrgPrice = (TextView) findViewById(R.id.tvOrgPrice);
        lableBulk = (TextView) findViewById(R.id.lableBulk);
        tvBulkPrice = (TextView) findViewById(R.id.tvBulkPrice);
        tvIncrement = (TextView) findViewById(R.id.tvIncrement);
        etKg = (EditText) findViewById(R.id.etKg);
        tvKg = (TextView) findViewById(R.id.tvKg);
        etKg.setFilters(new InputFilter[]{new CashierInputFilter("999999")});
        etKg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is stored on goods on every change, untrimmed, while the kg label
                // uses the trimmed text. For example, input 1500 gives 1500/1000 = 1.5 at three
                // decimals, shown with a kg suffix.
                goods.setProductWeight(s.toString());
                String input = s.toString().trim();
                if(!TextUtils.isEmpty(input)){
                    String kg = BigDecimalUtil.divide(input,"1000",3)+"kg";
                    tvKg.setText(kg);
                }else{
                    tvKg.setText("");
                }
            }
        });
        btnResetPrice.setOnClickListener(this);
        btnSettingPrice.setOnClickListener(this);
    }


    @Override
    public void initDefalutValue(Goods goods){
        super.initDefalutValue(goods);
        setPrice(goods.getPrice());
        this.originalPrice=goods.getOriginalPrice();
        setInventory(goods.isInfiniteInventory(),goods.getInventory());
    }

    @Override
    public ReqGoodsAdd getReqGoodsAdd(){
        ReqGoodsAdd reqGoodsAdd =new ReqGoodsAdd();
        reqGoodsAdd.setPrice(StringUtil.changeY2F(getPrice().toString()));
        reqGoodsAdd.setIsSupportMemberCardPay(goods.getIsSupportMemberCardPay());
        reqGoodsAdd.setEnableSupperMemberPrice(goods.getEnableSupperMemberPrice());
        String kg = etKg.getText().toString();
        // An empty weight is sent as "0".
        reqGoodsAdd.setProductWeight(TextUtils.isEmpty(kg)?"0":kg);
        // The original price is sent only when positive; otherwise the request leaves it unset.
        if(originalPrice.compareTo(BigDecimal.ZERO)>0){
            reqGoodsAdd.setOriginalPrice(StringUtil.changeY2F(originalPrice.toString()));
        }
        // Writes the chosen prices back into goods and clears the seckill end time, so goods
        // matches what is being sent.
        goods.setPrice(getPrice());
        goods.setOriginalPrice(originalPrice);
        goods.IsSpecial(1);
        goods.setSeckillEndTime(0);
        return reqGoodsAdd;
    }


    @Override
    public boolean verifyData() {
        // The price must be positive. With finite inventory only a negative count is rejected, so
        // an inventory of zero passes this check.
        if(getPrice().compareTo(BigDecimal.ZERO)>0){
            if(!isInfiniteInventory){
                if(inventory<0){
                    ViewUtils.showToast("请设置商品库存");
                    return false;
                }
            }
            return true;
        }else{
            ViewUtils.showToast("请设置商品价格");
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Synced goods can't be edited here: the dialog offers to change the sync rule instead,
        // and confirming (true) asks the listener to alter sync.
        if(goods.isOpenSync()){//同步商品
            CommonConfirmDialog.build(getContext(),"修改同步规则","暂不修改")
                    .setAlertStr("当前商品信息已开启从上游同步，商品类型、规格、价格不可修改，如需修改请修改同步规则。")
                    .rxShow().as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<Boolean>(){
                @Override
                protected void fire(Boolean aBoolean) {
                    if(aBoolean){
                        tabFragmentListener.alterSync();
                    }
                }
            });

        }else if(goods.getBargainEndTime() > 0||goods.getPintuanEndTime() > 0){
            //已开启特殊活动 不能修改

        }else{
            // Goods with a bargain or pintuan end time set fall into the empty branch and ignore
            // the click. Only goods with neither, and no sync, reach the price dialog.
            settingPrice();
        }
    }

    /**
     * 设置价格
     */
    private void settingPrice() {
        // Non-positive amounts are passed as empty strings, so the dialog shows blank fields
        // rather than 0.
        GeneralGoodsPriceSettingDialog.build(getContext())
                .setCurPrice(getPrice().compareTo(BigDecimal.ZERO)<=0?"":getPrice().toString())
                .setOrgPrice(originalPrice.compareTo(BigDecimal.ZERO)<=0?"":originalPrice.toString())
                .setBulkPrice(bulkPrice.compareTo(BigDecimal.ZERO)>0?bulkPrice.toString():"")
                .rxShow().as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<BigDecimal[]>(){

            @Override
            protected void fire(BigDecimal[] decimals) {
                setPrice(decimals[0]);
                originalPrice = decimals[1];
                bulkPrice =decimals[2];
                // The dialog may return null for original and bulk price. They are reset to zero
                // because later code calls compareTo on them, which would throw on null.
                if(originalPrice==null)
                    originalPrice = BigDecimal.ZERO;
                if(bulkPrice==null)
                    bulkPrice = BigDecimal.ZERO;
                setGoodsPrice();
            }


        });
    }

    private void setGoodsPrice(){
        // With a positive price, the set-price button hides and the reset button and price label
        // show; otherwise it is the reverse. The original and bulk price labels appear only when
        // their amount is positive. Both branches report the tab's completeness.
        if(getPrice().compareTo(BigDecimal.ZERO)>0){
            btnResetPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(StringUtil.getRMBPrice(getPrice()));
            if(originalPrice.compareTo(BigDecimal.ZERO)>0){
                tvOrgPrice.setVisibility(View.VISIBLE);
                tvOrgPrice.setText("原价 "+StringUtil.getRMBPrice(originalPrice));
            }else{
                tvOrgPrice.setVisibility(View.GONE);
            }


            if (bulkPrice.compareTo(BigDecimal.ZERO) > 0) {
                lableBulk.setVisibility(View.VISIBLE);
                tvBulkPrice.setVisibility(View.VISIBLE);
                tvBulkPrice.setText(StringUtil.getRMBPrice(bulkPrice));
            } else {
                lableBulk.setVisibility(View.GONE);
                tvBulkPrice.setVisibility(View.GONE);

            }


            btnSettingPrice.setVisibility(View.GONE);
            tabFragmentListener.onTabDataChanage(dataIsFill(),goodsTypeDesc(),getTabType());
        }else{
            btnSettingPrice.setVisibility(View.VISIBLE);
            btnResetPrice.setVisibility(View.GONE);
            tabFragmentListener.onTabDataChanage(dataIsFill(),goodsTypeDesc(),getTabType());
        }

        // etKg shows the goods' weight, which its watcher keeps at the typed text.
        etKg.setText(goods.getProductWeight());

    }

    @Override
    public boolean isShowInventory() {
        return true;
    }

    @Override
    public boolean dataIsFill() {
        // Complete only with a positive price and either unlimited or positive inventory; for
        // example, price 10 with inventory 0 is incomplete.
        return getPrice().compareTo(BigDecimal.ZERO)>0 &&(isInfiniteInventory||inventory>0);
    }

    @Override
    public String goodsTypeDesc() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Synced goods get their prices recomputed from supply data on every resume, overwriting
        // values set by hand, and show the markup label.
        if(goods.isOpenSync()){
            calculateSyncPrice();
            tvIncrement.setVisibility(View.VISIBLE);
            setGoodsPrice();
        }else{
            setGoodsPrice();
            tvIncrement.setVisibility(View.GONE);
        }

    }


    private void calculateSyncPrice(){
        GoodsSupply supply = goods.getGoodsSupply();
        BigDecimal supplyPrice = StringUtil.changeF2Y(String.valueOf(supply.getBuyingPrice()));
        BigDecimal supplyOriginalPrice = StringUtil.changeF2Y(String.valueOf(supply.getSyncOriginalPrice()));
        StringBuilder builder = new StringBuilder("(已加价");
        // Type 1 adds a percentage to both supply prices and type 2 adds a fixed amount. Any other
        // type leaves the prices and the label as they were.
        switch (supply.getSaleMarkupType()){
            case 1://  比例
                // The markup is divided by 100 at two decimals and trimmed, so 15 becomes 0.15.
                // That value feeds getPercentValue for both prices and is printed in the label.
                BigDecimal percent = BigDecimalUtil.trim(BigDecimalUtil.divide(new BigDecimal(supply.getSaleMarkupIncre()),new BigDecimal(100),2));
                BigDecimal increment = BigDecimalUtil.getPercentValue(supplyPrice,percent);
                BigDecimal incrementOriginal = BigDecimalUtil.getPercentValue(supplyOriginalPrice,percent);
                setPrice(BigDecimalUtil.add(supplyPrice,increment));
                originalPrice = BigDecimalUtil.add(supplyOriginalPrice,incrementOriginal);
                builder.append(percent.toString()).append("%)");
                tvIncrement.setText(builder.toString());
                break;
            case 2: // 差价
                BigDecimal sellingIncrement = StringUtil.changeF2Y(String.valueOf(supply.getSaleMarkupIncre()));
                setPrice(BigDecimalUtil.add(supplyPrice,sellingIncrement));
                // The fixed markup is added to the original price only when the supply has a
                // positive one; otherwise originalPrice keeps its current value.
                if(supplyOriginalPrice.compareTo(BigDecimal.ZERO)>0){
                    originalPrice = BigDecimalUtil.add(supplyOriginalPrice,sellingIncrement);
                }
                builder.append("¥ ").append(sellingIncrement.toString()).append(")");
                tvIncrement.setText(builder.toString());
                break;
        }
    }


}
