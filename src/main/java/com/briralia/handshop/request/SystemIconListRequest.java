/*
 * Fetches the icon list and maps each JSON entry to an IconNavModel in datas, marking type 1
 * entries as system icons. Callers read getDatas after success.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.IconNavModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemIconListRequest extends PostRequest {

    private List<IconNavModel> datas;

    public List<IconNavModel> getDatas() {
        return datas;
    }

    public SystemIconListRequest() {
        datas = new ArrayList<>();
    }

    @Override
    protected String method() {
        return "/app/icon/system/list";
    }


    /**
     * Entries are appended; the list is not cleared between calls.
     */
    @Override
    public void parseData(String data) throws AppException {
        try {
            // If data is not a JSON array, the error is only printed and datas stays as it was.
            JSONArray array = new JSONArray(data);

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                IconNavModel iconNavModel = new IconNavModel();
                // Missing numbers default to 0 and missing strings to "".
                iconNavModel.setCategoryId(object.optLong("categoryId"));
                iconNavModel.setIconDefaultUrl(object.optString("iconDefaultUrl"));
                iconNavModel.setLastTitle(object.optString("iconDefaultName"));
                iconNavModel.setTitle(object.optString("iconName"));
                iconNavModel.setImg(object.optString("iconUrl"));
                iconNavModel.setId(object.optLong("id"));
                int type = object.optInt("type");
                iconNavModel.setType(type);
                int isShow = object.optInt("isShow");
                // For type 1, hasChoosed is the inverse of isShow: isShow 1 gives false, while 0
                // or a missing value gives true.
                if (type == 1) {
                    if (isShow==1)
                        iconNavModel.setHasChoosed(false);
                    else
                        iconNavModel.setHasChoosed(true);
                    iconNavModel.setSystem(true);
                } else {
                    // Any other type is a non-system icon that starts unchosen, whatever isShow
                    // says.
                    iconNavModel.setSystem(false);
                    iconNavModel.setHasChoosed(false);
                }

                datas.add(iconNavModel);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
