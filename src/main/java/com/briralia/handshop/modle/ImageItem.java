/*
 * Describes one picked image, local or remote, with its size, dimensions, type and time added.
 * getPath completes relative remote paths. equals and hashCode treat two items as the same when
 * their paths match ignoring case and their addTime is equal.
 */
package com.briralia.handshop.modle;

import com.briralia.handshop.Config;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType = "";
    public long addTime = 0;
    public boolean isNetImage;
    public boolean isCover;

    @Override
    public String toString() {
        return "ImageItem{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                ", mimeType='" + mimeType + '\'' +
                ", addTime=" + addTime +
                '}';
    }

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }

    /**
     * A net image whose path lacks an http prefix gets Config.ossBaseUrl prepended; path must be
     * non-null when isNetImage is true.
     */
    public String getPath() {
        if(isNetImage){
            if (!path.startsWith("http")){
                return Config.ossBaseUrl +path;
            }

        }
        return path;
    }

    /**
     * 图片的路径和创建时间相同就认为是同一张图片
     */
    @Override
    public boolean equals(Object o) {
        // Null casts fine and yields false; another class throws ClassCastException, which is
        // logged before Object.equals returns false.
        try {
            ImageItem other = (ImageItem) o;
            return other != null
                    && (this.path == null ? other.path == null : this.path.equalsIgnoreCase(other.path))
                    && this.addTime == other.addTime;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        int h = 0;
        if (path != null) {
            for (int i = 0; i < path.length(); i++) {
                // Lower-casing the upper-cased char follows equalsIgnoreCase, so "A.JPG" and
                // "a.jpg" hash alike, as equals requires.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
            }
        }
        return 31 * h + (int) (addTime ^ (addTime >>> 32));
    }
}
