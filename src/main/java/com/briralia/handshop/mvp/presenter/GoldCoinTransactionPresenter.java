/*
 * Lists the gold coin exchange requests of the logged-in user's org and lets the screen complete
 * or refuse one. verify keeps its int default of 0 until setRequestFilter is called, so set the
 * filter before the first loadData. Completing and refusing both go through handle.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.GoldCoinTransactionData;
import com.briralia.handshop.mvp.contract.ListViewContract;

import io.reactivex.Observable;

/**
 * Gold coin exchange requests of one verify state. Completing or refusing one reloads the list,
 * since the request then leaves this state.
 */
public class GoldCoinTransactionPresenter implements ListViewContract.Presenter {

    ListViewContract.View view;
    int verify;

    public void setRequestFilter(int verify) {
        this.verify = verify;
    }

    @Override
    public void loadData(int pageIndex) {
        // The page size of 20 comes before pageIndex in this call, and the org id is read from
        // AccountHelper on every load.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getGoldCoinTransactions(AccountHelper.getUser().getOrgId(), verify, 20, pageIndex), view.getLifecycle())
                .subscribe(new RequestObserver<GoldCoinTransactionData>(view.getContext(), false) {
                    @Override
                    public void onSucceed(GoldCoinTransactionData data) {
                        view.refreshing(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.refreshingFail();
                    }
                });
    }

    public void completeTransaction(long id) {
        handle(HttpApiService.api.completeGoldCoinTransaction(id));
    }

    public void refuseTransaction(long id, String remark) {
        handle(HttpApiService.api.refuseGoldCoinTransaction(id, remark));
    }

    private void handle(Observable<HttpResult<JsonNode>> request) {
        // Only onSucceed is overridden, so a failed complete or refuse does not reload the list.
        HttpApiService.createLifecycleRequest(request, view.getLifecycle())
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
