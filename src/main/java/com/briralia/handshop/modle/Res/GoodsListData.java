/*
 * Parses a JSON array of product summaries into a list of Goods, one per element and in array
 * order. Each element is mapped field by field onto a new Goods. Prices go through
 * StringUtil.changeF2Y unless isSpecial is 2, and missing or non-positive prices become zero. The
 * SKU count, the price bounds and the seckill times are read directly from the payload rather than
 * derived. Results accumulate in goodsList, so parsing twice on one instance appends the second
 * batch.
 */
package com.briralia.handshop.modle.Res;

import android.text.TextUtils;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.CommissionInfo;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.modle.req.GoodsReserveInfoData;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListData implements ParseData {


    /**
     * Grows by one Goods per parsed element and is never cleared.
     */
    private ArrayList<Goods> goodsList = new ArrayList<Goods>();

    public ArrayList<Goods> getGoodsList() {
        return goodsList;
    }

    /**
     * A JSONException, whether from malformed text or from getString/getJSONObject on a mistyped
     * entry, is rethrown as AppException with a fixed message. Goods added before the failure
     * remain in goodsList.
     */
    @Override
    public void parseData(String dataString) throws AppException {
        try {
            JSONArray jsonArray = new JSONArray(dataString);
            for (int i = 0; i < jsonArray.length(); i++) {
                Goods goods = new Goods();
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                goods.setGoodsDesc(jsonObject.optString("goodsDesc"));
                goods.setPublishTime(jsonObject.optLong("publishTime"));
                goods.setCategoryName(jsonObject.optString("categoryName"));
                goods.setCommentTotal(jsonObject.optInt("commentTotal"));
                goods.setLikeTotal(jsonObject.optInt("likeTotal"));
                goods.setReadTotal(jsonObject.optInt("readTotal"));
                goods.setRecommend(jsonObject.optInt("recommend"));
                goods.setName(jsonObject.optString("name"));
                goods.setSaleTotal(jsonObject.optInt("saleTotal"));
                goods.setCoverImage(jsonObject.optString("coverImage"));
                goods.setBarCode(jsonObject.optString("barCode"));
                // A non-empty mainImagesUrl replaces coverImage with its first element.
                if (jsonObject.has("mainImagesUrl")) {
                    JSONArray mainImagesArr = jsonObject.optJSONArray("mainImagesUrl");
                    if (mainImagesArr.length() > 0) {
                        goods.setCoverImage(mainImagesArr.getString(0));
                    }
                }
                goods.setTop(jsonObject.optInt("top"));
                goods.setLableType(jsonObject.optInt("tagType"));
                goods.setPintuanLimitPeopleNum(jsonObject.optInt("pintuanLimitPeopleNum"));
                goods.setInventory(jsonObject.optInt("inventory"));
                goods.IsSpecial(jsonObject.optInt("isSpecial"));
                goods.setPintuanPrice(StringUtil.changeF2Y(jsonObject.optString("pintuanPrice", "0")));
                goods.setBargainMinPrice(StringUtil.changeF2Y(jsonObject.optString("bargainMinPrice", "0")));
                goods.setReserveTime(jsonObject.optString("reserveTime"));
                goods.setStatus(jsonObject.optInt("status"));
                goods.setType(jsonObject.optInt("type"));
                // Only the value 2 means unlimited stock. A missing key defaults to 1 and gives
                // false.
                goods.setInfiniteInventory(jsonObject.optInt("isInfiniteInventory", 1) == 2 ? true : false);
                goods.setEnableSupperMemberPrice(jsonObject.optInt("enableSupperMemberPrice", 1));
                goods.setSalePercentage(jsonObject.optInt("salePercentage"));
                goods.setSuperMemberPrice(StringUtil.changeF2Y( jsonObject.optString("superMemberPrice")));
                goods.setOpenProductDistributionSetting(jsonObject.optInt("openProductDistributionSetting"));
                // With isSpecial 2, the price strings are read as plain decimals and the seckill
                // times are skipped. Any other value reads the seckill times and passes both
                // prices through StringUtil.changeF2Y.
                if (goods.getIsSpecial() == 2) {
                    goods.setOriginalPrice(new BigDecimal(jsonObject.optString("originalPrice", "0")));
                    goods.setPrice(new BigDecimal(jsonObject.optString("price", "0")));
                } else {
                    goods.setSeckillEndTime(jsonObject.optLong("seckillEndTime"));
                    goods.setSeckillStartTime(jsonObject.optLong("seckillStartTime"));
                    goods.setOriginalPrice(StringUtil.changeF2Y(jsonObject.optString("originalPrice", "0")));
                    // optInt coerces the price to an int first. A missing key, or any value it
                    // reads as 0 or less, therefore gives a zero price instead of a converted one.
                    // For a type-3 product, that zero price also forces enableSupperMemberPrice to
                    // 1.
                    if (jsonObject.optInt("price") > 0) {
                        goods.setPrice(StringUtil.changeF2Y( jsonObject.optString("price", "0")));
                    } else {
                        goods.setPrice(new BigDecimal("0"));
                        if (goods.getType() == 3) {
                            goods.setEnableSupperMemberPrice(1);
                        }
                    }
                }

                // maxPrice and minPrice use the same positive check: a missing or non-positive
                // value becomes zero, never null.
                if (jsonObject.optInt("maxPrice") > 0) {
                    goods.setMaxPrice(StringUtil.changeF2Y(jsonObject.optString("maxPrice", "0")));
                } else {
                    goods.setMaxPrice(new BigDecimal("0"));
                }

                if (jsonObject.optInt("minPrice") > 0) {
                    goods.setMinPrice(StringUtil.changeF2Y(jsonObject.optString("minPrice", "0")));
                } else {
                    goods.setMinPrice(new BigDecimal("0"));
                }

                // 预约信息
                if (jsonObject.has("goodsReserveInfoDto")) {
                    JSONObject jsonObjectTmp = jsonObject.optJSONObject("goodsReserveInfoDto");
                    GoodsReserveInfoData goodsReserveInfoDto = new GoodsReserveInfoData();
                    goodsReserveInfoDto.setAllowReserveEndHour(jsonObjectTmp.optInt("allowReserveEndHour"));
                    goodsReserveInfoDto.setAllowReserveStartHour(jsonObjectTmp.optInt("allowReserveStartHour"));
                    goodsReserveInfoDto.setNotAllowReserveDate(jsonObjectTmp.optString("notAllowReserveDate"));
                    goodsReserveInfoDto.setReserveDay(jsonObjectTmp.optInt("reserveDay"));
                    goodsReserveInfoDto.setReserveEndTime(jsonObjectTmp.optString("reserveEndTime"));
                    goodsReserveInfoDto.setReservePrepareTime(jsonObjectTmp.optInt("reservePrepareTime"));
                    goodsReserveInfoDto.setReserveTimeShowType(jsonObjectTmp.optInt("reserveTimeShowType"));
                    goodsReserveInfoDto.setReservePeopleNumber(jsonObjectTmp.optInt("reservePeopleNumber"));
                    goodsReserveInfoDto.setReserveType(jsonObjectTmp.optInt("reserveType"));
                    if (jsonObjectTmp.has("staffIds")) {
                        JSONArray jsonArrayTmp = jsonObjectTmp.optJSONArray("staffIds");
                        int length = jsonArrayTmp.length();
                        // staffIds is set only for a non-empty array.
                        if (length > 0) {
                            String[] strings = new String[length];
                            for (int j = 0; j < length; j++) {
                                strings[j] = jsonArrayTmp.getString(j);
                            }
                            goodsReserveInfoDto.setStaffIds(strings);
                        }
                    }
                    // Only the nested reserveTime is used here. A top-level reserveTime goes to
                    // goods.setReserveTime above instead.
                    goodsReserveInfoDto.setReserveTime(jsonObjectTmp.optString("reserveTime"));
                    goods.setGoodsReserveInfoDto(goodsReserveInfoDto);
                }
                goods.setOpenProductDistributionSetting(jsonObject.optInt("openProductDistributionSetting"));
                goods.setCommissionInfo(JacksonUtil.readValue(jsonObject.optString("productSuperMemberDistributionSetting"),
                        CommissionInfo.class));
                goods.setSvipPriceSetting(
                        JacksonUtil.readValue(jsonObject.optString("productSuperMemberPriceSetting"),
                                SvipPriceSetting.class));
                goods.setId(jsonObject.optLong("id"));
                // The count is taken from the payload, because no SKU entries are parsed in this
                // list format.
                goods.setAttrCount(jsonObject.optInt("attrCount"));
                //渠道专供价大于0时才可以设置为是否支持会员卡支付
                if (goods.getPrice().compareTo(BigDecimal.ZERO) <= 0) {
                    // This runs after the price branches, so getPrice already holds the final
                    // price. A price of zero or less forces member-card payment support to 1;
                    // otherwise the payload value is used, with a default of 1.
                    goods.setIsSupportMemberCardPay(1);
                } else {
                    goods.setIsSupportMemberCardPay(jsonObject.optInt("isSupportMemberCardPay", 1));
                }
                JSONArray imgUrlsArr = jsonObject.optJSONArray("imgUrls");
                ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
                // A missing imgUrls leaves an empty list on the Goods, not null.
                for (int j = 0; imgUrlsArr != null && j < imgUrlsArr.length(); j++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setBigImageUrl(ImageProxy.makeHttpUrl(imgUrlsArr.optString(j)));
                    imageInfos.add(imageInfo);
                }
                goods.setImgUrls(imageInfos);

                if (jsonObject.has("imgTextHybr")) {
                    JSONArray imgTextHybrArr = jsonObject.optJSONArray("imgTextHybr");
                    int length = imgTextHybrArr.length();
                    ArrayList<ImageTextHybrid> imgTextHybridList = new ArrayList<>();
                    // Each block's type is chosen by the first non-empty field, in the order text,
                    // img (marked as a network image), video, then lineType. A block with none of
                    // these keeps the ImageTextHybrid default type.
                    for (int j = 0; j < length; j++) {
                        JSONObject obj = imgTextHybrArr.getJSONObject(j);
                        ImageTextHybrid imageTextHybrid = new ImageTextHybrid();
                        imageTextHybrid.setText(obj.optString("text"));
                        imageTextHybrid.img = obj.optString("img");
                        imageTextHybrid.setVideo(obj.optString("video"));
                        if (!TextUtils.isEmpty(imageTextHybrid.text)){
                            imageTextHybrid.setType(ImageTextHybrid.TYPE_TXT);
                        }else if (!TextUtils.isEmpty(imageTextHybrid.img)){
                            imageTextHybrid.setType(ImageTextHybrid.TYPE_IMG);
                            imageTextHybrid.isNetImage = true;
                        }else if (!TextUtils.isEmpty(imageTextHybrid.video)) {
                            imageTextHybrid.setType(ImageTextHybrid.TYPE_VIDEO);
                        } else if (obj.has("lineType")) {
                            imageTextHybrid.setLineType(obj.optInt("lineType", 0));
                            imageTextHybrid.setType(ImageTextHybrid.TYPE_LINE);
                        }
                        imageTextHybrid.setVideoVoverImage(obj.optString("videoVoverImage"));
                        imgTextHybridList.add(imageTextHybrid);
                    }
                    // Set only when imgTextHybr exists; otherwise goods keeps whatever list it
                    // starts with.
                    goods.setImgTextHybridList(imgTextHybridList);
                }
                // A missing end time is stored as 0 explicitly, and the pintuan end time below
                // follows the same rule.
                if (jsonObject.has("bargainEndTime")){
                    goods.setBargainEndTime(jsonObject.optLong("bargainEndTime"));
                }else {
                    goods.setBargainEndTime(0);
                }
                if (jsonObject.has("activityId")){
                    goods.setActivityId(jsonObject.optLong("activityId"));
                }
                if (jsonObject.has("pintuanEndTime")){
                    goods.setPintuanEndTime(jsonObject.optLong("pintuanEndTime"));
                }else {
                    goods.setPintuanEndTime(0);
                }
                if (jsonObject.has("pintuanActivityId")){
                    goods.setPintuanActivityId(jsonObject.optLong("pintuanActivityId"));
                }
                // Appended only after every field has been read, so an element that throws partway
                // is not added.
                goodsList.add(goods);
            }
        } catch (JSONException e) {
            throw new AppException("数据解析异常");
        }
    }

}
