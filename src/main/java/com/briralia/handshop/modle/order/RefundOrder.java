/*
 * Holds one order with a refund as read from JSON: goods, buyer, money and the nested RefundInfo,
 * with unknown keys ignored. It implements Serializable, and its BigDecimal, String and RefundInfo
 * fields can be serialized as well. applyReason, avatar, nickName, orderId, orderTime, statusName,
 * totals and type have getters only; the remaining fields can also be set.
 */
package com.briralia.handshop.modle.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An order with a refund, as the refund screens show it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefundOrder implements Serializable {
    private BigDecimal amount;
    /**
     * A String here, unlike the int code in RefundInfo from which RefundInfo.getApplyReason builds
     * its text; nothing here links the two.
     */
    private String applyReason;
    private String avatar;
    private String consigneeName;
    private BigDecimal freight;
    private int goodsCount;
    private String goodsName;
    private String imageUrl;
    private String mobilePhone;
    private String nickName;
    private long orderId;
    private String orderNo;
    private String orderTime;
    /**
     * Null until set; check it before passing it to RefundInfo.getApplyReason, which reads fields
     * of its argument.
     */
    private RefundInfo refundInfo;
    private String statusName;
    /**
     * A plain String here, while OrderDetail keeps its totals as a CharSequence.
     */
    private String totals;
    /**
     * Separate from the type inside refundInfo; the class does not keep the two equal.
     */
    private int type;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public RefundInfo getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(RefundInfo refundInfo) {
        this.refundInfo = refundInfo;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTotals() {
        return totals;
    }

    public int getType() {
        return type;
    }

}
