package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IView;

import java.util.List;

public class RefundManagerContract {

    public interface View extends IView {

        /**
         * One title a tab, in tab order, each with its count.
         */
        void refreshingStatusStatistics(List<String> status);
    }
}
