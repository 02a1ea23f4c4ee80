/*
 * Holds one bargain activity's product as read from server JSON: the activity number and mode,
 * counts of buyers, launches and people, time limits, prices and the product's id, name and cover
 * image. Each field is a plain value with a setter and, for most, a getter. Nothing is derived or
 * checked here, so any check of ranges or prices happens in the code that uses it.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * Unknown JSON properties are skipped rather than failing the whole read, so fields the server
 * adds later do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BargainProductModle {
    private String activityNo;
    private int bargainMode;
    private int buyNum;
    /**
     * The three time fields are plain longs copied as given; this class neither converts their
     * unit nor checks that endTime follows createTime.
     */
    private long createTime;
    private long endTime;
    private int launchNum;
    private int limitDay;
    /**
     * Prices use BigDecimal, so an amount such as 9.90 keeps its exact decimal value. A missing
     * price stays null, unlike the int and long fields, which default to 0.
     */
    private BigDecimal minPrice;
    private int peopleNum;
    private String productCoverImage;
    private long productId;
    private String productName;
    private int status;
    private long updateTime;
    private BigDecimal currentPrice;
    private int endDay;
    private long id;
    private BigDecimal originalPrice;

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public int getBargainMode() {
        return bargainMode;
    }

    public void setBargainMode(int bargainMode) {
        this.bargainMode = bargainMode;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getLaunchNum() {
        return launchNum;
    }

    public void setLaunchNum(int launchNum) {
        this.launchNum = launchNum;
    }

    public int getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(int limitDay) {
        this.limitDay = limitDay;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getProductCoverImage() {
        return productCoverImage;
    }

    public void setProductCoverImage(String productCoverImage) {
        this.productCoverImage = productCoverImage;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * currentPrice, endDay, id and originalPrice have setters but no getters in this class.
     */
    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

}
