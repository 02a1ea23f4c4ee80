/*
 * Jackson-bound bean for one order's buyer, address, money and remark fields. Unknown JSON
 * properties are skipped instead of failing the whole read. Every field has a plain setter with no
 * validation, so deserialisation and callers can fill it freely. Money values are BigDecimal, so
 * decimal amounts keep their exact scale. Ids, times and codes are primitives, so a value missing
 * from the JSON reads as zero, not null.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * Fields shared by the order models; OrderInfo adds the status, delivery and refund details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderData {
    private String account;
    private String address;
    /**
     * BigDecimal fields such as this stay null when the JSON omits them, unlike the primitive
     * fields. Any arithmetic on amount, freight, prices or coupon sums must check for null first.
     */
    private BigDecimal amount;
    private String avatar;
    /**
     * Primitive long, so an order whose JSON lacks buyTime reports 0 rather than null; a 0 here
     * cannot be told apart from a real zero.
     */
    private long buyTime;
    private BigDecimal couponOnlineMoneySum;
    private String customerRemark;
    private BigDecimal freight;
    private BigDecimal freightDiscount;
    private String goodsImage;
    private String mobilePhone;
    private String name;
    private String nickName;
    /**
     * orderId is a numeric long and orderNo a separate String, so the two are not interchangeable.
     * Compare ids with == and order numbers with equals.
     */
    private long orderId;
    private String orderNo;
    private BigDecimal packePrice;
    /**
     * payMethod, pinTuanStatus and type are raw int codes with no constants in this class. An
     * absent value becomes 0, so callers must not treat 0 as a known code without checking the
     * source.
     */
    private int payMethod;
    private int pinTuanStatus;
    private BigDecimal productOriginalPrice;
    private BigDecimal productPrice;
    private String shopFastRemark;
    private String shopRemark;
    private int type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public BigDecimal getCouponOnlineMoneySum() {
        return couponOnlineMoneySum;
    }

    public void setCouponOnlineMoneySum(BigDecimal couponOnlineMoneySum) {
        this.couponOnlineMoneySum = couponOnlineMoneySum;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public BigDecimal getFreightDiscount() {
        return freightDiscount;
    }

    public void setFreightDiscount(BigDecimal freightDiscount) {
        this.freightDiscount = freightDiscount;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public BigDecimal getPackePrice() {
        return packePrice;
    }

    public void setPackePrice(BigDecimal packePrice) {
        this.packePrice = packePrice;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public int getPinTuanStatus() {
        return pinTuanStatus;
    }

    public void setPinTuanStatus(int pinTuanStatus) {
        this.pinTuanStatus = pinTuanStatus;
    }

    public BigDecimal getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public void setProductOriginalPrice(BigDecimal productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public String getShopFastRemark() {
        return shopFastRemark;
    }

    public void setShopFastRemark(String shopFastRemark) {
        this.shopFastRemark = shopFastRemark;
    }

    public String getShopRemark() {
        return shopRemark;
    }

    public void setShopRemark(String shopRemark) {
        this.shopRemark = shopRemark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
