/*
 * Presenter and view for confirming a package payment. The presenter loads package or plug info
 * for a shop, receives a coupon and buys a package. The view gets package info, a coupon
 * confirmation, and the purchase's amounts, name and time span as strings; only the package-info
 * load has a failure callback.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class ConfirmPayContract {
    public interface Presenter extends IPresenter<View> {
        void buyXcxPackage(Integer packageType, long payNum, Integer type);
        void receiveCoupon(int couponId);
        void getPlugInfo(long shopId, int versionId, int packageType);

        void getXcxPackageInfo(long shopId,int couponId,int packageType);
    }

    public interface View extends IView{
        void getXcxPackageInfoSuc(XcxPackageInfo info);
        void getXcxPackageInfoFailed(int code,String msg);

        void receiveCouponSuc();

        void buyXcxPackageSuc(String originAmount,String amount,String packageName,String startTime,String endTime);

        void getPlugInfoSuc(XcxPackageInfo info);
    }
}
