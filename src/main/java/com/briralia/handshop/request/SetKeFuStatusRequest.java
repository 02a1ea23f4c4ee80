/*
 * Posts a single enableCsPopup int to /app/cs/setStatus and does not read the reply data.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class SetKeFuStatusRequest extends PostRequest {

    public SetKeFuStatusRequest(int enableCsPopup) {
        addParams("enableCsPopup", enableCsPopup);
    }

    @Override
    protected String method() {
        return "/app/cs/setStatus";
    }

    @Override
    public void parseData(String data) throws AppException {

    }
}
