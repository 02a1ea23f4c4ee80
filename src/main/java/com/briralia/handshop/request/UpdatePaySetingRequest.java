/*
 * Updates shop settings at /app/shopConfig/update with a loading dialog. One constructor sends six
 * payment and delivery values; the other sends only the freight.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class UpdatePaySetingRequest extends PostRequest {

    //商家设置 批量更新
    public UpdatePaySetingRequest(int cashOnDelivery, int defaultPayMethod, int delivery, int payAtStore, int selfPickUp, int weixinPay) {

        // All six values go out as ints exactly as passed.
        addParams("cashOnDelivery", cashOnDelivery);
        addParams("defaultPayMethod", defaultPayMethod);
        addParams("delivery", delivery);
        addParams("payAtStore", payAtStore);
        addParams("selfPickUp", selfPickUp);
        addParams("weixinPay", weixinPay);
    }

    /**
     * Only "freight" is in the body, so the other settings keys are absent from this call.
     */
    public UpdatePaySetingRequest(String freight) {
        addParams("freight", freight);
    }

    @Override
    protected String method() {
        return "/app/shopConfig/update";
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }
}
