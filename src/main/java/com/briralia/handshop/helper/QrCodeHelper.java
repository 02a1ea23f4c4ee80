/*
 * Routes a scanned QR string to one of several flows. It checks, in a fixed order, which path
 * marker the string contains and takes the text after the last slash as the identifier. The order
 * and coupon markers parse that tail as an integer, the goods marker sends it on as a code, and
 * the clone marker checks it with the server before opening the clone screen. Both follow markers
 * end in followShop, which refuses the user's own shop and closes the activity once the follow
 * succeeds or awaits approval. Text that matches no marker is shown back as a toast.
 */
package com.briralia.handshop.helper;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.activity.CancelAfterVerificationManagerAct;
import com.briralia.handshop.activity.CloneShopDataActivity;
import com.briralia.handshop.activity.OrderEbInfoAct;
import com.briralia.handshop.activity.YouhuiquanDetailAct;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.UpdateState;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.CancelAfterVerificationRequest;
import com.briralia.handshop.request.CouponInfoRequest;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.UrlUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: QrCodeHelper
 *
 */
public class QrCodeHelper {

    /**
     * 扫描二维码
     */
    public static void analyzeQrCodeResult(FragmentActivity activity, String qrCode) {
        // The markers are tested in this order and the first match wins, so a string holding
        // several markers goes to the earliest branch. A non-numeric tail in the numeric branches
        // throws NumberFormatException straight to the caller.
        if (qrCode.contains("/xcx/qrCode/order/writeoff/")) {
            // Parsed with Integer.valueOf, so the id must fit in an int; it is widened to long and
            // then cast back for start. For example, ".../order/writeoff/123" gives 123.
            long orderWriteOffLogId = Integer.valueOf(qrCode.substring(qrCode.lastIndexOf("/") + 1));
            OrderEbInfoAct.start(activity, (int) orderWriteOffLogId);
        } else if (qrCode.contains("/xcx/qrCode/coupon/writeoff/")) {
            long couponId = Integer.valueOf(qrCode.substring(qrCode.lastIndexOf("/") + 1));
            // The detail screen opens only after the coupon request succeeds, using fields read
            // from the request itself; a failure does nothing visible here.
            CouponInfoRequest request = new CouponInfoRequest(couponId);
            request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                    YouhuiquanDetailAct.start(activity
                            , couponId
                            , request.getCouponName()
                            , request.getDesc()
                            , request.getName()
                            , request.getValidTime());
                }

                @Override
                public void onFail(int msgCode) {

                }
            });
            request.start();
        } else if (qrCode.contains("/xcx/qrCode/goods/writeoff/")) {
            // qrCode is reassigned to the tail, which is passed on as text rather than parsed, so
            // non-numeric codes are accepted.
            qrCode = qrCode.substring(qrCode.lastIndexOf("/") + 1);
            CancelAfterVerificationRequest cancelAfterVerificationRequest = new CancelAfterVerificationRequest(qrCode);
            cancelAfterVerificationRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                    // On success, the verification manager screen opens and a toast confirms that
                    // the code was verified.
                    CancelAfterVerificationManagerAct.start(activity, 1);
                    ViewUtils.showToast("凭证码已核销");
                }

                @Override
                public void onFail(int msgCode) {

                }
            });
            cancelAfterVerificationRequest.start();
        } else if (qrCode.contains("/app/storeClone/code/reset/")) {
            String cloneId = qrCode.substring(qrCode.lastIndexOf("/") + 1);
            // Long.valueOf runs before the stream starts, so a bad id throws here instead of
            // reaching the observer.
            Observable.just(Long.valueOf(cloneId))
                    .flatMap(new Function<Long, ObservableSource<HttpResult<JsonNode>>>() {
                        @Override
                        public ObservableSource<HttpResult<JsonNode>> apply(Long aLong) throws Exception {
                            return HttpApiService.api.checkCloneCode(aLong);
                        }
                    })
                    .compose(HttpApiService.schedulersDataTransformer())
                    .subscribe(new RequestObserver<JsonNode>(activity, false) {
                        @Override
                        public void onSucceed(JsonNode data) {
                            // This check runs only after the server accepts the code, so an assist
                            // account still triggers the check but is stopped with a toast before
                            // the clone screen opens.
                            if (PreferUtil.getInstance().isAssistAccount()) {
                                ViewUtils.showToast("请使用主账号登录克隆~");
                                return;
                            }
                            // The id is parsed again from the captured string rather than taken
                            // from the stream value.
                            CloneShopDataActivity.start(activity, Long.valueOf(cloneId));
                        }
                    });
        } else if (qrCode.contains("/xcx/qrCode/moment/follow/")) {
            // The tail is used as the shop's org id without any validation.
            String orgId = qrCode.substring(qrCode.lastIndexOf("/") + 1);
            followShop(activity, orgId);
        } else if (qrCode.contains("oneClickAuth/attention.html")) {
            // In this form the org id is a query parameter; if there is no orgId parameter, the
            // scan is silently ignored.
            UrlUtil.UrlEntity urlEntity = UrlUtil.parse(qrCode);
            if (urlEntity.params.containsKey("orgId")) {
                String orgId = urlEntity.params.get("orgId");
                followShop(activity, orgId);
            }
        } else {
            // Anything unrecognized, including plain text, is echoed back as a toast.
            ViewUtils.showToast(qrCode);
        }
    }

    /**
     * 关注商铺
     *
     * @param activity
     * @param shopId
     */
    private static void followShop(FragmentActivity activity, String shopId) {
        // Following one's own shop is blocked before any request is sent.
        if (String.valueOf(AccountHelper.getUser().getOrgId()).equals(shopId)) {
            ViewUtils.showToast("不能关注自己的店铺");
            return;
        }
        HttpApiService.createLifecycleRequest(HttpApiService.api.fansFollow(shopId), activity.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(activity, true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // checkStatus 1 means the follow waits for approval: a notice is shown and
                        // the activity closes once the dialog emits, whatever value it emits.
                        // checkStatus 2 means the follow took effect: a toast is shown,
                        // UpdateState(3) is posted for other listeners, and the activity closes.
                        // Any other value does nothing and leaves the screen open.
                        switch (data.get("checkStatus").asInt()) {
                            case 1:
                                CommonConfirmDialog.buildKnow(activity, true)
                                        .setAlertStr("等待好友验证，需好友通过后才可查看他的商品动态")
                                        .rxShow()
                                        .subscribe(new BaseObserver<Boolean>() {
                                            @Override
                                            protected void fire(Boolean aBoolean) throws Exception {
                                                activity.finish();
                                            }
                                        });
                                break;
                            case 2:
                                ViewUtils.showToast("关注成功");
                                EventBus.getDefault().post(new UpdateState(3));
                                activity.finish();
                                break;
                        }
                    }
                });
    }
}
