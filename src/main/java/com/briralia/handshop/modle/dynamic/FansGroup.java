/*
 * Holds a fan group's id and title as read from JSON, with unknown keys ignored; setSelect is the
 * only setter, so only the selected flag can be changed here.
 */
package com.briralia.handshop.modle.dynamic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A group of fans a dynamic can be shown to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FansGroup {
    private String id;
    private String title;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

}
