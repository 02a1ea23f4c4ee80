// Stand-in for Matisse 0.5.x (com.zhihu.matisse), which no registry serves: one image or video
// listed by the picker.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

import com.zhihu.matisse.MimeType;

public class Item {
    public final Uri uri;
    public final String path;
    public final MimeType type;
    public final long size;
    /** Length of a video in milliseconds; 0 for an image. */
    public final long duration;

    public Item(Uri uri, String path, MimeType type, long size, long duration) {
        this.uri = uri;
        this.path = path;
        this.type = type;
        this.size = size;
        this.duration = duration;
    }
}
