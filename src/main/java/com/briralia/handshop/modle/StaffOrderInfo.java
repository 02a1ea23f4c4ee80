/*
 * Holds one order row read from JSON, all read-only: the buyer's nickname and icon, the goods name
 * and image, the amount and the time.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StaffOrderInfo {
    private Long createTime;
    private String goodsImg;
    private String goodsName;
    private String headIcon;
    private String nickName;
    /**
     * Like createTime, it is null when the response omits it, so unboxing it without a check
     * throws.
     */
    private Integer orderAmount;

    public Long getCreateTime() {
        return createTime;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getOrderAmount() {
        return orderAmount;
    }

}
