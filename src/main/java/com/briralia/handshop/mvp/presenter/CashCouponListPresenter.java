/*
 * Loads cash coupons page by page for a ListViewContract screen. Each loadData call sends a
 * lifecycle-bound request and hands the page's rows to refreshing, or calls refreshingFail on
 * error. The view is held from takeView until dropView. loadData reads view for the request, so it
 * may only run between those two calls.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.CashCoupon;
import com.briralia.handshop.modle.PageInfo;
import com.briralia.handshop.mvp.contract.ListViewContract;

import java.util.List;

/**
 * status is the coupon type's value, fixed per instance and sent with every page of 20.
 */
public class CashCouponListPresenter implements ListViewContract.Presenter {

    ListViewContract.View view;
    int status;

    public CashCouponListPresenter(int status) {
        this.status = status;
    }

    @Override
    public void loadData(int pageIndex) {
        // The page size is fixed at 20, and status comes before pageIndex in this call.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getCashCouponList(status, pageIndex, 20), view.getLifecycle())
                .subscribe(new RequestObserver<PageInfo<List<CashCoupon>>>(view.getContext(), false) {
                    @Override
                    public void onSucceed(PageInfo<List<CashCoupon>> page) {
                        // Only the page's list goes to the view; nothing else from PageInfo is
                        // passed on.
                        view.refreshing(page.getList());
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
