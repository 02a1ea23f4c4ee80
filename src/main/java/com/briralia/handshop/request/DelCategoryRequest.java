/*
 * Posts a category id to the category delete endpoint; the reply body is not read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class DelCategoryRequest extends PostRequest {

    public DelCategoryRequest(long id) {
        addParams("id", id);
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected String method() {
        return "/app/category/del";
    }
}
