/*
 * Models one shop product as a mutable bean that Jackson maps from JSON, that Java serialization
 * can carry, and that list adapters read through MultiItemEntity. Most members are plain getters
 * and setters over fields. The price getters return a fresh zero BigDecimal when their field is
 * null, so getter callers never see null, but copy and direct field reads still pass the null on.
 * Two methods pick the applicable promotion from the bargain, group-buy and seckill end times,
 * each with its own precedence and its own value for none. copy pushes a fixed subset of fields
 * into another instance.
 */
package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.briralia.handshop.Config;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.Res.SvipPriceSetting;
import com.briralia.handshop.modle.req.GoodsReserveInfoData;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * getItemType serves multi-layout adapters; for Serializable to succeed, nested objects such as
 * Classification and the list elements must be serializable too.
 */
public class Goods implements Serializable, MultiItemEntity, JsonObject {

    public static final int TYPE_GOODS = 1;//商品
    public static final int TYPE_SPECIAL_GOODS = 2;//特价商品
    public static final int TYPE_DYNAMIC = 2;//朋友圈
    public static final int TYPE_RESERVE = 3;//预售商品
    public static final int TYPE_UPSTREAM_GOODS = 4; //我的货源

    /**
     * Defaults to an empty string, as do name and categoryName, so text fields are non-null until
     * a setter stores null.
     */
    private String goodsDesc = ""; //商品的描述  单行富文本
    private int type; //类型
    private long id;
    private BigDecimal originalPrice;
    private int top; //置顶
    //商品图片
    private List<ImageInfo> imgUrls = new ArrayList<>(); //添加商品图片
    private BigDecimal price; //商品价格
    private long publishTime; //修改商品时间

    /**
     * Layout codes for the adapter; getItemType returns sigle for every instance, whatever
     * pictures it holds.
     */
    public static final int just_text = 0, sigle = 1;
    public static final int two = 2, three = 3, four = 4;
    private String coverImage;//封面
    private Classification classification;
    private String name = ""; //商品名称
    /**
     * Returned by both activity methods when a bargain end time applies; it belongs with the
     * activity constants declared near getActivityType, not with the TYPE_ codes.
     */
    public static final int BARGAIN_ACTIVITY_GOODS = 2;//砍价活动商品
    /**
     * These prices may stay null after mapping; their getters return new BigDecimal("0") instead,
     * so a null pintuanPrice reads back as 0 while the field itself stays null.
     */
    private BigDecimal pintuanPrice;
    private BigDecimal bargainMinPrice;
    private BigDecimal superMemberPrice;
    private BigDecimal minPrice;//最低价格
    private long activityId;
    private int attrCount;//商品属性数量
    private int isSpecial;//是否特价商品
    /**
     * Because the field carries an is prefix and its accessors are isInfiniteInventory and
     * setInfiniteInventory, bean tools see the property as infiniteInventory.
     */
    private boolean isInfiniteInventory;//是否无限库存

    /**
     * Activity end times: getGoodsActivityType counts any value above zero as an active activity,
     * while getActivityType measures seckillEndTime against Config.serverTime.
     */
    private long seckillEndTime;
    private long seckillStartTime;
    private long pintuanEndTime;

    private long bargainEndTime;
    private long pintuanActivityId;
    private int pintuanLimitPeopleNum;

    /**
     * No-argument constructor, so JSON mappers can create an empty instance and fill it field by
     * field.
     */
    public Goods() {
    }

    /**
     * Minimal item from description, id, images, price and publish time; the image list is kept by
     * reference and every other field keeps its declared default, such as inventory -1.
     */
    public Goods(String goodsDesc, long id,
                 List<ImageInfo> imgUrls, BigDecimal price,
                 long publishTime
    ) {
        this.goodsDesc = goodsDesc;
        this.id = id;
        this.imgUrls = imgUrls;
        this.price = price;
        this.publishTime = publishTime;
    }

