package com.briralia.handshop.mvp.contract;

import java.util.List;

public class VisitorListContract {

    public interface View<D> extends ListViewContract.View<D> {

        /**
         * allCount is the number of visitors that match the filter, beyond this page.
         */
        void refreshing(List<D> list, int allCount);
    }
}
