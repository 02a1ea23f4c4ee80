/*
 * Describes one navigation icon: the category it opens, its own and default icon names and URLs,
 * deletion flags of the linked pages, and the screen it sits on. It is the child row under
 * IconNavGroup, marked by item type 1 against the group's 0. Most fields have getters and setters;
 * id and system can only be read, and isShow can only be set. Every field is a primitive or
 * String, so Java serialization can write the whole object.
 */
package com.briralia.handshop.modle.navigator;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A navigation icon (item type 1) and the page it points at. ADD_TYPE marks the add button of a
 * screen. The *IsDelete flags are 2 when that page was deleted. isShow 2 shows the icon.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IconNavigator implements Serializable, MultiItemEntity {
    /**
     * Only a constant here: no method of this class reads it or compares type with it.
     */
    public static final int ADD_TYPE = -1;

    private long id;
    /**
     * categoryId and categoryIdFirst each have their own setter, so they can change independently;
     * nothing here keeps them in step.
     */
    private long categoryId;
    private long categoryIdFirst;
    private String categoryName;
    /**
     * The default name and URL sit beside iconName and iconUrl; this class does not pick between
     * the two pairs.
     */
    private String iconDefaultName;
    private String iconDefaultUrl;
    private String iconName;
    private String iconNameFirst;
    private String iconUrl;
    /**
     * Plain ints with no check here; since only 2 marks a deleted page, the unset value 0 does not
     * mean deleted.
     */
    private int pciCustomIsDelete;
    private int pcisFirstIsDelete;
    private int pcisSecondIsDelete;
    /**
     * IconNavGroup has a field of the same name; nothing in either class ties the two values
     * together.
     */
    private int screenNumber;
    private int type;
    private boolean system;
    private int isShow;

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCategoryIdFirst() {
        return categoryIdFirst;
    }

    public void setCategoryIdFirst(long categoryIdFirst) {
        this.categoryIdFirst = categoryIdFirst;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIconDefaultName() {
        return iconDefaultName;
    }

    public void setIconDefaultName(String iconDefaultName) {
        this.iconDefaultName = iconDefaultName;
    }

    public String getIconDefaultUrl() {
        return iconDefaultUrl;
    }

    public void setIconDefaultUrl(String iconDefaultUrl) {
        this.iconDefaultUrl = iconDefaultUrl;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getIconNameFirst() {
        return iconNameFirst;
    }

    public void setIconNameFirst(String iconNameFirst) {
        this.iconNameFirst = iconNameFirst;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPciCustomIsDelete() {
        return pciCustomIsDelete;
    }

    public void setPciCustomIsDelete(int pciCustomIsDelete) {
        this.pciCustomIsDelete = pciCustomIsDelete;
    }

    public int getPcisFirstIsDelete() {
        return pcisFirstIsDelete;
    }

    public void setPcisFirstIsDelete(int pcisFirstIsDelete) {
        this.pcisFirstIsDelete = pcisFirstIsDelete;
    }

    public int getPcisSecondIsDelete() {
        return pcisSecondIsDelete;
    }

    public void setPcisSecondIsDelete(int pcisSecondIsDelete) {
        this.pcisSecondIsDelete = pcisSecondIsDelete;
    }

    public int getScreenNumber() {
        return screenNumber;
    }

    public void setScreenNumber(int screenNumber) {
        this.screenNumber = screenNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSystem() {
        return system;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * 1 against IconNavGroup's 0 lets a multi-type adapter choose a different layout for icons and
     * screen headers.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
