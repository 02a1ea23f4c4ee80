/*
 * Holds a refund's status, refuse and fail reasons, apply reason and remark, and times, read from
 * JSON with unknown keys ignored. It is Serializable, so it can be written inside a RefundOrder,
 * which is Serializable too. The static getApplyReason turns the numeric reason and remark into
 * one display string.
 */
package com.briralia.handshop.modle.order;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A refund of an order. type 2 is a refund the shop started itself. refundStatus: 1 waiting, 3
 * refused, 4 refunded, 5 failed. applyReason: 1 out of stock, 2 agreed by both, 3 another reason
 * (in applyRemark).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RefundInfo implements Serializable {
    private int failReason;
    private int refundStatus;
    private String refuseReason;
    private int applyReason;
    private String applyRemark;
    private long createTime;
    private long refundApplyTime;
    private int type;

    public int getFailReason() {
        return failReason;
    }

    public void setFailReason(int failReason) {
        this.failReason = failReason;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    /**
     * applyReason and applyRemark have setters only; getApplyReason reads the fields directly.
     */
    public void setApplyReason(int applyReason) {
        this.applyReason = applyReason;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getRefundApplyTime() {
        return refundApplyTime;
    }

    public void setRefundApplyTime(long refundApplyTime) {
        this.refundApplyTime = refundApplyTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The shown reason of a refund, with its remark when there is one.
     */
    public static String getApplyReason(RefundInfo refundInfo) {
        String reason;
        // The field is read straight off the argument, so a null refundInfo throws
        // NullPointerException here.
        switch (refundInfo.applyReason) {
            case 1:
                reason = "缺货";
                break;
            case 2:
                reason = "双方协商一致";
                break;
            case 3:
                reason = "其他原因";
                break;
            default:
                // Any other code, including the unset 0, returns the remark alone, which may be
                // null.
                return refundInfo.applyRemark;
        }
        // TextUtils.isEmpty treats null and "" alike. Example: code 1 with remark "x" gives the
        // first label, a full-width colon and "x"; an empty or null remark gives the label alone.
        return TextUtils.isEmpty(refundInfo.applyRemark) ? reason : reason + "：" + refundInfo.applyRemark;
    }
}
