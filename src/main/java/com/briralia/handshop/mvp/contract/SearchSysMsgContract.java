/*
 * Declares system message search with local history: the view extends the list view contract and
 * adds callbacks for loading and clearing history, and the presenter reads, clears and upserts
 * history entries.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.SysMsgSearchHistoryModle;
import com.briralia.handshop.mvp.IPresenter;

import java.util.List;

public class SearchSysMsgContract {
    public interface View<D> extends ListViewContract.View<D>{

        /**
         * 获取所有搜索历史记录
         * @param modles
         */
        void getAllSearchHistorySuc(List<SysMsgSearchHistoryModle> modles);

        /**
         * 删除所有搜索历史成功
         */
        void delAllSearchHistorySuc();
    }


    /**
     * Typed with the raw View, so no list item type is fixed here.
     */
    public interface Presenter extends IPresenter<View> {
        /**
         * 获取所有搜索历史记录(本地)
         */
        void getAllSearchHistory();

        /**
         * 删除所有搜索历史(本地)
         */
        void delAllSearchHistory();

        /**
         * 更新或添加搜索历史(本地)
         * @param modle
         */
        void updateSearchHistory(SysMsgSearchHistoryModle modle);
    }
}
