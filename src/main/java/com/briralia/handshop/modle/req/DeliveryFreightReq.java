/*
 * Carries a shop's delivery, freight and payment settings, with every price, distance and count
 * held as a String and the switches as Integer or String. The empty constructor leaves every field
 * null. The four-argument constructor sets only the payment switches and default method. The
 * DeliveryFreightResp constructor copies the logistics and local-delivery settings. The last two
 * touch disjoint fields, so building from a response leaves the payment fields null until their
 * setters are called.
 */
package com.briralia.handshop.modle.req;

import com.briralia.handshop.modle.JsonObject;
import com.briralia.handshop.modle.Res.DeliveryFreightResp;

public class DeliveryFreightReq implements JsonObject {

    /**
     * 货到付款 0 关闭 1 开启
     */
    private Integer cashOnDelivery;

    /**
     * Integer copied unchanged from the response, so a null there stays null here.
     */
    private Integer selfPickUp;
    private String  mailedPackagPrice;
    /**
     * 运费固定金额
     */
    private String  freight;
    //1-包邮 2-统一运费模板 3-区域运费模板
    private Integer delivery;

    /**
     * The local-delivery freight group (fix, base num/price, add num/price, max price) parallels
     * the packing "Packe" group field for field.
     */
    private String localDeliveryDistance;
    private String localDeliveryFixFreight;
    private String localDeliveryFixPackPrice;
    private String localDeliveryFreightAddNum;
    private String localDeliveryFreightAddPrice;
    private String localDeliveryFreightBaseNum;
    private String localDeliveryFreightBasePrice;
    private String localDeliveryFreightMaxPrice;
    private String localDeliveryFreightType;
    private String localDeliveryIsOpenTime;
    private String localDeliveryMaxTime;
    private String localDeliveryMinTime;
    private String localDeliveryPackeAddNum;
    private String localDeliveryPackeAddPrice;
    private String localDeliveryPackeBaseNum;
    private String localDeliveryPackeBasePrice;
    private String localDeliveryPackeMaxPrice;
    private String consigneeItemName;

    /**
     * 微信支付开关 1 开启 0 关闭
     */
    private Integer weixinPay;
    /**
     * 线下付开关 1 开启 0 关闭
     */
    private Integer payAtStore;
    /**
     * 默认的支付方式 1 微信支付  2 线下付  3 会员卡支付 4 货到付款 5 线下支付
     */
    private Integer defaultPayMethod;



    public Integer getCashOnDelivery() {
        return cashOnDelivery;
    }

