/*
 * Loads the shop renewal packages and starts a renewal by package code, passing each unwrapped
 * Data payload straight to the view. The view set by takeView must be present before either
 * request method runs, because both read its lifecycle and context while building the request.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.PayInfo;
import com.briralia.handshop.modle.RenewPackageInfo;
import com.briralia.handshop.mvp.contract.ShopRenewContract;

import java.util.List;

/**
 * 店铺续费的Presenter
 */
public class ShopRenewPresenter implements ShopRenewContract.Presenter {

    private ShopRenewContract.View view;

    @Override
    public void takeView(final ShopRenewContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }



    @Override
    public void getRenewPackageList() {


        HttpApiService.createLifecycleRequest(HttpApiService.api.getRenewPackageInfoList(), view.getLifecycle())
                .subscribe(new BaseObserver<Data<List<RenewPackageInfo>>>(view.getContext(), true,true) {
                    @Override
                    protected void fire(Data<List<RenewPackageInfo>> data) throws Exception {
                        // data.getData() is forwarded without a null check, so
                        // getRenewPackageListSuc must cope with a null list.
                        view.getRenewPackageListSuc(data.getData());
                    }
                });
    }




    @Override
    public void renewByCode(String iapCode, int payType) {
        // The chosen code and payment type are sent with a fixed middle argument of 1. The
        // returned PayInfo is handed to renewByCodeSuc unchanged.
        HttpApiService.createLifecycleRequest(HttpApiService.api.renewByCode(iapCode,1,payType),view.getLifecycle())
                .subscribe(new BaseObserver<Data<PayInfo>>(view.getContext(), true, true) {
                    @Override
                    protected void fire(Data<PayInfo> data) throws Exception {
                        view.renewByCodeSuc(data.getData());
                    }
                });
    }
}
