/*
 * Builds a GoodsMsg from a JSON message string by reading product fields with org.json opt
 * getters, so missing keys give 0 or empty strings rather than errors. Both price fields are
 * passed through StringUtil.changeF2Y before they are stored. activityType decides which
 * promotional price field also receives the price. The JSON "type" value is kept as fromType,
 * separate from the goods type. Malformed JSON yields null.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsMsg extends Goods {

    private int activityType;

    /**
     * Overrides the Goods getter so the value comes from this subclass's own field, which
     * jsonToGooods sets.
     */
    @Override
    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Holds the message's "type" value; the inherited goods type is set separately.
     */
    private int fromType;
    public static GoodsMsg jsonToGooods(String message){
        try {
            JSONObject custom = new JSONObject(message);
            String productCover = custom.optString("productCover");
            String productName = custom.optString("title");
            int activityType = custom.optInt("activityType");
            int type = custom.optInt("type");
            int productType = custom.optInt("productType");
            long productId = custom.optLong("productId");
            GoodsMsg goods = new GoodsMsg();
            goods.setCoverImage(productCover);
            goods.setId(productId);
            goods.setName(productName);
            // The goods type is fixed at 1 whatever the JSON says; the JSON "type" only reaches
            // fromType.
            goods.setType(1);
            goods.setSeckillEndTime(custom.optLong("seckillEndTime"));
            goods.setPintuanLimitPeopleNum(custom.optInt("pinTuanCount"));
            // The "0" default applies only when the key is absent, so changeF2Y gets a numeric
            // string instead of an empty one.
            goods.setOriginalPrice(StringUtil.changeF2Y(custom.optString("originalPrice",
                    "0")));
            goods.setPrice(StringUtil.changeF2Y(custom.optString("price", "0")));
            goods.setReserveTime(custom.optString("reserveTime"));
            // For activityType 1 the price also becomes the bargain minimum, and for 2 the pintuan
            // price; any other value sets neither.
            switch (activityType) {
                case 1:
                    goods.setBargainMinPrice(goods.getPrice());
                    break;
                case 2:
                    goods.setPintuanPrice(goods.getPrice());
                    break;
            }
            goods.setActivityType(activityType);
            goods.setFromType(type);
            return goods;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers must handle a null result.
        return null;
    }
}
