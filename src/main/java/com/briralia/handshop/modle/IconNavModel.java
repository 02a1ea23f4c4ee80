/*
 * Holds one navigation icon as read from JSON and edited on screen, and can pass through Java
 * serialization. The fields fall into two groups. The seven @Expose fields are what a Gson writer
 * limited to exposed fields sends. The rest, such as id, title, img and the hasChoosed, isNPC and
 * system flags, are left out of that output.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A navigation icon of the icon settings screen. The sort request sends the @Expose fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IconNavModel implements Serializable {
    /**
     * categoryId is exposed while categoryName is not, so the request names the category by id
     * alone.
     */
    @Expose
    private long categoryId;
    private String categoryName;
    @Expose
    private String iconDefaultUrl;
    private long id;
    private String img;
    private String lastTitle;
    private String title;
    @Expose
    private int type;
    private boolean hasChoosed;
    private boolean isNPC;
    private boolean system;
    @Expose
    private String iconDefaultName;
    @Expose
    private String iconName;
    @Expose
    private String iconUrl;
    /**
     * isShow is an int flag, not a boolean, and is exposed like the icon fields.
     */
    @Expose
    private int isShow;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIconDefaultUrl() {
        return iconDefaultUrl;
    }

    public void setIconDefaultUrl(String iconDefaultUrl) {
        this.iconDefaultUrl = iconDefaultUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLastTitle() {
        return lastTitle;
    }

    public void setLastTitle(String lastTitle) {
        this.lastTitle = lastTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHasChoosed() {
        return hasChoosed;
    }

    public void setHasChoosed(boolean hasChoosed) {
        this.hasChoosed = hasChoosed;
    }

    public boolean isNPC() {
        return isNPC;
    }

    public void setNPC(boolean isNPC) {
        this.isNPC = isNPC;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    /**
     * iconDefaultName, iconName, iconUrl and isShow have setters but no getters. Gson reads fields
     * directly, so they still reach the exposed output.
     */
    public void setIconDefaultName(String iconDefaultName) {
        this.iconDefaultName = iconDefaultName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

}
