package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IconSystem extends Category implements MultiItemEntity {
    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    /**
     * The same row as a Classification in the page-target list.
     */
    @Override
    public int getItemType() {
        return 1;
    }

}
