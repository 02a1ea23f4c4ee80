/*
 * Read-only session entry filled by Jackson, which skips unknown JSON keys; each field has only a
 * getter, so its values come only from the parsed response.
 */
package com.briralia.handshop.modle.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A kind of session from the service market; isRead 1 means it has unread messages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionType {
    private String avatar;
    private String content;
    private long createTime;
    private String id;
    /**
     * Like createTime, msgType and sysPushType, this is a primitive, so a missing key reads as 0.
     */
    private int isRead;
    private int msgType;
    private String name;
    private int sysPushType;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getName() {
        return name;
    }

    public int getSysPushType() {
        return sysPushType;
    }

}
