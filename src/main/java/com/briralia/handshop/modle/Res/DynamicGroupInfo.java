/*
 * Jackson model that also serves as a SelectItem in selection lists. Its title is the display
 * name, it is always enabled, and it reports item type 0. The @JsonProperty ties the title field
 * to the "title" key.
 */
package com.briralia.handshop.modle.Res;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.briralia.handshop.modle.SelectItem;

/**
 * A group that a followed shop can be put in; isInGroup 1 means it is in it. Groups are equal by
 * title.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicGroupInfo implements SelectItem {
    private long id;
    private int isInGroup;
    @JsonProperty("title")
    private String title;
    /**
     * UI selection state that equals and hashCode ignore, so toggling it does not move an instance
     * within a HashSet or HashMap.
     */
    private boolean isSelect;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsInGroup() {
        return isInGroup;
    }

    /**
     * Needed because the String constructor suppresses the implicit default one, and Jackson's
     * plain bean creation needs a no-arg constructor.
     */
    public DynamicGroupInfo() {
    }

    public DynamicGroupInfo(String title) {
        this.title = title;
    }

    /**
     * TextUtils.equals treats two null titles as equal, so untitled groups all match each other.
     * id, isInGroup and selection are ignored, so a group built from a title alone matches a
     * loaded group with the same title.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof DynamicGroupInfo && TextUtils.equals(((DynamicGroupInfo) obj).title, title);
    }

    /**
     * Hashes only the title, 0 for null, to stay consistent with equals. Any change to what equals
     * compares must be made here too.
     */
    @Override
    public int hashCode() {
        return title == null ? 0 : title.hashCode();
    }

    @Override
    public String getTypeName() {
        return title;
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
