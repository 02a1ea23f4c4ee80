/*
 * Loads receipt pages and totals for the chosen pay method and date range. setPayMethod and
 * setSelectDate must both be called before loadData or loadRecordStatistics, because both loads
 * read selectDate's bounds directly. A payMethod of 2 picks the membership card endpoints, and any
 * other value picks the WeChat ones. takeView casts the view to ReceiptsRecodContract.View,
 * because the totals go to setRecordStatistics.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.ReceiptRecord;
import com.briralia.handshop.modle.RecordStatisticsInfo;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.mvp.contract.ReceiptsRecodContract;
import com.briralia.handshop.mvp.contract.ListViewContract;

import java.util.ArrayList;

/**
 * Receipts of one pay method (1 WeChat, 2 membership card) within the selected period. A null
 * bound of the period is left out.
 */
public class ReceiptsRecordPresenter implements ListViewContract.Presenter {

    ReceiptsRecodContract.View view;
    /**
     * An int field defaults to 0, so if it was never set, the WeChat endpoints are used.
     */
    int payMethod;
    /**
     * Holds the period; either bound may be null to leave that side open.
     */
    SortItem selectDate;

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setSelectDate(SortItem selectDate) {
        this.selectDate = selectDate;
    }

    @Override
    public void loadData(int pageIndex) {
        // The bounds are sent as Long values, and a null bound is passed through as null.
        Long startTime = selectDate.getStartTime();
        Long endTime = selectDate.getEndTime();
        // The page size is fixed at 20 for both pay methods.
        HttpApiService.createLifecycleRequest(payMethod == 2
                        ? HttpApiService.api.membershipCardreceiptRecord(pageIndex, 20, startTime, endTime)
                        : HttpApiService.api.weixinReceiptRecord(pageIndex, 20, startTime, endTime), view.getLifecycle())
                .subscribe(new RequestObserver<ArrayList<ReceiptRecord>>(view.getContext(), false) {
                    @Override
                    public void onSucceed(ArrayList<ReceiptRecord> list) {
                        view.refreshing(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.refreshingFail();
                    }
                });
    }

    public void loadRecordStatistics() {
        // The statistics endpoints take the bounds as strings, for example 1500 becomes "1500".
        // The null check keeps a missing bound null, because String.valueOf on a null Long would
        // give the text "null".
        String startTime = selectDate.getStartTime() == null ? null : String.valueOf(selectDate.getStartTime());
        String endTime = selectDate.getEndTime() == null ? null : String.valueOf(selectDate.getEndTime());
        HttpApiService.createLifecycleRequest(payMethod == 2
                        ? HttpApiService.api.countMemberStorePayOrder(startTime, endTime)
                        : HttpApiService.api.countPayorder(startTime, endTime), view.getLifecycle())
                .subscribe(new RequestObserver<RecordStatisticsInfo>(view.getContext(), false) {
                    @Override
                    public void onSucceed(RecordStatisticsInfo info) {
                        view.setRecordStatistics(info);
                    }
                });
    }

    @Override
    public void takeView(ListViewContract.View view) {
        // Throws ClassCastException if the view does not implement ReceiptsRecodContract.View.
        this.view = (ReceiptsRecodContract.View) view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
