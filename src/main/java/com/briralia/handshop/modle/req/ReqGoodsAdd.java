/*
 * Carries the data of a goods item to create or edit, and toString writes it out as JSON through
 * JacksonUtil. One constructor builds a plain priced item, and another takes an explicit cost
 * price and switches to unlimited stock when inventory is empty. A third builds an item with
 * specifications, where filter turns the SkuGroupDetail list into AtrCombination entries whose
 * prices are multiplied by 100. buildYuye sets up a reservation item of type 3. Static helpers
 * turn ImageTextHybrid lists into image URL lists and pick category ids from a Classification
 * node. Price, cost price and inventory are strings that default to "0", so an item built without
 * them still sends zeros.
 */
package com.briralia.handshop.modle.req;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.SkuGroupDetail;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Unknown properties are ignored when reading JSON. When writing, NON_EMPTY leaves out nulls and
 * empty strings, collections and arrays, so a null mainImagesUrl or an unset attrCombination is
 * not sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ReqGoodsAdd {

    private long id;//商品id   新增传0，修改传对应的id
    private GoodsReserveInfoData    goodsReserveInfoDto; //预约类商品  key参数值
    private long                    categoryId;
    private List<Long>              categoryIds; //商品分类ID列表
    private String                  coverImage;//封面图
    private String                  goodsDesc;
    private List<ImageTextHybrid>   imgTextHybr;//图文混排
    private int                     isSpecial = 1; //是否指定采购用户
    private String                  inventory = "0";//不选规格时传库存
    private String                  originalPrice = "0";      //成本价，选了规格的存最小价
    private int                     isInfiniteInventory = 1; //是否无限库存 1库存 2无限库存
    private String                  name;
    private String                  price = "0";          //  选了规格的存最小价
    private int                     isSupportMemberCardPay = 1; //1是 2否 是否支持会员卡余额或会员卡折扣支付 传 原来的商品属性 和会员卡对接商品属性
    private int                     enableSupperMemberPrice = 1; //1是 2否 是否按照会员折扣价出售 传 原来的商品属性 和会员卡对接商品属性
    private int                     enableSupperMemberShareGainGold = 1; //1是 2否
    private List<String>            mainImagesUrl;
    private Long                    seckillStartTime;
    private Long                    seckillEndTime;
    private int                     status; //商品状态 1上架 2下架
    private int                     type = 1; //1 普通  2 秒杀 3预约购买商品  4.卡秒杀活动商品上下架
    private int                     tagType; //属于哪个活动的商品 (1 秒杀 2 卡秒杀)
    private int                     recommend; //是否推荐 0否 1是
    private int                     moneyType; //商品定价单位 1元/份   2元/斤
    private String                  barCode; //条形码
    private String                  productWeight; //商品重量
    private GoodsSupply             goodsSupply; //供货商信息

    //规格组合对应的库存、成本价、零售价
    public static class AtrCombination {
        /**
         * Copied unscaled from SkuGroupDetail.getInventory by filter.
         */
        int inventory;   //商品库存
        /**
         * Holds the cost price multiplied by 100 and truncated to int by filter; for example,
         * 12.345 becomes 1234.
         */
        int originalPrice; //成本价
        /**
         * Retail price, scaled the same way as originalPrice.
         */
        int price;       //零售价
        int isInfiniteInventory; //是否无限库存 1库存 2无限库存
        String productWeight;

        public AtrCombination(int inventory, int originalPrice, int price, int isInfiniteInventory, String  productWeight) {
            this.inventory = inventory;
            this.originalPrice = originalPrice;
            this.price = price;
            this.isInfiniteInventory = isInfiniteInventory;
            this.productWeight = productWeight;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getIsInfiniteInventory() {
            return isInfiniteInventory;
        }

        public void setIsInfiniteInventory(int isInfiniteInventory) {
            this.isInfiniteInventory = isInfiniteInventory;
        }

        public String getProductWeight() {
            return productWeight;
        }

        public void setProductWeight(String productWeight) {
            this.productWeight = productWeight;
        }
    }

    /**
     * Specification data, set only by the specifications constructor or the setters; otherwise it
     * stays null and is left out of the JSON.
     */
    private AtrCombination[] attrCombination;
    private String[] attrName;
    private String[] attrGroupName;

    /**
     * Keeps every declared default (type 1, price "0", inventory "0", flags 1); buildYuye fills
     * the rest through setters.
     */
    public ReqGoodsAdd() {
    }



    /**
     * inventory stays "0" and isInfiniteInventory stays 1 from the defaults; mainImages is reduced
     * to its img strings, or to null when goodsMainImagesToString returns null.
     */
    public ReqGoodsAdd(String coverImage, List<ImageTextHybrid> imgTextHybr  , List<ImageTextHybrid> mainImages, String name, int isSpecial, String originalPrice, String price, int moneyType) {
        this.coverImage = coverImage;
        this.imgTextHybr = imgTextHybr;
        this.name = name;
        this.isSpecial = isSpecial;
        this.mainImagesUrl = goodsMainImagesToString(mainImages);
        this.originalPrice = originalPrice;
        this.price = price;
        this.moneyType = moneyType;
    }

    /**
     * originalPrice keeps its "0" default and moneyType is fixed at 1.
     */
    public ReqGoodsAdd(String coverImage, List<ImageTextHybrid> imgTextHybr, List<ImageTextHybrid> mainImages,
                       String inventory, String name, String price) {
        this.coverImage = coverImage;
        this.imgTextHybr = imgTextHybr;
        this.inventory = inventory;
        this.name = name;
        this.price = price;
        this.moneyType = 1;

        this.mainImagesUrl = goodsMainImagesToString(mainImages);
    }

    /**
     * @param inventory       商品库存
     * @param originalPrice   成本价
     * @param price          零售价
     */
    public ReqGoodsAdd(String coverImage, List<ImageTextHybrid> imgTextHybr, List<ImageTextHybrid> mainImages,
                       String inventory, String name, String originalPrice, String price) {
        this.coverImage = coverImage;
        this.imgTextHybr = imgTextHybr;
        this.inventory = inventory;
        this.name = name;
        this.originalPrice = originalPrice;
        this.price = price;
        this.moneyType = 1;
        this.mainImagesUrl = goodsMainImagesToString(mainImages);
        // An empty or null inventory (TextUtils.isEmpty covers both) means unlimited stock: the
        // flag becomes 2 and inventory becomes the placeholder "9999". For example, "" gives 2 and
        // "9999", while "5" gives 1 and "5".
        if (TextUtils.isEmpty(inventory)){
            isInfiniteInventory = 2;    //无限库存
            this.inventory = "9999";
        }else {
            isInfiniteInventory = 1;
        }

    }

    /**
     * The single-item price, originalPrice and inventory keep their "0" defaults because every
     * specification carries its own values in attrCombination.
     */
    public ReqGoodsAdd(List<SkuGroupDetail> attrCombination,String[] attrGroupName, String[] attrName,String coverImage,
                       List<ImageTextHybrid> imgTextHybr  , List<ImageTextHybrid> mainImages, String name) {
        this.attrGroupName = attrGroupName;
        this.coverImage = coverImage;
        this.imgTextHybr = imgTextHybr;
        this.name = name;
        // The array is sized to the detail list before filter fills it, so each index gets an
        // entry; the list must not be null, because size() is called on it.
        this.attrCombination = new AtrCombination[attrCombination.size()];
        this.attrName = attrName;
        this.moneyType = 1;

        this.mainImagesUrl = goodsMainImagesToString(mainImages);

        filter(this.attrCombination,attrCombination);
    }

    /**
     * 预约类商品创建
     */
    public static ReqGoodsAdd buildYuye(List<ImageTextHybrid> imgTextHybr, List<ImageTextHybrid> mainImageList, String price,
                                  String coverImage, int isInfiniteInventory, String inventory, String name, int isSupportMemberCardPay) {
        // moneyType is not set here and stays 0, while the constructors set 1; originalPrice keeps
        // "0".
        ReqGoodsAdd reqGoodsAdd = new ReqGoodsAdd();
        reqGoodsAdd.setType(3);
        reqGoodsAdd.setPrice(price);
        reqGoodsAdd.setCoverImage(coverImage);
        // isInfiniteInventory and inventory are taken as given, with no "9999" placeholder for an
        // empty inventory as in the seven-argument constructor.
        reqGoodsAdd.setIsInfiniteInventory(isInfiniteInventory);
        reqGoodsAdd.setInventory(inventory);
        reqGoodsAdd.setName(name);
        reqGoodsAdd.setImgTextHybr(imgTextHybr);
        reqGoodsAdd.setMainImagesUrl(goodsMainImagesToString(mainImageList));
        reqGoodsAdd.setIsSupportMemberCardPay(isSupportMemberCardPay);
        return reqGoodsAdd;
    }

    //数据赋值
    public static void filter(AtrCombination[] atrCombination,List<SkuGroupDetail> attrCombination){
        // Fills atrCombination[i] from attrCombination.get(i) for each index, so the array must be
        // at least as long as the list. Inventory, the unlimited flag and weight are copied as
        // they are. Both prices are multiplied by 100 and cut to int by intValue, which drops the
        // fraction: 9.999 gives 999. A null price throws NullPointerException. intValue keeps only
        // the low 32 bits when a scaled amount exceeds the int range.
        int s = attrCombination.size();
        SkuGroupDetail skuGroupDetail ;
        for (int i = 0; i < s; i++) {
            skuGroupDetail = attrCombination.get(i);
            atrCombination[i] = new AtrCombination(skuGroupDetail.getInventory(),
                    skuGroupDetail.getOriginalPrice().multiply(new BigDecimal(100)).intValue(),
                    skuGroupDetail.getPrice().multiply(new BigDecimal(100)).intValue(),
                    skuGroupDetail.getIsInfiniteInventory(),skuGroupDetail.getProductWeight());
        }
    }

    public AtrCombination[] getAttrCombination() {
        return attrCombination;
    }

    public void setAttrCombination(AtrCombination[] attrCombination) {
        this.attrCombination = attrCombination;
    }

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


    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public List<ImageTextHybrid> getImgTextHybr() {
        return imgTextHybr;
    }

    public void setImgTextHybr(List<ImageTextHybrid> imgTextHybr) {
        this.imgTextHybr = imgTextHybr;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public Long getSeckillEndTime() {
        return seckillEndTime;
    }

    public void setSeckillEndTime(Long seckillEndTime) {
        this.seckillEndTime = seckillEndTime;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public int getIsInfiniteInventory() {
        return isInfiniteInventory;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public void setIsInfiniteInventory(int isInfiniteInventory) {
        this.isInfiniteInventory = isInfiniteInventory;
    }

    public int getIsSupportMemberCardPay() {
        return isSupportMemberCardPay;
    }

    public int getEnableSupperMemberPrice() {
        return enableSupperMemberPrice;
    }

    public int getEnableSupperMemberShareGainGold() {
        return enableSupperMemberShareGainGold;
    }

    public void setIsSupportMemberCardPay(int isSupportMemberCardPay) {
        this.isSupportMemberCardPay = isSupportMemberCardPay;
    }

    public void setEnableSupperMemberPrice(int enableSupperMemberPrice) {
        this.enableSupperMemberPrice = enableSupperMemberPrice;
    }

    public void setEnableSupperMemberShareGainGold(int enableSupperMemberShareGainGold) {
        this.enableSupperMemberShareGainGold = enableSupperMemberShareGainGold;
    }

    public List<String> getMainImagesUrl() {
        return mainImagesUrl;
    }

    public void setMainImagesUrl(List<String> mainImagesUrl) {
        this.mainImagesUrl = mainImagesUrl;
    }

    public GoodsReserveInfoData getGoodsReserveInfoDto() {
        return goodsReserveInfoDto;
    }

    public void setGoodsReserveInfoDto(GoodsReserveInfoData goodsReserveInfoDto) {
        this.goodsReserveInfoDto = goodsReserveInfoDto;
    }

    public Long getSeckillStartTime() {
        return seckillStartTime;
    }

    public void setSeckillStartTime(Long seckillStartTime) {
        this.seckillStartTime = seckillStartTime;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public GoodsSupply getGoodsSupply() {
        return goodsSupply;
    }

    public void setGoodsSupply(GoodsSupply goodsSupply) {
        this.goodsSupply = goodsSupply;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public static List<Long> setCurrentClassifiction(Classification currentClassifiction) {
        // Collects, in child order, the ids of the children whose isChoose is true. If
        // DataUtil.listIsNull holds for the collected list, the node's own id is added instead.
        // For example, children 5 (chosen) and 6 (not chosen) give [5]. currentClassifiction must
        // not be null, and no instance field is changed despite the method name.
        List<Long> categoryIds = new ArrayList<>();
        if (!DataUtil.listIsNull(currentClassifiction.getChildCategoryList())) {
            List<Classification> list = currentClassifiction.getChildCategoryList();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Classification child = list.get(i);
                if (child.isChoose()) {
                    categoryIds.add(Long.valueOf(child.getId()));
                }
            }
        }
        if (DataUtil.listIsNull(categoryIds)) {
            categoryIds.add(Long.valueOf(currentClassifiction.getId()));
        }
        return categoryIds;
    }

    public static List<String> goodsMainImagesToString(List<ImageTextHybrid> list) {
        // Copies each item's img field in list order. When DataUtil.listIsNull(list) holds, it
        // returns null rather than an empty list, and NON_EMPTY then leaves mainImagesUrl out of
        // the JSON.
        if (!DataUtil.listIsNull(list)) {
            List<String> mainImages = new ArrayList<>();
            for (ImageTextHybrid item : list) {
                mainImages.add(item.img);
            }
            return mainImages;
        }
        return null;
    }
    @Override
    public String toString() {
        // Returns the JSON text from JacksonUtil.getJsonData instead of the default class-and-hash
        // form.
        return JacksonUtil.getJsonData(this);
    }
}
