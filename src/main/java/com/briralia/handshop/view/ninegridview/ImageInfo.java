package com.briralia.handshop.view.ninegridview;

import java.io.Serializable;

/**
 * One picture of a NineGridView: the thumbnail shown in the cell and the big picture shown in the
 * preview.
 */
public class ImageInfo implements Serializable {
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
