/*
 * Declares the shop home screen on top of the list view contract: the view updates shop info, five
 * statistics counts, hints and notices, shows or hides the service market entry and opens HTML
 * pages, while the presenter runs named actions and checks service market status.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Res.NoticeData;

import java.util.List;

/**
 * Its Presenter extends ListViewContract.Presenter rather than IPresenter of this View, so the
 * presenter is not typed to this generic View.
 */
public class ShopHomeContract {
    /**
     * 视图接口
     */
    public interface View<D> extends ListViewContract.View<D> {
        /**
         * 更新店铺信息
         */
        void updateShopInfo();

        /**
         * 更新店铺统计数据菜单
         */
        void updateShopStatisticsMenus(int goodsCount, int shopVisitorCount, int orderCount, int refundCount,
                int shopTransactionCount);

        /**
         * 显示修改手机、公告
         */
        void showHint(String url);

        /**
         * 打开Html
         * @param url
         * @param title
         */
        void openHtml(String url, boolean title);

        void setHintToUrl(String url, String msg);

        /**
         * 显示头部的跑马灯通知
         */
        void showNotice(List<NoticeData> noticeData);

        void showServiceMarket(boolean show);
    }

    /**
     * 业务接口
     */
    public interface Presenter extends ListViewContract.Presenter {
        /**
         * 执行相应操作
         * @param action
         */
        void toExecute(String action);

        /**
         *  获取服务市场入口状态
         */
        void serviceMarketStatus();
    }
}
