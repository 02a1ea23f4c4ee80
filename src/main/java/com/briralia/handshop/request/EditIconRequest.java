/*
 * Sends an existing icon's id with its category id, name, URL and type to the icon edit endpoint,
 * without reading the reply.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

/**
 * 编辑分类
 */
public class EditIconRequest extends PostRequest {

    /**
     * Same four fields as the icon-add request, plus the id of the icon being changed.
     */
    public EditIconRequest(long categoryId, String iconName, String iconUrl, long id, int type) {
        addParams("categoryId", categoryId);
        addParams("iconName", iconName);
        addParams("iconUrl", iconUrl);
        addParams("id", id);
        addParams("type", type);
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected String method() {
        return "/app/icon/edit";
    }
}
