/*
 * Holds the data of one goods line of an order in a multi-type order list: product name,
 * attribute, count, price and picture, plus buyer, staff and reservation details. It extends Order
 * and reports item type 1, alongside OrderTime's 0 and OrderDetail's 2. The first group of fields
 * has getters and setters; the last seven, from couponOnlineMoneySum to status, have setters only.
 */
package com.briralia.handshop.modle.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;

/**
 * A goods row (item type 1) of an order in the order list.
 */
public class OrderGoods extends Order implements MultiItemEntity {
    private int activityType;
    private String consigneeName;
    private String employeeInfo;
    private String imageUrl;
    /**
     * An int flag rather than a boolean, so any value is stored as given; nothing here limits it
     * to 0 and 1.
     */
    private int isVipBuy;
    private String mobilePhone;
    private String productAttrName;
    private int productCount;
    private String productName;
    /**
     * productPrice is a BigDecimal while couponOnlineMoneySum is an int; combining them needs an
     * explicit conversion, e.g. BigDecimal.valueOf(couponOnlineMoneySum).
     */
    private BigDecimal productPrice;
    /**
     * reserveEndTime and reserveTime are Strings here, unlike the long reserveTime of OrderDetail,
     * and their format is not checked.
     */
    private String reserveEndTime;
    private String reserveTime;
    private int salePercentage;
    private int couponOnlineMoneySum;
    private String employeeName;
    private String industryName;
    private int peopleCount;
    /**
     * productAttrId pairs with productAttrName, but they are set separately and nothing here keeps
     * them consistent.
     */
    private int productAttrId;
    /**
     * Sits beside productPrice; the class neither compares the two prices nor computes a discount
     * from them.
     */
    private BigDecimal productOriginalPrice;
    private int status;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getEmployeeInfo() {
        return employeeInfo;
    }

    public void setEmployeeInfo(String employeeInfo) {
        this.employeeInfo = employeeInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsVipBuy() {
        return isVipBuy;
    }

    public void setIsVipBuy(int isVipBuy) {
        this.isVipBuy = isVipBuy;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getProductAttrName() {
        return productAttrName;
    }

    public void setProductAttrName(String productAttrName) {
        this.productAttrName = productAttrName;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public String getReserveEndTime() {
        return reserveEndTime;
    }

    public void setReserveEndTime(String reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public int getSalePercentage() {
        return salePercentage;
    }

    public void setSalePercentage(int salePercentage) {
        this.salePercentage = salePercentage;
    }

    public void setCouponOnlineMoneySum(int couponOnlineMoneySum) {
        this.couponOnlineMoneySum = couponOnlineMoneySum;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setProductAttrId(int productAttrId) {
        this.productAttrId = productAttrId;
    }

    public void setProductOriginalPrice(BigDecimal productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
