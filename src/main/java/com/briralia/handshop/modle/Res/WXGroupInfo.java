/*
 * Holds one WeChat group read from JSON and shows it as a selectable row labeled with the group
 * name. The checked flag is a non-transient field, so it is kept when the object is serialized.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.briralia.handshop.modle.SelectItem;

import java.io.Serializable;
import java.util.List;

/**
 * A WeChat group of visitors that messages can be pushed to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WXGroupInfo implements Serializable, SelectItem {
    /**
     * A primitive long, so a missing id reads as 0.
     */
    private long groupId;
    private String groupName;
    private List<String> groupUrls;
    private int pushNum;
    /**
     * The total arrives as a string, unlike pushNum, which is an int.
     */
    private String total;
    private boolean isSelect;

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Renaming also changes the row label, because getTypeName returns groupName.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getGroupUrls() {
        return groupUrls;
    }

    public int getPushNum() {
        return pushNum;
    }

    public String getTotal() {
        return total;
    }

    @Override
    public String getTypeName() {
        return groupName;
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
