/*
 * Declares shop renewal: the presenter fetches renewal packages and requests payment info for a
 * renewal code with a package id, and the view receives the package list and the resulting
 * PayInfo.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.PayInfo;
import com.briralia.handshop.modle.RenewPackageInfo;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

/**
 * Unlike the list-based contracts, both interfaces here bind directly to IView and IPresenter.
 */
public class ShopRenewContract {
    /**
     * 视图接口
     */
    public interface View extends IView {

        /**
         * 获取续费套餐列表成功
         */
        void getRenewPackageListSuc(List<RenewPackageInfo> renewPackageInfoList);

        /**
         * 获取续费码支付信息成功
         * @param payInfo
         */
        void renewByCodeSuc(PayInfo payInfo);
    }

    /**
     * 业务接口
     */
    public interface Presenter extends IPresenter<View> {

        /**
         * 获取续费套餐列表
         */
        void getRenewPackageList();

        /**
         * 获取续费码支付信息
         * @param renewCode
         * @param packageId
         */
        void renewByCode(String renewCode, int packageId);
    }
}
