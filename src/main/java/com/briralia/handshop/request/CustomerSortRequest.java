/*
 * Sends the given icon list as a single "icons" parameter to the custom icon sort endpoint; the
 * reply body is not read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.IconNavModel;

import java.util.ArrayList;

/**
 * 分类排序
 */
public class CustomerSortRequest extends PostRequest {

    public CustomerSortRequest(ArrayList<IconNavModel> icons) {
        addParams("icons", icons);
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected String method() {
        return "/app/icon/custom/sort";
    }
}
