/*
 * Groups coupon rows under one write-off time, as an expandable top-level header whose children
 * are YouHuiQuan items for the adapter library's entity API.
 */
package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class YHQUseTime extends AbstractExpandableItem<YouHuiQuan> implements MultiItemEntity {
    private String writeOffTime;

    public String getWriteOffTime() {
        return writeOffTime;
    }

    public void setWriteOffTime(String writeOffTime) {
        this.writeOffTime = writeOffTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof YHQUseTime) {
            YHQUseTime time = (YHQUseTime) obj;
            // Compares only the writeOffTime strings and ignores the child items.
            return time.writeOffTime.equals(writeOffTime);
        }
        return false;
    }

    @Override
    public int getLevel() {
        // Level 0 marks this as a top-level, expandable header.
        return 0;
    }

    @Override
    public int getItemType() {
        // Every instance reports the same item type, 0.
        return 0;
    }
}
