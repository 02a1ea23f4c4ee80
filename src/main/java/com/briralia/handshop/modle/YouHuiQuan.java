/*
 * Holds one used coupon read from JSON, all read-only: the user's avatar and nickname, the coupon
 * name, a remark and a validity text.
 */
package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A used coupon row, the level 1 row under its YHQUseTime header.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YouHuiQuan implements MultiItemEntity {
    private String avatar;
    private String couponName;
    private String name;
    private String nickName;
    private String remark;
    private int type;
    /**
     * The validity is kept as text and not parsed.
     */
    private String validTime;

    public String getAvatar() {
        return avatar;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public String getValidTime() {
        return validTime;
    }

    @Override
    public int getItemType() {
        // Fixed at 1 for every instance, whatever the type field holds, so all rows share one
        // layout.
        return 1;
    }
}
