/*
 * Carries one chat message in both directions: Jackson fills it from the server and serialises it
 * back for sending. Only the fields a sender fills in have setters. equals and hashCode both rest
 * on msgId alone, so they stay consistent in hash-based collections.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A chat message as the server sends and takes it. createTime is in seconds. Two messages with the
 * same msgId are the same message. Unset fields are left out of a request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class IMMessage {
    private String appId;
    /**
     * NON_NULL omits only null values. Primitives such as cmdType, msgType, createTime and orgId
     * are therefore always written, as 0 when unset.
     */
    private int cmdType;
    private String content;
    private long createTime;
    private String fromUserName;
    private String headUrl;
    /**
     * Null on a message built locally, since there is no setter. Such a message is equal only to
     * itself.
     */
    private String msgId;
    private int msgType;
    private String nickName;
    private String openId;
    private String platformIcon;
    private String platformName;
    private long orgId;
    private String toUserName;

    public String getAppId() {
        return appId;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPlatformIcon() {
        return platformIcon;
    }

    public String getPlatformName() {
        return platformName;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    @Override
    public boolean equals(Object obj) {
        // Two distinct objects are equal only when this msgId is non-null and matches the other's.
        // For example, two messages with msgId "a" are equal, while two with null msgId are not.
        return this == obj || obj instanceof IMMessage && msgId != null && msgId.equals(((IMMessage) obj).msgId);
    }

    @Override
    public int hashCode() {
        // A null msgId hashes to 0. This agrees with equals, because such an object equals only
        // itself.
        return msgId == null ? 0 : msgId.hashCode();
    }
}