    public void setCashOnDelivery(Integer cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    /**
     * Its backing field is declared further down; no constructor sets it, so it stays null until
     * setLocalDeliveryFreightOpen is called.
     */
    public String getLocalDeliveryFreightOpen() {
        return localDeliveryFreightOpen;
    }

    public void setLocalDeliveryFreightOpen(String localDeliveryFreightOpen) {
        this.localDeliveryFreightOpen = localDeliveryFreightOpen;
    }

    /**
     * Like the freight switch above, only the setter fills this one.
     */
    public String getLocalDeliveryPackeOpen() {
        return localDeliveryPackeOpen;
    }

    public void setLocalDeliveryPackeOpen(String localDeliveryPackeOpen) {
        this.localDeliveryPackeOpen = localDeliveryPackeOpen;
    }

    private String localDeliveryFreightOpen;
    private String localDeliveryPackeOpen;



    public Integer getSelfPickUp() {
        return selfPickUp;
    }

    public void setSelfPickUp(Integer selfPickUp) {
        this.selfPickUp = selfPickUp;
    }

    public String getMailedPackagPrice() {
        return mailedPackagPrice;
    }

    public void setMailedPackagPrice(String mailedPackagPrice) {
        this.mailedPackagPrice = mailedPackagPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public Integer getDelivery() {
        return delivery;
    }

    public void setDelivery(Integer delivery) {
        this.delivery = delivery;
    }

    public Integer getWeixinPay() {
        return weixinPay;
    }

    public void setWeixinPay(Integer weixinPay) {
        this.weixinPay = weixinPay;
    }

    public Integer getPayAtStore() {
        return payAtStore;
    }

    public void setPayAtStore(Integer payAtStore) {
        this.payAtStore = payAtStore;
    }

    public Integer getDefaultPayMethod() {
        return defaultPayMethod;
    }

    public void setDefaultPayMethod(Integer defaultPayMethod) {
        this.defaultPayMethod = defaultPayMethod;
    }

    public DeliveryFreightReq() {
    }

    /**
     * Builds a payment-only object: the cash-on-delivery, WeChat pay and pay-at-store switches
     * plus the default method; every delivery and freight field stays null.
     */
    public DeliveryFreightReq(Integer cashOnDelivery, Integer weixinPay, Integer payAtStore, Integer defaultPayMethod) {
        this.cashOnDelivery = cashOnDelivery;
        this.weixinPay = weixinPay;
        this.payAtStore = payAtStore;
        this.defaultPayMethod = defaultPayMethod;
    }

    /**
     * A null response leaves every field null. The four payment fields, the two local-delivery
     * open flags, the order-cost fields and the local mailed-package fields are never copied from
     * a response.
     */
    public DeliveryFreightReq(DeliveryFreightResp freightResp) {

        if (freightResp != null) {

            setSelfPickUp(freightResp.getSelfPickUp());
            // Appending "" turns the value into text: a numeric 12.5 becomes "12.5", and a null
            // from the getter becomes the four letters null, not a null field.
            setMailedPackagPrice(freightResp.getMailedPackagPrice()+"");
            setFreight(freightResp.getFreight()+"");
            setDelivery(freightResp.getDelivery());
            // Copied without conversion because the setter takes a String, so a null distance
            // stays null.
            setLocalDeliveryDistance(freightResp.getLocalDeliveryDistance());
            setLocalDeliveryFixFreight(freightResp.getLocalDeliveryFixFreight()+"");
            setLocalDeliveryFixPackPrice(freightResp.getLocalDeliveryFixPackPrice()+"");

            // Counts are passed through as they are, while the matching prices are converted with
            // +"", so a null count stays null but a null price becomes "null".
            setLocalDeliveryFreightAddNum(freightResp.getLocalDeliveryFreightAddNum());
            setLocalDeliveryFreightAddPrice(freightResp.getLocalDeliveryFreightAddPrice()+"");
            setLocalDeliveryFreightBaseNum(freightResp.getLocalDeliveryFreightBaseNum());
            setLocalDeliveryFreightBasePrice(freightResp.getLocalDeliveryFreightBasePrice()+"");
            // Only this max price and the packing max price check for null first, so a missing cap
            // stays null instead of becoming "null"; a present value such as 30 becomes "30".
            setLocalDeliveryFreightMaxPrice(freightResp.getLocalDeliveryFreightMaxPrice()==null?null:(freightResp.getLocalDeliveryFreightMaxPrice()+""));

            // Type and open-time flag are converted with +"" like the prices, whereas the max and
            // min times below are copied unchanged.
            setLocalDeliveryFreightType(freightResp.getLocalDeliveryFreightType()+"");
            setLocalDeliveryIsOpenTime(freightResp.getLocalDeliveryIsOpenTime()+"");
            setLocalDeliveryMaxTime(freightResp.getLocalDeliveryMaxTime());
            setLocalDeliveryMinTime(freightResp.getLocalDeliveryMinTime());
            setLocalDeliveryPackeAddNum(freightResp.getLocalDeliveryPackeAddNum());

            setLocalDeliveryPackeAddPrice(freightResp.getLocalDeliveryPackeAddPrice()+"");
            setLocalDeliveryPackeBaseNum(freightResp.getLocalDeliveryPackeBaseNum());
            setLocalDeliveryPackeBasePrice(freightResp.getLocalDeliveryPackeBasePrice()+"");
            // Mirrors the freight max-price null check with the condition reversed; both yield
            // either null or the value's text.
            setLocalDeliveryPackeMaxPrice(freightResp.getLocalDeliveryPackeMaxPrice()!=null?(freightResp.getLocalDeliveryPackeMaxPrice()+""):null);
            setConsigneeItemName(freightResp.getConsigneeItemName());


        }
    }

    public String getLocalDeliveryDistance() {
        return localDeliveryDistance;
    }

    public void setLocalDeliveryDistance(String localDeliveryDistance) {
        this.localDeliveryDistance = localDeliveryDistance;
    }

    public String getLocalDeliveryFixFreight() {
        return localDeliveryFixFreight;
    }

    public void setLocalDeliveryFixFreight(String localDeliveryFixFreight) {
        this.localDeliveryFixFreight = localDeliveryFixFreight;
    }

    public String getLocalDeliveryFixPackPrice() {
        return localDeliveryFixPackPrice;
    }

    public void setLocalDeliveryFixPackPrice(String localDeliveryFixPackPrice) {
        this.localDeliveryFixPackPrice = localDeliveryFixPackPrice;
    }

    public String getLocalDeliveryFreightAddNum() {
        return localDeliveryFreightAddNum;
    }

    public void setLocalDeliveryFreightAddNum(String localDeliveryFreightAddNum) {
        this.localDeliveryFreightAddNum = localDeliveryFreightAddNum;
    }

    public String getLocalDeliveryFreightAddPrice() {
        return localDeliveryFreightAddPrice;
    }

    public void setLocalDeliveryFreightAddPrice(String localDeliveryFreightAddPrice) {
        this.localDeliveryFreightAddPrice = localDeliveryFreightAddPrice;
    }

    public String getLocalDeliveryFreightBaseNum() {
        return localDeliveryFreightBaseNum;
    }

    public void setLocalDeliveryFreightBaseNum(String localDeliveryFreightBaseNum) {
        this.localDeliveryFreightBaseNum = localDeliveryFreightBaseNum;
    }

    public String getLocalDeliveryFreightBasePrice() {
        return localDeliveryFreightBasePrice;
    }

    public void setLocalDeliveryFreightBasePrice(String localDeliveryFreightBasePrice) {
        this.localDeliveryFreightBasePrice = localDeliveryFreightBasePrice;
    }

    public String getLocalDeliveryFreightMaxPrice() {
        return localDeliveryFreightMaxPrice;
    }

    public void setLocalDeliveryFreightMaxPrice(String localDeliveryFreightMaxPrice) {
        this.localDeliveryFreightMaxPrice = localDeliveryFreightMaxPrice;
    }

    public String getLocalDeliveryFreightType() {
        return localDeliveryFreightType;
    }

    public void setLocalDeliveryFreightType(String localDeliveryFreightType) {
        this.localDeliveryFreightType = localDeliveryFreightType;
    }

    public String getLocalDeliveryIsOpenTime() {
        return localDeliveryIsOpenTime;
    }

    public void setLocalDeliveryIsOpenTime(String localDeliveryIsOpenTime) {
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

    public String getLocalDeliveryPackeAddPrice() {
        return localDeliveryPackeAddPrice;
    }

    public void setLocalDeliveryPackeAddPrice(String localDeliveryPackeAddPrice) {
        this.localDeliveryPackeAddPrice = localDeliveryPackeAddPrice;
    }

    public String getLocalDeliveryPackeBaseNum() {
        return localDeliveryPackeBaseNum;
    }

    public void setLocalDeliveryPackeBaseNum(String localDeliveryPackeBaseNum) {
        this.localDeliveryPackeBaseNum = localDeliveryPackeBaseNum;
    }

    public String getLocalDeliveryPackeBasePrice() {
        return localDeliveryPackeBasePrice;
    }

    public void setLocalDeliveryPackeBasePrice(String localDeliveryPackeBasePrice) {
        this.localDeliveryPackeBasePrice = localDeliveryPackeBasePrice;
    }

    public String getLocalDeliveryPackeMaxPrice() {
        return localDeliveryPackeMaxPrice;
    }

    public void setLocalDeliveryPackeMaxPrice(String localDeliveryPackeMaxPrice) {
        this.localDeliveryPackeMaxPrice = localDeliveryPackeMaxPrice;
    }

    public String getConsigneeItemName() {
        return consigneeItemName;
    }

    public void setConsigneeItemName(String consigneeItemName) {
        this.consigneeItemName = consigneeItemName;
    }

    /**
     * Order-cost and local mailed-package settings are filled only through their setters; no
     * constructor copies them from a response.
     */
    private String localDeliveryIsOrderCost;
    private String localDeliveryOrderCost;
    private String logisticsIsOrderCost;
    private String logisticsOrderCost;


    private String isLocalMailedPackagPrice;
    private String localMailedPackagPrice;

    public String getLocalDeliveryIsOrderCost() {
        return localDeliveryIsOrderCost;
    }

    public void setLocalDeliveryIsOrderCost(String localDeliveryIsOrderCost) {
        this.localDeliveryIsOrderCost = localDeliveryIsOrderCost;
    }

    public String getLocalDeliveryOrderCost() {
        return localDeliveryOrderCost;
    }

    public void setLocalDeliveryOrderCost(String localDeliveryOrderCost) {
        this.localDeliveryOrderCost = localDeliveryOrderCost;
    }

    public String getLogisticsIsOrderCost() {
        return logisticsIsOrderCost;
    }

    public void setLogisticsIsOrderCost(String logisticsIsOrderCost) {
        this.logisticsIsOrderCost = logisticsIsOrderCost;
    }

    public String getLogisticsOrderCost() {
        return logisticsOrderCost;
    }

    public void setLogisticsOrderCost(String logisticsOrderCost) {
        this.logisticsOrderCost = logisticsOrderCost;
    }

    public String getIsLocalMailedPackagPrice() {
        return isLocalMailedPackagPrice;
    }

    public void setIsLocalMailedPackagPrice(String isLocalMailedPackagPrice) {
        this.isLocalMailedPackagPrice = isLocalMailedPackagPrice;
    }

    public String getLocalMailedPackagPrice() {
        return localMailedPackagPrice;
    }

    public void setLocalMailedPackagPrice(String localMailedPackagPrice) {
        this.localMailedPackagPrice = localMailedPackagPrice;
    }
}
