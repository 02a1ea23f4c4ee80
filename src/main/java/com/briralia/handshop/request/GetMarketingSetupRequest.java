/*
 * Posts to the marketing setup path and stores the two counts from the reply in public fields for
 * the caller to read after parsing.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How many goods the shop has recommended and put on top, against its limits.
 */
public class GetMarketingSetupRequest extends PostRequest {
    public int recommendCount;
    public int topCount;

    @Override
    protected String method() {
        return "/app/org/getMarketingSetup";
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONObject json = new JSONObject(data);
            // optInt gives 0 for a missing key or one that cannot be read as a number, so only a
            // reply that is not a JSON object raises the AppException.
            recommendCount = json.optInt("recommendCount");
            topCount = json.optInt("topCount");
        } catch (JSONException e) {
            throw new AppException("数据解析异常");
        }
    }
}
