/*
 * Drives the list of orders waiting to be printed. It loads pages of 20 from the server, prints
 * one order or all of them, and reports results to the attached view. Single prints and page loads
 * are bound to the view's lifecycle and disposed at ON_DESTROY, and printing all orders goes
 * through createLifecycleRequest with the same lifecycle. Lifecycle and context are read from view
 * when each request is built, so takeView must come first.
 */
package com.briralia.handshop.mvp.presenter

import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fasterxml.jackson.databind.JsonNode
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.briralia.handshop.dialog.CommonConfirmDialog
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.OrderListData
import com.briralia.handshop.modle.order.OrderDetail
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.mvp.contract.UnfinishPrintOrderContract

class UnfinishPrintOrderPresenter : UnfinishPrintOrderContract.Presenter {
    var view: UnfinishPrintOrderContract.View<MultiItemEntity>? = null

    override fun takeView(view: ListViewContract.View<*>) {
        // The view passed in must implement UnfinishPrintOrderContract.View; any other
        // ListViewContract.View makes this cast throw ClassCastException.
        this.view = view as UnfinishPrintOrderContract.View<MultiItemEntity>
    }

    override fun dropView() {
        this.view = null
    }


    /**
     * On success only the row at position is refreshed, so position must still point at this order
     * in the view's list. A dialog then says the order was queued for the receipt printer.
     */
    override fun printSingleOrder(orderDetail: OrderDetail, position: Int) {
        HttpApiService.api
            .printSingleOrder(orderDetail.orderId)
            .compose(HttpApiService.schedulersDataTransformer())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view?.lifecycle, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : RequestObserver<String>(view?.context, true) {
                override fun onSucceed(data: String?) {
                    // 打印成功
                    view?.notifyItemChanged(position)
                    CommonConfirmDialog.buildKnow(view?.context, true)
                        .setAlertStr("订单打印成功")
                        .setRemark("订单已推送到小票打印机的打印队列中，请耐心等待。如遇到打印失败请尝试重新打印。")
                        .show()
                }

                override fun onError(code: Int, msg: String) {

                }
            })
    }


    /**
     * Success reloads the whole list through autoRefresh instead of updating single rows.
     */
    override fun printAllOrder() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.printAllOrder(), view?.lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(view?.context, true) {
                override fun onSucceed(data: JsonNode?) {
                    view?.autoRefresh()
                }
            })

    }

    /**
     * The page size is fixed at 20, and pageIndex is sent to the server unchanged. The response is
     * parsed into OrderListData, and its mOrderInfos, which may be null, is passed to refreshing.
     */
    override fun loadData(pageIndex: Int) {
        HttpApiService.api
            .unPrintList(20, pageIndex)
            .compose(HttpApiService.schedulersParseDataTransformer(OrderListData()))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view?.lifecycle, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : RequestObserver<OrderListData?>(view?.context, false) {
                override fun onSucceed(listData: OrderListData?) {
                    view?.refreshing(listData?.mOrderInfos)
                }

                // Any failed page load calls refreshingFail on the view.
                override fun onError(code: Int, msg: String?) {
                    view?.refreshingFail()
                }
            })
    }


}
