/*
 * Loads the member center figures for a time range and offers two requests about unread gold coin
 * exchanges. loadData subscribes itself and passes either the data or null to updateView. The two
 * unread requests come back already bound to the view's lifecycle but not subscribed, so the
 * caller subscribes and handles the answer. All three read view, so takeView must come first.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.MemberCenterData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.MemberCenterContract;

public class MemberCenterPresenter implements IPresenter<MemberCenterContract.View> {

    /**
     * Set by takeView and cleared by dropView; each request here reads its lifecycle and context.
     */
    MemberCenterContract.View view;

    /**
     * Null times load all time. A failure reaches the view as updateView(null).
     */
    public void loadData(Long startTime, Long endTime, long orgId) {
        // The third argument is always sent as null. orgId comes from the caller here, while the
        // unread count reads it from the logged-in user.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getMemberCenterData(startTime, endTime, null, orgId), view.getLifecycle())
                .subscribe(new RequestObserver<MemberCenterData>(view.getContext(), false) {
                    @Override
                    public void onSucceed(MemberCenterData data) {
                        view.updateView(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.updateView(null);
                    }
                });
    }

    /**
     * The number of gold coin exchanges the shop has not looked at yet.
     */
    public ObservableSubscribeProxy<Data<JsonNode>> getNewGoldCoinsTransactionAmount() {
        // Takes the org id from AccountHelper's current user, so a user must be logged in. Nothing
        // is sent until the returned proxy is subscribed.
        return HttpApiService.createLifecycleRequest(HttpApiService.api.getUnReadGoldCoinTransactionAmount(AccountHelper.getUser().getOrgId()), view.getLifecycle());
    }

    public ObservableSubscribeProxy<Data<JsonNode>> clearUnReadGoldCoinTransactionAmount() {
        // Sends no org id, unlike the count request, and nothing happens until the caller
        // subscribes to the returned proxy.
        return HttpApiService.createLifecycleRequest(HttpApiService.api.clearUnReadGoldCoinTransactionAmount(), view.getLifecycle());
    }

    @Override
    public void takeView(MemberCenterContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
