/*
 * Holds one video's cover image url, name and play url; the image url is read-only, while the name
 * and play url can be replaced after reading.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoInfo implements Serializable {
    /**
     * No setter, so this url comes only from the response.
     */
    private String imgUrl;
    private String videoName;
    private String videoUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
