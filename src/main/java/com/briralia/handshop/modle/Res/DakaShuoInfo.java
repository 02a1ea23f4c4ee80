/*
 * Read-only Jackson bean holding a title, an image URL string and a link URL string. Any of them
 * stays null when missing from the JSON.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DakaShuoInfo {
    private String imageUrl;
    private String title;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
