/*
 * Parses one product-detail JSON object into price, inventory, SKU, image, rich-text and
 * reservation data, and exposes it through getters and through getGoods, which assembles a Goods.
 * parseData must run first. It fills this object's fields and also sets some values directly on
 * the shared goods instance. getGoods later copies the parsed fields onto that same instance and
 * returns it. SKU entries come from attrCombination, and their display names are taken either from
 * each entry or by pairing the first two comma-separated attrName groups. The lists and the
 * min/max price are never reset, so a second parseData on one instance adds to the earlier
 * results.
 */
package com.briralia.handshop.modle.Res;

import android.text.TextUtils;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.CommissionInfo;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.modle.SkuGroupDetail;
import com.briralia.handshop.modle.req.GoodsReserveInfoData;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoData implements ParseData, Serializable {

    private Classification classification;
    /**
     * Single Goods instance shared by parseData and getGoods. getGoods returns this same object on
     * every call, so a caller's changes to it are seen by later callers.
     */
    Goods goods = new Goods();
    private long id;
    private BigDecimal price;
    private BigDecimal originalPrice;
    /**
     * Highest and lowest SKU price seen in attrCombination. Both stay null when the payload has no
     * attrCombination or it is empty.
     */
    private BigDecimal maxPrice;
    private BigDecimal minPrice;
    String barCode;
    /**
     * One entry per attrCombination element, in payload order. getGoods reports its size as the
     * attribute count.
     */
    private List<SkuGroupDetail> skuGroupDetails = new ArrayList<>();
    private long myProductId;
    private int salePercentage;
    private long seckillEndTime;
    private long bargainEndTime;//砍价结束时间
    private BigDecimal bargainMinPrice;//零元购的砍价最底价格
    /**
     * getGoods reads only the value 2 as unlimited stock. A missing key parses as 1.
     */
    private int isInfiniteInventory;
    private int inventory;
    private String name;
    int source;
    private BigDecimal pintuanPrice;
    private long pintuanEndTime;
    private GoodsReserveInfoData goodsReserveInfoData;
    private GoodsSupply goodsSupply;

    private CommissionInfo commissionInfo;
    /* isSpecial=1:原价规则    isSpecial=2：渠道专供价 */

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public int getSalePercentage() {
        return salePercentage;
    }

    public String[] getAttrGroupName() {
        return attrGroupName;
    }

    public String[] getAttrName() {
        return attrName;
    }

    public List<SkuGroupDetail> getSkuGroupDetails() {
        return skuGroupDetails;
    }

    public List<ImageTextHybrid> getMainImages() {
        return mainImages;
    }

    /**
     * Parallel arrays filled at the same index from attrName and attrGroupName. Each attrName
     * entry is a comma-separated list of values for that group.
     */
    private String[] attrGroupName;
    private String[] attrName;
    ArrayList<ImageTextHybrid> goodsInfoHybrList = new ArrayList<>();

    public ArrayList<ImageTextHybrid> getGoodsInfoHybrList() {
        return goodsInfoHybrList;
    }

    /**
     * Big-image entries built from imgUrls. They reach the Goods only through getGoods.
     */
    ArrayList<ImageInfo> imageInfos = new ArrayList<>();
    /**
     * Carousel images from mainImagesUrl, each marked as a network image of TYPE_IMG.
     */
    public ArrayList<ImageTextHybrid> mainImages = new ArrayList<>();
    public List<String> skuPictures;

    int status;

    public GoodsReserveInfoData getGoodsReserveInfoData() {
        return goodsReserveInfoData;
    }

    public Classification getClassification() {
        return classification;
    }

    public long getSeckillEndTime() {
        return seckillEndTime;
    }


    public void setSeckillEndTime(long seckillEndTime) {
        this.seckillEndTime = seckillEndTime;
    }

    public long getBargainEndTime() {
        return bargainEndTime;
    }

    public void setBargainEndTime(long bargainEndTime) {
        this.bargainEndTime = bargainEndTime;
    }

    public long getPintuanEndTime() {
        return pintuanEndTime;
    }

    public void setPintuanEndTime(long pintuanEndTime) {
        this.pintuanEndTime = pintuanEndTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public List<String> getSkuPictures() {
        return skuPictures;
    }

    public GoodsSupply getGoodsSupply() {
        return goodsSupply;
    }

    public void setGoodsSupply(GoodsSupply goodsSupply) {
        this.goodsSupply = goodsSupply;
    }

    public void setSkuPictures(List<String> skuPictures) {
        this.skuPictures = skuPictures;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public long getMyProductId() {
        return myProductId;
    }

    public void setMyProductId(long myProductId) {
        this.myProductId = myProductId;
    }

    /**
     * Fills this object from the text of one JSON object. Keys read with opt* fall back to 0, an
     * empty string or the given default when absent. Malformed text, or getString/getJSONObject
     * hitting a missing or mistyped entry, raises JSONException, which is rethrown as AppException
     * with a fixed message.
     */
    @Override
    public void parseData(String dataString) throws AppException {
        try {
            JSONObject jsonObject = new JSONObject(dataString);
            id = jsonObject.optLong("id");

            // classification stays null unless categoryDto is present.
            if (jsonObject.has("categoryDto")) {
                classification = JacksonUtil.readValue(jsonObject.optString("categoryDto"), Classification.class);
            }

            goods.IsSpecial(jsonObject.optInt("isSpecial"));
            // When isSpecial is 2, the price strings are taken as plain decimals with a default of
            // 0; for example, price "12.50" gives 12.50 unchanged. Every other value sends both
            // prices through StringUtil.changeF2Y, like the other price fields below.
            if (goods.getIsSpecial() == 2) {
                originalPrice = new BigDecimal(jsonObject.optString("originalPrice", "0"));
                price = new BigDecimal(jsonObject.optString("price", "0"));
            } else {
                price = StringUtil.changeF2Y(jsonObject.optString("price"));
                originalPrice = StringUtil.changeF2Y(jsonObject.optString("originalPrice"));
            }
            salePercentage = jsonObject.optInt("salePercentage");
            seckillEndTime = jsonObject.optLong("seckillEndTime");
            goods.setSeckillStartTime(jsonObject.optLong("seckillStartTime"));
            bargainEndTime = jsonObject.optLong("bargainEndTime", 0);
            pintuanEndTime = jsonObject.optLong("pintuanEndTime");
            bargainMinPrice = StringUtil.changeF2Y(jsonObject.optString("bargainMinPrice", "0"));
            pintuanPrice = StringUtil.changeF2Y(jsonObject.optString("pintuanPrice", "0"));
            // Defaults to 1 when absent, which getGoods reads as limited stock.
            isInfiniteInventory = jsonObject.optInt("isInfiniteInventory", 1);
            inventory = jsonObject.optInt("inventory");
            status = jsonObject.optInt("status");
            goods.setEnableSupperMemberPrice(jsonObject.optInt("enableSupperMemberPrice", 1));
            goods.setSalePercentage(jsonObject.optInt("salePercentage"));
            // This cover image may be replaced further down by the first mainImagesUrl entry.
            goods.setCoverImage(jsonObject.optString("coverImage"));
            goods.setPintuanLimitPeopleNum(jsonObject.optInt("pintuanLimitPeopleNum"));
            goods.setSuperMemberPrice(StringUtil.changeF2Y(jsonObject.optString("superMemberPrice")));
            goods.setOpenProductDistributionSetting(jsonObject.optInt("openProductDistributionSetting"));
            goods.setSvipPriceSetting(JacksonUtil.readValue(jsonObject.optString("productSuperMemberPriceSetting"), SvipPriceSetting.class));
            // Stored both here and on goods, so getBarCode and the Goods report the same value.
            barCode = jsonObject.optString("barCode");
            goods.setBarCode(jsonObject.optString("barCode"));
            source = jsonObject.optInt("source");
            goods.setSource(source);
            goods.setOriginalOrgLogo(jsonObject.optString("originalOrgLogo"));
            goods.setOriginalOrgName(jsonObject.optString("originalOrgName"));
            goods.setRecommend(jsonObject.optInt("recommend"));
            goods.setLableType(jsonObject.optInt("tagType"));
            goods.setType(jsonObject.optInt("type"));
            goods.setProductWeight(jsonObject.optString("productWeight"));
            commissionInfo = JacksonUtil.readValue(jsonObject.optString("productSuperMemberDistributionSetting"),
                    CommissionInfo.class);
            // Must come before the member-card check, which reads the price back from goods.
            goods.setPrice(price);
            myProductId = jsonObject.optLong("myProductId");
            //渠道专供价大于0时才可以设置为是否支持会员卡支付
            if (goods.getPrice().compareTo(BigDecimal.ZERO) <= 0) {
                // A price of zero or less forces member-card payment support to 1, whatever the
                // payload says. Otherwise the payload value is used, with a default of 1. Example:
                // price 0 with isSupportMemberCardPay 0 still gives 1.
                goods.setIsSupportMemberCardPay(1);
            } else {
                goods.setIsSupportMemberCardPay(jsonObject.optInt("isSupportMemberCardPay", 1));
            }
            // The activity ids are set only when their keys exist; otherwise goods keeps the value
            // it already holds.
            if (jsonObject.has("activityId")) {
                goods.setActivityId(jsonObject.optLong("activityId"));
            }
            if (jsonObject.has("pintuanActivityId")) {
                goods.setPintuanActivityId(jsonObject.optLong("pintuanActivityId"));
            }
            goods.setCommissionInfo(commissionInfo);
            // A non-empty mainImagesUrl replaces coverImage with its first element, because this
            // runs after the coverImage read.
            if (jsonObject.has("mainImagesUrl")) {
                JSONArray jsonArray = jsonObject.optJSONArray("mainImagesUrl");
                if (jsonArray.length() > 0) {
                    goods.setCoverImage(jsonArray.getString(0));
                }
            }

            JSONArray jsonArray = jsonObject.optJSONArray("imgUrls");
            // optJSONArray returns null for a missing key, and the null check in the loop
            // condition then makes the loop run zero times.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(ImageProxy.makeHttpUrl(jsonArray.optString(i)));
                imageInfos.add(imageInfo);
            }
            // 预约信息
            if (jsonObject.has("goodsReserveInfoDto")) {
                JSONObject jsonObjectTmp = jsonObject.optJSONObject("goodsReserveInfoDto");
                // Built only when goodsReserveInfoDto exists; otherwise getGoodsReserveInfoData
                // returns null. This object is not copied onto goods here.
                goodsReserveInfoData = new GoodsReserveInfoData();
                goodsReserveInfoData.setAllowReserveEndHour(jsonObjectTmp.optInt("allowReserveEndHour"));
                goodsReserveInfoData.setAllowReserveStartHour(jsonObjectTmp.optInt("allowReserveStartHour"));
                goodsReserveInfoData.setNotAllowReserveDate(jsonObjectTmp.optString("notAllowReserveDate"));
                goodsReserveInfoData.setReserveDay(jsonObjectTmp.optInt("reserveDay"));
                goodsReserveInfoData.setReserveEndTime(jsonObjectTmp.optString("reserveEndTime"));
                goodsReserveInfoData.setReservePrepareTime(jsonObjectTmp.optInt("reservePrepareTime"));
                goodsReserveInfoData.setReserveTimeShowType(jsonObjectTmp.optInt("reserveTimeShowType"));
                goodsReserveInfoData.setReservePeopleNumber(jsonObjectTmp.optInt("reservePeopleNumber"));
                goodsReserveInfoData.setReserveType(jsonObjectTmp.optInt("reserveType"));
                if (jsonObjectTmp.has("staffIds")) {
                    JSONArray jsonArrayTmp = jsonObjectTmp.optJSONArray("staffIds");
                    int length = jsonArrayTmp.length();
                    // staffIds is set only for a non-empty array. An empty array leaves the field
                    // as GoodsReserveInfoData initialises it.
                    if (length > 0) {
                        String[] strings = new String[length];
                        for (int i = 0; i < length; i++) {
                            strings[i] = jsonArrayTmp.getString(i);
                        }
                        goodsReserveInfoData.setStaffIds(strings);
                    }
                }
                String reserveTime = jsonObjectTmp.optString("reserveTime");
                // Falls back to the top-level reserveTime when the nested one is missing or empty.
                if (TextUtils.isEmpty(reserveTime)) {
                    reserveTime = jsonObject.optString("reserveTime");
                }
                goodsReserveInfoData.setReserveTime(reserveTime);
            }

            if (jsonObject.has("imgTextHybr")) {
                JSONArray imgTextHybrArr = jsonObject.optJSONArray("imgTextHybr");
                int length = imgTextHybrArr.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = imgTextHybrArr.getJSONObject(i);
                    ImageTextHybrid imageTextHybrid = new ImageTextHybrid();
                    imageTextHybrid.setText(obj.optString("text"));
                    imageTextHybrid.img = obj.optString("img");
                    imageTextHybrid.setVideo(obj.optString("video"));
                    // The first non-empty field decides the block type: text, img (marked as a
                    // network image), video, then lineType. A block with both text and img
                    // becomes TYPE_TXT. A block with none of them keeps its default type.
                    if (!TextUtils.isEmpty(imageTextHybrid.text)) {
                        imageTextHybrid.setType(ImageTextHybrid.TYPE_TXT);
                    } else if (!TextUtils.isEmpty(imageTextHybrid.img)) {
                        imageTextHybrid.setType(ImageTextHybrid.TYPE_IMG);
                        imageTextHybrid.isNetImage = true;
                    } else if (!TextUtils.isEmpty(imageTextHybrid.video)) {
                        imageTextHybrid.setType(ImageTextHybrid.TYPE_VIDEO);
                    } else if (obj.has("lineType")) {
                        imageTextHybrid.setLineType(obj.optInt("lineType", 0));
                        imageTextHybrid.setType(ImageTextHybrid.TYPE_LINE);
                    }
                    // The video cover image is copied for every block, not only for video blocks.
                    imageTextHybrid.setVideoVoverImage(obj.optString("videoVoverImage"));
                    goodsInfoHybrList.add(imageTextHybrid);
                }
            }
            name = jsonObject.optString("name");

            //获取轮播图片
            JSONArray mainImagesArr = jsonObject.optJSONArray("mainImagesUrl");
            // A missing mainImagesUrl gives zero carousel images instead of a null dereference.
            int mainImageCount = mainImagesArr == null ? 0 : mainImagesArr.length();
            for (int i = 0; i < mainImageCount; i++) {
                ImageTextHybrid imageTextHybrid = new ImageTextHybrid();
                imageTextHybrid.isNetImage = true;
                imageTextHybrid.img = mainImagesArr.getString(i);
                imageTextHybrid.setType(ImageTextHybrid.TYPE_IMG);
                mainImages.add(imageTextHybrid);
            }

            if (jsonObject.has("attrCombination")) {
                //attrName : ["港版","国行","美版"]
                JSONArray attrCombinationArr = jsonObject.optJSONArray("attrCombination");
                JSONArray attrNameArr = jsonObject.optJSONArray("attrName");
                JSONArray attrGroupNameArr = jsonObject.optJSONArray("attrGroupName");

                // Both name arrays are sized from attrName, and attrGroupName is read at the same
                // indices.
                int length = attrNameArr.length();
                attrName = new String[length];
                attrGroupName = new String[length];
                for (int i = 0; i < length; i++) {
                    attrName[i] = attrNameArr.getString(i);
                    attrGroupName[i] = attrGroupNameArr.getString(i);
                }

                // One SkuGroupDetail is built per combination, and inventory, prices and weight
                // are read from that combination.
                int combinationCount = attrCombinationArr.length();
                for (int i = 0; i < combinationCount; i++) {   //等于做规格的个数
                    JSONObject attrCombination = attrCombinationArr.getJSONObject(i);
                    SkuGroupDetail skuGroupDetail = new SkuGroupDetail();
                    skuGroupDetail.setIsInfiniteInventory(attrCombination.optInt("isInfiniteInventory"));
                    if (skuGroupDetail.getIsInfiniteInventory() == 2) {
                        //设置为Integer的最大值，则允许输入无限大的数
                        skuGroupDetail.setInventory(Integer.MAX_VALUE);
                    } else { //否则需要判断输入的库存
                        skuGroupDetail.setInventory(attrCombination.optInt("inventory"));
                    }

                    skuGroupDetail.setOriginalPrice(StringUtil.changeF2Y(attrCombination.optString("originalPrice")));
                    skuGroupDetail.setPrice(StringUtil.changeF2Y(attrCombination.optString("price")));
                    skuGroupDetail.setProductWeight(attrCombination.optString("productWeight"));
                    // Running minimum and maximum over the SKU prices; the null checks seed both
                    // from the first SKU. Example: prices 10, 5 and 20 give minPrice 5 and
                    // maxPrice 20.
                    if (minPrice == null || minPrice.compareTo(skuGroupDetail.getPrice()) > 0) {
                        minPrice = skuGroupDetail.getPrice();
                    }
                    if (maxPrice == null || maxPrice.compareTo(skuGroupDetail.getPrice()) < 0) {
                        maxPrice = skuGroupDetail.getPrice();
                    }

                    // With exactly one attribute group, each SKU takes its name directly from its
                    // own firstAttrName.
                    if (length == 1) {
                        skuGroupDetail.setSkuName1(attrCombination.optString("firstAttrName"));
                    }
                    skuGroupDetails.add(skuGroupDetail);
                }


                // With two or more groups, the first two groups' comma-separated values are walked
                // in nested order and matched to SKUs by position; later groups are not used.
                // Example: "Red,Blue" and "S,M" give SKU 0 Red/S, 1 Red/M, 2 Blue/S and 3 Blue/M.
                if (length > 1) {
                    String[] attrName1 = attrName[0].split(",");
                    String[] attrName2 = attrName[1].split(",");
                    int skuIndex = 0;
                    for (int i = 0; i < attrName1.length; i++) {
                        String skuName1 = attrName1[i];
                        for (int j = 0; j < attrName2.length; j++) {
                            String skuName2 = attrName2[j];
                            // Assignment stops once the SKUs run out. If there are more SKUs than
                            // name pairs, the extra SKUs get no names here.
                            if (skuIndex < skuGroupDetails.size()) {
                                SkuGroupDetail skuGroupDetail = skuGroupDetails.get(skuIndex);
                                skuGroupDetail.setSkuName1(skuName1);
                                skuGroupDetail.setSkuName2(skuName2);
                                skuIndex++;
                            }
                        }
                    }
                }
            }

            if (jsonObject.has("goodsSupply")) {
                // getJSONObject throws when goodsSupply is not an object, which ends parsing with
                // AppException.
                goodsSupply = GoodsSupply.builder( jsonObject.getJSONObject("goodsSupply").toString());
            }
            // skuPictures is read as a list of strings from the text of that value.
            skuPictures = JacksonUtil.readCollectionValue(jsonObject.optString("skuPictures"),
                    ArrayList.class,
                    String.class);
        } catch (JSONException e) {
            throw new AppException("数据解析异常");
        }
    }

    /**
     * Copies the parsed fields onto the shared goods and returns it; call this after parseData.
     * Unlimited stock is reported only when isInfiniteInventory is 2, and the attribute count is
     * the number of SKUs parsed. Repeated calls write the same values again onto the same object.
     */
    public Goods getGoods() {
        goods.setId(id);
        goods.setAttrCount(skuGroupDetails.size());
        goods.setPrice(price);
        goods.setOriginalPrice(originalPrice);
        goods.setMinPrice(minPrice);
        goods.setMaxPrice(maxPrice);
        goods.setInfiniteInventory(isInfiniteInventory == 2 ? true : false);
        goods.setInventory(inventory);
        goods.setName(name);
        goods.setSalePercentage(salePercentage);
        goods.setSeckillEndTime(seckillEndTime);
        goods.setBargainEndTime(bargainEndTime);
        goods.setPintuanEndTime(pintuanEndTime);
        goods.setPintuanPrice(pintuanPrice);
        goods.setBargainMinPrice(bargainMinPrice);
        goods.setImgUrls(imageInfos);
        goods.setMainImages(mainImages);
        goods.setGoodsSupply(goodsSupply);
        return goods;
    }

}
