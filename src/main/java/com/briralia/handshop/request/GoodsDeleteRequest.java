/*
 * Posts a goods id to the goods delete endpoint; the reply body is not read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

/**
 * 商品删除
 */

public class GoodsDeleteRequest extends PostRequest {

    public GoodsDeleteRequest(long id) {
        addParams("id", id);
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected String method() {
        return "/app/org/goods/del";
    }
}
