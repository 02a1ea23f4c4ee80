package com.briralia.handshop.view.ninegridview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.activity.ImagePreviewActivity;
import com.briralia.handshop.activity.VideoPlayerActivit;
import com.briralia.handshop.modle.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a NineGridView and what a tap on one does: the listener set here when there is
 * one; else the video plays for a video grid; else the big pictures open in the preview, with a
 * link to the product for product information (information type 2).
 */
public class NineGridViewClickAdapter {

    public static final int INFORMATION_TYPE_PRODUCT = 2;

    private final Context context;
    private final List<ImageInfo> imageInfo;
    private int informationType;
    private Long productId;
    private View.OnClickListener onClickListener;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo == null ? new ArrayList<ImageInfo>() : imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void setInformationType(int informationType) {
        this.informationType = informationType;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    protected void onImageItemClick(NineGridView view, View cell, int index) {
        if (onClickListener != null) {
            onClickListener.onClick(cell);
        } else if (view.isVideo()) {
            if (context instanceof Activity) {
                // The player reads a Video: the grid's video with its first picture as cover.
                Video video = new Video();
                video.setUrl(view.getVideoUrl());
                if (!imageInfo.isEmpty()) {
                    video.setCover(imageInfo.get(0).getThumbnailUrl());
                }
                VideoPlayerActivit.start((Activity) context, video);
            }
        } else if (view.isCanPreView() && context instanceof FragmentActivity) {
            ArrayList<String> urls = new ArrayList<>();
            for (ImageInfo info : imageInfo) {
                urls.add(info.getBigImageUrl());
            }
            long id = informationType == INFORMATION_TYPE_PRODUCT && productId != null ? productId : -1;
            ImagePreviewActivity.start((FragmentActivity) context, urls, index, id);
        }
    }
}
