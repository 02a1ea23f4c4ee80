/*
 * Declares a list screen that also checks whether a shop name exists and reports an int result to
 * the view.
 */
package com.briralia.handshop.mvp.contract;

public class VipAreaContract {
    /**
     * 视图接口
     */
    public interface View<D> extends ListViewContract.View<D> {

        /**
         * 判断店铺名是否已存在成功
         * @param result
         */
        void checkShopNameExistResult(int result);
    }

    /**
     * 业务接口
     */
    public interface Presenter extends ListViewContract.Presenter {

        /**
         *  判断店铺名是否已存在
         * @param shopName
         */
        void checkShopNameExist(String shopName);
    }
}
