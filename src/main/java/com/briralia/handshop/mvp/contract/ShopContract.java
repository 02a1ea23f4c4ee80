/*
 * Declares the shop dashboard: each presenter request, covering articles, news, visitor counts,
 * push availability, shop config, team members, member center data and order statistics, has a
 * matching view callback that either ends in Suc or takes the fetched list. Visitor and order
 * requests take an int type, which the visitor callback documents as user or staff.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Res.DakaShuoInfo;
import com.briralia.handshop.modle.Res.MemberCenterData;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.OrderStatusStatisticsResp;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

public class ShopContract {
    /**
     * Visitor counts and shop config reach the view as separate raw values rather than response
     * objects, so adding a field to either means adding a parameter here and in every implementer.
     */
    public interface View extends IView {

        /**
         * 订单统计
         */
        void getOrderNumSuc(OrderStatusStatisticsResp resp);


        /**
         * 获取文章
         */
        void getArticles(List<NoticeData> articles);


        /**
         * 获取大咖说的新闻资讯成功
         */
        void getNewsSuc(List<DakaShuoInfo> info,String jumpType);

        /**
         *  获取访客统计数据成功
         * @param visitorCount 访客总数
         * @param visitorTodayCount 访客今日总数
         * @param type 用户，员工
         */
        void getVisitorCountSuc(long visitorCount, long visitorTodayCount,long pushCount, int type);

        /**
         * 获取是否可使用优惠券推送
         * @param result 可推送的最新访客数
         */
        void getCanPushVisitoryCountSuc(long result);

        /**
         * 获取店铺配置成功
         */
        void getShopConfigSuc(int goodsScoreType,int goodsPageType);

        /**
         * 获取队长的队员成功
         */
        void getTeamMemberListSuc(long memberId);

        /**
         * 获取进阶宝数据成功
         * @param data
         */
        void getSuperMemberInfoSuc(MemberCenterData data);
    }

    public interface Presenter extends IPresenter<View> {
        /**
         * 获取文章
         */
        void getArticles();

        /**
         * 获取大咖说的新闻资讯
         */
        void getNews();

        /**
         *  获取访客统计数据
         * @param type 用户，员工
         */
        void getVisitorCount(int type);

        /**
         * 获取是否可使用优惠券推送
         */
        void getCanPushVisitoryCount();

        /**
         * 获取店铺配置（内容评分评分方式）
         */
        void getShopConfig();

        /**
         * 获取队长的队员
         */
        void getTeamMemberList(long memberId);

        /**
         * 获取进阶宝数据
         */
        void getSuperMemberInfo();

        /**
         * Counterpart of getOrderNumSuc; its int type is passed on with no range declared in this
         * contract.
         */
        void getOrderNum(int type);
    }
}