    /**
     * Tests bargain, then group-buy, then seckill, and returns the code of the first whose end
     * time is above zero; it returns -1 for null or none. Example: bargain 0, pintuan 5000 and
     * seckill 9000 give PINGTUAN_ACTIVITY_GOODS (1), because the group-buy check runs first.
     * Unlike getActivityType, it ignores isSpecial and the server clock.
     */
    public static int getGoodsActivityType(Goods goods) {

        if (goods == null) {
            return -1;
        }
        //有砍价活动将优先
        if (goods.getBargainEndTime() > 0) {
            return BARGAIN_ACTIVITY_GOODS;
        }
        //有拼团活动，优先
        if (goods.getPintuanEndTime() > 0) {
            return PINGTUAN_ACTIVITY_GOODS;
        }
        if (goods.getSeckillEndTime() > 0) {
            return SECKILL_ACTIVITY_GOODS;
        }

        // No end time is above zero: -1 here, where getActivityType uses 0 for the same case.
        return -1;
    }

    private String categoryName = "";//分类名称
    private int commentTotal;//总评论
    private int likeTotal;//总点赞
    private int readTotal;//总阅读数
    private int lableType = 0;//商品标签类型

    private int recommend;//推荐
    private int saleTotal;

    /**
     * List form of the attribute data, separate from the int attrCount; copy transfers only
     * attrCount.
     */
    public ArrayList<String> getAttrCounts() {
        return attrCounts;
    }

    public void setAttrCounts(ArrayList<String> attrCounts) {
        this.attrCounts = attrCounts;
    }

    private ArrayList<String> attrCounts = new ArrayList<>();//商品属性数量
    private int minGainGold;//最小金币
    /**
     * Detail content as ImageTextHybrid blocks of image, text, video or divider; copy shares this
     * list by reference.
     */
    private List<ImageTextHybrid> imgTextHybridList = new ArrayList<>();  //商品详情图文混排
    private ArrayList<ImageTextHybrid> mainImages = new ArrayList<>();

    public long getPintuanEndTime() {
        return pintuanEndTime;
    }

    public void setPintuanEndTime(long pintuanEndTime) {
        this.pintuanEndTime = pintuanEndTime;
    }

    public long getPintuanActivityId() {
        return pintuanActivityId;
    }

