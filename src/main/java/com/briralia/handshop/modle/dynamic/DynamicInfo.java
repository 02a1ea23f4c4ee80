/*
 * Extends a dynamic post with display data: author nickname and avatar, contact phone and WeChat
 * number, top status, timestamps and the selection state needed by SelectItem. createShareGoods
 * turns the post into a Goods object, and getUpdateTime chooses which timestamp to report. The
 * class declares its own orgId field and overrides the inherited accessors, so organization ids
 * set on an instance live here rather than in the Dynamic field.
 */
package com.briralia.handshop.modle.dynamic;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.briralia.handshop.Config;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class DynamicInfo extends Dynamic  implements SelectItem {

    private String avatarImg;
    private String nickName;
    private Long alreadyGenerated;
    private String recommend;
    private String remark;
    private Boolean haveCreateGoods;
    /**
     * isExpanded and isFristItem are plain flags with no logic in this class. Their accessors drop
     * the "is" prefix, so the bean properties are expanded and fristItem.
     */
    private boolean isExpanded;
    private boolean isFristItem;
    private boolean enableSelect;
    private String infoPhone;
    private String wechatNumber;
    private long createTime;
    private Long orgId;
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean getHaveCreateGoods() {
        return haveCreateGoods;
    }

    public void setHaveCreateGoods(Boolean haveCreateGoods) {
        this.haveCreateGoods = haveCreateGoods;
    }

    /**
     * Excluded from JSON and 0 by default. getItemType returns it for SelectItem, and setItemType
     * changes it.
     */
    @JsonIgnore
    private int itemType=0;

    @Override
    public int getItemType() {
        return itemType;
    }

    public Long getAlreadyGenerated() {
        return alreadyGenerated;
    }

    public void setAlreadyGenerated(Long alreadyGenerated) {
        this.alreadyGenerated = alreadyGenerated;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public Long getOrgId() {
        return orgId;
    }

    @Override
    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public boolean isFristItem() {
        return isFristItem;
    }

    public void setFristItem(boolean fristItem) {
        isFristItem = fristItem;
    }

    /**
     * Package-private, unlike the other fields, and reached by Jackson through getDate and
     * setDate.
     */
    String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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


    /**
     * Builds a share Goods from this post, with the moment id as id, type 2 and the content as
     * description. When the image list has entries, the cover is the first stored path unchanged.
     * Each path also becomes an ImageInfo whose big image URL is Config.ossBaseUrl followed by the
     * path. For images "a.jpg" and "b.jpg", the cover is "a.jpg" and two ImageInfo entries are
     * created. When DataUtil.listIsNull reports the list as null, no cover is set and the image
     * list is empty rather than null.
     */
    public Goods createShareGoods(){
        Goods goods = new Goods();
        goods.setId(getMomentId());
        goods.setType(2);
        List<ImageInfo> imageInfoList = new ArrayList<>();
        List<String> imgUrls = getImgUrls();
        if(!DataUtil.listIsNull(imgUrls)){
            goods.setCoverImage(imgUrls.get(0));
            for (String url : imgUrls) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(Config.ossBaseUrl + url);
                imageInfoList.add(imageInfo);
            }
        }
        goods.setImgUrls(imageInfoList);
        goods.setGoodsDesc(getContent());
        return goods;
    }

    private boolean isSelected;

    @Override
    public void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * getTypeName always returns null, and isEnable always returns true.
     */
    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    private Integer topStatus;
    private Integer type;



    public Integer getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(Integer topStatus) {
        this.topStatus = topStatus;
    }
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
    /**
     * A primitive long, so an absent value reads as 0 rather than null.
     */
    private long topOriginalOrgId;
    public long getTopOriginalOrgId() {
        return topOriginalOrgId;
    }

    public void setTopOriginalOrgId(long topOriginalOrgId) {
        this.topOriginalOrgId = topOriginalOrgId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    private long publishTime;
    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }
    /**
     * Prefers publishTime when it is positive and otherwise falls back to createTime. With
     * publishTime 0 and createTime 1000, the result is 1000.
     */
    public long getUpdateTime() {
        return publishTime > 0 ? publishTime : createTime ;
    }

}
