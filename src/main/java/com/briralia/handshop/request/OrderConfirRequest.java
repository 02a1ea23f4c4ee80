/*
 * Posts an order id to the write-off endpoint, adds no loading dialog override, and discards the
 * reply body.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

/**【小程序提交业务核销凭证】*/
public class OrderConfirRequest extends PostRequest {

    public OrderConfirRequest(long id) {
        addParams("id",id);
    }

    @Override
    public void parseData(String content) throws AppException {

    }


    @Override
    protected String method() {
        return "/app/order/writeoff/add";
    }

}
