/*
 * Parses a JSON array into BargainModel objects one element at a time with org.json opt getters,
 * so missing keys become 0 or empty values instead of errors. The five price fields are read as
 * ints, defaulting to 0, and passed through StringUtil.getRMBPrice before they are stored. Results
 * accumulate in bargainModelList across calls.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.BargainModel;
import com.briralia.handshop.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BargainListData implements ParseData{

    private List<BargainModel> bargainModelList = new ArrayList<>();

    public List<BargainModel> getBargainModelList() {
        return bargainModelList;
    }

    @Override
    public void parseData(String jsonStr) throws AppException {
        try {
            // Only a top-level text that is not a JSON array reaches the catch. Models added
            // before a failure stay in the list.
            JSONArray jsonArray = new JSONArray(jsonStr);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                BargainModel bargainModel = new BargainModel();
                bargainModel.setActivityNo(jsonObject.optString("activityNo"));
                bargainModel.setAvatarUrls(jsonObject.optString("avatarUrls"));
                bargainModel.setCurrentOpenNum(jsonObject.optInt("currentOpenNum"));
                bargainModel.setBuyNum(jsonObject.optInt("buyNum"));
                // Prices are read as int with a default of 0, so a missing price is formatted the
                // same way as an explicit 0.
                bargainModel.setCurrentPrice(StringUtil.getRMBPrice(jsonObject.optInt("currentPrice", 0)));
                bargainModel.setEndTime(jsonObject.optLong("endTime"));
                bargainModel.setId(jsonObject.optLong("id"));
                bargainModel.setLaunchNum(jsonObject.optInt("launchNum"));

                bargainModel.setMinPrice(StringUtil.getRMBPrice(jsonObject.optInt("minPrice", 0)));
                bargainModel.setPintuanPrice(StringUtil.getRMBPrice(jsonObject.optInt("pintuanPrice", 0)));
                bargainModel.setOriginalPrice(StringUtil.getRMBPrice(jsonObject.optInt("originalPrice", 0)));
                bargainModel.setProductCoverImage(jsonObject.optString("productCoverImage"));
                bargainModel.setProductId(jsonObject.optLong("productId"));
                bargainModel.setProductName(jsonObject.optString("productName"));

                bargainModelList.add(bargainModel);
            }
        } catch (JSONException e) {
            // The JSONException is not attached as a cause, unlike the coupon parser, so only the
            // message reaches the caller.
            throw new AppException("数据解析异常");
        }
    }
}
