/*
 * Fetches the organization's basic info and writes each field into the user returned by
 * AccountHelper.getUser(), then saves that user to the cache. The loading dialog is shown only
 * when the constructor flag asks for it.
 */
package com.briralia.handshop.request;

import android.util.Log;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.User;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopBaseInfo extends PostRequest {

    private User user;

    /**
     * Defaults to false, so the no-argument constructor runs without a dialog.
     */
    private boolean isShowLoading = false;

    public ShopBaseInfo() {

    }

    public ShopBaseInfo(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    @Override
    public void parseData(String data) throws AppException {
        try {

            JSONObject object = new JSONObject(data);
            // opt reads return false, "" or 0 for missing keys, and those defaults overwrite the
            // user's earlier values.
            boolean enableCs = object.optBoolean("enableCs");
            boolean isOpenPay = object.optBoolean("isOpenPay");
            String logo = object.optString("logo");
            String orgName = object.optString("orgName");
            long orgId = object.optLong("orgId");
            int orgXcxType = object.optInt("orgXcxType");
            String indexQrCode = object.optString("indexQrCode");
            String address = object.optString("address");
            int goodsRecommendNum = object.optInt("goodsRecommendNum");
            int goodsTopNum = object.optInt("goodsTopNum");

            // Each of the ten setters goes through AccountHelper.getUser(), and updateUserCache
            // then receives that object.
            AccountHelper.getUser().setEnableCs(enableCs);
            AccountHelper.getUser().setOpenPay(isOpenPay);
            AccountHelper.getUser().setLogo(logo);
            AccountHelper.getUser().setOrgId(orgId);
            AccountHelper.getUser().setOrgName(orgName);
            AccountHelper.getUser().setOrgXcxType(orgXcxType);
            AccountHelper.getUser().setAddress(address);
            AccountHelper.getUser().setIndexQrCode(indexQrCode);
            AccountHelper.getUser().setGoodsRecommendNum(goodsRecommendNum);
            AccountHelper.getUser().setGoodsTopNum(goodsTopNum);
            Log.e("TAG", "" + AccountHelper.getUser().getOrgXcxType());

            user = AccountHelper.getUser();

            // Runs only after all fields are set, so the cached copy holds the whole update.
            AccountHelper.updateUserCache(AccountHelper.getUser());

        } catch (JSONException e) {
            // A reply that is not a JSON object is only printed here; parseData returns normally
            // and the listener still gets onOK.
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isShowLoadingDialog() {
        return isShowLoading;
    }

    @Override
    protected String method() {
        return "/app/org/info";
    }
}
