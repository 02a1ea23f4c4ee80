/*
 * Drives a payment confirmation screen: it fetches package and plug-in info, places a package
 * order and claims a coupon, reporting each outcome to the attached view. Every call reads
 * view.getLifecycle and view.getContext, so takeView must come before any request. Errors are
 * handled differently per call: package info errors go to the view, plug-in info errors go only to
 * the log, and purchase and coupon errors are left to the observer's own handling.
 */
package com.briralia.handshop.mvp.presenter;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.PayInfo;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.mvp.contract.ConfirmPayContract;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;

public class ConfirmPayPresenter implements ConfirmPayContract.Presenter {

    private ConfirmPayContract.View view;

    @Override
    public void takeView(ConfirmPayContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void getXcxPackageInfo(long id, int type, int time) {
        // A time of zero or below is sent as null, so time 0 and time -5 both omit the value.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getXcxPackageInfo(id, type, time <= 0 ? null : time), view.getLifecycle())
                .subscribe(new BaseObserver<Data<XcxPackageInfo>>(view.getContext(), true, true) {
                    @Override
                    protected void fire(Data<XcxPackageInfo> data) throws Exception {
                        view.getXcxPackageInfoSuc(data.getData());
                    }

                    @Override
                    public void onError(int status, String message) {
                        view.getXcxPackageInfoFailed(status, message);
                    }
                });
    }

    @Override
    public void buyXcxPackage(Integer type, long id, Integer time) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.buyXcxPackage(type, id, time), view.getLifecycle())
                .subscribe(new BaseObserver<Data<JsonNode>>(view.getContext(), true, true) {
                    @Override
                    protected void fire(Data<JsonNode> data) throws Exception {
                        // The signing data sits under "signDto", and when that key is missing the
                        // view gets no callback. When it is present, it is read into PayInfo and
                        // the merchant id, prepay id, signature, nonce and timestamp are passed on
                        // in that order.
                        if (data.getData().has("signDto")) {
                            PayInfo payInfo = JacksonUtil.readValue(data.getData().get("signDto").toString(), PayInfo.class);
                            view.buyXcxPackageSuc(payInfo.getMchId(), payInfo.getPrepayId(), payInfo.getPaySign(), payInfo.getNonceStr(), payInfo.getTimeStamp());
                        }
                    }
                });
    }

    @Override
    public void receiveCoupon(int couponId) {
        // This call keeps the whole HttpResult instead of unwrapping Data, so a non-success answer
        // still arrives in fire.
        HttpApiService.api.receiveCoupon(couponId)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(view.getContext(), true, true) {
                    @Override
                    protected void fire(HttpResult httpResult) throws Exception {
                        // The base handling runs first. The success flag then chooses between the
                        // view callback and a toast with the server message.
                        super.fire(httpResult);
                        if (httpResult.isSuccess()) {
                            view.receiveCouponSuc();
                        } else {
                            ViewUtils.showToast(httpResult.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getPlugInfo(long orgId, int type, int time) {
        // Only -1 maps to null here, so time 0 is sent as 0, unlike getXcxPackageInfo where every
        // non-positive time becomes null.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getXcxPackageInfo(orgId, type, time == -1 ? null : time), view.getLifecycle())
                .subscribe(new BaseObserver<Data<XcxPackageInfo>>(view.getContext(), true, true) {
                    @Override
                    protected void fire(Data<XcxPackageInfo> data) throws Exception {
                        view.getPlugInfoSuc(data.getData());
                    }

                    @Override
                    public void onError(int status, String message) {
                        // Failures are only logged with status and message, and the view gets no
                        // callback.
                        Log.i("ConfirmPayPresenter", "code: " + status + ", msg: " + message);
                    }
                });

    }
}