    public void setPintuanActivityId(long pintuanActivityId) {
        this.pintuanActivityId = pintuanActivityId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getBargainEndTime() {
        return bargainEndTime;
    }

    public void setBargainEndTime(long bargainEndTime) {
        this.bargainEndTime = bargainEndTime;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    private String reserveTime; //预售时间

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Starts at -1 rather than 0, so an inventory that was never set differs from zero stock.
     */
    private int inventory = -1;

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice == null ? new BigDecimal("0") : originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Classification getClassification() {
        return classification;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice == null ? new BigDecimal("0") : maxPrice;
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice == null ? new BigDecimal("0") : minPrice;
    }

    public BigDecimal getBargainMinPrice() {
        return bargainMinPrice == null ? new BigDecimal("0") : bargainMinPrice;
    }

    public void setBargainMinPrice(BigDecimal bargainMinPrice) {
        this.bargainMinPrice = bargainMinPrice;
    }

    public BigDecimal getPintuanPrice() {
        return pintuanPrice == null ? new BigDecimal("0") : pintuanPrice;
    }

    public void setPintuanPrice(BigDecimal pintuanPrice) {
        this.pintuanPrice = pintuanPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public long getSeckillEndTime() {
        return seckillEndTime;
    }

    public void setSeckillEndTime(long seckillEndTime) {
        this.seckillEndTime = seckillEndTime;
    }

    public long getSeckillStartTime() {
        return seckillStartTime;
    }

    public void setSeckillStartTime(long seckillStartTime) {
        this.seckillStartTime = seckillStartTime;
    }

    public BigDecimal getSuperMemberPrice() {
        return superMemberPrice == null ? new BigDecimal("0") : superMemberPrice;
    }

    public void setSuperMemberPrice(BigDecimal superMemberPrice) {
        this.superMemberPrice = superMemberPrice;
    }

    private BigDecimal maxPrice;//最高价格

    public int getMaxGainGold() {
        return maxGainGold;
    }

    public void setMaxGainGold(int maxGainGold) {
        this.maxGainGold = maxGainGold;
    }

    private int maxGainGold;//最大金币

    public int getSalePercentage() {
        return salePercentage;
    }

    public void setSalePercentage(int salePercentage) {
        this.salePercentage = salePercentage;
    }

    private int salePercentage;//销售百分比

    /**
     * A key absent from the JSON leaves these defaults in place, the way Jackson leaves unmapped
     * fields untouched: 1 here, 2 for isSupportMemberCardPay and 1 for
     * openProductDistributionSetting.
     */
    private int enableSupperMemberPrice = 1;

    public int getEnableSupperMemberPrice() {
        return enableSupperMemberPrice;
    }

    public void setEnableSupperMemberPrice(int enableSupperMemberPrice) {
        this.enableSupperMemberPrice = enableSupperMemberPrice;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<ImageInfo> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<ImageInfo> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public BigDecimal getPrice() {
        return price == null ? new BigDecimal("0") : price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public int getReadTotal() {
        return readTotal;
    }

    public void setReadTotal(int readTotal) {
        this.readTotal = readTotal;
    }

    public int getLableType() {
        return lableType;
    }

    public void setLableType(int lableType) {
        this.lableType = lableType;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(int saleTotal) {
        this.saleTotal = saleTotal;
    }

    public int getAttrCount() {
        return attrCount;
    }

    public void setAttrCount(int attrCount) {
        this.attrCount = attrCount;
    }

    public int getMinGainGold() {
        return minGainGold;
    }

    public void setMinGainGold(int minGainGold) {
        this.minGainGold = minGainGold;
    }

    public List<ImageTextHybrid> getImgTextHybridList() {
        return imgTextHybridList;
    }

    /**
     * An isSpecial of 2 makes getActivityType return 0 before any activity time is checked.
     */
    public int getIsSpecial() {
        return isSpecial;
    }

    public void IsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public void setImgTextHybridList(List<ImageTextHybrid> imgTextHybridList) {
        this.imgTextHybridList = imgTextHybridList;
    }

    public ArrayList<ImageTextHybrid> getMainImages() {
        return mainImages;
    }

    public void setMainImages(ArrayList<ImageTextHybrid> mainImages) {
        this.mainImages = mainImages;
    }

    /**
     * toEndTime starts at -1 and is only stored and returned; no method in this class reads it.
     */
    public long getToEndTime() {
        return toEndTime;
    }

    public void setToEndTime(long toEndTime) {
        this.toEndTime = toEndTime;
    }

    private long toEndTime = -1;

    public int getPintuanLimitPeopleNum() {
        return pintuanLimitPeopleNum;
    }

    public void setPintuanLimitPeopleNum(int pintuanLimitPeopleNum) {
        this.pintuanLimitPeopleNum = pintuanLimitPeopleNum;
    }

    public boolean isInfiniteInventory() {
        return isInfiniteInventory;
    }

    public void setInfiniteInventory(boolean infiniteInventory) {
        isInfiniteInventory = infiniteInventory;
    }

    private int isSupportMemberCardPay = 2;

    public int getIsSupportMemberCardPay() {
        return isSupportMemberCardPay;
    }

    public void setIsSupportMemberCardPay(int isSupportMemberCardPay) {
        this.isSupportMemberCardPay = isSupportMemberCardPay;
    }

    private int openProductDistributionSetting = 1; //商品是否设置分佣

    public int getOpenProductDistributionSetting() {
        return openProductDistributionSetting;
    }

    public void setOpenProductDistributionSetting(int openProductDistributionSetting) {
        this.openProductDistributionSetting = openProductDistributionSetting;
    }

    private GoodsReserveInfoData goodsReserveInfoDto; //商品预约设置

    public GoodsReserveInfoData getGoodsReserveInfoDto() {
        return goodsReserveInfoDto;
    }

    public void setGoodsReserveInfoDto(GoodsReserveInfoData goodsReserveInfoDto) {
        this.goodsReserveInfoDto = goodsReserveInfoDto;
    }

    /**
     * Attribute group names and values are raw arrays that stay null until set, unlike the list
     * fields, which start empty.
     */
    private String[] attrGroupName; //商品属性组
    private String[] attrName;//商品属性


    public String[] getAttrGroupName() {
        return attrGroupName;
    }

    public void setAttrGroupName(String[] attrGroupName) {
        this.attrGroupName = attrGroupName;
    }

    public String[] getAttrName() {
        return attrName;
    }

    public void setAttrName(String[] attrName) {
        this.attrName = attrName;
    }

    /**
     * Starts empty, so callers can iterate without a null check unless setSkuGroupDetails stores
     * null.
     */
    private List<SkuGroupDetail> skuGroupDetails = new ArrayList<>();//商品属性组合信息


    public List<SkuGroupDetail> getSkuGroupDetails() {
        return skuGroupDetails;
    }

    public void setSkuGroupDetails(List<SkuGroupDetail> skuGroupDetails) {
        this.skuGroupDetails = skuGroupDetails;
    }

    /**
     * Jackson reads and writes this field under the key productSuperMemberDistributionSetting, so
     * the name commissionInfo never appears in JSON.
     */
    @JsonProperty(value = "productSuperMemberDistributionSetting")
    private CommissionInfo commissionInfo;//超级会员分佣信息

    public CommissionInfo getCommissionInfo() {
        return commissionInfo;
    }

    public void setCommissionInfo(CommissionInfo commissionInfo) {
        this.commissionInfo = commissionInfo;
    }

    /**
     * Mapped from productSuperMemberPriceSetting; no method here links it to superMemberPrice or
     * enableSupperMemberPrice.
     */
    @JsonProperty(value = "productSuperMemberPriceSetting")
    private SvipPriceSetting svipPriceSetting;

    public SvipPriceSetting getSvipPriceSetting() {
        return svipPriceSetting;
    }

    public void setSvipPriceSetting(SvipPriceSetting svipPriceSetting) {
        this.svipPriceSetting = svipPriceSetting;
    }

    private List<String> skuPictures;

    public List<String> getSkuPictures() {
        return skuPictures;
    }

    public void setSkuPictures(List<String> skuPictures) {
        this.skuPictures = skuPictures;
    }

    private String barCode;//条形码

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    private GoodsSupply goodsSupply; //货源信息

    public GoodsSupply getGoodsSupply() {
        return goodsSupply;
    }

    public void setGoodsSupply(GoodsSupply goodsSupply) {
        this.goodsSupply = goodsSupply;
    }

    private int source; //商品来源

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * 1 and 2 correspond to STATUS_ONLINE and STATUS_OFFLINE at the end of the class; the setter
     * accepts any int.
     */
    private int status; //商品状态 1：上架 2：下架

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static final int GOODS_SOURCE_SYNC_UP = 2; //同步上游商品
    public static final int GOODS_SOURCE_SCAN = 3;
    public static final int GOODS_SOURCE_SYNC_MOMENT = 4; //同步上游仓库动态

    /**
     * True only when goodsSupply is present and its getOpenSync() returns exactly 2; a null
     * goodsSupply gives false instead of throwing.
     */
    public boolean isOpenSync() {
        //是否开启了同步上游商品
        return this.goodsSupply != null && this.goodsSupply.getOpenSync() == 2;
    }

    private String originalOrgLogo = "";
    private String originalOrgName = "";

    public String getOriginalOrgLogo() {
        return originalOrgLogo;
    }

    public void setOriginalOrgLogo(String originalOrgLogo) {
        this.originalOrgLogo = originalOrgLogo;
    }

    public String getOriginalOrgName() {
        return originalOrgName;
    }

    public void setOriginalOrgName(String originalOrgName) {
        this.originalOrgName = originalOrgName;
    }


    String productWeight; //商品重量

    public String getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }



    /**
     * Overwrites a fixed set of fields on the target; group-buy, bargain, SVIP and other unnamed
     * fields keep the target's values. Raw fields are passed, so a null price stays null there.
     * The image and detail lists become shared by both objects, so editing one changes the other.
     * A null target throws at the first setter.
     */
    public void copy(Goods goods) {
        goods.setRecommend(recommend);
        goods.setGoodsDesc(goodsDesc);
        goods.setPublishTime(publishTime);
        goods.setName(name);
        goods.setImgUrls(imgUrls);
        goods.setCategoryName(categoryName);
        goods.setCoverImage(coverImage);
        goods.setPrice(price);
        goods.setClassification(classification);
        goods.setOriginalPrice(originalPrice);
        goods.setInventory(inventory);
        goods.setMaxPrice(maxPrice);
        goods.setMinPrice(minPrice);
        goods.setAttrCount(attrCount);
        goods.setSeckillEndTime(seckillEndTime);
        goods.setLableType(lableType);
        goods.setImgTextHybridList(imgTextHybridList);
        goods.setBarCode(barCode);
    }


    /**
     * Always the single layout (sigle = 1), so an adapter keyed on item type renders every Goods
     * alike.
     */
    @Override
    public int getItemType() {
        return sigle;
    }

    /**
     * Uses the live server clock: an isSpecial of 2 gives 0, then an unexpired seckill wins, then
     * bargain, then group-buy; 0 means none.
     */
    public int getActivityType() {
        if (this.isSpecial == 2) {
            return 0;
        }

        // Seckill needs more than 10 * 1000 left. Example: with serverTime 100000, seckillEndTime
        // 115000 leaves 15000 and returns SECKILL (3), while 108000 leaves 8000 and falls through
        // to bargain. A seckillEndTime of 0 gives a negative gap and never matches.
        if (this.seckillEndTime - Config.serverTime() > 10 * 1000) {
            return SECKILL_ACTIVITY_GOODS;
        }
        //有砍价活动将优先
        if (this.bargainEndTime > 0) {
            return BARGAIN_ACTIVITY_GOODS;
        }
        //有拼团活动，优先
        if (this.pintuanEndTime > 0) {
            return PINGTUAN_ACTIVITY_GOODS;
        }

        return 0;
    }

    /**
     * COUPON and DYNAMIC are declared, but neither activity method returns them.
     */
    public static final int SECKILL_ACTIVITY_GOODS = 3;//秒杀活动商品
    public static final int PINGTUAN_ACTIVITY_GOODS = 1;//拼团活动商品
    public static final int COUPON_ACTIVITY_GOODS = 4;//优惠券活动商品
    public static final int DYNAMIC_ACTIVITY_GOODS = 5;//朋友圈活动商品


    /**
     * Maps label codes 0 to 6 to Chinese display text, with 0 the tap-to-add prompt. Any other
     * code returns an empty string, because no case matches and the initial value stays.
     */
    public static String getLableName(int lableType) {
        String lableName = "";
        switch (lableType) {
            case 0:
                lableName = "点击添加";
                break;
            case 1:
                lableName = "新品";
                break;
            case 2:
                lableName = "爆款";
                break;
            case 3:
                lableName = "清仓";
                break;
            case 4:
                lableName = "预售";
                break;
            case 5:
                lableName = "促销";
                break;
            case 6:
                lableName = "店长推荐";
                break;
        }
        return lableName;
    }

    /**
     * Values for the status field: 1 listed, 2 delisted.
     */
    public static final int STATUS_ONLINE = 1; //上架
    public static final int STATUS_OFFLINE = 2; //下架
}
