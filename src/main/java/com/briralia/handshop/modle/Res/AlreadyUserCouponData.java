/*
 * Parses a JSON array of used coupons and groups them by formatted write-off time. Each distinct
 * time string gets one YHQUseTime header, and every coupon is added to it as a sub-item. The map
 * finds an existing header, and the list keeps headers in the order their time first appears. A
 * JSONException becomes an AppException, and a repeated parseData call appends to the same list.
 */
package com.briralia.handshop.modle.Res;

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

public class AlreadyUserCouponData implements ParseData {


    private List<YHQUseTime> mYHQUseTimeList = new ArrayList<>();


    @Override
    public void parseData(String jsonStr) throws AppException {


        try {

            JSONArray jsonArray = new JSONArray(jsonStr);

            int jsonArraySize = jsonArray.length();

            // The key is the formatted string, not the raw timestamp, so two timestamps that
            // format to the same text share one group.
            Map<String, YHQUseTime> map = new HashMap<>();

            for (int i = 0; i < jsonArraySize; i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // optLong yields 0 when writeOffTime is missing, so such coupons group under
                // whatever 0 formats to.
                String writeOffTime = TimeUtil.formatMemberJoinDate(jsonObject.optLong("writeOffTime"));

                YHQUseTime yhqUseTime;

                if (map.containsKey(writeOffTime)) {
                    yhqUseTime = map.get(writeOffTime);
                } else {
                    yhqUseTime = new YHQUseTime();
                    yhqUseTime.setWriteOffTime(writeOffTime);
                    map.put(writeOffTime, yhqUseTime);
                    mYHQUseTimeList.add(yhqUseTime);
                }

                // Each raw object is turned back into text and bound to YouHuiQuan with Gson, so
                // that class sees every field of the element.
                yhqUseTime.addSubItem(GsonUtil.fromJson(jsonObject.toString(), YouHuiQuan.class));

            }

        } catch (JSONException e) {
            throw new AppException("数据解析异常", e);
        }
    }


    public List<YHQUseTime> getYHQUseTimeList() {
        return mYHQUseTimeList;
    }
}
