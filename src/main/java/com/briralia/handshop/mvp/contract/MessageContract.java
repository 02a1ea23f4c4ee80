/*
 * Presenter and view for a conversation list. loadData takes a loadMore flag and an option to
 * update red dots, and updateMessage takes a protobuf ServiceShopResp. The view can rebuild the
 * list, insert or redraw one item, and show unread counts and secretary info.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;
import com.briralia.handshop.proto.RespServiceShopProto;

import java.util.List;

public class MessageContract {
    public interface Presenter extends IPresenter<View> {
        void noticeNew();

        void loadData(boolean loadMore, boolean isUpdateRedDot);

        void allUnreadMsgCount();

        void secretaryInfo();

        void updateMessage(RespServiceShopProto.ServiceShopResp serviceShopResp);

        void recordDiscardMarketMsg();
    }

    public interface View extends IView {
        boolean fragmentIsShow();

        void showSystemMsgRedDot(Integer unreadCount);

        void refreshing(List<Conversation> conversation);

        /**
         * index is the list position where the conversation is inserted.
         */
        void insertConversation(Conversation conversation,int index);

        void notifyItemChanged(int index);

        void setSecretaryInfo(boolean isShow, String desc);
    }
}
