/*
 * Holds a push notice read from JSON: a business id, a nested content object, a link, a title and
 * an int code, what. Java serialization of the notice also serializes its nested
 * GetuiContentModle, which is Serializable too.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetuiNoticeModle implements Serializable {
    private long busId;
    private GetuiContentModle getuiContentModle;
    private String link;
    private String title;
    private int what;

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public GetuiContentModle getGetuiContentModle() {
        return getuiContentModle;
    }

    public void setGetuiContentModle(GetuiContentModle getuiContentModle) {
        this.getuiContentModle = getuiContentModle;
    }

    /**
     * link, title and what can be set but have no getters here.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWhat(int what) {
        this.what = what;
    }

}
