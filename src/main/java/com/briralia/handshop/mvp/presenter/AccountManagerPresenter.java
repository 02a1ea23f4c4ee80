/*
 * Presenter for an account management view: it fetches the binding status, nickname info and
 * authorization details from HttpApiService and passes each result to a matching view callback.
 * Every request goes through an HttpApiService transformer and is bound to the view's lifecycle
 * for disposal. The view field is the only shared state, so takeView must run before any request
 * and dropView clears it.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.AuthorizeData;
import com.briralia.handshop.modle.Res.BindStatusResp;
import com.briralia.handshop.mvp.contract.AccountManagerContract;

public class AccountManagerPresenter implements AccountManagerContract.Presenter {
    /**
     * Set by takeView and cleared by dropView; each request method and its callbacks read it, so
     * requests need a bound view.
     */
    private AccountManagerContract.View view;

    @Override
    public void getBindStatus(boolean showDialog) {
        // showDialog goes to RequestObserver alongside a fixed true; only onSucceed is overridden,
        // so failures get RequestObserver's own handling.
        HttpApiService.api.getBindStatus()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new RequestObserver<BindStatusResp>(view.getContext(), showDialog, true) {
                    @Override
                    public void onSucceed(BindStatusResp bindStatus) {
                        view.getBindStatusSuccess(bindStatus);
                    }

                });
    }

    @Override
    public void getBindWeChatInfo() {
        // Same flow as getBindStatus, but with showDialog fixed to true and the raw JsonNode
        // passed to the view as received.
        HttpApiService.api.getWeChatNickNameInfo()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true, true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        view.getBindWeChatInfoSuccess(data);
                    }
                });
    }

    /**
     * 刷新小程序定制信息
     */
    @Override
    public void refreshXcxInfo() {
        // Unlike the other two requests, this one binds disposal to ON_DESTROY explicitly through
        // AndroidLifecycleScopeProvider and uses BaseObserver, so fire receives the Data wrapper
        // and unwraps it itself.
        HttpApiService.api.isAuthorize()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<Data<AuthorizeData>>(view.getContext(), true, true) {
                    @Override
                    protected void fire(Data<AuthorizeData> authorizeDataData) throws Exception {
                        AuthorizeData data = authorizeDataData.getData();

                        // Six AuthorizeData fields go to the view in this order: expire time,
                        // upgrade time, renewal flag, expire timestamp, message, result type.
                        view.refreshXcxInfoSuc(data.getExpireTime(), data.getUpgradeTime(),
                                data.getIsOpeningRenewal(), data.getExpireTimeStamp(), data.getMessage(),
                                data.getResultType());
                    }
                });
    }


    @Override
    public void takeView(AccountManagerContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

}
