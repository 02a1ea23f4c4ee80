/*
 * Loads one page of activities filtered by the tab's status and closes a single activity. The two
 * requests come from the abstract list and closeActivity methods that subclasses supply. takeView
 * must run before loadData or close, because both read the view's lifecycle and context. A page is
 * parsed into BargainListData and goes to view.refreshing, and a failure goes to
 * view.refreshingFail. A successful close triggers view.autoRefresh.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.BargainListData;
import com.briralia.handshop.mvp.contract.ListViewContract;

import io.reactivex.Observable;

/**
 * Lists bargain or group-buy activities of one tab (open, done or closed) and closes one of them.
 * Subclasses name the endpoints.
 */
public abstract class GoodsActivityListPresenter implements ListViewContract.Presenter {

    /**
     * Set by takeView and cleared by dropView; every request here takes its lifecycle and context
     * from it.
     */
    ListViewContract.View view;
    /**
     * NewActivityListFragment's TYPE_OPEN, TYPE_DONE or TYPE_CLOSED, sent as the status filter.
     */
    int tabType;

    public GoodsActivityListPresenter(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Builds the raw paged request for pageIndex, using status as the filter; loadData always
     * passes tabType as the status.
     */
    abstract Observable<HttpResult<JsonNode>> list(int pageIndex, int status);

    /**
     * Builds the request that closes the activity with this id; close subscribes to it and reloads
     * on success.
     */
    abstract Observable<HttpResult<JsonNode>> closeActivity(long id);

    @Override
    public void loadData(int pageIndex) {
        // The body is parsed into BargainListData in compose, and only then is the subscription
        // bound to the view's lifecycle through autoDisposable.
        list(pageIndex, tabType)
                .compose(HttpApiService.schedulersParseDataTransformer(new BargainListData()))
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new RequestObserver<BargainListData>(view.getContext(), false) {
                    @Override
                    public void onSucceed(BargainListData data) {
                        // Only the parsed model list reaches the view, not the whole
                        // BargainListData.
                        view.refreshing(data.getBargainModelList());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.refreshingFail();
                    }
                });
    }

    /**
     * A closed activity leaves this tab, so the list reloads on success.
     */
    public void close(long id) {
        HttpApiService.createLifecycleRequest(closeActivity(id), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        view.autoRefresh();
                    }
                });
    }

    @Override
    public void takeView(ListViewContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
