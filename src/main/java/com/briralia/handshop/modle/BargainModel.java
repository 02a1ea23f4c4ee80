/*
 * Holds one activity row as Jackson reads it: the activity number, the product's id, name and
 * cover image, several prices kept as strings, counts and an end time. Most fields have a getter
 * and a setter, so the app can both read the record and fill one in itself.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are skipped, so a reply carrying more fields than this class still parses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BargainModel {
    private String activityNo;
    private String avatarUrls;
    private int buyNum;
    private int currentOpenNum;
    private long endTime;
    /**
     * This is the record's own id, separate from productId, which names the product it applies to.
     */
    private long id;
    private int launchNum;
    /**
     * Prices stay the strings the server sent; this class does no arithmetic or formatting on
     * them.
     */
    private String minPrice;
    private String pintuanPrice;
    private String productCoverImage;
    /**
     * A long, unlike activityNo, which is kept as a string.
     */
    private long productId;
    private String productName;
    private String currentPrice;
    private String originalPrice;

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getAvatarUrls() {
        return avatarUrls;
    }

    public void setAvatarUrls(String avatarUrls) {
        this.avatarUrls = avatarUrls;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getCurrentOpenNum() {
        return currentOpenNum;
    }

    public void setCurrentOpenNum(int currentOpenNum) {
        this.currentOpenNum = currentOpenNum;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLaunchNum() {
        return launchNum;
    }

    public void setLaunchNum(int launchNum) {
        this.launchNum = launchNum;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getPintuanPrice() {
        return pintuanPrice;
    }

    public void setPintuanPrice(String pintuanPrice) {
        this.pintuanPrice = pintuanPrice;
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

    /**
     * Writes a value that no method in this class reads back.
     */
    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

}
