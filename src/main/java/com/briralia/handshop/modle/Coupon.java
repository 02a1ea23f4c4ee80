/*
 * Holds one shop coupon as read from server JSON, exposed through getters only. validDay turns the
 * day code into a label for display. Money values come in mixed forms: discountMoney is an int,
 * while discount and minConsumeMoney are strings kept as sent.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A shop coupon. type: 1 full reduction, 2 voucher, 3 discount; validType: 1 long-term, 2 a number
 * of days (day), 3 a date range.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Coupon implements Serializable {
    private String couponId;
    private String couponName;
    private int couponType;
    /**
     * day is a code read by validDay, not a count of days.
     */
    private int day;
    private String discount;
    private int discountMoney;
    private long endTime;
    private String minConsumeMoney;
    private long productId;
    private String productName;
    private long startTime;
    private int type;
    private int validType;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getDay() {
        return day;
    }

    public String getDiscount() {
        return discount;
    }

    public int getDiscountMoney() {
        return discountMoney;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getMinConsumeMoney() {
        return minConsumeMoney;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public int getValidType() {
        return validType;
    }

    /**
     * The validity label of day codes 1 to 4; any other code gives "".
     */
    public String validDay() {
        // Maps the code by value. Day 3 gives "30天", while day 0, the default when the JSON omits
        // day, falls past every case to the empty string.
        switch (day) {
            case 1:
                return "7天";
            case 2:
                return "15天";
            case 3:
                return "30天";
            case 4:
                return "2个月";
        }
        return "";
    }
}
