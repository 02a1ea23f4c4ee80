/*
 * Fetches the auto-reply settings and exposes three integer switches read from the reply.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoMsgListRequest extends PostRequest {

    private int enableHint;
    private int enableRegard;
    private int enableCsPopup;

    public int getEnableHint() {
        return enableHint;
    }

    public int getEnableRegard() {
        return enableRegard;
    }

    public int getEnableCsPopup(){
        return enableCsPopup;
    }

    @Override
    public void parseData(String data) throws AppException {

        try {
            JSONObject json = new JSONObject(data);
            // Each switch defaults to 1 when its key is missing or not numeric, so
            // {"enableRegard":0} gives hint 1, regard 0 and popup 1.
            enableHint = json.optInt("enableHint",1);
            enableRegard = json.optInt("enableRegard",1);
            enableCsPopup = json.optInt("enableCsPopup",1);
        } catch (JSONException e) {
            // Invalid JSON is passed to JSONException(e) and what that returns is thrown, so no
            // switch is set from a bad reply.
            throw JSONException(e);
        }
    }

    @Override
    protected String method() {
        return "/app/autoreply/list";
    }
}
