package com.briralia.handshop.modle;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.proto.CommonShopProto;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A LitePal row for one chat in the message list. cmd groups rows: up to 300 are shop chats
 * (299 marks one not saved yet), 301 to 499 are platform chats, 500 is the system notice entry,
 * 501 the platform entry, 99 the tips row of a sub account and 100 the service market entry.
 * Rows of a single platform are stored under the user id plus 100, with the platform in
 * platformName; the platform's own row in the combined list has the platform as its talker.
 */
public class Conversation extends LitePalSupport implements Serializable {

    /**
     * WeChat lets the shop answer a customer only within 48 hours of the last message.
     */
    private static final long ACTIVE_MILLIS = 48 * 60 * 60 * 1000L;

    private long userId;
    private String talker;
    private String appId;
    private String nickname;
    private String businessName;
    private String headUrl;
    private String platformName;
    private String content;
    private int msgType;
    private int cmd;
    private long receiveTime;
    private int unreadMsgCount;
    /**
     * Read by ConversationDao.getPlatformConversation's SQL, so the column must exist.
     */
    private int remainCount;

    public Conversation() {
    }

    /**
     * A chat of the current user with talker.
     */
    public Conversation(String talker) {
        this(AccountHelper.getUserId(), talker);
    }

    public Conversation(long userId, String talker) {
        this.userId = userId;
        this.talker = talker;
    }

    public static Conversation newNoticeInstance() {
        Conversation conversation = new Conversation(AccountHelper.getUserId(), null);
        conversation.setCmd(500);
        conversation.setNickname("系统消息");
        return conversation;
    }

    public static Conversation newPlatformInstance() {
        Conversation conversation = new Conversation(AccountHelper.getUserId(), null);
        conversation.setCmd(501);
        conversation.setNickname("平台消息");
        return conversation;
    }

    public static Conversation newTips() {
        Conversation conversation = new Conversation(AccountHelper.getUserId(), null);
        conversation.setCmd(99);
        conversation.setNickname("温馨提示");
        conversation.setContent("子账号无法接收客服消息，请联系主账号管理员或切换至登录主账号");
        return conversation;
    }

    /**
     * Saves the row of the same chat, or of the same entry (cmd) when it has no talker. A copy
     * passed between screens no longer knows its row, so the row is found by these columns.
     */
    public static void update(Conversation conversation) {
        String userId = String.valueOf(conversation.userId);
        if (conversation.talker == null) {
            conversation.saveOrUpdate("userId = ? and cmd = ?", userId, String.valueOf(conversation.cmd));
        } else {
            conversation.saveOrUpdate("userId = ? and talker = ?", userId, conversation.talker);
        }
    }

    /**
     * Takes a received message into its conversation, counts it unread and saves the row. The
     * platform's own row shows the platform's name and icon, with "nickname：content".
     */
    public static void update(CommonShopProto.RespChatMsg chatMsg, Conversation conversation, int cmd) {
        conversation.setCmd(cmd);
        conversation.setAppId(chatMsg.getAppId());
        conversation.setMsgType(chatMsg.getMsgType());
        // createTime is in seconds.
        conversation.setReceiveTime(chatMsg.getCreateTime() * 1000L);
        conversation.setUnreadMsgCount(conversation.getUnreadMsgCount() + 1);
        if (chatMsg.getPlatformName().equals(conversation.getTalker())) {
            conversation.setNickname(chatMsg.getPlatformName());
            conversation.setHeadUrl(chatMsg.getPlatformIcon());
            conversation.setContent(chatMsg.getNickName() + "：" + chatMsg.getContent());
        } else {
            conversation.setNickname(chatMsg.getNickName());
            conversation.setHeadUrl(chatMsg.getHeadUrl());
            conversation.setContent(chatMsg.getContent());
        }
        conversation.save();
    }

    /**
     * A shop chat whose last message is over 48 hours old can no longer be answered.
     */
    public boolean isDisabled() {
        return cmd <= 300 && System.currentTimeMillis() - receiveTime > ACTIVE_MILLIS;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTalker() {
        return talker;
    }

    public void setTalker(String talker) {
        this.talker = talker;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
