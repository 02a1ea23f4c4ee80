/*
 * Gives the expandable list adapter a top row with a name and an id, whose sub-items are
 * Classification rows.
 */
package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A group header (level 0, item type 0) that expands into its classifications.
 */
public class ExpandParent extends AbstractExpandableItem<Classification> implements MultiItemEntity {

    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Level 0 places this row at the top of the expandable hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Item type 0 differs from Classification's 1, so the adapter can give headers and children
     * different layouts.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
