/*
 * Builds the refund tab titles from the server's count for each status. TAB_NAMES and TAB_STATUS
 * are parallel arrays, where index i pairs a title with the status code it counts, so they must
 * keep the same length and order. The titles are passed to refreshingStatusStatistics. A failure
 * has no handler here, so the view then gets no titles from this call.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.RefundStatusStatistics;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.RefundManagerContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab titles with the count of each refund status, in the order of RefundManagerActivity's tabs.
 */
public class RefundManagerPresenter implements IPresenter<RefundManagerContract.View> {

    static final String[] TAB_NAMES = {"待处理", "已退款", "退款失败"};
    /**
     * The status codes compared with getRefundStatus; TAB_STATUS[i] counts toward TAB_NAMES[i].
     */
    static final int[] TAB_STATUS = {1, 4, 14};

    RefundManagerContract.View view;

    public void refundStatusStatistics() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.refundStatusStatistics(), view.getLifecycle())
                .subscribe(new RequestObserver<List<RefundStatusStatistics>>(view.getContext(), false) {
                    @Override
                    public void onSucceed(List<RefundStatusStatistics> list) {
                        List<String> names = new ArrayList<>();
                        // Always produces one title for each tab, in array order, whatever the
                        // server sends.
                        for (int i = 0; i < TAB_NAMES.length; i++) {
                            int count = 0;
                            // A null list gives every tab a count of 0, so the bare titles are
                            // shown.
                            if (list != null) {
                                for (RefundStatusStatistics statistics : list) {
                                    // If a status appears twice in the list, the last entry's
                                    // count wins, because count is overwritten rather than added.
                                    if (statistics.getRefundStatus() == TAB_STATUS[i]) {
                                        count = statistics.getCount();
                                    }
                                }
                            }
                            // A zero or missing count shows the bare title; a count of 3 for
                            // status 4 gives the second title followed by "(3)".
                            names.add(count > 0 ? TAB_NAMES[i] + "(" + count + ")" : TAB_NAMES[i]);
                        }
                        view.refreshingStatusStatistics(names);
                    }
                });
    }

    @Override
    public void takeView(RefundManagerContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
