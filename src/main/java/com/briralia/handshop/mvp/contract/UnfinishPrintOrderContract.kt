/*
 * Extends the generic list contract so the view can refresh one row and the presenter can print
 * one order or all orders.
 */
package com.briralia.handshop.mvp.contract

import com.briralia.handshop.modle.order.OrderDetail

/**
 * 待打印订单列表
 */
class UnfinishPrintOrderContract {

    interface View<D> : ListViewContract.View<D> {
        fun notifyItemChanged(position: Int)
    }

    interface Presenter : ListViewContract.Presenter {
        fun printSingleOrder(orderDetail: OrderDetail, position: Int)
        fun printAllOrder()
    }

}
