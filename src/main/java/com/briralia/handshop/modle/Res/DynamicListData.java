/*
 * Parses the payload as a JSON object with org.json and pulls out its data array. That array is
 * turned back into text so JacksonUtil can map it to DynamicInfo objects.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of dynamics: the items are in the "data" array; a page without it has none.
 */
public class DynamicListData implements ParseData {
    private List<DynamicInfo> dynamicList;

    public List<DynamicInfo> getDynamicList() {
        return dynamicList;
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONArray array = new JSONObject(data).optJSONArray("data");
            // When data is absent or not an array, dynamicList keeps its previous value, which is
            // null on a fresh instance, rather than becoming an empty list.
            if (array != null) {
                dynamicList = JacksonUtil.readCollectionValue(array.toString(), ArrayList.class, DynamicInfo.class);
            }
        } catch (JSONException e) {
            // Only org.json failures land here, such as text that is not a JSON object. Each
            // becomes an AppException; the JacksonUtil result above is stored as returned.
            throw new AppException("数据解析异常");
        }
    }
}
