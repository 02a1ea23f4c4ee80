/*
 * Loads the auto hint settings, namely an image URL, enable flag, text and time, with the loading
 * dialog shown.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAutoActivateConverRequest extends PostRequest {
    private String imageUrl;
    private int isEnable;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public String getText() {
        return text;
    }

    public int getTime() {
        return time;
    }

    private String text;
    private int time;

    @Override
    public void parseData(String data) throws AppException {

        try {
            JSONObject json = new JSONObject(data);

            // getInt throws when "time" is missing or not numeric. The reply then fails here,
            // before the optional reads after it, and is thrown through JSONException(e).
            time = json.getInt("time");
            imageUrl = json.optString("imageUrl");
            // A missing or non-numeric isEnable counts as 1.
            isEnable = json.optInt("isEnable",1);
            text = json.optString("text");

        } catch (JSONException e) {

            throw JSONException(e);
        }

    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    protected String method() {
        return "/app/auto/hint";
    }
}
