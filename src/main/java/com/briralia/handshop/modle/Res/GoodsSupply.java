/*
 * Holds a goods item's supply and sync settings: markup rule, buying price bounds, source product
 * and organization. builder fills them from JSON and, when present, pairs attribute combinations
 * with spec value names to make the SKU list. raisePrice applies the markup rule to a price.
 * Lombok generates the accessors, except getSaleMarkupType, which is written out.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.briralia.handshop.modle.JsonObject;
import com.briralia.handshop.modle.SkuGroupDetail;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Getter
@Setter
public class GoodsSupply implements JsonObject, Serializable {

    int openSync;// 开启同步
    int syncStatus;// 同步状态
    int saleMarkupIncre;// 加价比例 或者固定加价金额
    /**
     * Defaults to the percentage rule, but builder overwrites it with the JSON value, which is 0
     * when the key is missing.
     */
    int saleMarkupType = GOODS_PRICE_ACCORDING_TO_SALE;
    int buyingPrice;// 指定进货价格
    int minBuyingPrice;// 指定进货价格最小值
    int maxBuyingPrice;// 指定进货价格最大值
    long originalProductId;// 原供货商的商品ID
    Long originalOrgId;// 原供货商ID
    String originalOrgName;
    String originalOrgLogo;
    int syncOriginalPrice;
    List<Long> categoryIds;// 分类ID
    public static final int GOODS_PRICE_ACCORDING_TO_SALE = 1;
    public static final int GOODS_PRICE_ACCORDING_TO_FIXED_VALUE= 2;

    /**
     * Left out of Jackson serialization; filled only by builder.
     */
    @JsonIgnore
    private List<SkuGroupDetail> skuGroupDetails;

    // 未设置时按售价百分比加价
    public int getSaleMarkupType() {
        return saleMarkupType == 0 ? GOODS_PRICE_ACCORDING_TO_SALE : saleMarkupType;
    }

    /**
     * Type 1 adds to the price its getPercentValue at saleMarkupIncre divided by 100 at scale 2
     * (15 gives 0.15). Type 2 adds saleMarkupIncre after changeF2Y. Because the getter maps 0 to
     * 1, the price comes back unchanged only for types other than 1 and 2.
     */
    public static BigDecimal raisePrice(BigDecimal price, GoodsSupply goodsSupply) {
        switch (goodsSupply.getSaleMarkupType()){
            case GoodsSupply.GOODS_PRICE_ACCORDING_TO_SALE:
                // 售价又进货价的百分比
                return BigDecimalUtil.add(price, BigDecimalUtil.getPercentValue(price, BigDecimalUtil.trim(BigDecimalUtil.divide(new BigDecimal(goodsSupply.saleMarkupIncre),
                        new BigDecimal(100), 2))));
            case GoodsSupply.GOODS_PRICE_ACCORDING_TO_FIXED_VALUE:
                return BigDecimalUtil.add(price, StringUtil.changeF2Y(String.valueOf(goodsSupply.getSaleMarkupIncre())));
        }
        return price;
    }

    public static GoodsSupply builder(String data) {
        try {
            JSONObject json = new JSONObject(data);
            GoodsSupply goodsSupply = new GoodsSupply();
            goodsSupply.setOpenSync(json.optInt("openSync"));
            goodsSupply.setSyncStatus(json.optInt("syncStatus"));
            goodsSupply.setSaleMarkupIncre(json.optInt("saleMarkupIncre"));
            goodsSupply.setSaleMarkupType(json.optInt("saleMarkupType"));
            goodsSupply.setBuyingPrice(json.optInt("buyingPrice"));
            goodsSupply.setMinBuyingPrice(json.optInt("minBuyingPrice"));
            goodsSupply.setMaxBuyingPrice(json.optInt("maxBuyingPrice"));
            // optLong gives 0 when the key is missing, so the boxed id is 0, not null.
            goodsSupply.setOriginalOrgId(json.optLong("originalOrgId"));
            goodsSupply.setOriginalOrgName(json.optString("originalOrgName"));
            goodsSupply.setOriginalProductId(json.optLong("originalProductId"));
            goodsSupply.setOriginalOrgLogo(json.optString("originalOrgLogo"));
            goodsSupply.setSyncOriginalPrice(json.optInt("syncOriginalPrice"));
            // SKU parsing expects the syncAttrName and syncAttrGroupName arrays alongside
            // syncAttrCombination.
            if (json.has("syncAttrCombination")) {
                //设置sku相关信息
                JSONArray combinations = json.optJSONArray("syncAttrCombination");
                JSONArray specs = json.optJSONArray("syncAttrName");
                JSONArray specGroups = json.optJSONArray("syncAttrGroupName");

                // Each syncAttrName entry is a comma-separated list of one spec's values, as the
                // later split shows.
                String[] specsArray = new String[specs.length()];//规格值
                String[] specGroupsArray = new String[specs.length()];//规格组名

                List<SkuGroupDetail> skuList = new ArrayList<>();
                for (int i = 0; i < specsArray.length; i++) {
                    specsArray[i] = specs.getString(i);
                    specGroupsArray[i] = specGroups.getString(i);
                }
                int count = combinations.length();
                for (int i = 0; i < count; i++) {
                    JSONObject combination = combinations.getJSONObject(i);
                    SkuGroupDetail item = new SkuGroupDetail();
                    item.setIsInfiniteInventory(combination.optInt("isInfiniteInventory"));
                    // A value of 2 marks unlimited stock, recorded as Integer.MAX_VALUE.
                    if (item.getIsInfiniteInventory() == 2) {
                        item.setInventory(Integer.MAX_VALUE);
                    } else {
                        item.setInventory(combination.optInt("inventory"));
                    }
                    item.setOriginalPrice(StringUtil.changeF2Y(combination.optString("originalPrice")));
                    item.setPrice(StringUtil.changeF2Y(combination.optString("price")));
                    // With a single spec, each combination names itself through firstAttrName.
                    if (specsArray.length == 1) {
                        item.setSkuName1(combination.optString("firstAttrName"));
                    }
                    skuList.add(item);
                }
                // With two or more specs, only the first two are used. Combinations must follow
                // first-spec-major order: "Red,Blue" and "S,M" give index 0 Red/S, 1 Red/M, 2
                // Blue/S and 3 Blue/M. There must be at least line1 times line2 combinations, or
                // skuList.get throws.
                if (specsArray.length > 1) {
                    String[] line1 = specsArray[0].split(",");//第一种规格的值
                    String[] line2 = specsArray[1].split(",");//第二种规格的值
                    int index = 0;
                    for (int i = 0; i < line1.length; i++) {
                        String s1 = line1[i];
                        for (int j = 0; j < line2.length; j++) {
                            String s2 = line2[j];
                            SkuGroupDetail detail = skuList.get(index);
                            detail.setSkuName1(s1);
                            detail.setSkuName2(s2);
                            index++;
                        }

                    }
                }
                goodsSupply.setSkuGroupDetails(skuList);
            }
            return goodsSupply;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers must handle null.
        return null;
    }

}
