// Stand-in for Matisse 0.5.x (com.zhihu.matisse), which no registry serves: the media types the
// picker can list.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    THREEGPP2("video/3gpp2"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    TS("video/mp2ts"),
    AVI("video/avi");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }

    /** The type with this MIME name ("image/bmp" included), or null. */
    public static MimeType of(String mimeTypeName) {
        if ("image/bmp".equals(mimeTypeName)) {
            return BMP;
        }
        for (MimeType type : values()) {
            if (type.mimeTypeName.equals(mimeTypeName)) {
                return type;
            }
        }
        return null;
    }

    public boolean isVideo() {
        return mimeTypeName.startsWith("video/");
    }

    /** Each call returns a new set that the caller may change. */
    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI);
    }
}
