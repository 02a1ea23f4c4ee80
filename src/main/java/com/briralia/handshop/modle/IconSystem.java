package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IconSystem extends Category {
    private int isShow;

    public int getIsShow() {
        return isShow;
    }

}
