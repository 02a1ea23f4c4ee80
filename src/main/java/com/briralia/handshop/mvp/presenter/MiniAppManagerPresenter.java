/*
 * Presenter for the mini-program management screen. `initData` chains three requests in sequence:
 * authorization info, then audit status, then either the mini-program version or the shop audit
 * task. The view shows the intermediate results as they arrive and, at the end, either shop-setup
 * progress or template/version info. `refreshXcxInfo` re-fetches authorization and guards the
 * refresh control, and `getRenewRecord` loads the renewal history. Each request reads
 * `view.getLifecycle()`, so `takeView` must come first.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.RenewRecordInfo;
import com.briralia.handshop.modle.Res.AuditStatusData;
import com.briralia.handshop.modle.Res.AuthorizeData;
import com.briralia.handshop.mvp.contract.MiniAppManagerContract;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniAppManagerPresenter implements MiniAppManagerContract.Presenter {

    MiniAppManagerContract.View view;

    @Override
    public void takeView(MiniAppManagerContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void initData() {
        // Each stage waits for the previous one. A failure at any stage ends the whole chain in
        // the empty `onError`, so later stages are not shown.
        HttpApiService.api.isAuthorize()
                .compose(HttpApiService.schedulersDataTransformer())
                .doOnNext(new Consumer<Data<AuthorizeData>>() {
                    @Override
                    public void accept(Data<AuthorizeData> authorizeDataData) throws Exception {
                        AuthorizeData data = authorizeDataData.getData();
                        if (data != null) {
                            view.setAuthorizeInfo(data.getExpireTime(), data.getUpgradeTime(), data.getXcxIcon(), data.getXcxName(),
                                    data.getIsOpeningRenewal(), data.getExpireTimeStamp(), data.getMessage(), data.getResultType());
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Data<AuthorizeData>, ObservableSource<com.briralia.handshop.http.HttpResult<AuditStatusData>>>() {
                    @Override
                    public ObservableSource<com.briralia.handshop.http.HttpResult<AuditStatusData>> apply(Data<AuthorizeData> authorizeDataData) throws Exception {
                        return HttpApiService.api.getAuditStatus();
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .doOnNext(new Consumer<Data<AuditStatusData>>() {
                    @Override
                    public void accept(Data<AuditStatusData> auditStatusDataData) throws Exception {
                        if (null != auditStatusDataData.getData()) {
                            view.setAuditStatus(auditStatusDataData.getData());
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Data<AuditStatusData>, ObservableSource<com.briralia.handshop.http.HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<com.briralia.handshop.http.HttpResult<JsonNode>> apply(Data<AuditStatusData> auditStatusDataData) throws Exception {
                        // A non-null audit status leads to the mini-program version request; a
                        // null one leads to the shop audit task request. The final handler tells
                        // the two responses apart by their JSON shape.
                        if (null != auditStatusDataData.getData()) {
                            return HttpApiService.api.getXcxVersion();
                        } else {
                            return HttpApiService.api.shopAuditTast();
                        }
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(view.getContext()) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        //填写商铺资料展示
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            boolean isShowTask = jsonObject.optBoolean("isShowTask");
                            // The presence of `auditTaskDto` selects the branch. The three counts
                            // come from that nested object, while `step`, `isShowButton`, `url`
                            // and `isShowTask` are read from the top-level object.
                            if (jsonObject.has("auditTaskDto")) {
                                JSONObject auditTaskDto = jsonObject.getJSONObject("auditTaskDto");
                                int isCompleteDetailInfo = auditTaskDto.optInt("isCompleteDetailInfo");
                                int uploadImgNum = auditTaskDto.optInt("uploadImgNum");
                                int publishGoodsNum = auditTaskDto.optInt("publishGoodsNum");
                                int step = jsonObject.optInt("step");
                                boolean isShowButton = jsonObject.optBoolean("isShowButton");
                                String url = jsonObject.optString("url");
                                view.showShopInfo(isCompleteDetailInfo, uploadImgNum, publishGoodsNum, step, isShowButton, url, isShowTask);
                            } else {
                                //方案展示
                                int currentTemplateId = jsonObject.optInt("currentTemplateId");
                                String currentVersion = jsonObject.optString("currentVersion");
                                int defaultTemplateId = jsonObject.optInt("defaultTemplateId");
                                String defaultVersion = jsonObject.optString("defaultVersion");
                                view.showVersionInfo(currentTemplateId, currentVersion, defaultTemplateId, defaultVersion);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int responseCode, String errorMessage) {

                    }

                });
    }

    @Override
    public void refreshXcxInfo() {
        // Disables the refresh control before the request. Both `fire` and `onError` re-enable it,
        // so a finished request leaves it enabled either way.
        view.refreshEnabled(false);
        HttpApiService.api.refreshXcxInfo()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<Data<AuthorizeData>>(view.getContext()) {
                    @Override
                    protected void fire(Data<AuthorizeData> data) throws Exception {
                        // The success toast appears before the new authorization info is applied
                        // to the view.
                        ViewUtils.showToast("刷新成功");
                        AuthorizeData authorizeData = data.getData();
                        view.setAuthorizeInfo(authorizeData.getExpireTime(),
                                authorizeData.getUpgradeTime(), authorizeData.getXcxIcon(),
                                authorizeData.getXcxName(), authorizeData.getIsOpeningRenewal(),
                                authorizeData.getExpireTimeStamp(), authorizeData.getMessage(),
                                authorizeData.getResultType());
                        view.refreshEnabled(true);
                    }

                    @Override
                    public void onError(int responseCode, String errorMessage) {
                        view.refreshEnabled(true);
                    }
                });
    }

    @Override
    public void getRenewRecord() {
        // Hands the renewal list to the view as received, with no handling of an empty or null
        // list here.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getRenewRecord(), view.getLifecycle())
                .subscribe(new BaseObserver<Data<List<RenewRecordInfo>>>() {
                    @Override
                    protected void fire(Data<List<RenewRecordInfo>> data) throws Exception {
                        view.getRenewRecordSuc(data.getData());
                    }
                });
    }

}
