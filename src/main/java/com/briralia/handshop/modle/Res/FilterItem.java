package com.briralia.handshop.modle.Res;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.modle.SortItem;

/**
 * A group header (level 0, item type 0) of the order filter, expanding into its options.
 */
public class FilterItem extends AbstractExpandableItem<SortItem> implements MultiItemEntity {
    private String clsName;

    public String getClsName() {
        return clsName;
    }

    public FilterItem(String clsName) {
        this.clsName = clsName;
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
