/*
 * Presents an online coupon list, filtered by a search type fixed in the constructor, and offers
 * two actions on a single coupon. loadData requests pages of 20 and passes them to
 * view.refreshing, or calls view.refreshingFail on error. editCoupon first asks the server whether
 * the coupon is in use and opens the editor only when it is not. share fetches the coupon's goods
 * and then opens a share dialog. Every request is bound to the attached view's lifecycle.
 */
package com.briralia.handshop.mvp.presenter;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.activity.ReleaseCouponActivity;
import com.briralia.handshop.dialog.ShareGoodsDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Coupon;
import com.briralia.handshop.modle.Res.ComplexCoupon;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

public class CouponOnLineListPresenter implements ListViewContract.Presenter {
    ListViewContract.View view;
    /**
     * Sent unchanged with every page request.
     */
    int searchType;

    public CouponOnLineListPresenter(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public void loadData(int index) {
        HttpApiService
                .createLifecycleRequest(HttpApiService.api.couponOnLineList(index, 20, searchType), view.getLifecycle())
                .subscribe(new RequestObserver<List<ComplexCoupon>>(view.getContext(), false) {
                    @Override
                    public void onSucceed(List<ComplexCoupon> complexCoupons) {
                        view.refreshing(complexCoupons);
                    }

                    @Override
                    public void onError(int status, String tips) {
                        view.refreshingFail();
                    }
                });
    }

    /**
     * The server check runs before the editor opens, so a coupon that users have already received
     * is never opened for editing.
     */
    public void editCoupon(final Coupon coupon) {
        HttpApiService
                .createLifecycleRequest(HttpApiService.api.isUseCoupon(coupon.getCouponId()), view.getLifecycle())
                .subscribe(new RequestObserver<Boolean>(view.getContext(), true) {
                    @Override
                    public void onSucceed(Boolean result) {
                        if (result) {//true代表不可编辑
                            ViewUtils.showToast("此优惠券已有用户领取，不可编辑");
                        } else {
                            // The view's context is cast to Activity, so the attached view's
                            // context must be an Activity.
                            ReleaseCouponActivity.start((Activity) view.getContext(), coupon);
                        }
                    }

                    // A failed check leaves the screen as it was, with no toast and no editor.
                    @Override
                    public void onError(int status, String tips) {
                    }
                });
    }

    /**
     * Loads the goods by orgGoodsId, then shares the coupon with that goods and with
     * couponDiscount converted by BigDecimalUtil.changeF2Y. Disposal is bound explicitly to
     * ON_DESTROY, and a failed lookup opens no dialog.
     */
    public void share(String couponId, long orgGoodsId, int couponDiscount) {
        HttpApiService.api.newGoodsInfo(orgGoodsId)
                .compose(HttpApiService.schedulersParseDataTransformer(new GoodsInfoData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<GoodsInfoData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(GoodsInfoData goodsInfoData) {
                        ShareGoodsDialog.shareCoupon(view.getContext(), couponId, goodsInfoData.getGoods(), BigDecimalUtil.changeF2Y(couponDiscount));
                    }

                    @Override
                    public void onError(int status, String tips) {
                    }
                });
    }

    @Override
    public void takeView(ListViewContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
