/*
 * Sends a category id, icon name, icon URL and type to the icon-add endpoint, and keeps the id the
 * server returns.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加分类
 */
public class AddIconRequest extends PostRequest {

    /**
     * Remains 0 when the reply has no "id" key or is not valid JSON, since the key is checked
     * before reading and parse errors are only printed.
     */
    private long id;

    public long getId() {
        return id;
    }

    public AddIconRequest(long categoryId, String iconName, String iconUrl, int type) {
        addParams("categoryId", categoryId);
        addParams("iconName", iconName);
        addParams("iconUrl", iconUrl);
        addParams("type", type);
    }

    @Override
    protected String method() {
        return "/app/icon/add";
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if(jsonObject.has("id")){
                id = jsonObject.optLong("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
