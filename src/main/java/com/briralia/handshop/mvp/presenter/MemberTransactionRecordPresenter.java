/*
 * Loads pages of one member's transaction records, 20 per page, and hands each result to a
 * MemberTransactionRecordFragment. Sort, time range and member id come from setRequestFilter and
 * are reused by every loadData call. Each request is disposed when the fragment's lifecycle
 * reaches ON_DESTROY. The fragment receives the data on success and null on error.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.fragment.MemberTransactionRecordFragment;
import com.briralia.handshop.http.BenObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Res.MemberTransactionRecordData;
import com.briralia.handshop.mvp.contract.ListViewContract;

public class MemberTransactionRecordPresenter implements ListViewContract.Presenter {

    MemberTransactionRecordFragment view;
    private int sortType;
    private Long startTime;
    private Long endTime;
    private long memberId;

    @Override
    public void takeView(ListViewContract.View view) {
        // The view is cast to the fragment type, so attaching any other ListViewContract.View
        // throws ClassCastException.
        this.view = (MemberTransactionRecordFragment) view;

    }

    /**
     * Must be called before loadData. The start and end times are boxed and may be null, and they
     * are passed to the request unchanged.
     */
    public void setRequestFilter(int sortType, Long startTime, Long endTime, long memberId) {
        this.sortType = sortType;
        this.memberId = memberId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void dropView() {
        this.view = null;
    }


    @Override
    public void loadData(int pageNo) {
        // Loading the first page resets the fragment to its default data before the request goes
        // out.
        if (pageNo == 1 && view != null) {
            view.setDefaultData();
        }
        String sort = null;
        // A sortType of 0 sends no sort parameter; any other value is sent as text, so 2 becomes
        // "2".
        if (sortType != 0) {
            sort = sortType + "";
        }
        HttpApiService.api.getMemberTransactionRecord(startTime, endTime, 20, pageNo, sort, memberId, AccountHelper.getUser().getOrgId())
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BenObserver<Data<MemberTransactionRecordData>, MemberTransactionRecordData>(view.getContext(), false) {

                    @Override
                    public void onError(int code, String msg) {
                        // Checked again because dropView can clear the view before the response
                        // arrives.
                        if (view != null) {
                            view.updateView(null);
                        }
                    }

                    @Override
                    public void onSucceed(MemberTransactionRecordData data) {
                        if (view != null) {
                            view.updateView(data);
                        }
                    }
                });

    }
}
