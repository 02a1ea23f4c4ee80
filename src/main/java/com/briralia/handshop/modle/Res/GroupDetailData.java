/*
 * Parses the shop's group details by hand with org.json rather than Jackson, through the ParseData
 * contract. parseData reads four scalar fields, then turns each entry of the groups array into a
 * KeyValue. Any JSON error is rethrown as AppException with a fixed message.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.KeyValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop's mini program groups: each group's name (key) and icon url (value).
 */
public class GroupDetailData implements ParseData {
    private String groupDesc;
    private String groupName;
    /**
     * Starts empty and is only appended to, so calling parseData twice on the same object adds the
     * groups twice.
     */
    private List<KeyValue> groups = new ArrayList<>();
    private int isFull;
    private String upGradeUrl;

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<KeyValue> getGroups() {
        return groups;
    }

    public int getIsFull() {
        return isFull;
    }

    public String getUpGradeUrl() {
        return upGradeUrl;
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONObject json = new JSONObject(data);
            groupDesc = json.optString("groupDesc");
            groupName = json.optString("groupName");
            // optString gives "" and optInt gives 0 for a missing key, so absent fields never
            // throw here.
            isFull = json.optInt("isFull");
            upGradeUrl = json.optString("upGradeUrl");
            JSONArray array = json.optJSONArray("groups");
            // A missing groups array skips the loop and leaves the list empty. getJSONObject
            // throws if an entry is not an object.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject group = array.getJSONObject(i);
                groups.add(new KeyValue(group.optString("name"), group.optString("icon")));
            }
        } catch (JSONException e) {
            // Also thrown when data is not valid JSON at all. The JSONException detail is not
            // passed on.
            throw new AppException("数据解析异常");
        }
    }
}
