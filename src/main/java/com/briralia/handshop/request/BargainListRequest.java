/*
 * Fetches the launched bargains for one activity id and page index, and parses the reply array
 * into BargainStatusModel entries. Every entry goes into allDatas. Entries whose isBuy is 2 also
 * go into hasBuyDatas, so the same object can sit in both lists.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.BargainStatusModel;
import com.briralia.handshop.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 砍价发起列表
 */

public class BargainListRequest extends PostRequest {
    /**
     * Both lists only ever grow by appending, so calling parseData twice on one request adds to
     * the entries already there.
     */
    private List<BargainStatusModel> allDatas = new ArrayList<>();
    private List<BargainStatusModel> hasBuyDatas = new ArrayList<>();

    public BargainListRequest(long id, int pageSize, int pageIndex) {
        addParams("id", id);
        addParams("pageIndex", pageIndex);
    }

    public List<BargainStatusModel> getAllDatas() {
        return allDatas;
    }

    public List<BargainStatusModel> getHasBuyDatas() {
        return hasBuyDatas;
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                BargainStatusModel bargainListModle = new BargainStatusModel();
                bargainListModle.setAvatarUrl(jsonObject.optString("avatarUrl"));
                bargainListModle.setCreateTime(jsonObject.optLong("createTime"));
                bargainListModle.setCurrentPeopleNum(jsonObject.optInt("currentPeopleNum"));
                // currentPrice falls back to "0" when absent before the changeF2Y conversion, with
                // no positive check as in the detail request.
                bargainListModle.setCurrentPrice(StringUtil.changeF2Y(jsonObject.optString("currentPrice","0")));
                bargainListModle.setId(jsonObject.optLong("id"));
                bargainListModle.setIsBuy(jsonObject.optInt("isBuy"));
                bargainListModle.setNickName(jsonObject.optString("nickName"));
                bargainListModle.setOrderId(jsonObject.optLong("orderId"));
                bargainListModle.setStatus(jsonObject.optInt("status"));
                bargainListModle.setOrderType(jsonObject.optInt("orderType"));
                allDatas.add(bargainListModle);
                // Example: an element with "isBuy":2 lands in both lists, while "isBuy":1 or a
                // missing key (read as 0) lands in allDatas only.
                if (jsonObject.optInt("isBuy") == 2) {
                    hasBuyDatas.add(bargainListModle);
                }
            }
        } catch (JSONException e) {
            // A reply that is not a JSON array is printed, and both lists keep what they held.
            e.printStackTrace();
        }
    }

    @Override
    protected String method() {
        return "/app/org/goods/bargain/launch/list";
    }
}
