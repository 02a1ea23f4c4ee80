/*
 * Serves the staff profile page with two independent requests: the members of a team and one
 * person's record. Each request unwraps the Data envelope and forwards the payload to the view.
 * takeView must have been called first, because both requests read the view's lifecycle.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.mvp.contract.StaffMineContract;

import java.util.List;

public class StaffMinePresenter implements StaffMineContract.Presenter {

    private StaffMineContract.View view;

    @Override
    public void takeView(StaffMineContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void getTeamMemberList(long teamId) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getTeamMemberList(teamId),view.getLifecycle())
                        .subscribe(new BaseObserver<Data<List<DistributionMemberInfo>>>(view.getContext(), false,true) {
                            @Override
                            protected void fire(Data<List<DistributionMemberInfo>> data) throws Exception {
                                // The list is forwarded without a null check, so
                                // getTeamMemberListSuc must accept a null payload.
                                view.getTeamMemberListSuc(data.getData());
                            }
                        });

    }

    @Override
    public void getPersonalInfo(long personalId) {
        // Uses the no-argument BaseObserver constructor, unlike getTeamMemberList, which passes
        // the view's context and two flags.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffInfo(personalId),view.getLifecycle())
                        .subscribe(new BaseObserver<Data<DistributionMemberInfo>>() {
                            @Override
                            protected void fire(Data<DistributionMemberInfo> data) throws Exception {
                                view.getPersonalInfoSuc(data.getData());
                            }
                        });


    }
}
