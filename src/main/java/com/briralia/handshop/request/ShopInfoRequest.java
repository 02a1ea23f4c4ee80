/*
 * Fetches the shop's detail info and fills one ShopInfo with text, times and codes from the reply.
 * Facility digits are turned into readable labels and industry names are joined into one string.
 * Callers read getShopInfo after success; a reply that fails to parse leaves the remaining fields
 * as they were.
 */
package com.briralia.handshop.request;

import android.text.TextUtils;
import android.util.Log;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.ShopInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfoRequest extends PostRequest {

    /**
     * Separator placed between industry names.
     */
    private static final String WHIT_SPA = "-";
    /**
     * Holds the facility string while the digit codes are replaced by labels.
     */
    private String orgFacilities;
    private ShopInfo shopInfo;
    private String repalceStr;

    public ShopInfoRequest() {
        shopInfo = new ShopInfo();
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }


    @Override
    public void parseData(String data) throws AppException {
        try {
            Log.e("TAG", data);
            JSONObject object = new JSONObject(data);
            shopInfo.setAddress(object.optString("address"));

            shopInfo.setBusinessHours(object.optString("businessHours"));
            shopInfo.setCreateTime(object.optLong("createTime"));
            shopInfo.setBusinessLicense(object.optString("businessLicense"));
            shopInfo.setExpireTime(object.optLong("expireTime"));
            shopInfo.setOrgAccount(object.optString("orgAccount"));
            // optString gives "" when the key is missing, and that value is stored unchanged
            // through the else branch.
            orgFacilities = object.optString("orgFacilities");
            // Each digit is replaced wherever it appears: "1,4" becomes "wifi,微信支付". The labels
            // contain none of the digits 1–4, so later replacements never alter an earlier label.
            if (!TextUtils.isEmpty(orgFacilities)) {
                if (orgFacilities.contains("1")) {
                    orgFacilities = orgFacilities.replace("1", "wifi");
                }
                if (orgFacilities.contains("2")) {
                    orgFacilities = orgFacilities.replace("2", "停车位");
                }
                if (orgFacilities.contains("3")) {
                    orgFacilities = orgFacilities.replace("3", "支付宝支付");
                }
                if (orgFacilities.contains("4")) {
                    orgFacilities = orgFacilities.replace("4", "微信支付");
                }
                shopInfo.setOrgFacilities(orgFacilities);
            } else
                shopInfo.setOrgFacilities(orgFacilities);
            shopInfo.setOrgName(object.optString("orgName"));
            shopInfo.setPhone(object.optString("phone"));
            shopInfo.setLogoUrl(object.optString("thumLogo"));
            shopInfo.setOrgXcxType(object.optInt("orgXcxType"));

            StringBuilder stringBuilder = new StringBuilder();
            // An absent or empty array leaves industries unset on ShopInfo.
            JSONArray array = object.optJSONArray("industrys");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject childObject = array.optJSONObject(i);
                    stringBuilder.append(childObject.optString("name"));
                    // The separator goes only between names: names A, B and C give "A-B-C".
                    if (i < array.length() - 1)
                        stringBuilder.append(WHIT_SPA);
                }

                shopInfo.setIndustries(stringBuilder.toString());
            }


        } catch (JSONException e) {
            // Printed only; fields set before the failure stay in shopInfo and the request still
            // reports success.
            e.printStackTrace();
        }

    }

    @Override
    protected String method() {

        return "/app/org/detailInfo";
    }

}
