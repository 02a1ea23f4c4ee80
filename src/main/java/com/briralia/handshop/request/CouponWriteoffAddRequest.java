/*
 * Posts a coupon id and a free-text remark to the coupon write-off add endpoint; the reply body is
 * not read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class CouponWriteoffAddRequest extends PostRequest {

    public CouponWriteoffAddRequest(long id, String remark) {
        addParams("id", id);
        addParams("remark", remark);
    }

    @Override
    public void parseData(String data) throws AppException {
    }

    @Override
    protected String method() {
        return "/app/coupon/writeoff/add";
    }
}
