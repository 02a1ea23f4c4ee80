package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Res.OrderInfoData;
import com.briralia.handshop.mvp.IView;

public class RefundContract {

    public interface View extends IView {

        void initOrderValue(OrderInfoData data);

        /**
         * The refund was requested, or the buyer's request was agreed or refused.
         */
        void handlerSuccess();
    }
}
