/*
 * Stores chat messages as LitePal rows. A row is built either from a received protobuf message
 * through save or from the constructors, for messages made on this device. save fills every column
 * from the RespChatMsg, chooses the owner id, type and platform name from its platform name and
 * the cmd, and inserts one row per call. The goods payload is kept as the body string, and
 * goodsMsg holds its parsed form only in memory.
 */
package com.briralia.handshop.modle;

import android.text.TextUtils;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.modle.Res.GoodsMsg;
import com.briralia.handshop.proto.CommonShopProto;

import org.litepal.crud.LitePalSupport;

/**
 * A LitePal row for one chat message. type: 1 sent here, 2 received, 3 a system (cmd 500)
 * message. msgType: 1 text, 2 image, 3 goods, 4 a local notice. status: 1 sent, 2 failed.
 * Messages of a platform chat are stored under the user id plus 100, with platformName set.
 */
public class Message extends LitePalSupport {

    private long userId;
    private String talker;
    private String appId;
    private String msgId;
    private int type;
    private int msgType;
    private int cmdType;
    private int status;
    private long msgTime;
    private String content;
    private String body;
    private String platformName;
    private String localFilePath;
    /**
     * Parsed from body when shown, not stored.
     */
    private transient GoodsMsg goodsMsg;

    public Message() {
    }

    public Message(long userId) {
        this.userId = userId;
    }

    /**
     * Leaves status and msgTime at 0; the other columns stay unset until their setters run.
     */
    public Message(int type, String content, int msgType, String talker, long userId) {
        this.type = type;
        this.content = content;
        this.msgType = msgType;
        this.talker = talker;
        this.userId = userId;
    }

    /**
     * Stores a received message; cmd 500 is a system message.
     */
    public static void save(CommonShopProto.RespChatMsg chatMsg, int cmd) {
        // A null or empty platformName counts as a shop message, because TextUtils.isEmpty is true
        // for both.
        boolean fromPlatform = !TextUtils.isEmpty(chatMsg.getPlatformName());
        // For example, with user id 42 a platform message is stored under 142 and a shop message
        // under 42, so queries by userId keep the two apart.
        Message message = new Message(fromPlatform ? AccountHelper.getUserId() + 100L : AccountHelper.getUserId());
        // Any cmd other than 500 gives type 2, received.
        message.setType(cmd == 500 ? 3 : 2);
        message.setTalker(chatMsg.getTalker());
        message.setContent(chatMsg.getContent());
        // createTime is in seconds.
        message.setMsgTime(chatMsg.getCreateTime() * 1000L);
        message.setMsgType(chatMsg.getMsgType());
        message.setAppId(chatMsg.getAppId());
        message.setMsgId(chatMsg.getMsgId());
        // cmdType keeps the cmd passed in, so the stored row records which kind of chat it came
        // from.
        message.setCmdType(cmd);
        message.setBody(chatMsg.getBody());
        // Shop messages leave platformName null.
        if (fromPlatform) {
            message.setPlatformName(chatMsg.getPlatformName());
        }
        // status is not set anywhere in save, so a received message is stored with status 0,
        // outside the sent and failed codes.
        message.save();
    }

    public long getUserId() {
        return userId;
    }

    public String getTalker() {
        return talker;
    }

    public void setTalker(String talker) {
        this.talker = talker;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public GoodsMsg getGoodsMsg() {
        return goodsMsg;
    }

    public void setGoodsMsg(GoodsMsg goodsMsg) {
        this.goodsMsg = goodsMsg;
    }
}
