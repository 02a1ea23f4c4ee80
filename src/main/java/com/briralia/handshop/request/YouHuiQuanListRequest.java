/*
 * Posts a paged request for coupon write-off records and turns the response array into groups of
 * coupons, one group per formatted write-off date. The constructor adds the page parameters,
 * method() supplies the endpoint path, and parseData fills the list that getYHQUseTimeList later
 * returns. Groups keep the order in which each date first appears in the array, and coupons inside
 * a group keep array order.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.YHQUseTime;
import com.briralia.handshop.modle.YouHuiQuan;
import com.briralia.handshop.utils.GsonUtil;
import com.briralia.handshop.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouHuiQuanListRequest extends PostRequest {
    /**
     * Filled only by parseData and never cleared, so calling parseData twice on one instance
     * appends to the earlier groups.
     */
    private List<YHQUseTime> mYHQUseTimeList = new ArrayList<>();

    public YouHuiQuanListRequest(int pageIndex, int pageSize) {
        addParams("pageIndex", pageIndex);
        addParams("pageSize", pageSize);
    }

    @Override
    protected String method() {
        return "/app/coupon/writeoff/list";
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONArray dataInfoArray = new JSONArray(data);
            int length = dataInfoArray.length();
            // Looks up a group by its date string so that records sharing a date join one group
            // even when they are not adjacent; the list alone holds the order.
            Map<String, YHQUseTime> itemMap = new HashMap<>();
            for (int i = 0; i < length; i++) {
                JSONObject obj = dataInfoArray.getJSONObject(i);
                // optLong yields 0 when the key is missing, so such records all fall into the
                // group for whatever date 0 formats to.
                String writeOffTime = TimeUtil.formatMemberJoinDate(obj.optLong("writeOffTime"));
                YHQUseTime item;
                if (itemMap.containsKey(writeOffTime)) {
                    item = itemMap.get(writeOffTime);
                } else {
                    item = new YHQUseTime();
                    item.setWriteOffTime(writeOffTime);
                    itemMap.put(writeOffTime, item);
                    // Each group is added to the list once, when created; later records change
                    // that same object in place.
                    mYHQUseTimeList.add(item);
                }
                // The whole record is serialized back to a string and mapped by Gson onto
                // YouHuiQuan.
                item.addSubItem(GsonUtil.fromJson(obj.toString(), YouHuiQuan.class));
            }
        } catch (JSONException e) {
            throw JSONException(e);
        }

    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<YHQUseTime> getYHQUseTimeList() {
        return mYHQUseTimeList;
    }
}
