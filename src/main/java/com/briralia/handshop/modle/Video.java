/*
 * Holds one video's cover, id, source name and logo, title and url, read from JSON and editable
 * through setters; being Serializable, it can be written out whole.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Video implements Serializable {
    private String cover;
    /**
     * The id is kept as a string, not a number.
     */
    private String id;
    private String originLogo;
    private String originName;
    private String title;
    private String url;

    public String getCover() {
        return cover;
    }

    /**
     * Setters store the value as given, null included, and nothing is checked.
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginLogo() {
        return originLogo;
    }

    public void setOriginLogo(String originLogo) {
        this.originLogo = originLogo;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
