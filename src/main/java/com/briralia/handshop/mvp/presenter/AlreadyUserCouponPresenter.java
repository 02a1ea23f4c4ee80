/*
 * Loads used-coupon pages for a generic list view: each loadData call fetches one page of 20
 * entries, parses it into AlreadyUserCouponData, and then either refreshes the list with its
 * use-time list or signals failure. Requests are disposed with the view's lifecycle, and takeView
 * must precede loadData.
 */
package com.briralia.handshop.mvp.presenter;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.AlreadyUserCouponData;
import com.briralia.handshop.mvp.contract.ListViewContract;

public class AlreadyUserCouponPresenter implements ListViewContract.Presenter {
    ListViewContract.View view;

    @Override
    public void loadData(int page) {
        // Page size is fixed at 20; AndroidLifecycleScopeProvider.from without an event disposes
        // on the lifecycle event that corresponds to the one current at subscription.
        HttpApiService.api.writeoffCouponList(page, 20)
                .compose(HttpApiService.schedulersParseDataTransformer(new AlreadyUserCouponData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle())))
                .subscribe(new RequestObserver<AlreadyUserCouponData>(view.getContext(), false) {
                    @Override
                    public void onSucceed(AlreadyUserCouponData data) {
                        view.refreshing(data.getYHQUseTimeList());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // onError is overridden without calling super, so the view only gets
                        // refreshingFail and receives neither the code nor the message.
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
        view = null;
    }
}
