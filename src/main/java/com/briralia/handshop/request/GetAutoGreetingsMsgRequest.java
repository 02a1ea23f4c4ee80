/*
 * Loads the join-reply settings, namely frequency, image URL, enable flag and text, with the
 * loading dialog shown; isEnable returns the flag as an int.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAutoGreetingsMsgRequest extends PostRequest {
    private int frequency;
    private String imageUrl;
    private int isEnable;

    public int getFrequency() {
        return frequency;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int isEnable() {
        return isEnable;
    }

    public String getText() {
        return text;
    }

    private String text;


    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONObject json = new JSONObject(data);

            // "frequency" is required: getInt throws for a missing or non-numeric value, and that
            // exception goes through JSONException(e) and is thrown before the other fields are
            // read.
            frequency = json.getInt("frequency");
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
        return "/app/join/relpy";
    }
}
