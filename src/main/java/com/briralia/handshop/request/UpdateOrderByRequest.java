/*
 * Posts the category list as "categorys" to /app/category/updateOrderBy; the reply data is not
 * read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.Classification;

import java.util.List;

public class UpdateOrderByRequest extends PostRequest {

    public UpdateOrderByRequest(List<Classification> categorys) {
        // Gson writes only the @Expose fields of each Classification, keeping list order.
        addParams("categorys", categorys);
    }

    @Override
    protected String method() {
        return "/app/category/updateOrderBy";
    }

    @Override
    public void parseData(String data) throws AppException {

    }
}
