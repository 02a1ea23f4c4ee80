/*
 * Loads seckill goods 20 a page, parses each page into GoodsListData and passes its goods list to
 * the view; the view field and the edit and delete flow come from GoodsListBasePresenter.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.GoodsListData;

/**
 * Seckill goods, 20 a page, with the shared edit and delete flow.
 */
public class SeckillListPresenter extends GoodsListBasePresenter {

    @Override
    public void loadData(int pageIndex) {
        // The body is parsed in compose before the subscription is bound to the view's lifecycle.
        HttpApiService.api.seckillList(pageIndex, 20)
                .compose(HttpApiService.schedulersParseDataTransformer(new GoodsListData()))
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new RequestObserver<GoodsListData>(view.getContext(), false) {
                    @Override
                    public void onSucceed(GoodsListData data) {
                        view.refreshing(data.getGoodsList());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the view's refreshingFail is called.
                        view.refreshingFail();
                    }
                });
    }
}
