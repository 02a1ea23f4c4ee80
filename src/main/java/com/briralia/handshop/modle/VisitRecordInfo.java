/*
 * Holds one visit row read from JSON: avatar, nickname, gender and time, all read-only.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitRecordInfo {
    private String avatarUrl;
    private Long createTime;
    /**
     * gender is an int and reads 0 when missing, while createTime is a Long and reads null.
     */
    private int gender;
    private String nickName;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public int getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

}
