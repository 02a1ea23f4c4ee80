/*
 * Checks the coupon form values held by the view and then sends them to the coupon add or update
 * endpoint, telling the view when the request succeeds. It can also load a goods record into the
 * view as the goods the coupon applies to. Every method reads the view field, so takeView must run
 * before release or goodsInfo, and dropView clears it. release builds its request only after
 * verifyData emits true; a failed check ends the stream with an AppException and no request is
 * made.
 */
package com.briralia.handshop.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.mvp.contract.ReleaseCouponContract;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.math.BigDecimal;

public class ReleaseCouponPresenter implements ReleaseCouponContract.Presenter {
    /**
     * Set by takeView and cleared to null by dropView; every request path dereferences it.
     */
    ReleaseCouponContract.View view;

    @Override
    public void release(final int couponType, final Long couponId, final boolean isEditMode) {

        // The flatMap body runs only when verifyData emits. A failed check skips it and goes to
        // the RequestObserver's error path.
        verifyData().flatMap(new Function<Boolean, ObservableSource<Data<JsonNode>>>() {
            @Override
            public ObservableSource<Data<JsonNode>> apply(Boolean aBoolean) throws Exception {
                // Edit mode picks the update path and otherwise the add path; both go through the
                // same api method, which takes a full URL.
                String url = Config.dataBaseUrl + (isEditMode ? "/app/coupon/onLine/update" :
                        "/app/coupon/onLine/add");
                // View values are read here, at subscription time after validation has passed. The
                // price string is converted with StringUtil.changeY2F, and the goods id is sent as
                // a string through concatenation.
                return HttpApiService.api.couponOnLineUpdate(url,
                        couponType,
                        couponId,
                        StringUtil.changeY2F(view.getCouponPrice()),
                        view.getCouponEndTime(),
                        1,
                        view.getJoinGoods().getId()+"",
                        view.getCouponStartTime())
                        .compose(HttpApiService.schedulersDataTransformer());
            }
        }).as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY))).subscribe(new RequestObserver<JsonNode>(view.getContext(), true) {
            @Override
            public void onSucceed(JsonNode value) {
                view.releaseSucceed();
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });

    }

    @Override
    public void goodsInfo(long goodsId) {

        // The response is parsed into GoodsInfoData and disposed at ON_DESTROY. The goods it
        // returns become the joined goods, which verifyData needs to be non-null.
        HttpApiService.api.newGoodsInfo(goodsId)
                .compose(HttpApiService.schedulersParseDataTransformer(new GoodsInfoData()))
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY))).
                subscribe(new RequestObserver<GoodsInfoData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(GoodsInfoData data) {
                        view.setJoinGoods(data.getGoods());
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is reported through
     * tryOnError. Only when every check passes is a single true emitted.
     */
    public Observable<Boolean> verifyData() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (TextUtils.isEmpty(view.getCouponPrice())) {
                    emitter.tryOnError(new AppException("请填写券的面额"));
                } else if (view.getCouponStartTime()<= 0) {
                    emitter.tryOnError(new AppException("请填写开始时间"));
                } else if (view.getCouponEndTime() <= 0) {
                    emitter.tryOnError(new AppException("请填写结束时间"));
                } else  if (view.getCouponEndTime() < view.getCouponStartTime()) {
                    emitter.tryOnError(new AppException("结束时间不能小于开始时间"));
                } else if (view.getJoinGoods() == null) {
                    emitter.tryOnError(new AppException("请选择商品"));
                } else {
                    // A price string that is not a number makes the BigDecimal constructor throw,
                    // and Observable.create passes that to onError.
                    BigDecimal price = new BigDecimal(view.getCouponPrice());
                    BigDecimal goodsPrice;
                    // Goods with attributes are checked against their minimum price, and other
                    // goods against their single price.
                    if ( view.getJoinGoods().getAttrCount() > 0) {
                         goodsPrice =   view.getJoinGoods().getMinPrice();
                    } else {
                         goodsPrice =    view.getJoinGoods().getPrice();
                    }
                    // The coupon must be strictly below the goods price. With goods at 10, a
                    // coupon of 10 or "10.00" gives compareTo 0 and fails, while 9.99 passes.
                    if (price.compareTo(goodsPrice) >= 0) {
                        emitter.tryOnError(new AppException("优惠券面额请小于商品售价"
                                + StringUtil.getRMBPrice(goodsPrice)));
                    } else {
                        emitter.onNext(true);
                    }
                }
            }
        });
    }


    @Override
    public void takeView(ReleaseCouponContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
