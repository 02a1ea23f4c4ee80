/*
 * Wraps one large image URL for passing through Java serialization.
 */
package com.briralia.handshop.modle;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    /**
     * The field is public, and it can also be reached through its getter and setter.
     */
    public String bigImageUrl;

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
