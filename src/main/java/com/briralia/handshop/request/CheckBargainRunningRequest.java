/*
 * Posts a product id to the bargain isRunning endpoint and stores the integer isActivity from the
 * reply for getIsActivity.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查商品是否有进行中的砍价活动
 */

public class CheckBargainRunningRequest extends PostRequest {

    /**
     * Stays 0 if the reply lacks "isActivity" or is not valid JSON, since the key is checked
     * before reading and parse errors are only printed.
     */
    private int isActivity;

    public int getIsActivity() {
        return isActivity;
    }

    public CheckBargainRunningRequest(long productId) {
        addParams("productId", productId);
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if(jsonObject.has("isActivity")){
                isActivity = jsonObject.optInt("isActivity");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String method() {
        return "/app/org/goods/bargain/isRunning";
    }
}
