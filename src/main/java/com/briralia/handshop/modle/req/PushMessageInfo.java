/*
 * Request body for pushing an activity or message, built through setters and written to JSON by
 * Jackson. With NON_NULL inclusion, any object field left null is left out of the JSON, so callers
 * set only the targets, ids, image and remark that apply to the chosen type. getActivityType turns
 * a ChooseActivityContract.ActivityType into the int stored in type.
 */
package com.briralia.handshop.modle.req;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.briralia.handshop.mvp.contract.ChooseActivityContract;

import java.util.List;

/**
 * An activity or message pushed to visitors (openids) or WeChat groups (groupIds). type -1 means
 * nothing chosen yet. localImages are the local copies of the images and are not sent.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PushMessageInfo {
    private String activityName;
    private String couponId;
    private List<Long> groupIds;
    private String imageUrl;
    /**
     * JsonIgnore keeps this property out of both written and read JSON, even though it has a
     * getter and setter.
     */
    @JsonIgnore
    private List<String> localImages;
    /**
     * The boxed Integer and Long fields may be null and are then left out; the primitive type
     * field is always written, because NON_NULL cannot skip an int.
     */
    private Integer momentType;
    private List<String> openids;
    private Long outerId;
    private Long productId;
    private String remark;
    /**
     * Starts at -1, the same value getActivityType returns for a null or unmatched kind.
     */
    private int type = -1;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public List<Long> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getLocalImages() {
        return localImages;
    }

    public void setLocalImages(List<String> localImages) {
        this.localImages = localImages;
    }

    public Integer getMomentType() {
        return momentType;
    }

    public void setMomentType(Integer momentType) {
        this.momentType = momentType;
    }

    public List<String> getOpenids() {
        return openids;
    }

    public void setOpenids(List<String> openids) {
        this.openids = openids;
    }

    public Long getOuterId() {
        return outerId;
    }

    public void setOuterId(Long outerId) {
        this.outerId = outerId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The push type of an activity kind: 1 bargain, 2 group buying, 3 goods, 4 reservation,
     * 5 coupon, 7 dynamic; -1 for none.
     */
    public static int getActivityType(ChooseActivityContract.ActivityType activityType) {
        // Null is checked first because a switch on a null enum throws NullPointerException.
        if (activityType == null) {
            return -1;
        }
        // No kind maps to 6. For example, ActivityType.reserve returns 4 and ActivityType.dynamic
        // returns 7.
        switch (activityType) {
            case bargain:
                return 1;
            case Pingtuan:
                return 2;
            case goods:
                return 3;
            case reserve:
                return 4;
            case coupon:
                return 5;
            case dynamic:
                return 7;
        }
        // Reached only by an enum constant that none of the cases covers; such a constant gets -1.
        return -1;
    }
}
