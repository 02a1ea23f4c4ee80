/*
 * Presenter and view for order counts. The presenter asks for status statistics, refund counts,
 * search counts, a history check and secretary info, and the view receives each of them.
 */
package com.briralia.handshop.mvp.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.modle.Res.OrderStatusStatisticsData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

public class OrderManagerContract {
    public interface Presenter extends IPresenter<View>{
        /**
         * createTime is a boxed Long that may be null, whereas orderListSearchCount takes a
         * primitive long startTime.
         */
        void statusStatistics(int deliveryWay, Long createTime, int orderSource);

        void isHistoryOrder();

        void refundStatusStatistics();

        void orderListSearchCount(List<MultiItemEntity> listValue,Integer distributionMethod, Integer orderSource, long startTime, int state);

        void secretaryInfo();
    }

    public interface View extends IView{
        void refreshingStatusStatistics(OrderStatusStatisticsData data);

        void orderCount(int count);
        void refundCount(int count);
        void setSecretaryInfo(boolean hasNewTemplate, String secretaryContent);
    }
}
