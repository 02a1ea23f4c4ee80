/*
 * Shows and edits the multiple SKUs of a goods item: initDefalutValue copies the attribute group
 * names, attribute names, SKU list and price range from the Goods, and initSkuInfo shows the SKU
 * count and price range. It also sets dataIsFill and reports the state through
 * tabFragmentListener. Both buttons open EditSkuAct, first asking for a spec name when there are
 * no attribute groups. The edited SKU list returns through onActivityResult, which recomputes the
 * range in fillterPrice. When supply sync is open, each later resume re-derives all SKU prices
 * from the GoodsSupply markup. verifyData gates saving, and getReqGoodsAdd packs the SKUs into the
 * request.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.EditSkuAct;
import com.briralia.handshop.dialog.EditDialog;
import com.briralia.handshop.dialog.ModificationSkuDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.SkuGroupDetail;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TabMoreSkuGoodsFragment extends GoodsTabFragment implements View.OnClickListener {
    String[] attrGroupName;
    String[] attrName;
    View btnResetPrice;
    View btnSettingPrice;
    List<SkuGroupDetail> skuGroupDetails;
    TextView tvIncrement;
    TextView tvPrice;
    TextView tvSkuCount;
    /**
     * One request code serves both EditSkuAct entry points, so onActivityResult handles new and
     * edited SKU lists the same way.
     */
    private final int REQUEST_CODE_EDIT_SKU = 151;
    /**
     * Number of SKU entries in skuGroupDetails, not the number of attribute groups.
     */
    int attrCount = 0;
    /**
     * maxPrice and minPrice hold the displayed range; clear resets them to zero, and
     * getPreviewPrices treats a zero maximum as "no range".
     */
    BigDecimal maxPrice = BigDecimal.ZERO;
    BigDecimal minPrice = BigDecimal.ZERO;
    /**
     * Lets the first onResume show the values from initDefalutValue; later resumes only recompute
     * when sync is open.
     */
    boolean isInit = false;

    @Override
    protected int layoutId() {
        return R.layout.fragement_tab_more_sku_goods;
    }

    @Override
    public GoodsTabFragment.TabType getTabType() {
        return GoodsTabFragment.TabType.tabSkus;
    }

    @Override
    protected void initView() {
        super.initView();
        this.btnSettingPrice = findViewById(R.id.btnSettingPrice);
        this.btnResetPrice = findViewById(R.id.btnResetPrice);
        this.tvSkuCount = (TextView) findViewById(R.id.tvSkuCount);
        this.tvPrice = (TextView) findViewById(R.id.tvPrice);
        this.tvIncrement = (TextView) findViewById(R.id.tvIncrement);
        this.btnResetPrice.setOnClickListener(this);
        this.btnSettingPrice.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a first resume before initDefalutValue has run, attrCount is 0, so initSkuInfo shows
        // the setting button and reports the tab as unfilled.
        if (!this.isInit) {
            this.isInit = true;
            initSkuInfo(this.attrCount, this.maxPrice, this.minPrice);
        } else if (this.goods.isOpenSync()) {
            calculateSyncPrice();
            this.tvIncrement.setVisibility(View.VISIBLE);
            initSkuInfo(this.attrCount, this.maxPrice, this.minPrice);
        } else {
            this.tvIncrement.setVisibility(View.GONE);
        }
    }

    /**
     * Sets maxPrice and minPrice from the supplier buying prices plus the sale markup, writes the
     * markup label, and overwrites every local SKU price.
     */
    private void calculateSyncPrice() {
        GoodsSupply goodsSupply = this.goods.getGoodsSupply();
        BigDecimal maxBuyingPrice = StringUtil.changeF2Y(String.valueOf(goodsSupply.getMaxBuyingPrice()));
        BigDecimal minBuyingPrice = StringUtil.changeF2Y(String.valueOf(goodsSupply.getMinBuyingPrice()));
        int saleMarkupType = goodsSupply.getSaleMarkupType();
        StringBuilder sb = new StringBuilder("(已加价");
        // Type 1 is a percentage and type 2 a fixed amount; any other type leaves maxPrice,
        // minPrice and the label unchanged, but the per-SKU loop below still runs.
        if (saleMarkupType != 1) {
            if (saleMarkupType == 2) {
                BigDecimal markupIncrement = StringUtil.changeF2Y(String.valueOf(goodsSupply.getSaleMarkupIncre()));
                this.maxPrice = BigDecimalUtil.add(maxBuyingPrice, markupIncrement);
                this.minPrice = BigDecimalUtil.add(minBuyingPrice, markupIncrement);
                this.tvIncrement.setText(sb.append("¥ " + markupIncrement.toString() + ")").toString());
            }
        } else {
            // The stored increment is divided by 100 at scale 2, e.g. 1500 becomes 15, giving the
            // label "(已加价15%)".
            BigDecimal trim = BigDecimalUtil.trim(BigDecimalUtil.divide(new BigDecimal(goodsSupply.getSaleMarkupIncre()), new BigDecimal(100), 2));
            BigDecimal percentValue = BigDecimalUtil.getPercentValue(maxBuyingPrice, trim);
            this.maxPrice = BigDecimalUtil.add(maxBuyingPrice, percentValue);
            this.minPrice = BigDecimalUtil.add(minBuyingPrice, BigDecimalUtil.getPercentValue(minBuyingPrice, trim));
            this.tvIncrement.setText(sb.append(trim.toString() + "%)").toString());
        }
        // Local and supply SKUs are paired by index, so the local list must have at least as many
        // entries as the supply list or get(i) throws.
        List<SkuGroupDetail> supplySkuGroupDetails = this.goods.getGoodsSupply().getSkuGroupDetails();
        int size = supplySkuGroupDetails.size();
        for (int i = 0; i < size; i++) {
            SkuGroupDetail supplySkuGroupDetail = supplySkuGroupDetails.get(i);
            SkuGroupDetail localSkuGroupDetail = this.skuGroupDetails.get(i);
            // Price and original price both come from the supply SKU's price run through
            // GoodsSupply.raisePrice, so they end up equal.
            localSkuGroupDetail.setPrice(GoodsSupply.raisePrice(supplySkuGroupDetail.getPrice(), this.goods.getGoodsSupply()));
            localSkuGroupDetail.setOriginalPrice(GoodsSupply.raisePrice(supplySkuGroupDetail.getPrice(), this.goods.getGoodsSupply()));
        }
    }

    @Override
    public void initDefalutValue(Goods goods) {
        super.initDefalutValue(goods);
        this.attrGroupName = goods.getAttrGroupName();
        this.attrName = goods.getAttrName();
        this.skuGroupDetails = goods.getSkuGroupDetails();
        this.maxPrice = goods.getMaxPrice();
        this.minPrice = goods.getMinPrice();
        // The count comes from the list, so a Goods with a null SKU list throws here.
        this.attrCount = this.skuGroupDetails.size();
    }

    @Override
    public ReqGoodsAdd getReqGoodsAdd() {
        ReqGoodsAdd reqGoodsAdd = new ReqGoodsAdd();
        // Requires a non-empty skuGroupDetails, because the first SKU's prices are copied onto the
        // goods below.
        ReqGoodsAdd.AtrCombination[] atrCombinationArr = new ReqGoodsAdd.AtrCombination[this.skuGroupDetails.size()];
        ReqGoodsAdd.filter(atrCombinationArr, this.skuGroupDetails);
        reqGoodsAdd.setAttrCombination(atrCombinationArr);
        reqGoodsAdd.setAttrGroupName(this.attrGroupName);
        reqGoodsAdd.setAttrName(this.attrName);
        reqGoodsAdd.setIsSupportMemberCardPay(this.goods.getIsSupportMemberCardPay());
        reqGoodsAdd.setEnableSupperMemberPrice(1);
        // The goods-level price mirrors the first SKU only. The special flag and seckill end time
        // are reset on the goods as a side effect of building the request.
        this.goods.setPrice(this.skuGroupDetails.get(0).getPrice());
        this.goods.setOriginalPrice(this.skuGroupDetails.get(0).getOriginalPrice());
        this.goods.IsSpecial(1);
        this.goods.setSeckillEndTime(0L);
        return reqGoodsAdd;
    }

    @Override
    public boolean verifyData() {
        // The toast alone does not stop the check. With no SKUs, verifySku returns -1, no dialog
        // opens, and the result falls back to dataIsFill.
        if (!this.dataIsFill) {
            ViewUtils.showToast("请至少添加一个商品规格");
        }
        // A positive result means at least one SKU failed. The dialog offers to reopen the editor
        // with the current list, and saving is refused.
        if (verifySku() > 0) {
            new ModificationSkuDialog(getContext()).show(new CallBack() {
                @Override
                public void onCall() {
                    EditSkuAct.startEdit(TabMoreSkuGoodsFragment.this, (ArrayList) TabMoreSkuGoodsFragment.this.skuGroupDetails, TabMoreSkuGoodsFragment.this.attrName, TabMoreSkuGoodsFragment.this.attrGroupName, TabMoreSkuGoodsFragment.this.goods.getGoodsSupply(), REQUEST_CODE_EDIT_SKU);
                }
            });
            return false;
        }
        return this.dataIsFill;
    }

    /**
     * Marks each SKU as qualified or not; returns the 1-based position of the first
     * unqualified SKU, 0 if all are qualified, or -1 if there are none.
     */
    public int verifySku() {
        // Returns -1 without touching any qualified flags.
        if (DataUtil.listIsNull(this.skuGroupDetails)) {
            ViewUtils.showToast("请至少添加一个规格值");
            return -1;
        }
        int firstUnqualified = 0;
        int size = this.skuGroupDetails.size();
        for (int index = 0; index < size; index++) {
            SkuGroupDetail skuGroupDetail = this.skuGroupDetails.get(index);
            boolean qualified = true;
            if (skuGroupDetail.getPrice().compareTo(BigDecimal.ZERO) <= 0) {
                qualified = false;
            }
            // An original price of zero or less skips this check, e.g. original 0 with price 100
            // passes, but original 80 with price 100 fails.
            if (skuGroupDetail.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0 && skuGroupDetail.getOriginalPrice().compareTo(skuGroupDetail.getPrice()) < 0) {
                qualified = false;
            }
            // The cap is inclusive: 100000 passes, while 100000.01 fails on either price.
            if (skuGroupDetail.getPrice().compareTo(new BigDecimal("100000")) > 0 || skuGroupDetail.getOriginalPrice().compareTo(new BigDecimal("100000")) > 0) {
                qualified = false;
            }
            skuGroupDetail.setQualified(qualified);
            // Only the first failure is recorded, but every SKU still gets its flag. For example,
            // [ok, bad, bad] returns 2.
            if (!qualified && firstUnqualified == 0) {
                firstUnqualified = index + 1;
            }
        }
        return firstUnqualified;
    }

    @Override
    public boolean isShowInventory() {
        return false;
    }

    @Override
    public String[] getPreviewPrices() {
        StringBuilder sb = new StringBuilder(StringUtil.getRMBPrice(this.minPrice));
        // A zero maximum shows only the minimum price, with no "-" suffix.
        if (!DataUtil.isZero(this.maxPrice.toString())) {
            sb.append("-");
            sb.append(StringUtil.getPriceRMB(this.maxPrice));
        }
        return new String[]{sb.toString(), ""};
    }

    @Override
    public String goodsTypeDesc() {
        return "最多可设置两级商品规格，每级商品规格最多添加100个规格值，但总SKU数不能超过1000。";
    }

    @Override
    public void onClick(View view) {
        // If the goods has SKU pictures, editing is blocked before either button's action runs.
        if (!DataUtil.listIsNull(this.goods.getSkuPictures())) {
            SimpleDialog.buildConfirmDialog("无法修改", "此商品包含规格图片，暂不支持在APP内修改，请前往商户后台\n(merchant.example) 修改规格信息。", "我知道了", null, getActivity(), null).setCenterGravity().show(getActivity());
            return;
        }
        // Existing attribute groups go straight to the editor with the current lists. Otherwise a
        // spec name must be entered first.
        if (this.attrGroupName != null && this.attrGroupName.length > 0) {
            EditSkuAct.startEdit(this, (ArrayList) this.skuGroupDetails, this.attrName, this.attrGroupName, this.goods.getGoodsSupply(), REQUEST_CODE_EDIT_SKU);
        } else {
            addSku();
        }
    }

    private void addSku() {
        EditDialog.build(getContext(), "不超过5个字，如颜色、大小", "请输入规格名称").setOkCallBack(new ParamCallBack<String>() {
            @Override
            public void onCall(String skuName) {
                // An empty name only shows a toast; the dialog's callback opens the editor only
                // when a name is given.
                if (TextUtils.isEmpty(skuName)) {
                    ViewUtils.showToast("规格名不能为空");
                } else {
                    EditSkuAct.start(TabMoreSkuGoodsFragment.this, skuName, REQUEST_CODE_EDIT_SKU);
                }
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, and results with no data (e.g. the editor was left
        // without setting one), change nothing.
        if (requestCode != REQUEST_CODE_EDIT_SKU || data == null) {
            return;
        }
        boolean isFilled = data.getBooleanExtra("dataIsFill", false);
        GoodsSupply goodsSupply = (GoodsSupply) data.getSerializableExtra("goodsSupply");
        if (goodsSupply != null) {
            this.goods.setGoodsSupply(goodsSupply);
            // With openSync equal to 2, only the supply is stored; SKU lists and the display keep
            // their earlier values.
            if (goodsSupply.getOpenSync() == 2) {
                return;
            }
        }
        if (isFilled) {
            // The group names arrive as one comma-joined string, e.g. "颜色,尺寸" becomes two entries.
            this.attrGroupName = data.getStringExtra("skuName").split(",");
            this.attrName = data.getStringArrayExtra("attrName");
            this.skuGroupDetails = (List) data.getSerializableExtra("skuList");
            fillterPrice(this.skuGroupDetails);
            return;
        }
        // An unfilled result shows the empty state and notifies the listener before the fields are
        // cleared.
        initSkuInfo(0, null, null);
        clear();
    }

    public void clear() {
        this.attrGroupName = null;
        this.attrName = null;
        this.attrCount = 0;
        this.minPrice = BigDecimal.ZERO;
        this.maxPrice = BigDecimal.ZERO;
        // The list is emptied in place rather than replaced, so a reference obtained from
        // getSkuGroupDetails also sees it empty.
        if (this.skuGroupDetails != null) {
            this.skuGroupDetails.clear();
        }
    }

    /**
     * Only the argument is checked for emptiness, but the loop reads the field; onActivityResult
     * passes the field itself.
     */
    private void fillterPrice(List<SkuGroupDetail> list) {
        if (DataUtil.listIsNull(list)) {
            return;
        }
        this.attrCount = list.size();
        BigDecimal minSkuPrice = null;
        BigDecimal maxSkuPrice = null;
        // The first SKU seeds both bounds, and each later price widens them. For example, prices
        // 30, 10, 20 give a max of 30 and a min of 10.
        for (SkuGroupDetail skuGroupDetail : this.skuGroupDetails) {
            if (maxSkuPrice == null) {
                maxSkuPrice = skuGroupDetail.getPrice();
                minSkuPrice = skuGroupDetail.getPrice();
            } else {
                BigDecimal price = skuGroupDetail.getPrice();
                // BigDecimal.compareTo returns exactly -1, 0 or 1, so these equality tests act as
                // less-than and greater-than.
                if (maxSkuPrice.compareTo(price) == -1) {
                    maxSkuPrice = price;
                }
                if (minSkuPrice.compareTo(price) == 1) {
                    minSkuPrice = price;
                }
            }
        }
        initSkuInfo(this.attrCount, maxSkuPrice, minSkuPrice);
    }

    private void initSkuInfo(int skuCount, BigDecimal maxSkuPrice, BigDecimal minSkuPrice) {
        // All three values are needed to show a range. For example, 3, 30, 10 shows "¥10 - ¥30"
        // style text and "3个规格", and marks the tab filled.
        if (skuCount > 0 && maxSkuPrice != null && minSkuPrice != null) {
            this.minPrice = minSkuPrice;
            this.maxPrice = maxSkuPrice;
            this.btnResetPrice.setVisibility(View.VISIBLE);
            this.btnSettingPrice.setVisibility(View.GONE);
            this.tvPrice.setText(new StringBuilder(StringUtil.getRMBPrice(minSkuPrice)).append(" - ").append(StringUtil.getPriceRMB(maxSkuPrice)));
            this.tvSkuCount.setText(skuCount + "个规格");
            this.dataIsFill = true;
            this.tabFragmentListener.onTabDataChanage(true, goodsTypeDesc(), getTabType());
            return;
        }
        // The empty path leaves tvPrice and tvSkuCount with their previous text and only switches
        // the buttons.
        this.btnResetPrice.setVisibility(View.GONE);
        this.btnSettingPrice.setVisibility(View.VISIBLE);
        this.dataIsFill = false;
        this.tabFragmentListener.onTabDataChanage(false, goodsTypeDesc(), getTabType());
    }

    /**
     * Returns the live list, not a copy, so callers see later edits and clears.
     */
    public List<SkuGroupDetail> getSkuGroupDetails() {
        return this.skuGroupDetails;
    }
}
