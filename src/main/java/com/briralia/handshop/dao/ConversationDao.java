/*
 * Reads and writes the local LitePal Conversation and Message tables for the signed-in account.
 * Rows are split by cmd: exactly 500 for the single system row, at most 300 for shop
 * conversations, and between 300 and 500 (exclusive) for platform ones. Per-platform rows are
 * stored under the user id plus 100, with platformName holding the parent talker. Saving a message
 * also copies its time, type and content onto the matching conversation row through
 * updateConversation. deleteConversaton runs on the io scheduler, while update and savePushMessage
 * go through HttpApiService.schedulersTransformer with empty observers.
 */
package com.briralia.handshop.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.modle.Message;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.req.PushMessageInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ConversationDao {
    public static String getSystemMsg() {
        // Returns the content of the first cmd 500 row for the current user, or an empty string
        // when there is none.
        List<Conversation> systems = LitePal.where("userid=? and cmd=?", String.valueOf(AccountHelper.getUserId()), String.valueOf(500)).find(Conversation.class);
        if (!DataUtil.listIsNull(systems))
            return systems.get(0).getContent();
        else
            return "";
    }

    public static List<Conversation> shopConversationList() {
        return LitePal.where("cmd<= ? and userid=?", String.valueOf(300), String.valueOf(AccountHelper.getUserId())).order("receivetime desc").find(Conversation.class);
    }

    public static List<Conversation> platformConversationList() {
        // SQLite matches column names case-insensitively, so userId here and userid elsewhere
        // address the same column. Rows are ordered newest receive time first.
        return LitePal.where("userId =? and cmd >? and cmd<?", String.valueOf(AccountHelper.getUserId()), String.valueOf(300), String.valueOf(500)).order("receivetime desc").find(Conversation.class);
    }

    public static List<Conversation> singlePlatformConversationList(String talker) {
        // Uses the same keys that deleteConversaton removes for a platform conversation: account
        // id plus 100, and platformName equal to the talker.
        return LitePal.where(" userId=? and platformName=?", String.valueOf(AccountHelper.getUser().getUserId() + 100) , talker).order("receivetime desc").find(Conversation.class);
    }

    public static int singlePlatformConversationCount(String talker) {
        return LitePal.where(" userId=? and platformName=?", String.valueOf(AccountHelper.getUser().getUserId() + 100) , talker).count(Conversation.class);
    }

    /**
     * Changes only rows that already exist for the user and talker. When none match, nothing is
     * inserted.
     */
    public static void setConversationUnreadmsgcount(long userId, String talker, int unreadMsgCount) {
        ContentValues values = new ContentValues();
        values.put("unreadMsgCount", unreadMsgCount);
        LitePal.updateAll(Conversation.class, values, "userId = ? and talker = ? ", "" + userId, talker);
    }

    /**
     * Overwrites the latest-message fields on existing rows only; a missing conversation row is
     * not created here.
     */
    public static void updateConversation(long userId, String talker, long receiveTime, int msgType, String content) {
        ContentValues values = new ContentValues();
        values.put("receiveTime", receiveTime);
        values.put("msgType", msgType);
        values.put("content", content);
        LitePal.updateAll(Conversation.class, values, "userId = ? and talker = ? ", "" + userId, talker);
    }

    public static Conversation getConversation(long userId, String talker) {

        List<Conversation> cons = LitePal.where("talker = ? and userId=?", talker, "" + userId).find(Conversation.class);
        if (!DataUtil.listIsNull(cons)) {
            return cons.get(0);
        } else {
            // Callers never get null: with no match they get a new Conversation built from the
            // pair.
            return new Conversation(userId, talker);
        }
    }


    /**
     * Assist accounts always report zero. Otherwise the sum covers only rows stored under the
     * plain user id, so rows stored under the id plus 100 are not counted.
     */
    public static int allUnreadMsgCount() {
        if (PreferUtil.getInstance().isAssistAccount())
            return 0;
        return LitePal.where(" userid=?", String.valueOf(AccountHelper.getUserId())).sum(Conversation.class, "unreadmsgcount", Integer.class);
    }

    public static void update(NoticeData noticeData) {
        Observable.just(true).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean) throws Exception {
                // When typeName is empty, the content is just the title; otherwise it is
                // typeName:title, so typeName Order and title Shipped give Order:Shipped. Only an
                // existing system row is updated, and none is created.
                String content = TextUtils.isEmpty(noticeData.getTypeName())?noticeData.getTitle():noticeData.getTypeName()+":"+noticeData.getTitle();
                List<Conversation> systems = LitePal.where("userid=? and cmd=?", String.valueOf(AccountHelper.getUserId()), String.valueOf(500)).find(Conversation.class);
                if (!DataUtil.listIsNull(systems)){
                    Conversation conversation = systems.get(0);
                    conversation.setContent(content);
                    conversation.save();
                }
                return true;
            }
        }).compose(HttpApiService.schedulersTransformer())
          .subscribe(new BaseObserver<Boolean>(){

            @Override
            protected void fire(Boolean value) {

            }
        });
    }


    public static void deleteConversaton(Conversation conversation) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                String userId = String.valueOf(conversation.getUserId());
                String platformName = String.valueOf(conversation.getUserId() + 100);
                // Platform conversations (cmd above 300) also drop their per-platform conversation
                // rows and messages, which are stored under the user id plus 100 with platformName
                // set to this talker.
                if (conversation.getCmd() > 300) {
                    LitePal.deleteAll(Conversation.class, " userId=? and talker = ?", userId, conversation.getTalker());
                    LitePal.deleteAll(Conversation.class, " userId=? and platformName=?", platformName, conversation.getTalker());
                    LitePal.deleteAll(Message.class, " userId=? and platformName=?", platformName, conversation.getTalker());
                } else {
                    LitePal.deleteAll(Conversation.class, " userId=? and talker = ?", userId, conversation.getTalker());
                    LitePal.deleteAll(Message.class, " userId=? and talker=?", userId, conversation.getTalker());
                }
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean value) {

                    }
                });

    }


    public static void savePushMessage(PushMessageInfo pushMessageInfo) {

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // A null info saves nothing. The activity name becomes one text message (type 1)
                // per recipient, and each local image becomes one image message (type 2) per
                // recipient. For example, 2 openids, a name and 3 images save 2 × (1 + 3) = 8
                // messages.
                if (pushMessageInfo != null) {
                    List<String> userIds = new ArrayList<>();
                    if (!DataUtil.listIsNull(pushMessageInfo.getOpenids())) {
                        userIds.addAll(pushMessageInfo.getOpenids());
                    }
                    if (!TextUtils.isEmpty(pushMessageInfo.getActivityName())) {
                        saveMessage(userIds, 1, pushMessageInfo.getActivityName());
                    }
                    if (!DataUtil.listIsNull(pushMessageInfo.getLocalImages())) {
                        for (String image : pushMessageInfo.getLocalImages()) {
                            saveMessage(userIds, 2, image);
                        }
                    }
                }
            }
        }).compose(HttpApiService.schedulersTransformer())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean value) {

                    }
                });


    }

    public static void saveMessage(List<String> userIds, int msgType, String content) {
        // An empty or null recipient list saves nothing.
        if (!DataUtil.listIsNull(userIds)) {
            for (String openId : userIds) {
                Message friendMessage = new Message();
                friendMessage.setTalker(openId);
                friendMessage.setCmdType(106);
                friendMessage.setMsgType(msgType);
                friendMessage.setMsgTime(System.currentTimeMillis());
                friendMessage.setType(1);
                friendMessage.setStatus(1);

                // Type 2 keeps the path in localFilePath and uses fixed placeholder text as
                // content. Types other than 1 and 2 get no content.
                switch (msgType) {
                    case 1:
                        friendMessage.setContent(content);
                        break;
                    case 2:
                        friendMessage.setLocalFilePath(content);
                        friendMessage.setContent("[图片]");
                        break;
                }

                friendMessage.save();
                // userId is not set in this method, so the conversation row that gets updated
                // depends on the userId the saved Message carries.
                updateConversation(friendMessage.getUserId(), friendMessage.getTalker(), friendMessage.getMsgTime(), friendMessage.getMsgType(), friendMessage.getContent());
            }
        }
    }

    public static Conversation getPlatformConversation(Conversation conversation) {

        long startTime = System.currentTimeMillis();
        // With no GROUP BY this always yields one row, holding the latest receivetime and the
        // total unread count across platform conversations. For a lone max() aggregate, SQLite
        // takes the other bare columns from the row that holds the maximum.
        String sql = "select  appid,cmd,content,headurl,msgtype,nickname,platformname,max(receivetime) as receivetime ,remaincount,talker,userid,sum(unreadmsgcount) as unreadmsgcount  from conversation where cmd>300 and cmd<500 and userid=" + AccountHelper.getUserId();
        Cursor cursor = LitePal.findBySQL(sql);
        // With no matching rows the aggregates are NULL, so content is empty and the passed
        // conversation is returned unchanged.
        if (cursor.moveToFirst()) {
            String content = cursor.getString(cursor.getColumnIndex("content"));
            if (!TextUtils.isEmpty(content)) {
                // Drops everything up to and including the first full-width colon, so Shop：hello
                // becomes hello. Without a colon the content is kept whole.
                int p = content.indexOf("：");
                if (p > -1) {
                    content = content.substring(p + 1);
                }
                String platformName = cursor.getString(cursor.getColumnIndex("platformname"));
                long receiveTime = cursor.getLong(cursor.getColumnIndex("receivetime"));
                int unreadMsgCount = cursor.getInt(cursor.getColumnIndex("unreadmsgcount"));
                conversation.setUnreadMsgCount(unreadMsgCount);
                // The platform name shown on the merged entry comes from the nickname column.
                conversation.setPlatformName(cursor.getString(cursor.getColumnIndex("nickname")));
                conversation.setContent(content);
                conversation.setMsgType(cursor.getInt(cursor.getColumnIndex("msgtype")));
                conversation.setReceiveTime(receiveTime);
            }
        }
        // The cursor is closed whether or not a row was read.
        cursor.close();
        return conversation;
    }
}
