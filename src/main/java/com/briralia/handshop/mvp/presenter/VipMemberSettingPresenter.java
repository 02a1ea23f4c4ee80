/*
 * Reads the super member settings of the logged-in user's org into the view and builds the request
 * that updates them. loadSettingData subscribes here and passes either the data or null on failure
 * to updateView. updateSettingData only returns an Observable with the scheduler transformer
 * applied. It is not bound to the view's lifecycle, so the caller subscribes and also owns its
 * disposal.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.VipMemberSettingData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.VipMemberSettingContrtact;

import io.reactivex.Observable;

public class VipMemberSettingPresenter implements IPresenter<VipMemberSettingContrtact.View> {

    VipMemberSettingContrtact.View view;

    public void loadSettingData() {
        // The org id is taken from AccountHelper's current user, not passed in.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getSuperMemberSettings(AccountHelper.getUser().getOrgId()), view.getLifecycle())
                .subscribe(new RequestObserver<VipMemberSettingData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(VipMemberSettingData data) {
                        view.updateView(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The view gets null on failure and has to handle it.
                        view.updateView(null);
                    }
                });
    }

    /**
     * Only the settings set in data change. The caller subscribes and handles the answer.
     */
    public Observable<Data<JsonNode>> updateSettingData(VipMemberSettingData data) {
        // Unlike the load, this gets no autoDisposable binding, so nothing here stops it when the
        // view goes away.
        return HttpApiService.api.updateSuperMemberSettings(data)
                .compose(HttpApiService.schedulersDataTransformer());
    }

    @Override
    public void takeView(VipMemberSettingContrtact.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
