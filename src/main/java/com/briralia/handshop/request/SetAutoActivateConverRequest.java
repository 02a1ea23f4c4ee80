/*
 * Posts an image URL, enable flag, text and time to /app/auto/hint/set; the reply's data is not
 * read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class SetAutoActivateConverRequest extends PostRequest {

    public SetAutoActivateConverRequest(String imageUrl, int isEnable, String text, String time) {
        addParams("imageUrl", imageUrl);
        // isEnable is sent as a number exactly as passed; nothing here checks its range.
        addParams("isEnable", isEnable);
        addParams("text", text);
        addParams("time", time);
    }

    @Override
    protected String method() {
        return "/app/auto/hint/set";
    }

    @Override
    public void parseData(String data) throws AppException {

    }
}
