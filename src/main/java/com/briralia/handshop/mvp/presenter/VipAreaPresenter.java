/*
 * Loads a fixed set of templates for the VIP area and checks whether a shop name is already in
 * use. takeView casts the list view to VipAreaContract.View, so any other view type throws
 * ClassCastException. Both requests read the view's lifecycle and context, so the view must be
 * attached first.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.SPTemplateInfo;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.mvp.contract.VipAreaContract;

import java.util.List;

public class VipAreaPresenter implements VipAreaContract.Presenter {

    private VipAreaContract.View view;

    @Override
    public void loadData(int pageIndex) {
        // Both arguments are fixed at 1 and 12, so every call sends the same request.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getYunTemplate(1,12), view.getLifecycle())
                .subscribe(new BaseObserver<Data<List<SPTemplateInfo>>>(view.getContext(), false,true) {
                    @Override
                    protected void fire(Data<List<SPTemplateInfo>> data) throws Exception {
                        view.refreshing(data.getData());
                    }

                });
    }

    @Override
    public void takeView(ListViewContract.View iView) {
        this.view = (VipAreaContract.View) iView;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void checkShopNameExist(String shopName) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.checkNameExist(shopName),view.getLifecycle())
                        .subscribe(new BaseObserver<Data<Integer>>(view.getContext(),true,true) {
                            @Override
                            protected void fire(Data<Integer> data) throws Exception {
                                // A null result skips the callback, so the view only hears back
                                // when the server returned a value. What the integer means is left
                                // to checkShopNameExistResult.
                                if(data.getData() != null) {
                                    view.checkShopNameExistResult(data.getData());
                                }
                            }
                        });
    }
}
