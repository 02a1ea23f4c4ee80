/*
 * Loads the category list as a JSON array, with the loading dialog shown. Each element becomes a
 * CategoryInfo holding an app id and three levels of class name and id. Each one is appended to
 * the public mCategoryInfos list, the same shape AndSubmitAuditRequest sends.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类目id查询
 */

public class GetXcxCategoryInfoRequest extends PostRequest {


    /**
     * Public and only appended to, so repeated parseData calls add entries after the ones already
     * present.
     */
    public List<CategoryInfo> mCategoryInfos = new ArrayList<>();

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONArray array = new JSONArray(data);
            int len = array.length();


            for (int i = 0; i < len; i++) {

                CategoryInfo categoryInfo = new CategoryInfo();

                // getJSONObject throws for an element that is not an object, so one bad element
                // stops the loop after earlier elements were already added.
                JSONObject json = array.getJSONObject(i);

                categoryInfo.setAppId(json.optString("appId"));
                categoryInfo.setFirstClass(json.optString("firstClass"));
                categoryInfo.setFirstId(json.optInt("firstId"));
                categoryInfo.setSecondClass(json.optString("secondClass"));
                categoryInfo.setSecondId(json.optInt("secondId"));
                categoryInfo.setThirdClass(json.optString("thirdClass"));
                categoryInfo.setThirdId(json.optInt("thirdId"));

                mCategoryInfos.add(categoryInfo);
            }
        } catch (JSONException e) {
            // That exception, or one from an invalid array, is passed to JSONException(e) and what
            // that returns is thrown.
            throw JSONException(e);
        }
    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    protected String method() {
        return "/app/xcx/getXcxCategoryInfo";
    }
}
