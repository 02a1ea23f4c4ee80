/*
 * Declares a conversation list screen: the view exposes items by position, removes one, takes a
 * fresh list and shows a total unread count, while the presenter loads local data, takes a
 * returned Conversation and deletes by position.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

public class PlatformCombineSessionContract {
    public interface View extends IView {
        Conversation getItem(int position);

        void deleteConversaton(int position);

        /**
         * 刷新列表
         */
        void refreshing(List<Conversation> data);

        /**
         * 设置所有未读消息数量
         */
        void setAllUnreadMsgCount(int count);
    }

    public interface Presenter extends IPresenter<View> {
        /**
         * 加载本地数据,刷新UI
         */
        void loadLocal();

        void activityResult(Conversation data);

        void deleteConversaton(int position);
    }
}
