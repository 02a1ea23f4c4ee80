/*
 * Holds the msg string of a push notice's content, read from JSON with unknown properties skipped.
 * It is Serializable, so it can travel inside GetuiNoticeModle.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetuiContentModle implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
