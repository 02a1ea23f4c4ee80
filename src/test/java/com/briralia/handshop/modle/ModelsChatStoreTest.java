/*
 * Exercises the LitePal-backed chat store. Message.save writes each received proto message,
 * Conversation.update merges that message into the row for its user and talker, and isDisabled
 * decides expiry. Rows are looked up by talker and user id, so the caller supplies a new
 * Conversation when none exists yet, as receive does. A serialized copy of a row can also be
 * written back through Conversation.update.
 */
package com.briralia.handshop.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briralia.handshop.proto.CommonShopProto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

// How received chat messages are stored and counted in the message list (the signed-out user has
// id 0, so shop chats are stored under 0 and single-platform chats under 100).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelsChatStoreTest {

    @Before
    public void setUp() {
        // Sets up LitePal on the test application before each test, before any query or save is
        // made.
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Every message has the same nickname, type 1, create time 1000 and platform icon; its msgId
     * is talker plus content, so two messages from one talker differ by content.
     */
    private static CommonShopProto.RespChatMsg message(String talker, String content, String platform) {
        return CommonShopProto.RespChatMsg.newBuilder().setTalker(talker).setNickName("Ann")
                .setContent(content).setMsgType(1).setCreateTime(1000L).setMsgId(talker + content)
                .setPlatformName(platform).setPlatformIcon("icon").build();
    }

    /**
     * Fails unless exactly one row matches, which also proves that repeated updates never inserted
     * a duplicate conversation.
     */
    private static Conversation stored(long userId, String talker) {
        List<Conversation> rows = LitePal.where("talker = ? and userId = ?", talker, String.valueOf(userId)).find(Conversation.class);
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /**
     * Follows the receiving path under cmd 102: it looks up the existing row, saves the message,
     * then updates that row or a new Conversation for the pair.
     */
    private static void receive(CommonShopProto.RespChatMsg msg, long userId, String talker) {
        List<Conversation> rows = LitePal.where("talker = ? and userId = ?", talker, String.valueOf(userId)).find(Conversation.class);
        Message.save(msg, 102);
        Conversation.update(msg, rows.isEmpty() ? new Conversation(userId, talker) : rows.get(0), 102);
    }

    @Test
    public void shopMessagesAreStoredAndCountedInOneConversation() throws Exception {
        receive(message("o1", "hi", ""), 0, "o1");
        receive(message("o1", "again", ""), 0, "o1");

        List<Message> messages = LitePal.where("talker = ? and userId = ?", "o1", "0").find(Message.class);
        assertEquals(2, messages.size());
        // A createTime of 1000 is stored as msgTime 1000000 (1000 × 1000), and the stored message
        // type is 2.
        assertEquals(2, messages.get(0).getType());
        assertEquals(1000000L, messages.get(0).getMsgTime());
        Conversation conversation = stored(0, "o1");
        // Two receives into one row give 2 unread, and the content and nickname come from the
        // latest message.
        assertEquals(2, conversation.getUnreadMsgCount());
        assertEquals("again", conversation.getContent());
        assertEquals("Ann", conversation.getNickname());

        // The chat screen gets a serialized copy and saves it on leaving: the row is updated.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The round trip yields a separate object with the same fields; update(copy) must still
        // reach the stored row, which stored() confirms by reading back 0 unread.
        new ObjectOutputStream(bytes).writeObject(conversation);
        Conversation copy = (Conversation) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        copy.setUnreadMsgCount(0);
        Conversation.update(copy);
        assertEquals(0, stored(0, "o1").getUnreadMsgCount());
    }

    @Test
    public void platformMessagesFeedTheChatAndThePlatformRow() {
        CommonShopProto.RespChatMsg msg = message("o2", "hello", "Shop2");
        Message.save(msg, 305);
        Conversation chat = new Conversation(100L, "o2");
        chat.setPlatformName("Shop2");
        // Under cmd 305 one message updates two rows: the chat under user 100, and a platform row
        // under user 0 keyed by the platform name. The platform row takes its nickname from the
        // platform name, its head URL from the icon, and its content as nickname, full-width
        // colon, then text: "Ann：hello".
        Conversation.update(msg, chat, 305);
        Conversation.update(msg, new Conversation(0L, "Shop2"), 305);

        assertEquals("Shop2", LitePal.where("talker = ? and userId = ?", "o2", "100").find(Message.class).get(0).getPlatformName());
        assertEquals("hello", stored(100, "o2").getContent());
        Conversation platform = stored(0, "Shop2");
        assertEquals("Shop2", platform.getNickname());
        assertEquals("icon", platform.getHeadUrl());
        assertEquals("Ann：hello", platform.getContent());
    }

    @Test
    public void onlyShopChatsExpireAfter48Hours() {
        Conversation chat = new Conversation(0L, "o3");
        // 49 hours ago is past the 48-hour limit, yet cmd 305 exempts the row, and a current
        // receive time under cmd 102 is not disabled either.
        chat.setReceiveTime(System.currentTimeMillis() - 49 * 3600 * 1000L);
        assertTrue(chat.isDisabled());
        chat.setCmd(305);
        assertFalse(chat.isDisabled());
        chat.setCmd(102);
        chat.setReceiveTime(System.currentTimeMillis());
        assertFalse(chat.isDisabled());
    }
}
