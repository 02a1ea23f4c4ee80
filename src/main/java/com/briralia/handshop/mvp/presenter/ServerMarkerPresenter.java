/*
 * Loads service market messages page by page from the IM record endpoint, 20 records a page, for
 * the logged-in user's org. The records go to view.refreshing, and a failure calls refreshingFail.
 * takeView must come before loadData.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.ServerMarketRecords;
import com.briralia.handshop.mvp.contract.ListViewContract;

import java.util.List;

/**
 * Service market messages: the IM records of push type 100, the cmd of the service market
 * conversation.
 */
public class ServerMarkerPresenter implements ListViewContract.Presenter {

    /**
     * Sent as the push type filter, so only service market records come back.
     */
    static final int SYS_PUSH_TYPE_SERVER_MARKET = 100;

    ListViewContract.View view;

    @Override
    public void loadData(int pageIndex) {
        // The org id is read from AccountHelper's current user on every page, so a user must be
        // logged in.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getImRecord(AccountHelper.getUser().getOrgId(), SYS_PUSH_TYPE_SERVER_MARKET, pageIndex, 20), view.getLifecycle())
                .subscribe(new RequestObserver<List<ServerMarketRecords>>(view.getContext(), false) {
                    @Override
                    public void onSucceed(List<ServerMarketRecords> list) {
                        view.refreshing(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.refreshingFail();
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
