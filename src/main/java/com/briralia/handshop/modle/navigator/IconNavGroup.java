/*
 * Models one navigation screen as the top row of an expandable list, with getLevel and getItemType
 * both 0. Its IconNavigator children are held by the library's expandable base class. groupName
 * and screenNumber have no setters here.
 */
package com.briralia.handshop.modle.navigator;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A screen of the navigation icons (header row, item type 0) holding its icons.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IconNavGroup extends AbstractExpandableItem<IconNavigator> implements MultiItemEntity {
    private String groupName;
    private int screenNumber;

    public String getGroupName() {
        return groupName;
    }

    public int getScreenNumber() {
        return screenNumber;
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
