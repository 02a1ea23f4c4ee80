package com.briralia.handshop.modle.pingtuan;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A member of an opened group (level 1 row, item type 1). isSys 2 is a member the system added;
 * orderType 2 is an order of the current kind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CanTuanInfoModel implements MultiItemEntity {
    private String avatarUrl;
    private Long createTime;
    private int isLaunch;
    private int isSys;
    private String nickName;
    private long orderId;
    private int orderType;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public int getIsLaunch() {
        return isLaunch;
    }

    public int getIsSys() {
        return isSys;
    }

    public String getNickName() {
        return nickName;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
