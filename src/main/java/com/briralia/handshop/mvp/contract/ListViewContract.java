/*
 * Extended by the other list contracts here, which add screen-specific callbacks to View while
 * keeping loadData for paging.
 */
package com.briralia.handshop.mvp.contract;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

/**
 * Paged list screens: the presenter loads one page, then reports it through refreshing or
 * refreshingFail.
 */
public class ListViewContract {

    public interface View<D> extends IView {

        /**
         * GoldCoinTransactionPresenter calls this after a request succeeds, so the list loads
         * again.
         */
        void autoRefresh();

        RequestObserver getDataObserver();

        void onLoadComplete();

        void onLoadDataEmpty();

        void onLoadDataFail();

        void refreshing(List<D> data);

        void refreshing(List<D> data, RefreshState state);

        void refreshingFail();
    }

    public interface Presenter extends IPresenter<View> {

        /**
         * pageIndex is passed straight into the page request by CashCouponListPresenter and
         * GoldCoinTransactionPresenter.
         */
        void loadData(int pageIndex);
    }
}
