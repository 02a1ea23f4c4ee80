/*
 * Drives the order list screen: it fetches pages of orders, runs filtered searches, changes or
 * deletes a single order, and prints one order, reporting each outcome back to the view. List
 * results go to view.refreshing and list failures to view.refreshingFail. Single-order actions
 * tell the view which row to remove by order id and position. filterOrder builds the search
 * request and hands it to the view before sending the search. Every request reads the view set by
 * takeView, so it must be set before any call.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.databind.JsonNode;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.OrderListData;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.mvp.contract.OrderListContract;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class OrderListPresenter implements OrderListContract.Presenter {

    /**
     * Set by takeView and cleared by dropView; every request reads its lifecycle and context, so
     * none may run while it is null.
     */
    OrderListContract.View view;

    @Override
    public void takeView(OrderListContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void orderList(int pageIndex, int type, int status, int salesmanId, String search) {
        // A type of -1 selects the pay endpoint and sends no type; a status of 0 or below and a
        // salesmanId of -1 are also sent as null. For example, type -1, status 0 and salesmanId 5
        // fetch the pay list with only salesmanId set. Each page request asks for 20 orders.
        String url = type == -1 ? "/xcx/org/order/orderListPay" : "/app/new/order/orderList";
        HttpApiService.api.orderList(url, pageIndex, 20, type == -1 ? null : type, status > 0 ? status : null, salesmanId == -1 ? null : salesmanId, search)
                .compose(HttpApiService.schedulersParseDataTransformer(new OrderListData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<OrderListData>(view.getContext(), false) {
                    @Override
                    public void onSucceed(OrderListData data) {
                        view.refreshing(data.getmOrderInfos());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.refreshingFail();
                    }
                });
    }

    @Override
    public void newOrderUpdateStatus(long orderId, int status, int position) {
        // On success this shows the completion toast whatever status was sent, then asks the view
        // to drop the row at position; the empty error handler leaves the row in place.
        HttpApiService.api.newOrderUpdateStatus("", "", "", orderId, status)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<String>(view.getContext(), true) {
                    @Override
                    public void onSucceed(String data) {
                        ViewUtils.showToast("订单已完成");
                        view.removeOrder(orderId, position);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    public void newOrderDeleteOrder(long orderId, int position) {
        // The row is removed only after the server confirms; failures keep it.
        HttpApiService.api.newOrderDeleteOrder(orderId)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<String>(view.getContext(), true) {
                    @Override
                    public void onSucceed(String data) {
                        ViewUtils.showToast("删除成功");
                        view.removeOrder(orderId, position);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    public void printSingleOrder(long orderId) {
        HttpApiService.api.printSingleOrder(orderId)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<String>(view.getContext(), true) {
                    @Override
                    public void onSucceed(String data) {
                        ViewUtils.showToast("订单打印成功，请查看对应的小票打印机");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Print failures show the server's message in a confirm dialog instead of
                        // a toast.
                        CommonConfirmDialog.buildKnow(view.getContext(), true).setAlertStr(msg);
                    }
                });
    }

    @Override
    public void orderListSearch(OrderSearchReq orderListSearch) {
        // Starting from just(true) and choosing the call in flatMap defers the choice until
        // subscription, so isFilter is read when the search starts; a filtering request goes to
        // the search endpoint and anything else to the plain list endpoint.
        Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Boolean aBoolean) throws Exception {
                        return orderListSearch.isFilter() ? HttpApiService.api.orderListSearch(orderListSearch) : HttpApiService.api.orderList(orderListSearch);
                    }
                })
                .compose(HttpApiService.schedulersParseDataTransformer(new OrderListData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<OrderListData>(view.getContext(), false) {
                    @Override
                    public void onSucceed(OrderListData data) {
                        view.refreshing(data.getmOrderInfos());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.refreshingFail();
                    }
                });
    }

    @Override
    public void filterOrder(List<MultiItemEntity> data, Integer type, Integer status, Long personnelOrgId) {
        Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<OrderSearchReq>>() {
                    @Override
                    public ObservableSource<OrderSearchReq> apply(Boolean aBoolean) throws Exception {
                        // Every filter change restarts at page 1 with 20 orders, and
                        // personnelOrgId is added only when it is positive.
                        OrderSearchReq orderSearchReq = OrderSearchReq.build(data, type, status);
                        orderSearchReq.setPageIndex(1);
                        orderSearchReq.setPageSize(20);
                        if (personnelOrgId > 0) {
                            orderSearchReq.setPersonnelOrgId(personnelOrgId);
                        }
                        // The view gets the new request and filter flag before the network call,
                        // so both are set even if the search then fails.
                        view.setOrderSearchReq(orderSearchReq);
                        view.isFilter(orderSearchReq.isFilter());
                        return Observable.just(orderSearchReq);

                    }
                })
                .flatMap(new Function<OrderSearchReq, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(OrderSearchReq orderSearchReq) throws Exception {
                        // Unlike orderListSearch, this step always uses the search endpoint,
                        // whatever isFilter returned.
                        return HttpApiService.api.orderListSearch(orderSearchReq);
                    }
                })
                .compose(HttpApiService.schedulersParseDataTransformer(new OrderListData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<OrderListData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(OrderListData data) {
                        // This path also passes RefreshState.Refreshing, unlike the other list
                        // results.
                        view.refreshing(data.getmOrderInfos(), RefreshState.Refreshing);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.refreshingFail();
                    }
                });
    }

    @Override
    public void sameCityDelivery(long orderId, int status) {
        // Success triggers view.autoRefresh to reload the list; onError is not overridden, so
        // failures get RequestObserver's own handling.
        HttpApiService.createLifecycleRequest(
                HttpApiService.api.newOrderUpdateStatus("", "", "", orderId, status),
                view.getLifecycle()
        ).subscribe(new RequestObserver<String>(view.getContext(), true) {
            @Override
            public void onSucceed(String result) throws Exception {
                view.autoRefresh();
            }
        });
    }
}
