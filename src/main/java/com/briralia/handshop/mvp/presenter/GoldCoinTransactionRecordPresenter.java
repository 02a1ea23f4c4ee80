/*
 * Loads pages of gold coin transaction records for one member in the logged-in user's
 * organization, optionally limited by start and end times. setRequestFilter stores the member and
 * time range that every later loadData sends, so it belongs before the first load and again
 * whenever the filter changes. Both results and failures go to the attached view's updateView.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.fragment.GoldCoinTransactionRecordFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.GoldCoinTransactionRecordData;
import com.briralia.handshop.mvp.contract.ListViewContract;

public class GoldCoinTransactionRecordPresenter implements ListViewContract.Presenter {

    ListViewContract.View view;

    /**
     * memberId is 0 and both times are null until setRequestFilter runs. The times are boxed Long
     * values, so null can be passed through.
     */
    long memberId;
    Long startTime;
    Long endTime;

    @Override
    public void takeView(ListViewContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    public void setRequestFilter(long memberId, Long startTime, Long endTime) {
        this.memberId = memberId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void loadData(int index) {
        // In this call, page size 20 comes before the page index. Disposal is bound explicitly to
        // ON_DESTROY of the view's lifecycle.
        HttpApiService.api.getGoldCoinTransactionRecords(memberId,
                AccountHelper.getUser().getOrgId(),
                startTime,
                endTime,
                20,
                index)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<GoldCoinTransactionRecordData>(view.getContext(), false) {
                    // The view is cast to GoldCoinTransactionRecordFragment, so this presenter
                    // works only when attached to that fragment.
                    @Override
                    public void onSucceed(GoldCoinTransactionRecordData goldCoinTransactionRecordData) {
                        ((GoldCoinTransactionRecordFragment)view).updateView(goldCoinTransactionRecordData);
                    }

                    // Passes null on error, so updateView must treat null as the failure case.
                    @Override
                    public void onError(int status, String tips) {
                        ((GoldCoinTransactionRecordFragment)view).updateView(null);
                    }
                });
    }
}
