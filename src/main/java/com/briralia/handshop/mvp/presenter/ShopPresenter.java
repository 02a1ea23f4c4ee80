/*
 * Drives the shop home screen: each request method sends one HTTP call through HttpApiService,
 * ties it to the view's lifecycle, and passes the result to a matching success callback on the
 * view. The only shared state is the view reference. takeView must run before any request method,
 * because each one reads view.getLifecycle() when it is called, and dropView clears the reference.
 * Some calls add a scheduler transformer plus an AutoDispose scope ending at ON_DESTROY, while
 * others go through createLifecycleRequest. Results arrive either as typed models or as raw
 * JsonNode trees that are read one field at a time.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.DakaShuoInfo;
import com.briralia.handshop.modle.Res.MemberCenterData;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.OrderStatusStatisticsResp;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.mvp.contract.ShopContract;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 店铺首页的Presenter
 */
public class ShopPresenter implements ShopContract.Presenter {

    /**
     * Set by takeView and cleared by dropView. Every request method dereferences it when called,
     * so none of them may run while it is null.
     */
    private ShopContract.View view;

    @Override
    public void takeView(final ShopContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }



    @Override
    public void getOrderNum(int orgIds) {
        // The AutoDispose scope ends at the view's ON_DESTROY, so a response that arrives after
        // the view is destroyed is dropped instead of reaching getOrderNumSuc.
        HttpApiService.api.statusStatistics(orgIds, null, 2)
                .compose(HttpApiService.schedulersParseDataTransformer(new OrderStatusStatisticsResp()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<OrderStatusStatisticsResp>() {
                    @Override
                    public void onSucceed(OrderStatusStatisticsResp data) {
                        view.getOrderNumSuc(data);
                    }

                    // Because this override has an empty body, a failed request leaves the view
                    // unchanged and no error callback fires.
                    @Override
                    public void onError(int resultCode, String msg) {

                    }
                });

    }


    @Override
    public void getVisitorCount(int type) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getShopStatistics(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
            @Override
            public void onSucceed(JsonNode result) {
                // The JsonNode is serialised and re-parsed as an org.json JSONObject so that
                // optLong returns 0 for any missing count. For example, a body of
                // {"visitorCount":5} gives 5, 0 and 0.
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    long visitorCount = jsonObject.optLong("visitorCount");
                    long VisitorCount7 = jsonObject.optLong("visitorCount7");
                    long visitorCount1 = jsonObject.optLong("visitorCount1");
                    int isShowSmTryTip = 0;
                    // The flag is read only when the key is present, so an absent key gives 0. If
                    // the value is not numeric, getInt throws, the catch below logs the error, and
                    // getVisitorCountSuc is not called.
                    if (jsonObject.has("isShowSMTryTip")) {
                        isShowSmTryTip = jsonObject.getInt("isShowSMTryTip");
                    }
                    view.getVisitorCountSuc(visitorCount, VisitorCount7, visitorCount1, isShowSmTryTip);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取可推送访客数量
     */
    @Override
    public void getCanPushVisitoryCount() {

        // The filter fixes the page number and push status. Of the response, only the allRecord
        // total is used.
        VisitorFilterData data = new VisitorFilterData();
        data.setPageNumber(2);
        data.setPushStatus(1);
        HttpApiService.createLifecycleRequest(HttpApiService.api.getVisitorList(data), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), false) {
                    @Override
                    public void onSucceed(JsonNode result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            // optInt returns 0 when allRecord is absent, so the view receives 0
                            // rather than an error.
                            int allRecord = jsonObject.optInt("allRecord");
                            view.getCanPushVisitoryCountSuc(allRecord);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int resultCode, String msg) {

                    }
                });
    }

    @Override
    public void getSuperMemberInfo() {
        // The organisation id comes from the logged-in user in AccountHelper. The other two filter
        // arguments are passed as null.
        HttpApiService.api.getSuperMemberCenterData(AccountHelper.getUser().getOrgId(),null,null)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<MemberCenterData>(view.getContext(), false) {
                    @Override
                    public void onSucceed(MemberCenterData data) {
                        view.getSuperMemberInfoSuc(data);
                    }
                });
    }

    @Override
    public void getTeamMemberList(long teamId) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getTeamCount(), view.getLifecycle())
                .subscribe(new BaseObserver<Data<Long>>() {
                    @Override
                    protected void fire(Data<Long> data) throws Exception {
                        // A null payload skips the callback, so the view keeps whatever team
                        // figure it already shows.
                        if (data.getData() != null) {
                            view.getTeamMemberListSuc(data.getData());
                        }
                    }
                });
    }


    @Override
    public void getNews() {

        HttpApiService.createLifecycleRequest(HttpApiService.api.getNews(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode result) {
                        // Both data and bigshotUrl must be present: JsonNode.get returns null for
                        // a missing key, and the call chained onto it would then throw inside
                        // onSucceed. The data array is converted into a list of DakaShuoInfo.
                        List<DakaShuoInfo> newsInfoList = JacksonUtil.readCollectionValue(result.get("data").toString(), ArrayList.class, DakaShuoInfo.class);
                        String bigShotUrl = result.get("bigshotUrl").asText();
                        view.getNewsSuc(newsInfoList, bigShotUrl);
                    }
                });
    }

    @Override
    public void getArticles() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getArticles(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode result) {

                        // Here the whole response body, not a data field inside it, is read as the
                        // array of articles.
                        List<NoticeData> articles = JacksonUtil.readCollectionValue(result.toString(), ArrayList.class, NoticeData.class);
                        view.getArticles(articles);

                    }
                });
    }

    @Override
    public void getShopConfig() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.orgShopConfig(), view.getLifecycle())
                .subscribe(new BaseObserver<Data<JsonNode>>(view.getContext(),true, true) {
                    @Override
                    protected void fire(Data<JsonNode> data) throws Exception {
                        if (data.getData() != null) {
                            // The payload is re-parsed with org.json, and optInt turns either
                            // missing flag into 0 before both are passed to the view.
                            JSONObject jsonObject = new JSONObject(data.getData().toString());
                            view.getShopConfigSuc(jsonObject.optInt("isShowLiveTryTip"), jsonObject.optInt("isShowSMTryTip"));
                        }
                    }
                });
    }
}
