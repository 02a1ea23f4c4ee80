/*
 * Posts a category's id, new name and sort position to /app/category/update with a loading dialog;
 * the reply data is not read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class UpdateCategoryNameRequest extends PostRequest {

    public UpdateCategoryNameRequest(long id, String name,int orderBy) {
        addParams("id", id);
        addParams("name", name);
        // orderBy is sent unchanged alongside the name.
        addParams("orderBy", orderBy);
    }

    @Override
    protected String method() {
        return "/app/category/update";
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }
}
