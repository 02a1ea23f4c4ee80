/*
 * Mutable Jackson bean for one proof code record: goods name and cover image, the user's avatar,
 * name and phone, the platform name, two prices, a status and two timestamps. Unknown JSON
 * properties are ignored. Every primitive field reads as 0 when absent.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProofCode {
    private String avatar;
    private String coverImage;
    private long createTime;
    private String goodsName;
    /**
     * originalPrice and price are plain ints, unlike the BigDecimal amounts in OrderData. Any unit
     * conversion or formatting is left to the caller, and fractional values cannot be held.
     */
    private int originalPrice;
    private String phone;
    private String platformName;
    private int price;
    /**
     * Raw int status code with no constants defined here; 0 when the JSON omits it.
     */
    private int status;
    private String userName;
    /**
     * Primitive long, like createTime, so a record whose JSON has no writeOffTime reports 0
     * instead of null.
     */
    private long writeOffTime;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getWriteOffTime() {
        return writeOffTime;
    }

    public void setWriteOffTime(long writeOffTime) {
        this.writeOffTime = writeOffTime;
    }

}
