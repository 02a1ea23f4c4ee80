package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A poster shown on the home page: its image and the page a tap opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PosterInfo {
    private int id;
    private String imgUrl;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
