/*
 * Presenter for the shop's payment and receivables settings. It loads the shop config, reads
 * whether WeChat pay is open from the org info, saves an edited config and checks whether WeChat
 * pay may be closed. Each request is bound to the view's lifecycle and reports back through a view
 * callback, so takeView has to run before any request.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.DeliveryFreightResp;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.modle.req.DeliveryFreightReq;
import com.briralia.handshop.mvp.contract.PayReceivablesSettingContract;
import com.briralia.handshop.utils.ViewUtils;

public class PayReceivablesSettingPresenter implements PayReceivablesSettingContract.Presenter {
    private PayReceivablesSettingContract.View view;

    @Override
    public void getShopConfig() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getShopConfig(), view.getLifecycle())
                .subscribe(new RequestObserver<DeliveryFreightResp>(view.getContext(), true,true) {
                    @Override
                    public void onSucceed(DeliveryFreightResp resp) throws Exception {
                        view.getShopConfigSuc(resp);
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                        // The inherited error handling runs first, then the view gets the code and
                        // message to react on its own.
                        super.onError(errCode, errInfo);
                        view.getShopConfigFailed(errCode, errInfo);
                    }
                });
    }

    @Override
    public void getWeChatPaySeting(int viewId) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.orgInfo(), view.getLifecycle())
                .subscribe(new RequestObserver<User>(view.getContext(), true,true) {
                    @Override
                    public void onSucceed(User user) throws Exception {
                        // viewId is never sent to the server; it is passed back unchanged so the
                        // view can tell which control started the query.
                        view.getWeChatPaySettingSuc(user.isOpenPay(), viewId);
                    }
                });
    }

    @Override
    public void updateShopConfig(DeliveryFreightReq req) {
        // This uses the plain scheduler transformer on the raw HttpResult, so success is decided
        // in fire by isSuccess rather than by a data-unwrapping transformer.
        HttpApiService.api.updateShopConfig(req)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(view.getContext(), true,true) {
                    @Override
                    protected void fire(HttpResult result) throws Exception {
                        // The base handling runs before the success check; a failed result only
                        // shows its message as a toast and the view is not called.
                        super.fire(result);
                        if (result.isSuccess()) {
                            view.updateShopConfigSuc();
                        } else {
                            ViewUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void canCloseWxPay() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.canCloseWxPay(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true) {
                    @Override
                    public void onSucceed(JsonNode node) throws Exception {
                        // Any successful response means closing is allowed; the body itself is not
                        // read.
                        view.closeWechatPay(true);
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                        // Only errCode 900001 opens the failure dialog; every other error is
                        // dropped silently, since super.onError is not called.
                        if(errCode == 900001) {
                            view.showCloseWeChatPayFiallDialog();
                        }
                    }
                });
    }

    @Override
    public void takeView(PayReceivablesSettingContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
