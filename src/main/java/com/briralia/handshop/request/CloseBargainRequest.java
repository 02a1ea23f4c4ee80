/*
 * Posts a bargain activity id to the close endpoint; the reply body is not read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

/**
 * 关闭活动
 */

public class CloseBargainRequest extends PostRequest {

    public CloseBargainRequest(long id) {
        addParams("id", id);
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected String method() {
        return "/app/org/goods/bargain/close";
    }
}
