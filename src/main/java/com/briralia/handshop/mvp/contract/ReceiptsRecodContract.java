/*
 * Paged receipts record list whose view also takes a RecordStatisticsInfo summary next to the
 * rows.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.RecordStatisticsInfo;

public class ReceiptsRecodContract {

    public interface View<D> extends ListViewContract.View<D> {

        void setRecordStatistics(RecordStatisticsInfo recordStatistics);
    }
}
