/*
 * Base for the tabs of the goods add and edit screen. Each tab holds its own price, original
 * price, bulk price and inventory values. On every resume a tab reports its fill state,
 * description and inventory visibility to TabFragmentListener. setListener must be called before
 * the tab resumes, because onResume uses both listeners. In edit mode matchDefalutTab picks the
 * one tab the goods belongs to, and only that tab loads the goods' values.
 */
package com.briralia.handshop.fragment;

import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;

import java.math.BigDecimal;

/*
 * 商品添加/编辑的底层tab父类
 * */

public abstract class GoodsTabFragment extends BaseFragment {
    TabFragmentListener tabFragmentListener;
    TabStautsListener tabStautsListener;
    boolean isEdit;// 编辑状态？
    Goods goods;
    boolean dataIsFill;
    boolean isInfiniteInventory;
    /**
     * Stays -1 until setInventory is called.
     */
    int inventory = -1;
    private BigDecimal price = BigDecimal.ZERO;
    BigDecimal originalPrice = BigDecimal.ZERO;
    BigDecimal bulkPrice = BigDecimal.ZERO;




    @Override
    protected void initView() {

    }

    /*
     * 库存设置
     * */
    public void setInventory(boolean isInfiniteInventory, int inventory) {
        this.isInfiniteInventory = isInfiniteInventory;
        this.inventory = inventory;
    }

    /*
     * 返回请求对象
     * */
    public abstract ReqGoodsAdd getReqGoodsAdd();

    /*
     * 数据是否为空？
     * */
    public abstract boolean verifyData();

    @Override
    public void onResume() {
        super.onResume();
        tabFragmentListener.onTabDataChanage(dataIsFill, goodsTypeDesc(), getTabType());
        // Inventory is reported as shown only when this tab is the current tab and isShowInventory
        // returns true.
        tabFragmentListener.inventorySetting(tabStautsListener.getCurrentTabType() == getTabType() ? isShowInventory() : false, isInfiniteInventory, inventory, getTabType());
    }

    public abstract TabType getTabType();

    /*
     * 是否显时库存?
     * */
    public abstract boolean isShowInventory();

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /*
     * 返回价格
     * 后面个是传商品原价意义
     * */
    public String[] getPreviewPrices(){
        String[] priceList = {"", ""};
        priceList[0] = StringUtil.getRMBPrice(price);
        // Example: a zero original price gives the formatted price and an empty string, so no
        // original price is shown.
        priceList[1] = DataUtil.isZero(originalPrice.toString()) ? "" :StringUtil.getRMBPrice(originalPrice);
        return priceList;
    }

    /*
     * 获取描述
     * */
    public abstract String goodsTypeDesc();

    public boolean dataIsFill() {
        return dataIsFill;
    }

    public GoodsTabFragment setListener(TabFragmentListener tabFragmentListener, TabStautsListener tabStautsListener) {
        this.tabFragmentListener = tabFragmentListener;
        this.tabStautsListener = tabStautsListener;
        return this;
    }

    /**
     * Without edit mode the default is always general. In edit mode the checks run in order:
     * isSpecial 2 gives special, then any attributes give skus, then a positive seckill end time
     * gives seckill. So an item with isSpecial 2 and three attributes counts as special. Only the
     * tab whose type matches calls initDefalutValue.
     */
    public GoodsTabFragment matchDefalutTab(Goods goods, boolean isEdit) {
        this.isEdit = isEdit;
        this.goods = goods;
        TabType defType = TabType.tabGeneral;
        if (isEdit) {
            if (goods.getIsSpecial() == 2) {
                defType = TabType.tabSpecial;
            } else if (goods.getAttrCount() > 0)
                defType = TabType.tabSkus;
            else if (goods.getSeckillEndTime() > 0) {
                defType = TabType.tabSeckill;
            }

        }
    /*
     * 匹配并显示当前tab数据
     * */
        if (defType == getTabType())
            initDefalutValue(goods);

        return this;

    }

    /*
     *Tab默认信息填充
     * */
    public void initDefalutValue(Goods goods) {

    }

    /**
     * Each page reports one of these through getTabType; matchDefalutTab and onResume compare
     * against them.
     */
    public enum TabType {
        tabGeneral,tabSkus, tabSeckill,tabSpecial
    }

    public interface TabStautsListener{
        TabType getCurrentTabType();
    }

    public interface TabFragmentListener {
        /**
         * Receives the tab's fill state, its goodsTypeDesc text as skuName, and the tab type.
         */
        void onTabDataChanage(boolean isFill, String skuName, TabType type);

        void inventorySetting(boolean isShowInventory, boolean isInfiniteInventory, int inventory, TabType type);

        /*
         * 手动修改
         * */
        void alterSync();

        boolean isShowGuide();
    }
}
