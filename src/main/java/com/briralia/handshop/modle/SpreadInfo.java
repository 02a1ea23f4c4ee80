/*
 * Holds one promoted user read from JSON; every field is read-only.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpreadInfo {
    private String headimgurl;
    private String mobile;
    private String nickname;
    /**
     * The registration time stays a string as sent and is not parsed here.
     */
    private String regtime;
    /**
     * An int that reads 0 when the key is absent.
     */
    private int status;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegtime() {
        return regtime;
    }

    public int getStatus() {
        return status;
    }

}
