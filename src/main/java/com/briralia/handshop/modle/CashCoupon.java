/*
 * Holds one cash coupon as read from server JSON: its name, face value, spending threshold, stock
 * and redemption counts, status and availability window. It has getters only, so callers can read
 * a coupon through its methods but cannot change it.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CashCoupon {
    private String couponName;
    private long denomination;
    /**
     * The availability dates stay the strings the JSON gave; nothing here parses or compares them.
     */
    private String endAvailableDate;
    private long id;
    private int inventoryNum;
    private String startAvailableDate;
    private int status;
    private long useThreshold;
    private int verificationNum;

    public String getCouponName() {
        return couponName;
    }

    public long getDenomination() {
        return denomination;
    }

    public String getEndAvailableDate() {
        return endAvailableDate;
    }

    public long getId() {
        return id;
    }

    public int getInventoryNum() {
        return inventoryNum;
    }

    public String getStartAvailableDate() {
        return startAvailableDate;
    }

    public int getStatus() {
        return status;
    }

    public long getUseThreshold() {
        return useThreshold;
    }

    public int getVerificationNum() {
        return verificationNum;
    }

}
