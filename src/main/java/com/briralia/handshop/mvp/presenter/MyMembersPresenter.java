/*
 * Loads the shop's whole member list using the filter that setRequestFilter stores. The filter
 * fields persist between loads, so a refresh reuses the last filter until it is set again.
 * loadData ignores pageIndex, sends the org id of the logged-in user and hands the members to
 * view.refreshing, or calls refreshingFail on error.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.MyMembersData;
import com.briralia.handshop.mvp.contract.ListViewContract;

/**
 * The shop's members in one response, sorted by orderBy. vip and searchNameOrPhone filter when
 * not null.
 */
public class MyMembersPresenter implements ListViewContract.Presenter {

    ListViewContract.View view;
    /**
     * Passed to the server as the sort key; null until setRequestFilter is called.
     */
    String orderBy;
    Integer vip;
    /**
     * Null means no search; the two-argument setRequestFilter resets it to null.
     */
    String searchNameOrPhone;

    public void setRequestFilter(String orderBy, Integer vip) {
        // Passing null here clears any earlier search text.
        setRequestFilter(orderBy, vip, null);
    }

    public void setRequestFilter(String orderBy, Integer vip, String searchNameOrPhone) {
        this.orderBy = orderBy;
        this.vip = vip;
        this.searchNameOrPhone = searchNameOrPhone;
    }

    @Override
    public void loadData(int pageIndex) {
        // pageIndex is not sent, so every page requests the same full list.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getMyMembers(orderBy, AccountHelper.getUser().getOrgId(), vip, searchNameOrPhone), view.getLifecycle())
                .subscribe(new RequestObserver<MyMembersData>(view.getContext(), false) {
                    @Override
                    public void onSucceed(MyMembersData data) {
                        view.refreshing(data.getMembers());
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
