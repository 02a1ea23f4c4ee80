/*
 * Reads one goods record from a JSON object into a new Goods held in the public good field. Image
 * URLs are wrapped in ImageInfo through ImageProxy, prices go through StringUtil.changeF2Y, and
 * attribute names are collected into a list. Any exception is caught and printed, so a failure
 * part way through leaves good holding only the fields set before it.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品分享拼团
 */
public class PinTuanGoodsInfo implements ParseData {

    public Goods good = new Goods();

    @Override
    public void parseData(String result) throws AppException {
        try {
            JSONObject object = new JSONObject(result);
            // Replaced on every parse, so fields from an earlier call never carry over.
            good = new Goods();
            good.setGoodsDesc(object.optString("goodsDesc"));

            // getJSONArray throws when imgUrls is absent or is not an array, which ends the parse
            // here with only the description set.
            JSONArray goodImgList = object.getJSONArray("imgUrls");
            int length = goodImgList.length();
            List<ImageInfo> goodsImg = new ArrayList<>();
            for (int j = 0; j < length; j++) {
                String imgUrl = goodImgList.optString(j);
                ImageInfo goodInfo = new ImageInfo();
                goodInfo.setBigImageUrl(ImageProxy.makeHttpUrl(imgUrl));
                goodsImg.add(goodInfo);
            }
            good.setImgUrls(goodsImg);

            // A missing price becomes zero directly, while a present one, including an empty
            // string, goes through the conversion.
            if(!object.has("price")){
                good.setPrice(new BigDecimal("0"));
            }else {
                good.setPrice(StringUtil.changeF2Y(object.optString("price", "0")));
            }


            good.setOriginalPrice(StringUtil.changeF2Y(object.optString("originalPrice", "0")));
            good.setPublishTime(object.optLong("publishTime"));
            good.setName(object.optString("name"));
            good.setRecommend(object.optInt("recommend", 1));
            good.setCategoryName(object.optString("categoryName"));
            good.setCoverImage(object.optString("coverImage"));
            good.setSeckillEndTime(object.optLong("seckillEndTime"));
            // Only the value 2 marks infinite inventory. A missing key defaults to 1 and so reads
            // as limited.
            int infiniteInventory = object.optInt("isInfiniteInventory", 1);
            good.setInfiniteInventory(infiniteInventory == 2);
            good.setInventory(object.optInt("inventory"));
            // Unlike most keys here, this one is required: a missing goodsAttribute throws, and no
            // attribute names are set.
            JSONArray goodsAttr = object.getJSONArray("goodsAttribute");
            ArrayList<String> attrName = new ArrayList<>();
            for (int i = 0; i < goodsAttr.length(); i++) {
                attrName.add(goodsAttr.optJSONObject(i).optString("attrName"));
                // Passes the same growing list on each pass, so after the loop it holds every
                // name. With an empty array the setter is never called, and the Goods keeps
                // whatever attrCounts it started with.
                good.setAttrCounts(attrName);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
