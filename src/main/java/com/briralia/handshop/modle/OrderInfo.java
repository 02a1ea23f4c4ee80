/*
 * Holds one order's display data on top of the fields inherited from OrderData: status, shipping,
 * consignee, refund and reservation details. Fields are set and read through plain accessors,
 * except the close timer, whose getter adds the inherited buy time to the stored offset.
 * Reservation details live in the nested GoodsReserveInfoDto and refund details in a RefundInfo;
 * both stay null until set.
 */
package com.briralia.handshop.modle;

import com.briralia.handshop.modle.order.RefundInfo;

public class OrderInfo extends OrderData {

    /**
     * Status codes for the status field. The values are not contiguous: 9, 10 and 12 to 14 have no
     * constant here, so checks should compare against these names rather than numeric ranges.
     */
    public static final int ORDER_STATUS_NO_PAYMENT = 1;//未付款
    public static final int ORDER_STATUS_WAIT_FOR_SHIPPING = 2;//待发货
    public static final int ORDER_STATUS_DISPATCHED = 3;//已发货
    public static final int ORDER_STATUS_WAIT_FOR_TAKING = 4;//待接单
    public static final int ORDER_STATUS_WAIT_FOR_CONFIRMED = 5;//待确认收货
    public static final int ORDER_STATUS_COMPLETED = 6;//已完成
    public static final int ORDER_STATUS_CANCEL = 7;//已取消
    public static final int ORDER_STATUS_CLOSE = 8;//商家关闭
    public static final int ORDER_STATUS_SYSTEM_AUTO_CLOSE = 11;//系统关闭
    public static final int ORDER_STATUS_REFUND = 15;//已退款

    /**
     * Most text fields start as empty strings, so their getters return "" rather than null unless
     * a caller sets null; reserveTime is the exception and starts null.
     */
    private String goodsDesc = "";
    private long goodsId;
    private long publishTime;
    private int productType;
    private String consigneeName = "";
    /**
     * Kept as a string, separate from the long reserveTime inside GoodsReserveInfoDto; the two are
     * set independently.
     */
    private String reserveTime;
    private GoodsReserveInfoDto goodsReserveInfoDto; //预约信息
    private int status;
    private String expressName = "";
    private String expressNo = "";
    private String closureReason = "";
    private int carryType;
    private long updateTime;
    private boolean isHasDistribution;
    /**
     * Stored only as an offset; getSystemCloseTimer turns it into an absolute time.
     */
    private long systemCloseTimer;//系统关闭 时间差
    private RefundInfo refundInfo;
    private long deliveryTime;
    private long receiveTime;
    private String consigneeItemName = "";

    public RefundInfo getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(RefundInfo refundInfo) {
        this.refundInfo = refundInfo;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getClosureReason() {
        return closureReason;
    }

    public void setClosureReason(String closureReason) {
        this.closureReason = closureReason;
    }

    public int getCarryType() {
        return carryType;
    }

    public void setCarryType(int carryType) {
        this.carryType = carryType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isHasDistribution() {
        return isHasDistribution;
    }

    public void setHasDistribution(boolean hasDistribution) {
        isHasDistribution = hasDistribution;
    }

    public GoodsReserveInfoDto getGoodsReserveInfoDto() {
        return goodsReserveInfoDto;
    }

    public void setGoodsReserveInfoDto(GoodsReserveInfoDto goodsReserveInfoDto) {
        this.goodsReserveInfoDto = goodsReserveInfoDto;
    }

    /**
     * Reservation details for an order. peopleCount starts at -1 and stays negative unless set,
     * which by its comment marks non-service industries; both times default to 0.
     */
    public static class GoodsReserveInfoDto {

        String employeeName = "";
        String industryName = "";
        int peopleCount = -1; ///只有服务行业才有 否则为负数
        long reserveEndTime;
        long reserveTime;

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public int getPeopleCount() {
            return peopleCount;
        }

        public void setPeopleCount(int peopleCount) {
            this.peopleCount = peopleCount;
        }

        public long getReserveTime() {
            return reserveTime;
        }

        public void setReserveTime(long reserveTime) {
            this.reserveTime = reserveTime;
        }

        public long getReserveEndTime() {
            return reserveEndTime;
        }

        public void setReserveEndTime(long reserveEndTime) {
            this.reserveEndTime = reserveEndTime;
        }
    }

    /**
     * Returns an absolute close time, not the stored offset: the inherited buy time plus
     * systemCloseTimer. For example, a buy time of 1,000,000 and an offset of 1,800,000 give
     * 2,800,000. Both values must use the same unit, and the setter stores the raw offset
     * unchanged.
     */
    public long getSystemCloseTimer() {
        return (getBuyTime() + systemCloseTimer);
    }

    public void setSystemCloseTimer(long systemCloseTimer) {
        this.systemCloseTimer = systemCloseTimer;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getConsigneeItemName() {
        return consigneeItemName;
    }

    public void setConsigneeItemName(String consigneeItemName) {
        this.consigneeItemName = consigneeItemName;
    }
}
