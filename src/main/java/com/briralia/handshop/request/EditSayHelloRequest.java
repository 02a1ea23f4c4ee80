/*
 * Saves the greeting message content, header image, headline and open switch for the current
 * user's organisation, with the loading dialog shown.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Exception.AppException;

/**
 * 编辑打招呼消息
 */
public class EditSayHelloRequest extends PostRequest {

    public EditSayHelloRequest(String content, String headImg, String headline, int isOpen) {
        addParams("content", content);
        addParams("headImg", headImg);
        addParams("headline", headline);
        addParams("isOpen", isOpen);
        // AccountHelper.getUser() must return a user when the request is built, because getOrgId
        // is called on it directly.
        addParams("orgId", AccountHelper.getUser().getOrgId());
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected String method() {
        return "/app/org/greet/edit";
    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }
}
