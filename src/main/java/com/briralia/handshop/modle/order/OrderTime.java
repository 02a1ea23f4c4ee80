/*
 * Holds the order number, order time text, status name and two long times for an order's header
 * row in a multi-type list. It extends Order and reports item type 0, alongside OrderGoods' 1 and
 * OrderDetail's 2.
 */
package com.briralia.handshop.modle.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The header row (item type 0) of an order in the order list.
 */
public class OrderTime extends Order implements MultiItemEntity {
    private long buyTime;
    private String orderNo;
    /**
     * orderTime is text kept as a String, while buyTime and updateTime are longs; nothing here
     * derives one from another.
     */
    private String orderTime;
    private String statusName;
    private long updateTime;

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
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

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
