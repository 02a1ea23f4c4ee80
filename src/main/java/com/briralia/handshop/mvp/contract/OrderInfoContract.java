/*
 * Presenter and view for one order's details. The presenter loads an order by id, completes it
 * with a delivery type, and copies its goods and info. The view gets the data, status changes, a
 * close signal or a load failure.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.OrderInfo;
import com.briralia.handshop.modle.Res.OrderInfoData;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

public class OrderInfoContract {
    public interface Presenter extends IPresenter<View>{
        void orderInfo(long orderId);
        void completedOrder(long orderId, int deliverType);
        void copyInfo(List<OrderGoods> list, OrderInfo orderInfo, String type);
    }

    public interface View extends IView{
        void initOrderValue(OrderInfoData data);

        void setOrderStatus(int orderStatus,int refundStatus);

        void closeActivity();

        void initOrderFail();
    }
}
