/*
 * Holds integer codes for order kind, order status, refund status, payment method, delivery method
 * and group-buy status, plus a small order record of id, goods type, group-buy status, payment
 * method and sumId. The codes are plain int constants compared by value. The record's int fields
 * default to 0, which matches none of the codes.
 */
package com.briralia.handshop.modle.order;

public class Order {

    // 预约单号
    public static final int ORDER_TYPE_YUYUE        = 2;
    // 普通商品单号
    public static final int ORDER_TYPE_GOODS        = 1;

    /**
     * 订单状态
     */
    public static final int ORDER_STATUS_WAITH_PAY         = 1;
    public static final int ORDER_STATUS_WAITH_SEND_GOODS  = 2;
    public static final int ORDER_STATUS_ALREADY_OUT_GOODS = 3;
    public static final int ORDER_STATUS_DQH               = 4;
    public static final int ORDER_STATUS_DQR               = 5;
    public static final int ORDER_STATUS_YWC               = 6;
    public static final int ORDER_STATUS_MJQX              = 7;
    public static final int ORDER_STATUS_MJGB              = 8;
    public static final int ORDER_STATUS_CLOSE_CANCEL      = 9;
    /**
     * Status codes are not contiguous: 10 and 12 to 14 have no constant here.
     */
    public static final int ORDER_STATUS_SYSTEM_AUTO_CLOSE = 11;
    public static final int ORDER_STATUS_REFUND            =15;
    public static final int ORDER_STATUS_WAIT_PINGTUAN     = 16;


    /**
     * Refund codes are likewise sparse: 1, 3, 4, 5 and 14.
     */
    public static final int REFUND_STATUS_WAIT_HANDLER     = 1;
    public static final int REFUND_STATUS_REJECT           = 3;
    public static final int REFUND_STATUS_COMPLETE         = 4;
    public static final int REFUND_STATUS_FAIL             = 5;
    public static final int REFUND_STATUS_ABORTIVE         = 14;

    /**
     * 支付方式
     */
    public static final int PAY_TYPE_WeChat         = 1;
    public static final int PAY_TYPE_OFF_LINE_PAY   = 2;
    public static final int PAY_TYPE_MEMBER_CARD    = 3;
    public static final int PAY_TYPE_CASH_ON_DELIVERY = 4;
    public static final int PAY_TYPE_PAYMENTINSTORE = 5;

    /**
     * 配送方式
     */
    public static final int DELIVERY_TYPE_LOGISTICS             = 1;
    public static final int DELIVERY_TYPE_SELF                  = 2;
    public static final int DELIVERY_TYPE_SAME_CITY_DELIVERY    = 3;

    /**
     * 拼团单状态 1=拼团中 2=拼团完成 3=拼团失败
     */
    public static final int PIN_TUAN_STATUS_ONGOING = 1;
    public static final int PIN_TUAN_STATUS_COMPLETE = 2;
    public static final int PIN_TUAN_STATUS_FAIL = 3;


    /**
     * Same value as PAY_TYPE_OFF_LINE_PAY, so either constant matches a payMethod of 2.
     */
    public static final int PAY_TYPE_OFFLINE = 2;



    /**
     * 订单id
     */
    private long orderId;
    /**
     * 商品类型
     */
    private int orderGoodsType;


    private int pinTuanStatus;


    /**
     * Stored as int, so an order whose payment method was never set reads 0 rather than null.
     */
    private int payMethod;

    /**
     * 购物车Id
     */
    private int sumId;

    public long getOrderId() {
        return orderId;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderGoodsType() {
        return orderGoodsType;
    }

    public void setOrderGoodsType(int orderGoodsType) {
        this.orderGoodsType = orderGoodsType;
    }

    public int getPinTuanStatus() {
        return pinTuanStatus;
    }

    public void setPinTuanStatus(int pinTuanStatus) {
        this.pinTuanStatus = pinTuanStatus;
    }
}
