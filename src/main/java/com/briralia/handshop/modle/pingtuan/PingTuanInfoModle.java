/*
 * Holds one opened group: the starter's avatar and nickname, member counts, refund status and
 * group status. It is the level 0, item type 0 row of an expandable list whose children are
 * CanTuanInfoModel members, kept by the library's expandable base class. status has the only
 * setter, so it is the only field that can change after reading.
 */
package com.briralia.handshop.modle.pingtuan;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An opened group (level 0 row, item type 0) that expands into its members.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PingTuanInfoModle extends AbstractExpandableItem<CanTuanInfoModel> implements MultiItemEntity {
    private String avatarUrl;
    private Long createTime;
    /**
     * currentPeopleNum and limitPeopleNum are plain ints: 2 of 3 leaves one place open, and
     * nothing here stops the current count from passing the limit.
     */
    private int currentPeopleNum;
    private int id;
    private int limitPeopleNum;
    private String nickName;
    private int refundStatus;
    private int status;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public int getCurrentPeopleNum() {
        return currentPeopleNum;
    }

    public int getId() {
        return id;
    }

    public int getLimitPeopleNum() {
        return limitPeopleNum;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
