/*
 * Holds one coupon read from JSON whose status also serves as its list item type, so changing the
 * status through setStatus moves the row to another layout.
 */
package com.briralia.handshop.modle.coupon;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A coupon of the shop's own account; status 2 received, 3 used, 4 expired is also the row type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DedcutCoupon implements MultiItemEntity, Serializable {
    private long couponMoney;
    private String couponName;
    private int id;
    private String receiveEndTimeStr;
    private int status;
    private int type;
    private int typeValue;

    public long getCouponMoney() {
        return couponMoney;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getId() {
        return id;
    }

    public String getReceiveEndTimeStr() {
        return receiveEndTimeStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getTypeValue() {
        return typeValue;
    }

    @Override
    public int getItemType() {
        // Returns status as is. A status of 3 gives item type 3, and a coupon whose JSON lacks
        // status gives 0, which is none of the three listed states.
        return status;
    }
}
