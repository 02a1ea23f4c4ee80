/*
 * Loads one page of goods to choose from, page size 20. It reads the category and range filters
 * from the view's filter listener on every call, so a changed filter applies to the next page
 * requested. Parsed results go to view.refreshing and any error goes to view.refreshingFail, and
 * the request is disposed with the view's lifecycle.
 */
package com.briralia.handshop.mvp.presenter;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.GoodsListData;
import com.briralia.handshop.mvp.contract.ChooseGoodsContract;
import com.briralia.handshop.mvp.contract.ListViewContract;

public class ChooseGoodsPresenter implements ListViewContract.Presenter {
    ChooseGoodsContract.View view;

    @Override
    public void loadData(int index) {
        // The third argument 1 matches the goods case of ChooseActivityPresenter. The view must be
        // attached because its listener supplies both filters and its lifecycle bounds the
        // request.
        HttpApiService.api.chooseGoodsActivityList(index, 20, 1, view.getFiltrateListener().getCategoryId(), view.getFiltrateListener().getGoodsFiltrateRange())
                .compose(HttpApiService.schedulersParseDataTransformer(new GoodsListData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle())))
                .subscribe(new RequestObserver<GoodsListData>(view.getContext(), false) {
                    @Override
                    public void onError(int status, String tips) {
                        view.refreshingFail();
                    }

                    @Override
                    public void onSucceed(GoodsListData goodsListData) {
                        view.refreshing(goodsListData.getGoodsList());
                    }
                });
    }

    @Override
    public void takeView(ListViewContract.View view) {
        this.view = (ChooseGoodsContract.View) view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
