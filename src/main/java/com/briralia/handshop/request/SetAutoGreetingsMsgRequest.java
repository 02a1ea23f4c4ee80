/*
 * Posts a frequency, image URL, enable flag and text to /app/join/relpy/set; the reply's data is
 * not read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class SetAutoGreetingsMsgRequest extends PostRequest {

    public SetAutoGreetingsMsgRequest(String frequency, String imageUrl, int isEnable, String text) {
        // frequency is sent as the caller's string, unparsed.
        addParams("frequency", frequency);
        addParams("imageUrl", imageUrl);
        addParams("isEnable", isEnable);
        addParams("text", text);
    }

    @Override
    protected String method() {
        return "/app/join/relpy/set";
    }

    @Override
    public void parseData(String data) throws AppException {

    }
}
