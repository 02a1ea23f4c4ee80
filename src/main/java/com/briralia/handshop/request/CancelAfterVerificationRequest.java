/*
 * Posts a purchase-intention id, given as a string, to the write-off add endpoint; the reply body
 * is not read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

/**
 * 添加核销
 */

public class CancelAfterVerificationRequest extends PostRequest {

    public CancelAfterVerificationRequest(String id) {
        addParams("id", id);
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected String method() {
        return "/app/purchaseIntention/writeoff/add";
    }
}
