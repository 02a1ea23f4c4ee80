/*
 * Loads one member's details into the view and sets that member's trial VIP days.
 * setExperienceVipMember chains into loadMemberDetailData on success through the same view, so the
 * screen reloads without the caller asking. A failed load hands updateView null, so the view has
 * to accept null. takeView must come before either call.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.MemberDetailData;
import com.briralia.handshop.mvp.contract.MemberDetailContract;

public class MemberDetailPresenter implements MemberDetailContract.Presenter {

    MemberDetailContract.View view;

    @Override
    public void loadMemberDetailData(long memberId, long orgId) {
        // memberId and orgId are passed through as given; the server's answer is parsed as
        // MemberDetailData.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getMemberDetailInfo(memberId, orgId), view.getLifecycle())
                .subscribe(new RequestObserver<MemberDetailData>(view.getContext(), false) {
                    @Override
                    public void onSucceed(MemberDetailData data) {
                        view.updateView(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Any failure replaces the shown data with null instead of keeping the
                        // previous member.
                        view.updateView(null);
                    }
                });
    }

    /**
     * Sets the member's trial days, then reloads the member so the new end date shows.
     */
    @Override
    public void setExperienceVipMember(long memberId, Integer day) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.setExperienceVipMember(memberId, day), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // The reload takes the org id from the logged-in user, not from the orgId
                        // the screen first loaded with.
                        loadMemberDetailData(memberId, AccountHelper.getUser().getOrgId());
                    }
                });
    }

    @Override
    public void takeView(MemberDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
