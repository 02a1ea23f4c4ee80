/*
 * Holds one participant's state in a bargain as read from server JSON: avatar and nickname, how
 * many people have joined, the price reached, whether it was bought, and the linked order. Every
 * field is copied as given, with no checks.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * Unknown JSON properties are skipped, so extra server fields do not fail the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BargainStatusModel {
    private String avatarUrl;
    private long createTime;
    private int currentPeopleNum;
    /**
     * currentPrice is a BigDecimal and stays null when the JSON omits it; the int and long fields
     * fall back to 0 instead.
     */
    private BigDecimal currentPrice;
    /**
     * isBuy is an int, not a boolean, and holds whatever code the server sends.
     */
    private int isBuy;
    private String nickName;
    private long orderId;
    private int orderType;
    private int status;
    private long id;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCurrentPeopleNum() {
        return currentPeopleNum;
    }

    public void setCurrentPeopleNum(int currentPeopleNum) {
        this.currentPeopleNum = currentPeopleNum;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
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

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * id can be set but has no getter here.
     */
    public void setId(long id) {
        this.id = id;
    }

}
