/*
 * Loads one page of goods using the filters the fragment currently holds and reports either the
 * page's goods or a failure to the view.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.fragment.GoodsListFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.GoodsListData;
import com.briralia.handshop.mvp.contract.GoodsListContract;

public class GoodsListPresenter extends GoodsListBasePresenter {


    @Override
    public void loadData(int page) {
        // The cast requires the attached view to be a GoodsListContract.View; each filter value is
        // read once, while the request is built, so later filter changes need another loadData.
        GoodsListFragment.FiltrateListener filtrateListener = ((GoodsListContract.View) view).getFiltrateListener();
        HttpApiService.api.goodsList(page, filtrateListener.getGoodsType(), filtrateListener.getCategoryId(), filtrateListener.getMktType(), filtrateListener.getKeyword(), filtrateListener.getStatus())
                .compose(HttpApiService.schedulersParseDataTransformer(new GoodsListData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<GoodsListData>(view.getContext(), false) {
                    @Override
                    public void onSucceed(GoodsListData result) {
                        // Only the goods list inside the parsed result is passed on to the view.
                        view.refreshing(result.getGoodsList());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The error code and message are dropped; the view only learns that
                        // refreshing failed.
                        view.refreshingFail();
                    }
                });
    }
}
