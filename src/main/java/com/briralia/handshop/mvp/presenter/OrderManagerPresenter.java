/*
 * Presenter for an order-management screen. It fetches order status counts, a filtered order
 * count, the pending refund count and the assistant binding state, and passes each result to the
 * attached view. Each request runs through an HttpApiService transformer and is bound to the
 * view's lifecycle, so it is disposed at ON_DESTROY. Every request method reads view straight
 * away, so takeView must come before any of them. Most failures end in empty onError handlers, so
 * the view keeps whatever it showed before.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.OrderStatusStatisticsData;
import com.briralia.handshop.modle.Res.RefundStatusStatistics;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.mvp.contract.OrderManagerContract;
import com.briralia.handshop.utils.DataUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class OrderManagerPresenter implements OrderManagerContract.Presenter {
    /**
     * Set by takeView and cleared by dropView; request methods read it when called, and the
     * callbacks read it again when results arrive.
     */
    OrderManagerContract.View view;

    @Override
    public void statusStatistics(int accountGroup,Long orgId,int isMyself) {
        // A fresh OrderStatusStatisticsData carrying accountGroup is passed to
        // schedulersParseDataTransformer, and the OrderStatusStatisticsData it yields is what
        // reaches onSucceed.
        HttpApiService.api.statusStatistics(accountGroup,orgId,isMyself)
                .compose(HttpApiService.schedulersParseDataTransformer(new OrderStatusStatisticsData(accountGroup)))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<OrderStatusStatisticsData>() {
                    @Override
                    public void onSucceed(OrderStatusStatisticsData data) {
                        view.refreshingStatusStatistics(data);
                    }

                    // Errors are ignored here, so the view is not told and its last statistics
                    // stay on screen.
                    @Override
                    public void onError(int errCode, String errInfo) {
            
                    }
                });
    }

    @Override
    public void orderListSearchCount(List<MultiItemEntity> filterList, Integer accountGroupType, Integer status, long personnelOrgId,int myself) {
        // The request is built inside flatMap rather than before the chain, so an exception from
        // OrderSearchReq.build or from the adjustments below becomes a stream error instead of
        // being thrown at the caller.
        Observable.just(true).flatMap((Function<Boolean, ObservableSource<OrderSearchReq>>) aBoolean -> Observable.just(OrderSearchReq.build(filterList, accountGroupType, status)))
                .flatMap(new Function<OrderSearchReq, ObservableSource<HttpResult<Integer>>>() {
                    @Override
                    public ObservableSource<HttpResult<Integer>> apply(OrderSearchReq resp) throws Exception {
                        // The personnel org id is applied only when positive; 0 or a negative
                        // value leaves whatever build produced.
                        if (personnelOrgId > 0) {
                            resp.setPersonnelOrgId(personnelOrgId);
                        }
                        // The myself argument is only a fallback: if build already set a value
                        // from the filters (say 1), a caller's 0 is not applied.
                        if(resp.getMyself() == null){
                            resp.setMyself(myself);
                        }
                        return HttpApiService.api.orderListSearchCount(resp);
                    }
                }).compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<Integer>(view.getContext(), true) {
                    @Override
                    public void onSucceed(Integer integer) {
                        view.orderCount(integer);
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
            
                    }
                });
    }


    @Override
    public void refundStatusStatistics() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.refundStatusStatistics(),view.getLifecycle())
                .subscribe(new RequestObserver<List<RefundStatusStatistics>>() {
                    @Override
                    public void onSucceed(List<RefundStatusStatistics> list) {
                        // listIsNull guards the null or empty list case, in which the view
                        // receives no refund count at all.
                        if(!DataUtil.listIsNull(list)){
                            for (RefundStatusStatistics bean:list) {
                                // Only entries with refundStatus 1 are reported; if several match,
                                // refundCount is called once per match and the last call wins.
                                if(bean.getRefundStatus() == 1){
                                    view.refundCount(bean.getCount());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
            
                    }
                });
    }

    @Override
    public void secretaryInfo() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.checkAddXcxSecretaryNew(2),view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode node) {
                        // These defaults are what the view gets for a null body, so a successful
                        // response always produces exactly one setSecretaryInfo call.
                        boolean isBind = false;
                        String kfNickName = "";
                        if(node != null){
                            // Only a bindStatus of exactly 2 sets isBind; any other value leaves
                            // it false.
                            if(node.get("bindStatus").asInt() == 2){
                                isBind = true;
                            }
                            // The has check keeps the empty default when the response carries no
                            // kfNickName field.
                            if(node.has("kfNickName")){
                                kfNickName = node.get("kfNickName").asText();
                            }
                        }
                        view.setSecretaryInfo(isBind,kfNickName);
                    }
                });
    }

    @Override
    public void isHistoryOrder() {
        HttpApiService.api.isHistoryOrder().compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<Integer>(view.getContext(),false) {
                    @Override
                    public void onSucceed(Integer integer) {

                    }

                    @Override
                    public void onError(int errCode, String errInfo) {

                    }
                });
    }

    /**
     * Must run before any request method, since each one dereferences view while building its
     * chain.
     */
    @Override
    public void takeView(OrderManagerContract.View view) {
        this.view = view;
    }

    /**
     * After this, a request method call dereferences a null view.
     */
    @Override
    public void dropView() {
        view = null;
    }


}
