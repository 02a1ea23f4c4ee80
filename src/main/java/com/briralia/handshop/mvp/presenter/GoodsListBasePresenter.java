/*
 * Holds shared goods-list presenter logic: an edit check that may ask the user to confirm, and a
 * delete flow of dialogs and requests, with loadData left to subclasses. Both flows bind to the
 * view's lifecycle and are disposed on ON_DESTROY, so takeView must be called first. The delete
 * flow is one Observable chain in which each stage emits a Boolean to continue or completes empty
 * to stop, so later stages and the final callback only run while every earlier step has agreed.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.GoodsEditingDialog;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.mvp.contract.GoodsListBaseContract;
import com.briralia.handshop.mvp.contract.ListViewContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public abstract class GoodsListBasePresenter implements GoodsListBaseContract.Presenter {
    /**
     * Package-private so subclasses such as GoodsListPresenter can read it and cast it to their
     * own view type.
     */
    GoodsListBaseContract.View view;

    @Override
    public void goodsIsLock(final Goods goods, final int position) {
        HttpApiService.api.goodsIsLock(goods.getId())
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<Integer>(view.getContext(), true) {
                    @Override
                    public void onSucceed(Integer result) {
                        // A result of 2 makes the user confirm in a GoodsEditingDialog before
                        // editing; any other value opens the editor directly.
                        if (result == 2) {
                            GoodsEditingDialog goodsEditingDialog = new GoodsEditingDialog(view.getContext());
                            goodsEditingDialog.show(new ParamCallBack<Integer>() {
                                @Override
                                public void onCall(Integer data) {
                                    // The callback receives the id of the pressed button; only the
                                    // ok button leads to editing, but the dialog is dismissed in
                                    // every case.
                                    if (R.id.tv_ok == data) {
                                        view.editGoods(goods, position);
                                    }
                                    goodsEditingDialog.dismiss();
                                }
                            });
                        } else {
                            view.editGoods(goods, position);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    public void goodsDel(final long id, final int position, final int goodsType) {
        // Steps: choose a prompt by goodsType, confirm with the user, ask whether the goods has
        // coupons, ask about deleting them if it does, then delete and remove the row.
        Observable
                .just(true)
                .flatMap(new Function<Boolean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Boolean aBoolean) throws Exception {
                        // This default stays for type 1 and for any goodsType other than 2 or 3.
                        String des = "确定删除该商品？";
                        switch (goodsType) {
                            case 1:
                                des = "确定删除该商品？";
                                break;
                            case 2:
                                des = "确定删除该则动态？";
                                break;
                            case 3:
                                des = "确定删除该预约服务？";
                                break;
                        }
                        return Observable.just(des);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String s) throws Exception {
                        return CommonConfirmDialog
                                .build(view.getContext(), false)
                                .setRightBtnText("删除")
                                .setLeftBtnText("取消")
                                .setAlertStr(s, 15)
                                .rxShow();
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // Cancelling the first dialog completes the chain empty, so no request is
                        // sent and onSucceed never runs.
                        if (aBoolean) {
                            return HttpApiService.api.haveCoupon(id)
                                    .compose(HttpApiService.schedulersDataTransformer())
                                    .flatMap(new Function<Data<Boolean>, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(Data<Boolean> data) throws Exception {
                                            // haveCoupon's answer is negated: true here means no
                                            // coupon, which lets the next stage skip the second
                                            // prompt.
                                            return Observable.just(!data.getData());
                                        }
                                    });
                        }else {
                            return Observable.empty();
                        }
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // When coupons exist, the answer to this prompt decides the deletion: a
                        // false answer makes the next stage return empty, so the goods itself is
                        // not deleted either.
                        if (!aBoolean) {
                            return CommonConfirmDialog
                                    .build(view.getContext(), false)
                                    .setRightBtnText("删除")
                                    .setLeftBtnText("取消")
                                    .setAlertStr("是否同时删除优惠券？", 15)
                                    .rxShow();
                        }else {
                            return Observable.just(true);
                        }

                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Only the id is sent, whichever way the coupon question went; this
                            // request is subscribed on the io scheduler.
                            return HttpApiService.api.goodsDel(id)
                                    .subscribeOn(Schedulers.io());
                        }
                        return Observable.empty();
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true) {
                    @Override
                    public void onSucceed(JsonNode result) {
                        // The row at position is removed only after the delete request succeeds.
                        view.removeItem(position);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    public void takeView(ListViewContract.View view) {
        this.view = (GoodsListBaseContract.View)view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }


}
