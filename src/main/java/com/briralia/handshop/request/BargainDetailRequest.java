/*
 * Requests one bargain activity by id and copies the JSON reply into the single
 * BargainProductModle held by the request. The three price fields go through StringUtil.changeF2Y
 * when positive and are set to a BigDecimal zero otherwise. All other fields are copied with the
 * opt getters, so absent keys become 0 or an empty string.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.BargainProductModle;
import com.briralia.handshop.utils.StringUtil;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情
 */

public class BargainDetailRequest extends PostRequest {
    /**
     * Created with the request, and never reassigned, so the getter does not return null even
     * before parseData runs or after a reply that is not valid JSON.
     */
    private BargainProductModle bargainProductModle = new BargainProductModle();

    public BargainDetailRequest(long id) {
        addParams("id", id);
    }

    public BargainProductModle getBargainProductModle() {
        return bargainProductModle;
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONObject jsonObject = new JSONObject(data);
            bargainProductModle.setActivityNo(jsonObject.optString("activityNo"));
            bargainProductModle.setBargainMode(jsonObject.optInt("bargainMode"));
            bargainProductModle.setBuyNum(jsonObject.optInt("buyNum"));
            // The check reads the value as an int, while the conversion reads it as a string. A
            // reply of "currentPrice":250 passes 250 > 0 and hands "250" to changeF2Y. A missing
            // key, zero or a negative value gives a plain zero instead.
            if(jsonObject.optInt("currentPrice") > 0) {
                bargainProductModle.setCurrentPrice(StringUtil.changeF2Y(jsonObject.optString("currentPrice", "0")));
            }else{
                bargainProductModle.setCurrentPrice(new BigDecimal("0"));
            }
            if(jsonObject.optInt("minPrice") > 0) {
                bargainProductModle.setMinPrice(StringUtil.changeF2Y(jsonObject.optString("minPrice", "0")));
            }else{
                bargainProductModle.setMinPrice(new BigDecimal("0"));
            }
            if(jsonObject.optInt("originalPrice") > 0) {
                bargainProductModle.setOriginalPrice(StringUtil.changeF2Y(jsonObject.optString("originalPrice", "0")));
            }else{
                bargainProductModle.setOriginalPrice(new BigDecimal("0"));
            }
            bargainProductModle.setEndDay(jsonObject.optInt("endDay"));
            bargainProductModle.setEndTime(jsonObject.optLong("endTime"));
            bargainProductModle.setCreateTime(jsonObject.optLong("createTime"));
            bargainProductModle.setUpdateTime(jsonObject.optLong("updateTime"));
            bargainProductModle.setId(jsonObject.optLong("id"));
            bargainProductModle.setLaunchNum(jsonObject.optInt("launchNum"));
            bargainProductModle.setPeopleNum(jsonObject.optInt("peopleNum"));
            bargainProductModle.setProductCoverImage(jsonObject.optString("productCoverImage"));
            bargainProductModle.setProductId(jsonObject.optLong("productId"));
            bargainProductModle.setProductName(jsonObject.optString("productName"));
            bargainProductModle.setStatus(jsonObject.optInt("status"));
            bargainProductModle.setLimitDay(jsonObject.optInt("limitDay"));
        } catch (JSONException e) {
            // A reply that is not valid JSON fails in the JSONObject constructor before any setter
            // runs, so the model keeps its initial values.
            e.printStackTrace();
        }
    }

    @Override
    protected String method() {
        return "/app/org/goods/bargain/details";
    }
}
