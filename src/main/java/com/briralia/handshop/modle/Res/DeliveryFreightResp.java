/*
 * Carries a store's delivery and payment settings as plain fields with getters and setters, with
 * no pricing logic of its own. General switches cover delivery, freight, self pickup, cash on
 * delivery, store payment and the default payment method. A same-city template adds base,
 * increment and cap values for both freight and packing charges, an optional delivery time window,
 * and order-cost thresholds. The two caps are nullable Integer, several thresholds are long and
 * distance tiers are Strings, so callers must convert types before doing arithmetic. It implements
 * the app's JsonObject type.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.modle.JsonObject;

public class DeliveryFreightResp implements JsonObject{

    /**
     * Address text is kept as received; nothing here checks or formats it.
     */
    private String address;
    private String consigneeItemName;
    private int    defaultPayMethod; // 2：货到付款，1：微信或to b端配置支付方式
    private int    delivery;   // 是否配送(0:不配送 1:配送)
    private int    freight;    // 是否运费(0:包邮 1:自定义运费)
    /**
     * Kept as a String, so comparing it with a computed distance needs parsing by the caller
     * first.
     */
    private String localDeliveryDistance;
    /**
     * A separate int flag from defaultPayMethod. Setting defaultPayMethod to 2 does not change
     * this field, and nothing here reconciles the two.
     */
    private int    cashOnDelivery;

    /**
     * The fixed freight and fixed packing price are plain ints that default to 0 when never set.
     */
    private int    localDeliveryFixFreight;
    private int    localDeliveryFixPackPrice;
    private String localDeliveryFreightAddNum;//满多少公里
    private int    localDeliveryFreightAddPrice;
    /**
     * Base tier of the incremental freight scheme. Its distance part is a String and its price
     * part an int, the same layout as the Add pair above.
     */
    private String localDeliveryFreightBaseNum;
    private int    localDeliveryFreightBasePrice;
    /**
     * Boxed so that an absent cap stays null instead of becoming 0, which means null and 0 carry
     * different meanings for this field.
     */
    private Integer localDeliveryFreightMaxPrice;
    private int    localDeliveryFreightType;//本地配送模板运费类型(1:固定运费 2 满一定金额免运费 3:本地配送模板累加运费)
    private int    localDeliveryIsOpenTime;//是否开启配送时间设置(本地配送)
    /**
     * The bounds of the time window are raw strings; nothing checks their format or that the
     * minimum comes before the maximum.
     */
    private String localDeliveryMaxTime;
    private String localDeliveryMinTime;
    /**
     * Packing charges repeat the freight layout: base and increment tiers, a nullable cap and an
     * on/off int.
     */
    private String localDeliveryPackeAddNum;    // 满多少公里
    private int    localDeliveryPackeAddPrice;
    private String localDeliveryPackeBaseNum;
    private int    localDeliveryPackeBasePrice;
    private Integer localDeliveryPackeMaxPrice;
    private int    localDeliveryPackeOpen;
    /**
     * An int here, while localMailedPackagPrice below is a long, so arithmetic that mixes the two
     * widens to long.
     */
    private int    mailedPackagPrice;
    private int    orgId;
    /**
     * Payment-method switches such as this one and weixinPay are ints with no range enforced by
     * the setters.
     */
    private int    payAtStore;
    private int    selfPickUp;  // 商家自提(0:不自提 1:自提)
    private int    weixinPay;
    private int    localDeliveryFreightOpen; // 同城物流是否开启
    /**
     * This long threshold pairs with the int switch below it, and the switch records whether the
     * rule is on. A threshold of 0 on its own does not mean the rule is off.
     */
    private long   localDeliveryOrderCost;   // 同城物流超出xx金额按固定运费收取
    private int    localDeliveryIsOrderCost; // "同城物流运费(0:不开启1:开启)
    /**
     * Same pairing as the same-city threshold: logisticsIsOrderCost decides whether this value
     * applies.
     */
    private long   logisticsOrderCost;   // 物流固定运费超出xx金额起按该运费收取
    private int    logisticsIsOrderCost; // 物流固定运费(0:不开启1:开启)
    private long    localMailedPackagPrice; //同城物流满多少才包邮，0名代包邮
    private int    isLocalMailedPackagPrice;//是否开启同城物流满多少才包邮, 0不开启，1开启

    public int getCashOnDelivery() {
        return cashOnDelivery;
    }

    public void setCashOnDelivery(int cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    public int getSelfPickUp() {
        return selfPickUp;
    }

    public void setSelfPickUp(int selfPickUp) {
        this.selfPickUp = selfPickUp;
    }

    public int getMailedPackagPrice() {
        return mailedPackagPrice;
    }

    public void setMailedPackagPrice(int mailedPackagPrice) {
        this.mailedPackagPrice = mailedPackagPrice;
    }

    /**
     * Returns the raw code; the setter accepts any int, so values outside 0 and 1 pass through
     * unchanged.
     */
    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getDelivery() {
        return delivery;
    }

    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    public int getWeixinPay() {
        return weixinPay;
    }

    public void setWeixinPay(int weixinPay) {
        this.weixinPay = weixinPay;
    }

    public int getPayAtStore() {
        return payAtStore;
    }

    public void setPayAtStore(int payAtStore) {
        this.payAtStore = payAtStore;
    }

    public int getDefaultPayMethod() {
        return defaultPayMethod;
    }

    public void setDefaultPayMethod(int defaultPayMethod) {
        this.defaultPayMethod = defaultPayMethod;
    }

    public String getLocalDeliveryDistance() {
        return localDeliveryDistance;
    }

    public void setLocalDeliveryDistance(String localDeliveryDistance) {
        this.localDeliveryDistance = localDeliveryDistance;
    }

    public int getLocalDeliveryFixFreight() {
        return localDeliveryFixFreight;
    }

    public void setLocalDeliveryFixFreight(int localDeliveryFixFreight) {
        this.localDeliveryFixFreight = localDeliveryFixFreight;
    }

    public int getLocalDeliveryFixPackPrice() {
        return localDeliveryFixPackPrice;
    }

    public void setLocalDeliveryFixPackPrice(int localDeliveryFixPackPrice) {
        this.localDeliveryFixPackPrice = localDeliveryFixPackPrice;
    }

    public String getLocalDeliveryFreightAddNum() {
        return localDeliveryFreightAddNum;
    }

    public void setLocalDeliveryFreightAddNum(String localDeliveryFreightAddNum) {
        this.localDeliveryFreightAddNum = localDeliveryFreightAddNum;
    }

    public int getLocalDeliveryFreightAddPrice() {
        return localDeliveryFreightAddPrice;
    }

    public void setLocalDeliveryFreightAddPrice(int localDeliveryFreightAddPrice) {
        this.localDeliveryFreightAddPrice = localDeliveryFreightAddPrice;
    }

    public String getLocalDeliveryFreightBaseNum() {
        return localDeliveryFreightBaseNum;
    }

    public void setLocalDeliveryFreightBaseNum(String localDeliveryFreightBaseNum) {
        this.localDeliveryFreightBaseNum = localDeliveryFreightBaseNum;
    }

    public int getLocalDeliveryFreightBasePrice() {
        return localDeliveryFreightBasePrice;
    }

    public void setLocalDeliveryFreightBasePrice(int localDeliveryFreightBasePrice) {
        this.localDeliveryFreightBasePrice = localDeliveryFreightBasePrice;
    }

    /**
     * May return null when no cap was set. Assigning the result to an int unboxes it and throws
     * NullPointerException on null.
     */
    public Integer getLocalDeliveryFreightMaxPrice() {
        return localDeliveryFreightMaxPrice;
    }

    public void setLocalDeliveryFreightMaxPrice(Integer localDeliveryFreightMaxPrice) {
        this.localDeliveryFreightMaxPrice = localDeliveryFreightMaxPrice;
    }

    /**
     * Returns the template type code documented on the field. The setter accepts any int, so
     * readers should handle codes other than 1, 2 and 3.
     */
    public int getLocalDeliveryFreightType() {
        return localDeliveryFreightType;
    }

    public void setLocalDeliveryFreightType(int localDeliveryFreightType) {
        this.localDeliveryFreightType = localDeliveryFreightType;
    }

    public int getLocalDeliveryIsOpenTime() {
        return localDeliveryIsOpenTime;
    }

    public void setLocalDeliveryIsOpenTime(int localDeliveryIsOpenTime) {
        this.localDeliveryIsOpenTime = localDeliveryIsOpenTime;
    }

    public String getLocalDeliveryMaxTime() {
        return localDeliveryMaxTime;
    }

    public void setLocalDeliveryMaxTime(String localDeliveryMaxTime) {
        this.localDeliveryMaxTime = localDeliveryMaxTime;
    }

    public String getLocalDeliveryMinTime() {
        return localDeliveryMinTime;
    }

    public void setLocalDeliveryMinTime(String localDeliveryMinTime) {
        this.localDeliveryMinTime = localDeliveryMinTime;
    }

    public String getLocalDeliveryPackeAddNum() {
        return localDeliveryPackeAddNum;
    }

    public void setLocalDeliveryPackeAddNum(String localDeliveryPackeAddNum) {
        this.localDeliveryPackeAddNum = localDeliveryPackeAddNum;
    }

    public int getLocalDeliveryPackeAddPrice() {
        return localDeliveryPackeAddPrice;
    }

    public void setLocalDeliveryPackeAddPrice(int localDeliveryPackeAddPrice) {
        this.localDeliveryPackeAddPrice = localDeliveryPackeAddPrice;
    }

    public String getLocalDeliveryPackeBaseNum() {
        return localDeliveryPackeBaseNum;
    }

    public void setLocalDeliveryPackeBaseNum(String localDeliveryPackeBaseNum) {
        this.localDeliveryPackeBaseNum = localDeliveryPackeBaseNum;
    }

    public int getLocalDeliveryPackeBasePrice() {
        return localDeliveryPackeBasePrice;
    }

    public void setLocalDeliveryPackeBasePrice(int localDeliveryPackeBasePrice) {
        this.localDeliveryPackeBasePrice = localDeliveryPackeBasePrice;
    }

    /**
     * The same nullable contract as the freight cap getter applies here, so a null check is needed
     * before unboxing.
     */
    public Integer getLocalDeliveryPackeMaxPrice() {
        return localDeliveryPackeMaxPrice;
    }

    public void setLocalDeliveryPackeMaxPrice(Integer localDeliveryPackeMaxPrice) {
        this.localDeliveryPackeMaxPrice = localDeliveryPackeMaxPrice;
    }



    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConsigneeItemName() {
        return consigneeItemName;
    }

    public void setConsigneeItemName(String consigneeItemName) {
        this.consigneeItemName = consigneeItemName;
    }

    public int getLocalDeliveryPackeOpen() {
        return localDeliveryPackeOpen;
    }

    public void setLocalDeliveryPackeOpen(int localDeliveryPackeOpen) {
        this.localDeliveryPackeOpen = localDeliveryPackeOpen;
    }

    public int getLocalDeliveryFreightOpen() {
        return localDeliveryFreightOpen;
    }

    public void setLocalDeliveryFreightOpen(int localDeliveryFreightOpen) {
        this.localDeliveryFreightOpen = localDeliveryFreightOpen;
    }

    public int getLocalDeliveryIsOrderCost() {
        return localDeliveryIsOrderCost;
    }

    public void setLocalDeliveryIsOrderCost(int localDeliveryIsOrderCost) {
        this.localDeliveryIsOrderCost = localDeliveryIsOrderCost;
    }

    /**
     * Returns a long, so comparing it with int totals widens them to long with no loss of value.
     */
    public long getLocalDeliveryOrderCost() {
        return localDeliveryOrderCost;
    }

    public void setLocalDeliveryOrderCost(long localDeliveryOrderCost) {
        this.localDeliveryOrderCost = localDeliveryOrderCost;
    }

    public int getLogisticsIsOrderCost() {
        return logisticsIsOrderCost;
    }

    public void setLogisticsIsOrderCost(int logisticsIsOrderCost) {
        this.logisticsIsOrderCost = logisticsIsOrderCost;
    }

    public long getLogisticsOrderCost() {
        return logisticsOrderCost;
    }

    public void setLogisticsOrderCost(long logisticsOrderCost) {
        this.logisticsOrderCost = logisticsOrderCost;
    }

    public int getIsLocalMailedPackagPrice() {
        return isLocalMailedPackagPrice;
    }

    public void setIsLocalMailedPackagPrice(int isLocalMailedPackagPrice) {
        this.isLocalMailedPackagPrice = isLocalMailedPackagPrice;
    }

    /**
     * Returns a long, which should be read together with getIsLocalMailedPackagPrice, since that
     * switch decides whether this threshold applies.
     */
    public long getLocalMailedPackagPrice() {
        return localMailedPackagPrice;
    }

    public void setLocalMailedPackagPrice(long localMailedPackagPrice) {
        this.localMailedPackagPrice = localMailedPackagPrice;
    }
}
