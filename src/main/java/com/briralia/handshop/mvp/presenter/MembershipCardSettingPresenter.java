/*
 * Reads and writes the shop's membership card settings for the logged-in user's org.
 * loadSettingData passes the settings, or null on failure, to updateView. updateSettingData
 * reports either onSettingSuccess or onSettingFaild with the error code. Both calls take the org
 * id from AccountHelper and the lifecycle from view, so a user must be logged in and takeView must
 * come first.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.MembershipCardSettingData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.MembershipCardSettingContract;

public class MembershipCardSettingPresenter implements IPresenter<MembershipCardSettingContract.View> {

    MembershipCardSettingContract.View view;

    public void loadSettingData() {
        // The org id comes from the current user, not from the caller.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getMembershipCardSettingData(AccountHelper.getUser().getOrgId()), view.getLifecycle())
                .subscribe(new RequestObserver<MembershipCardSettingData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(MembershipCardSettingData data) {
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
     * A null setting is left out of the request and stays as it is on the server.
     */
    public void updateSettingData(Integer enableMemberCard, Integer enableOffLinePay, Integer maxRechargeAmount) {
        // The three settings are passed through unchanged, together with the org id; the answer
        // body is read as a String, and only success or failure matters.
        HttpApiService.createLifecycleRequest(HttpApiService.api.setMembershipCardSettingData(enableMemberCard, enableOffLinePay, maxRechargeAmount, AccountHelper.getUser().getOrgId()), view.getLifecycle())
                .subscribe(new RequestObserver<String>(view.getContext(), true, false) {
                    @Override
                    public void onSucceed(String data) {
                        view.onSettingSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only the error code is forwarded; the message is dropped, so the view
                        // decides what to show from the code alone.
                        view.onSettingFaild(code);
                    }
                });
    }

    @Override
    public void takeView(MembershipCardSettingContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
