/*
 * Loads the custom icon navigation list and maps each element of the reply array to an
 * IconNavModel in datas. The type field decides how an item is marked. Type 1 items are flagged as
 * system and already chosen, and take their category name from iconDefaultName. Every other type
 * is flagged as neither and uses categoryName.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.IconNavModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类列表
 */
public class CustomerIconListRequest extends PostRequest {
    /**
     * Only appended to, never cleared, so each parseData call adds to the items already present.
     */
    private List<IconNavModel> datas = new ArrayList<>();

    public List<IconNavModel> getDatas() {
        return datas;
    }

    @Override
    protected String method() {
        return "/app/icon/custom/list";
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                IconNavModel item = new IconNavModel();
                item.setCategoryId(jsonObject.optLong("categoryId"));
                item.setIconDefaultUrl(jsonObject.optString("iconDefaultUrl"));
                // The default name is stored as the last title and iconName as the title, so every
                // item carries both names.
                item.setLastTitle(jsonObject.optString("iconDefaultName"));
                item.setTitle(jsonObject.optString("iconName"));
                item.setImg(jsonObject.optString("iconUrl"));
                item.setId(jsonObject.optLong("id"));
                int type = jsonObject.optInt("type");
                item.setType(type);
                jsonObject.optInt("isShow");
                if(type == 1){
                    item.setHasChoosed(true);
                    item.setSystem(true);
                    item.setCategoryName(jsonObject.optString("iconDefaultName"));
                }else {
                    item.setSystem(false);
                    item.setHasChoosed(false);
                    item.setCategoryName(jsonObject.optString("categoryName"));
                }

                datas.add(item);
            }
        } catch (JSONException e) {
            // A reply that is not a JSON array is printed, and datas keeps any items already
            // added.
            e.printStackTrace();
        }
    }
}
