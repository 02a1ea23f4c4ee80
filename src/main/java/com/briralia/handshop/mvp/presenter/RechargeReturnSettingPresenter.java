/*
 * Loads the recharge reward settings of the given org and hands them to the view. A real result
 * goes to initData. refreshFail gets a new empty RechargeInfo both when the body is null and when
 * the request fails, so the view always receives an object. takeView must come first.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.RechargeInfo;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.RechargeReturnSettingContract;

public class RechargeReturnSettingPresenter implements IPresenter<RechargeReturnSettingContract.View> {

    RechargeReturnSettingContract.View view;

    /**
     * A failed or empty load hands the view an empty RechargeInfo, so it can still be edited.
     */
    public void memberRechargeInfo(long orgId) {
        // orgId comes from the caller, not from AccountHelper.
        HttpApiService.createLifecycleRequest(HttpApiService.api.memberRechargeInfo(orgId), view.getLifecycle())
                .subscribe(new RequestObserver<RechargeInfo>(view.getContext(), true) {
                    @Override
                    public void onSucceed(RechargeInfo data) {
                        // A request can succeed and still carry no body, which is handled the same
                        // way as an error.
                        if (data != null) {
                            view.initData(data);
                        } else {
                            view.refreshFail(new RechargeInfo());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.refreshFail(new RechargeInfo());
                    }
                });
    }

    @Override
    public void takeView(RechargeReturnSettingContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
