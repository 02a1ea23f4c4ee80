/*
 * Coupon release contract. The view exposes the form's price, its start and end times and the
 * joined goods. The presenter's release takes a coupon type, a couponId and an edit flag.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class ReleaseCouponContract {

    public interface View extends IView {

        String getCouponPrice();

        long getCouponStartTime();

        long getCouponEndTime();

        Goods getJoinGoods();

        void setJoinGoods(Goods goods);

        void releaseSucceed();
    }

    public interface Presenter extends IPresenter<View> {

        /**
         * couponId is a boxed Long, so it can be null.
         */
        void release(int couponType, Long couponId, boolean isEditMode);

        void goodsInfo(long goodsId);
    }
}
