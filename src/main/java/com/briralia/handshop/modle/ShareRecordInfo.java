/*
 * Rows read from JSON go through the no-argument constructor and keep item type 2, while the
 * two-argument constructor builds header rows; the row layout is chosen from getItemType.
 */
package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A share record (item type 2) or, built locally, a day header (item type 1).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareRecordInfo implements MultiItemEntity {
    private Long createTime;
    private String name;
    private int type;
    /**
     * Initialized here so that records built from JSON default to 2 without needing a setter.
     */
    private int itemType = 2;

    public Long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getItemType() {
        return itemType;
    }

    public ShareRecordInfo() {
    }

    /**
     * For example, new ShareRecordInfo(1, t) gives a header whose name stays null and whose type
     * stays 0.
     */
    public ShareRecordInfo(int itemType, Long createTime) {
        this.itemType = itemType;
        this.createTime = createTime;
    }
}
