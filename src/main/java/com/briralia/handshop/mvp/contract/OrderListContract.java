/*
 * Extends the list view for orders and pairs it with a presenter that pages, filters and searches
 * orders, and also updates, deletes, prints or delivers single orders.
 */
package com.briralia.handshop.mvp.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.mvp.IPresenter;

import java.util.List;

public class OrderListContract {
    public interface Presenter extends IPresenter<View>{

        /**
         * refundType is a String, while the other list arguments are ints.
         */
        void orderList(int pageNumber, int pageSize, int orderStatusType, int handleType, String refundType);

        void newOrderUpdateStatus(long orderId,int status,int position);

        void newOrderDeleteOrder(long orderId,int status);

        void printSingleOrder(long orderId);

        void sameCityDelivery(long orderId,int type);

        /**
         * distributionMethod, orderSource and startTime are boxed, so each may be null.
         */
        void filterOrder(List<MultiItemEntity> listValue,Integer distributionMethod, Integer orderSource, Long startTime);

        void orderListSearch(OrderSearchReq req);
    }

    public interface View<D> extends ListViewContract.View<D>{
        void removeOrder(long orderId,int position);

        void isFilter(boolean isFilter);

        void setOrderSearchReq(OrderSearchReq req);

    }
}
