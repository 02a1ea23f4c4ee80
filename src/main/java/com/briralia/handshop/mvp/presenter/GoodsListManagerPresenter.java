/*
 * Loads goods categories for a filter list and puts a synthetic "all categories" entry before them
 * ahead of handing the list to the view. The request is disposed on the view's ON_DESTROY, and
 * since it reads the view's lifecycle and context, takeView must be called before categoryList.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.mvp.contract.GoodsListMnagerContract;

import java.util.ArrayList;

public class GoodsListManagerPresenter implements GoodsListMnagerContract.Presenter {
    GoodsListMnagerContract.View view;

    @Override
    public void categoryList() {
        HttpApiService.api.categoryList()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<ArrayList<Classification>>(view.getContext(), false) {
                    @Override
                    public void onSucceed(ArrayList<Classification> result) {
                        // Id -1 marks the all-categories choice; it sits at index 0, ahead of the
                        // server's categories in the order received.
                        Classification classificationAll = new Classification(-1L, "所有分类");
                        ArrayList<Classification> classifications = new ArrayList<>();
                        classifications.add(classificationAll);
                        classifications.addAll(result);
                        view.setCategoryList(classifications);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    public void takeView(GoodsListMnagerContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
