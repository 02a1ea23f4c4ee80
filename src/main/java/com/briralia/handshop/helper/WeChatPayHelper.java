/*
 * Starts a WeChat in-app payment and reports its outcome as an Observable. Each instance from
 * with() sets up the SDK API, registers itself on the EventBus and owns one PublishSubject. pay
 * either fails at once when WeChat is not installed or sends a PayReq. The result later arrives as
 * an EventMessage handled by payResult, which emits a PayResult, completes and unregisters. Each
 * helper serves one payment.
 */
package com.briralia.handshop.helper;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.eventbus.EventBusUtils;
import com.briralia.handshop.eventbus.EventMessage;
import com.briralia.handshop.modle.PayResult;
import com.briralia.handshop.utils.MD5Util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeChatPayHelper {


    public static final int RESULT_STATUS_SUCESS = 0;
    public static final int RESULT_STATUS_CANCEL = -2;



    IWXAPI api;
    PayReq req;
    /**
     * Hot subject that carries the single result. A PublishSubject passes its terminal event to
     * late subscribers as well, so an error emitted inside pay still reaches a caller who
     * subscribes to the returned Observable.
     */
    PublishSubject<PayResult> subject;




    private WeChatPayHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        req = new PayReq();
        subject = PublishSubject.create();

        // Registering here is what lets payResult receive the result event; both terminal paths
        // unregister through EventBus.getDefault().
        EventBusUtils.register(this);
    }


    public static WeChatPayHelper with(Context activity) {
        return new WeChatPayHelper(activity);
    }



    /**
     * The partner, prepay, nonce, timestamp and sign values go into the request unchanged, so sign
     * must already match them.
     */
    public Observable<PayResult> pay(String partner, String prepay, String sign, String nonce,String timestamp) {

        if (!api.isWXAppInstalled()) {
            subject.onError(new AppException("微信没有安装"));
            subject.onComplete();
            // Unregisters at once because no result event will follow when the request is never
            // sent.
            EventBus.getDefault().unregister(this);
        } else {
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = partner;
            req.prepayId = prepay;
            // A fixed package value, not computed from the order.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = nonce;
            req.timeStamp = timestamp;
            req.sign = sign;
            api.sendReq(req);
        }

        return subject;
    }



    /**
     * 支付结果
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(EventMessage<Integer> msg) {
        // Only messages whose code is 1000 are handled. Any other event of this type leaves the
        // subject open and the helper registered.
        if (msg.getCode() == 1000) {
            subject.onNext(PayResult.fromWeChatPay(msg.getData()));
            subject.onComplete();
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Hashes a random int from 0 to 9999 with MD5Util.
     */
    private String genNonceStr() {
        Random random = new Random();
        return MD5Util.GetMD5Code(String.valueOf(random.nextInt(10000)));
    }


}
