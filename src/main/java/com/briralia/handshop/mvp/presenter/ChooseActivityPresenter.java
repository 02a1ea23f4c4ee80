/*
 * Loads one page of a selectable activity list, and the attached view's list type decides which
 * list. loadData asks getObservable for the request that fits that type and getParseData for a
 * matching parse target. It pipes the response through the parsing transformer, then hands the
 * parsed list to view.refreshing, or calls refreshingFail on error. Both helpers read
 * view.getListType, so takeView must come before any load and the two switches must stay in step.
 * Each request is bound to the view's lifecycle through AutoDispose and is disposed with it.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.BargainListData;
import com.briralia.handshop.modle.Res.CouponListData;
import com.briralia.handshop.modle.Res.DynamicListData;
import com.briralia.handshop.modle.Res.GoodsListData;
import com.briralia.handshop.modle.Res.ParseData;
import com.briralia.handshop.modle.dynamic.DynamicReqData;
import com.briralia.handshop.mvp.contract.ChooseActivityContract;
import com.briralia.handshop.mvp.contract.ListViewContract;

import io.reactivex.Observable;

public class ChooseActivityPresenter implements ListViewContract.Presenter {

    /**
     * Set by takeView and cleared by dropView, and every load dereferences it.
     */
    ChooseActivityContract.View view;

    @Override
    public void loadData(int index) {
        Observable<HttpResult<JsonNode>> observable = getObservable(index);
        // A list type with no case gives null here, so nothing is requested and the view gets
        // neither refreshing nor refreshingFail.
        if (observable != null) {
            observable
                    .compose(HttpApiService.schedulersParseDataTransformer(getParseData()))
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle())))
                    .subscribe(new RequestObserver<ParseData>(view.getContext(), false) {
                        @Override
                        public void onSucceed(ParseData parseData) {
                            // The branch follows the runtime class of the parse target from
                            // getParseData. For example, a reserve list parses into GoodsListData
                            // and takes the goods branch. Any other class falls through to the
                            // coupon branch.
                            if (parseData instanceof BargainListData) {
                                view.refreshing(((BargainListData) parseData).getBargainModelList());
                            } else if (parseData instanceof GoodsListData) {
                                view.refreshing(((GoodsListData) parseData).getGoodsList());
                            } else if (parseData instanceof DynamicListData) {
                                view.refreshing(((DynamicListData) parseData).getDynamicList());
                            } else {
                                view.refreshing(((CouponListData) parseData).getCoupons());
                            }
                        }

                        @Override
                        public void onError(int status, String tips) {
                            view.refreshingFail();
                        }
                    });
        }
    }

    /**
     * Returns a fresh, empty parse target on each call. Pingtuan shares the bargain parser and
     * reserve shares the goods parser, matching the pairs used in getObservable.
     */
    private ParseData getParseData() {
        switch (view.getListType()) {
            case Pingtuan:
            case bargain:
                return new BargainListData();
            case goods:
            case reserve:
                return new GoodsListData();
            case coupon:
                return new CouponListData();
            case dynamic:
                return new DynamicListData();
            default:
                return null;
        }
    }

    /**
     * Maps each list type to its API call, passing index as the page. Goods and reserve hit the
     * same endpoint with page size 20 and no filters, and differ only in the third argument, 1
     * versus 3.
     */
    private Observable<HttpResult<JsonNode>> getObservable(int index) {
        switch (view.getListType()) {
            case Pingtuan:
                return HttpApiService.api.newPingtuanList(index, 1);
            case bargain:
                return HttpApiService.api.bargainList(index, 1);
            case goods:
                return HttpApiService.api.chooseGoodsActivityList(index, 20, 1, null, null);
            case reserve:
                return HttpApiService.api.chooseGoodsActivityList(index, 20, 3, null, null);
            case coupon:
                return HttpApiService.api.couponAllList(index, 20);
            case dynamic:
                // The dynamic list sends a request body instead of plain parameters. The body is
                // scoped to the logged-in user's organization, with search role 1 and the page
                // index.
                DynamicReqData data = new DynamicReqData();
                data.setSearchRole(1);
                data.setOrgId(AccountHelper.getUser().getOrgId());
                data.setPageIndex(index);
                return HttpApiService.api.queryDynamicMessages(data);
            default:
                return null;
        }
    }

    @Override
    public void takeView(ListViewContract.View view) {
        // The cast requires the attached view to implement ChooseActivityContract.View, although
        // the interface method only promises a ListViewContract.View.
        this.view = (ChooseActivityContract.View) view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
