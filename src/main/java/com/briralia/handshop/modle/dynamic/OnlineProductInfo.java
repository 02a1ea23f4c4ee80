/*
 * Represents a product listed online as a selectable list item. It holds identity and name,
 * several price figures, cover and main images, attributes, owning organization, author nickname
 * and avatar, supply data, contact details and status codes. It implements SelectItem with a fixed
 * item type of 0, no type name and always enabled, and keeps one selection flag that two setters
 * write. Jackson ignores unknown properties on input and leaves null or empty values out on
 * output.
 */
package com.briralia.handshop.modle.dynamic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.SelectItem;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class OnlineProductInfo implements Serializable,SelectItem {
    private Long id;
    private String name;
    /**
     * The plain prices are primitive ints, so a missing value reads as 0. The trade prices below
     * are Integer objects that stay null when absent, which keeps them distinct from 0.
     */
    private int originalPrice;
    private int price;
    private int minPrice;
    private int maxPrice;
    private Integer tradePrice;
    private Integer minTradePrice;
    private Integer maxTradePrice;
    private String coverImage;
    /**
     * Declared with Object elements, so Jackson builds each attribute from its JSON shape (maps,
     * lists, strings or numbers) rather than as a typed class.
     */
    private List<Object> productAttrs;
    /**
     * An int code, not a boolean, and 0 by default.
     */
    private int isSpecial;
    private boolean isSelected;
    private Long orgId;
    private Long myProductId;
    private String nickName;
    private String avatarImg;
    /**
     * topOriginalOrgId and publishTime are primitive longs and read as 0 when not provided.
     */
    private long topOriginalOrgId;
    private long publishTime;
    /**
     * Supply details kept as a GoodsSupply object and serialized as a nested JSON object.
     */
    private GoodsSupply goodsSupply;
    private String infoPhone;
    private String wechatNumber;
    /**
     * status and moneyType are raw int codes with no constants defined in this class, and both
     * default to 0.
     */
    private int status;
    private int moneyType;

    public Long getMyProductId() {
        return myProductId;
    }

    public void setMyProductId(Long myProductId) {
        this.myProductId = myProductId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Integer tradePrice) {
        this.tradePrice = tradePrice;
    }

    public Integer getMinTradePrice() {
        return minTradePrice;
    }

    public void setMinTradePrice(Integer minTradePrice) {
        this.minTradePrice = minTradePrice;
    }

    public Integer getMaxTradePrice() {
        return maxTradePrice;
    }

    public void setMaxTradePrice(Integer maxTradePrice) {
        this.maxTradePrice = maxTradePrice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * setSelected and setSelect write the same flag, so input under either name selected or select
     * changes what isSelected returns.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
    /**
     * Defaults to false; isSync exposes it as the bean property sync.
     */
    private boolean sync;

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Always 0 regardless of content, so every product shares one item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    public List<Object> getProductAttrs() {
        return productAttrs;
    }

    public void setProductAttrs(List<Object> productAttrs) {
        this.productAttrs = productAttrs;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    /**
     * Main image paths kept as strings, separate from coverImage; nothing in this class links the
     * two.
     */
    private List<String> mainImagesUrl;

    public List<String> getMainImagesUrl() {
        return mainImagesUrl;
    }

    public void setMainImagesUrl(List<String> mainImagesUrl) {
        this.mainImagesUrl = mainImagesUrl;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public long getTopOriginalOrgId() {
        return topOriginalOrgId;
    }

    public void setTopOriginalOrgId(long topOriginalOrgId) {
        this.topOriginalOrgId = topOriginalOrgId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public GoodsSupply getGoodsSupply() {
        return goodsSupply;
    }

    public void setGoodsSupply(GoodsSupply goodsSupply) {
        this.goodsSupply = goodsSupply;
    }

    public String getInfoPhone() {
        return infoPhone;
    }

    public void setInfoPhone(String infoPhone) {
        this.infoPhone = infoPhone;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }


}
