/*
 * One block of a goods detail page, an image, text, video or divider, told apart by type. Jackson
 * skips null fields and every @JsonIgnore field, so type, isCover, isNetImage and the local cover
 * path never appear in its output. text and img start as empty strings and are always written. The
 * @Expose marks select the fields that a Gson set to exposed-only handles.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

//商品详情多个混排图片、文字、视频专用
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ImageTextHybrid implements Serializable {
    @JsonIgnore
    public boolean isCover;

    ///类型  1:图片  2:文字  3:视频,
    public static final int TYPE_IMG = 1;
    ///类型  1:图片  2:文字  3:视频,
    public static final int TYPE_TXT = 2;
    ///类型  1:图片  2:文字  3:视频,
    public static final int TYPE_VIDEO = 3;

    /**
     * The type field starts at 0, which no constant uses; -1 is the explicit unset value.
     */
    public static final int TYPE_EMPTY = -1;//初始值

    public static final int TYPE_LINE = 4;//分割线
    @Expose
    public String text = "";
    @Expose
    public String img = "";
    @Expose
    public String video;

    @Expose
    private String videoVoverImage;
    @JsonIgnore
    private String videoLocalCoverImgPath; // 视频本地封面地址

    @JsonIgnore
    private int type;

    @JsonIgnore
    public boolean isNetImage;
    /**
     * Integer, so an unset line type stays null and NON_NULL leaves it out; once set, Jackson
     * writes it through its getter.
     */
    private Integer lineType;//分割线类型 短线类型

    public ImageTextHybrid() {
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoVoverImage() {
        return videoVoverImage;
    }

    public void setVideoVoverImage(String videoVoverImage) {
        this.videoVoverImage = videoVoverImage;
    }

    public String getVideoLocalCoverImgPath() {
        return videoLocalCoverImgPath;
    }

    public void setVideoLocalCoverImgPath(String videoLocalCoverImgPath) {
        this.videoLocalCoverImgPath = videoLocalCoverImgPath;
    }

    public Integer getLineType() {
        return lineType;
    }

    public void setLineType(Integer lineType) {
        this.lineType = lineType;
    }
}
