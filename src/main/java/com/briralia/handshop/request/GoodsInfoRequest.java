/*
 * Fetches one goods item's detail by id and turns the JSON reply into a Goods object. The
 * constructor sends the id as its only parameter and keeps it, because parseData writes that id
 * into the result rather than reading one from the reply. parseData builds a new Goods each time
 * and replaces the field, so getGood returns the empty initial Goods until a reply has been
 * parsed.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoRequest extends PostRequest{
    private long                id;
    private Goods               good = new Goods();

    public GoodsInfoRequest(long id) {
        this.id = id;
        addParams("id", id);
    }

    public Goods getGood() {
        return good;
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONObject jsonObj = new JSONObject(data);
            good = new Goods();
            good.setGoodsDesc(jsonObj.optString("goodsDesc"));
            // imgUrls and goodsAttribute are read with getJSONArray, so a reply lacking either
            // throws JSONException and the whole parse fails, unlike the opt fields that fall back
            // to defaults.
            JSONArray jsonArray = jsonObj.getJSONArray("imgUrls");
            int num = jsonArray.length();
            List<ImageInfo> imgUrls = new ArrayList<ImageInfo>();
            for (int i = 0; i < num; i++) {
                String imgUrl = jsonArray.optString(i);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(ImageProxy.makeHttpUrl(imgUrl));
                imgUrls.add(imageInfo);
            }
            good.setImgUrls(imgUrls);
            // An absent price becomes zero, and a present one is converted with
            // StringUtil.changeF2Y like the original price below.
            if (!jsonObj.has("price")){
                good.setPrice(new BigDecimal("0"));
            }else {
                good.setPrice(StringUtil.changeF2Y(jsonObj.optString("price", "0")));

            }
            good.setOriginalPrice(StringUtil.changeF2Y(jsonObj.optString("originalPrice", "0")));
            good.setId(id);
            good.setPublishTime(jsonObj.optLong("publishTime"));
            good.setName(jsonObj.optString("name"));
            good.setRecommend(jsonObj.optInt("recommend", 1));
            good.setCategoryName(jsonObj.optString("categoryName"));
            good.setCoverImage(jsonObj.optString("coverImage"));
            good.setSeckillEndTime(jsonObj.optLong("seckillEndTime"));
            // The flag is true only when isInfiniteInventory equals 2; a missing field defaults to
            // 1 and so reads as limited inventory, e.g. 1 gives false and 2 gives true.
            int isInfiniteInventory = jsonObj.optInt("isInfiniteInventory", 1);
            good.setInfiniteInventory(isInfiniteInventory == 2);
            good.setInventory(jsonObj.optInt("inventory"));
            JSONArray goodsAttribute = jsonObj.getJSONArray("goodsAttribute");
            ArrayList<String> counts = new ArrayList<>();
            // Collects each attribute's attrName in array order; the list is handed to the Goods
            // inside the loop, so an empty goodsAttribute array leaves attrCounts unset.
            for (int i = 0; i < goodsAttribute.length(); i++) {
                JSONObject obj = goodsAttribute.optJSONObject(i);

                counts.add(obj.optString("attrName"));
                good.setAttrCounts(counts);
            }

        } catch (JSONException e) {
            throw JSONException(e);
        }
    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    protected String method() {
        return "/app/org/goods/info";
    }
}
