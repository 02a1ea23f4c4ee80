/*
 * Read-only record of one expected reward that Jackson fills. The times are plain strings, and the
 * person is described by nickname, avatar and mobile.
 */
package com.briralia.handshop.modle.spread;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An expected reward; type 1 is a reward to come, any other a refunded one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardInfo {
    private String arrivaltime;
    private String failtime;
    private String headimgurl;
    private String mobile;
    /**
     * Boxed, so a response that lacks money or sends it as null makes getMoney return null; check
     * it before unboxing.
     */
    private Integer money;
    private String nickname;
    private String ptitle;
    /**
     * A missing type reads as 0, which is not 1 and so counts as refunded under the class
     * comment's rule.
     */
    private int type;

    public String getArrivaltime() {
        return arrivaltime;
    }

    public String getFailtime() {
        return failtime;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPtitle() {
        return ptitle;
    }

    public int getType() {
        return type;
    }

}
