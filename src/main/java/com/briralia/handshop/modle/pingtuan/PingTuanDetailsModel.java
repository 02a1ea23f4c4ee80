/*
 * Holds a group-buy activity read from JSON, with unknown keys ignored and getters only, so it
 * cannot be changed through this class.
 */
package com.briralia.handshop.modle.pingtuan;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A group buying activity. status 1 running, 2 ended.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PingTuanDetailsModel {
    private String activityNo;
    /**
     * createTime and updateTime are boxed Longs that stay null when the JSON lacks them, while
     * endTime is a primitive long that reads 0; unboxing a null createTime into a long throws.
     */
    private Long createTime;
    private long endTime;
    private String limitDay;
    /**
     * limitDay, limitNum and limitPeopleNum are Strings, so they must be parsed before any
     * arithmetic.
     */
    private String limitNum;
    private String limitPeopleNum;
    /**
     * A whole int, unlike the BigDecimal prices of the order models.
     */
    private int pintuanPrice;
    private String productCoverImage;
    private long productId;
    private String productName;
    private int status;
    private Long updateTime;

    public String getActivityNo() {
        return activityNo;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLimitDay() {
        return limitDay;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public String getLimitPeopleNum() {
        return limitPeopleNum;
    }

    public int getPintuanPrice() {
        return pintuanPrice;
    }

    public String getProductCoverImage() {
        return productCoverImage;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

}
