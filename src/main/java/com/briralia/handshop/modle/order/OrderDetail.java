/*
 * Holds the data of an order's footer row in a multi-type order list: money as BigDecimal, buyer
 * contact, remarks, print and order status, and the linked PersonnelInfo and group-buy join data.
 * It extends Order and reports item type 2, alongside OrderTime's 0 and OrderGoods' 1, so an
 * adapter can tell the three row kinds apart. Every field has both a getter and a setter.
 */
package com.briralia.handshop.modle.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.modle.PinTuanJoinInfo;

import java.math.BigDecimal;

/**
 * The footer row (item type 2) of an order in the order list, with its sum and actions.
 */
public class OrderDetail extends Order implements MultiItemEntity {
    /**
     * BigDecimal keeps the sum exact in decimal, so combining it with freight has to use
     * BigDecimal arithmetic such as add rather than double math.
     */
    private BigDecimal amount;
    private String avatar;
    private int carryType;
    private BigDecimal freight;
    private int goodsCount;
    private String mobilePhone;
    private String nickName;
    private String orderNo;
    /**
     * Null until set; read it with a null check before calling its getters.
     */
    private PersonnelInfo personnelInfo;
    private PinTuanJoinInfo pinTuanJoinInfo;
    private int printStatus;
    private String remark;
    /**
     * A long here, while OrderGoods keeps its reserveTime as a String; copying between the two
     * needs a conversion.
     */
    private long reserveTime;
    private String shopFastRemark;
    private String shopRemark;
    private int status;
    /**
     * A CharSequence, so it can hold styled text such as a Spannable; the class does not compute
     * it from amount or goodsCount.
     */
    private CharSequence totals;
    /**
     * The getter is named isHasDistribution; bean tools that map by getter name see the property
     * as hasDistribution.
     */
    private boolean hasDistribution;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCarryType() {
        return carryType;
    }

    public void setCarryType(int carryType) {
        this.carryType = carryType;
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

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public PersonnelInfo getPersonnelInfo() {
        return personnelInfo;
    }

    public void setPersonnelInfo(PersonnelInfo personnelInfo) {
        this.personnelInfo = personnelInfo;
    }

    public PinTuanJoinInfo getPinTuanJoinInfo() {
        return pinTuanJoinInfo;
    }

    public void setPinTuanJoinInfo(PinTuanJoinInfo pinTuanJoinInfo) {
        this.pinTuanJoinInfo = pinTuanJoinInfo;
    }

    public int getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(int printStatus) {
        this.printStatus = printStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getShopFastRemark() {
        return shopFastRemark;
    }

    public void setShopFastRemark(String shopFastRemark) {
        this.shopFastRemark = shopFastRemark;
    }

    public String getShopRemark() {
        return shopRemark;
    }

    public void setShopRemark(String shopRemark) {
        this.shopRemark = shopRemark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CharSequence getTotals() {
        return totals;
    }

    public void setTotals(CharSequence totals) {
        this.totals = totals;
    }

    public boolean isHasDistribution() {
        return hasDistribution;
    }

    public void setHasDistribution(boolean hasDistribution) {
        this.hasDistribution = hasDistribution;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
