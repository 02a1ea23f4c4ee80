/*
 * Requests one page of proof codes of a given type and turns the JSON array in the reply's data
 * into ProofCode objects kept in a list. Callers read getProofCodeList after the listener's
 * success call.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.ProofCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProofCodeListRequest extends PostRequest {

    private List<ProofCode> mProofCodeList;

    /**
     * 核验码列表接口
     */
    public ProofCodeListRequest(int pageIndex, int type) {
        mProofCodeList = new ArrayList<>();
        addParams("pageIndex", pageIndex);
        // The page size is fixed at 20 entries per request.
        addParams("pageSize", 20);
        addParams("type", type);
    }

    public List<ProofCode> getProofCodeList() {
        return mProofCodeList;
    }

    /**
     * Each call appends to the list; nothing here clears it.
     */
    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONArray array = new JSONArray(data);
            int len = array.length();

            JSONObject jsonObject;
            for (int index = 0; index < len; index++) {
                // getJSONObject throws for a non-object element, which becomes an AppException
                // through the JSONException helper and reaches onError.
                jsonObject = array.getJSONObject(index);

                ProofCode proofCode = new ProofCode();
                // opt reads give "" or 0 for missing fields, so an entry is still added with
                // defaults.
                proofCode.setAvatar(jsonObject.optString("avatar"));
                proofCode.setCoverImage(jsonObject.optString("coverImage"));
                proofCode.setCreateTime(jsonObject.optLong("createTime"));
                proofCode.setGoodsName(jsonObject.optString("goodsName"));
                // Prices are read as whole ints.
                proofCode.setOriginalPrice(jsonObject.optInt("originalPrice"));
                proofCode.setPhone(jsonObject.optString("phone"));
                proofCode.setPlatformName(jsonObject.optString("platformName"));
                proofCode.setPrice(jsonObject.optInt("price"));
                proofCode.setStatus(jsonObject.optInt("status"));
                proofCode.setUserName(jsonObject.optString("userName"));
                proofCode.setWriteOffTime(jsonObject.optLong("writeOffTime"));

                mProofCodeList.add(proofCode);
            }
        } catch (JSONException e) {
            throw JSONException(e);
        }
    }

    @Override
    protected String method() {
        return "/app/purchaseIntention/list";
    }
}
