/*
 * Holds one entry of a mixed feed that Jackson binds from JSON: either a product under the
 * "goodsDto" key or a moment under "momentsDto", plus the avatar URLs of users who liked it and a
 * view count. getItemType returns informationType, so a multi-item list adapter picks the row
 * layout from the same number that tells which of the two payloads to read. Unknown keys are
 * ignored on reading.
 */
package com.briralia.handshop.modle.Res;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class AllDynamicInfo implements MultiItemEntity {

    /**
     * An int field defaults to 0 when the key is absent, so an entry without informationType is
     * treated as a product row.
     */
    private int   informationType;//信息类型(0：商品，1：动态)
    /**
     * 商品信息
     */
    @JsonProperty("goodsDto")
    private OnlineProductInfo productInfo;

    /**
     * 动态信息
     */
    @JsonProperty("momentsDto")
    private DynamicInfo dynamicInfo;

    private List<String> avatarUrlList;// 点赞用户头像urlList

    private int viewNum = 0;

    public int getInformationType() {
        return informationType;
    }

    public void setInformationType(int informationType) {
        this.informationType = informationType;
    }

    public OnlineProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(OnlineProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public DynamicInfo getDynamicInfo() {
        return dynamicInfo;
    }

    public void setDynamicInfo(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public List<String> getAvatarUrlList() {
        return avatarUrlList;
    }

    public void setAvatarUrlList(List<String> avatarUrlList) {
        this.avatarUrlList = avatarUrlList;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * Delegates to getInformationType, so item types 0 and 1 are the layout keys an adapter
     * registers for this feed.
     */
    @Override
    public int getItemType() {
        return getInformationType();
    }
}
