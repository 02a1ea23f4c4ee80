package com.briralia.handshop.view.ninegridview;

/**
 * One picture of a NineGridView: the app's image info (the big picture shown in the preview) plus
 * the thumbnail shown in the cell.
 */
public class ImageInfo extends com.briralia.handshop.modle.ImageInfo {
    private String thumbnailUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
