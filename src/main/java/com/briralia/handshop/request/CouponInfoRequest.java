/*
 * Fetches one coupon by id and keeps four text fields from the reply: coupon name, description,
 * name and validity time.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponInfoRequest extends PostRequest {

    /**
     * Starting values of "" mean the getters return an empty string, not null, before parsing or
     * after a failed parse.
     */
    private String couponName = "";
    private String desc = "";
    private String name = "";
    private String validTime = "";

    public CouponInfoRequest(long id) {
        addParams("id", id);
    }

    public String getCouponName() {
        return couponName;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getValidTime() {
        return validTime;
    }


    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONObject json = new JSONObject(data);
            couponName = json.optString("couponName");
            desc = json.optString("desc");
            name = json.optString("name");
            validTime = json.optString("validTime");
        } catch (JSONException e) {
            // Invalid JSON is passed to JSONException(e) and what that returns is thrown, before
            // any field is changed.
            throw JSONException(e);
        }
    }

    @Override
    protected String method() {
        return "/app/coupon/info";
    }
}
