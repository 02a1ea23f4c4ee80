/*
 * Drives the goods release screen through the attached view. It loads goods for editing after
 * locking them on the server, pulls another seller's goods detail, and releases a lock.
 * releaseGoods validates the form, has the view upload detail and main images together, and then
 * reads the request from the view. It then appends size data to a lone main image and sends the
 * request to one of four endpoints: generating from a moment, generating from another
 * organisation's goods, edit, or add. On success it notifies the view and posts an UpdateState
 * event on EventBus. Every method reads the view field, so it must be attached with takeView
 * first.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.helper.OssHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.UpdateState;
import com.briralia.handshop.modle.req.ReqGenerateGoods;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.mvp.contract.ReleaseContract;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ReleasePresenter implements ReleaseContract.Presenter {
    /**
     * Set by takeView and cleared by dropView; every method dereferences it.
     */
    ReleaseContract.View view;


    /**
     * The product lock request must succeed before the detail is fetched, and its string result is
     * discarded. If the lock fails, no detail is loaded. relieveLock undoes the lock.
     */
    public void goodsInfo(long id) {
        HttpApiService.api.productLock(id)
                .flatMap(new Function<HttpResult<String>, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(HttpResult<String> stringHttpResult) throws Exception {
                        return HttpApiService.api.newGoodsInfo(id);
                    }
                }).compose(HttpApiService.schedulersParseDataTransformer(new GoodsInfoData()))
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<GoodsInfoData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(GoodsInfoData data) {
                        view.initGoodDetails(data);

                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
    }

    /**
     * Only onSucceed is overridden here, so errors fall through to RequestObserver's own handling.
     * Disposal uses the HttpApiService.autoDisposable helper.
     */
    public void synGoodsInfo(Long  supplyProductId, Long  fromOrgId) {
        HttpApiService.api.synGoodsDetail(supplyProductId, fromOrgId)
                .compose(HttpApiService.schedulersParseDataTransformer(new GoodsInfoData()))
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new RequestObserver<GoodsInfoData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(GoodsInfoData data) {
                        view.initGoodDetails(data);

                    }
                });
    }


    /**
     * This request is not bound to the lifecycle, so ON_DESTROY does not dispose it. It reads
     * view.getContext() at call time, so it must run before dropView.
     */
    public void relieveLock(long id) {
        HttpApiService.api.relieveLock(id)
                .compose(HttpApiService.schedulersDataTransformer())
                .subscribe(new RequestObserver<String>(view.getContext(), false) {
                    @Override
                    public void onSucceed(String value) {

                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
    }



    /**
     * True when any item has type 1. A list that DataUtil.listIsNull treats as null or empty gives
     * false.
     */
    private boolean isHasImg(ArrayList<ImageTextHybrid> hybridList) {
        if (DataUtil.listIsNull(hybridList)) return false;
        boolean isHasImage = false;
        for (ImageTextHybrid o : hybridList) {
            if (o.getType() == 1) {
                isHasImage = true;
            }
        }
        return isHasImage;
    }

    /**
     * Checks main images, then detail images, then the price rule from the view; only the first
     * failure is reported.
     */
    public Observable<Boolean> verifyData(final ArrayList<ImageTextHybrid> hybridList
            , final ArrayList<ImageTextHybrid> goodsMainImgList) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                 if ( DataUtil.listIsNull(goodsMainImgList)) {
                    emitter.tryOnError(new AppException("请至少上传一张主图"));
                } else if (!isHasImg(hybridList)) {
                    emitter.tryOnError(new AppException("请至少上传一张详情图"));
                } else if (!view.priceIsGtMemberPrice()) {
                     emitter.tryOnError(new AppException("售价不能低于超级会员价"));
                }  else {
                    emitter.onNext(true);
                }
            }
        });
    }


    public void releaseGoods(final ArrayList<ImageTextHybrid> hybridList, final ArrayList<ImageTextHybrid> goodsMainImgList
            , final boolean isEdit) {


        verifyData(hybridList,goodsMainImgList).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (!aBoolean) return Observable.error(new AppException(""));
                // Detail items come first and main images after them, so a single upload pass
                // covers both lists.
                ArrayList<ImageTextHybrid> all = new ArrayList<>();
                all.addAll(hybridList);
                all.addAll(goodsMainImgList);
                // Unlike the post presenter, the upload is delegated to the view here.
                return view.mergeUploadImages( all);
            }
        }).flatMap(new Function<Boolean, ObservableSource<HttpResult<Integer>>>() {
            @Override
            public ObservableSource<HttpResult<Integer>> apply(final Boolean isOk) throws Exception {
                // The request is taken from the view only after the uploads have finished.
                return Observable.just(view.getReqGoods()).flatMap(new Function<ReqGoodsAdd, ObservableSource<ReqGoodsAdd>>() {
                    @Override
                    public ObservableSource<ReqGoodsAdd> apply(final ReqGoodsAdd reqGoodsAdd) {
                        // The size lookup runs only when there is exactly one main image;
                        // otherwise the request passes through unchanged.
                        if (reqGoodsAdd.getMainImagesUrl().size() == 1) {
                            return OssHelper.getOssImageInfo(ImageProxy.makeHttpUrl(reqGoodsAdd.getMainImagesUrl().get(0)))
                                    .map(new Function<Integer[], ReqGoodsAdd>() {
                                        @Override
                                        public ReqGoodsAdd apply(Integer[] integers) {
                                            // Only a result of exactly two values rewrites the
                                            // first main image URL in place.
                                            if (integers.length == 2) {
                                                reqGoodsAdd.getMainImagesUrl().set(0, StringUtil.appendImageSizes(reqGoodsAdd.getMainImagesUrl().get(0), integers));
                                            }
                                            return reqGoodsAdd;
                                        }
                                    });
                        } else {
                            return Observable.just(reqGoodsAdd);
                        }

                    }
                }).flatMap(new Function<ReqGoodsAdd, ObservableSource<HttpResult<Integer>>>() {
                    @Override
                    public ObservableSource<HttpResult<Integer>> apply(ReqGoodsAdd reqGoodsAdd) throws Exception {
                        // isOk false means an upload failed and leads to the empty-message error
                        // below.
                        if (isOk) {
                            // A positive moment id sends the request wrapped in ReqGenerateGoods.
                            // generateOther is 2 when the view reports generation from others and
                            // 1 otherwise.
                            if (view.getMomentId()>0){//从动态中生成商品
                                ReqGenerateGoods reqGenerateGoods = new ReqGenerateGoods(view.getMomentId(), reqGoodsAdd);
                                reqGenerateGoods.setGenerateOther(view.isGenerateFromOthers() ? 2: 1 );
                                return HttpApiService.api.generateGoods(reqGenerateGoods).subscribeOn(Schedulers.io());

                            } else {//去其他人那里拉的
                                // The supply branch applies only when synced goods info exists, is
                                // not marked synced, and belongs to an organisation other than the
                                // logged-in user's.
                                if (view.getSynGoodsInfo() != null
                                        && !view.getSynGoodsInfo().isSync()
                                        && AccountHelper.getUser().getOrgId()
                                        != view.getSynGoodsInfo().getOrgId()) {

                                    // The original id and organisation are sent both as top-level
                                    // map entries and inside a GoodsSupply on the request, which
                                    // goes under goodsDto.
                                    HashMap<String, Object> goodsMap = new HashMap<>();
                                    goodsMap.put("originalId", view.getSynGoodsInfo().getId());
                                    goodsMap.put("originalOrgId", view.getSynGoodsInfo().getOrgId());

                                    GoodsSupply goodsSupply = new GoodsSupply();
                                    goodsSupply.setOriginalProductId(view.getSynGoodsInfo().getId());
                                    goodsSupply.setOriginalOrgId(view.getSynGoodsInfo().getOrgId());

                                    reqGoodsAdd.setGoodsSupply(goodsSupply);
                                    goodsMap.put("goodsDto", reqGoodsAdd);
                                    return HttpApiService.api.generateGoods(goodsMap).subscribeOn(Schedulers.io());
                                } else {
                                    // isEdit picks edit or add, and each calls getReqGoods on the
                                    // view again.
                                    return isEdit ? HttpApiService.api.goodsEdit(view.getReqGoods()).subscribeOn(Schedulers.io())
                                            : HttpApiService.api.goodsAdd(view.getReqGoods()).subscribeOn(Schedulers.io());
                                }
                            }
                        }
                        return Observable.error(new AppException(""));
                    }
                });

            }
        }).compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<Integer>(view.getContext(), "发布中...", 2) {

                    @Override
                    public void onSucceed(Integer goodId) {
                        if (isEdit) {
                            view.goodsEditSuccess();
                        } else {
                            view.goodsAddSuccess(goodId);
                        }
                        EventBus.getDefault().post(new UpdateState(2));
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
    }


    @Override
    public void takeView(ReleaseContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

}
