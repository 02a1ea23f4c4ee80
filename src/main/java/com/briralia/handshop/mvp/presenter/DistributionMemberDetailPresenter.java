/*
 * Shows a distribution member's profile and a paged list of that member's share records, grouped
 * by day. loadData fetches records for the org id set through setOrgId. Before the records reach
 * the view, it inserts a date marker wherever the day changes, comparing against the last record
 * the adapter already holds. setAdapter and setOrgId must be called before loading. getMemberInfo
 * loads the profile separately.
 */
package com.briralia.handshop.mvp.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.modle.ShareRecordInfo;
import com.briralia.handshop.mvp.contract.DistributionMemberDetailContract;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

public class DistributionMemberDetailPresenter implements DistributionMemberDetailContract.Presenter {

    private DistributionMemberDetailContract.View view;

    /**
     * The view's list adapter; its current data is read so day grouping continues across pages.
     */
    private BaseQuickAdapter<ShareRecordInfo, BaseViewHolder> adapter;

    /**
     * Stays 0 until setOrgId is called.
     */
    private long orgId;

    public void setAdapter(BaseQuickAdapter<ShareRecordInfo, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    @Override
    public void takeView(ListViewContract.View view) {
        this.view = (DistributionMemberDetailContract.View) view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    //最后一条分享中的数据
    private ShareRecordInfo getLastShareRecord() {
        // Returns null for an empty or null adapter list, which makes the first loaded record
        // start a new day.
        List<ShareRecordInfo> list = adapter.getData();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    @Override
    public void loadData(int index) {
        HttpApiService.api.getShareRecordList(orgId, index, 20)
                .compose(HttpApiService.schedulersTransformer())
                .map(it -> {
                    // Grouping happens only for a successful answer with data, and it edits the
                    // page list in place, so the view receives the grouped list.
                    if (it.isSuccess() && it.getData() != null) {
                        List<ShareRecordInfo> list = it.getData();
                        ShareRecordInfo lastShareRecord = getLastShareRecord();
                        // The bound is re-read on each pass because inserts grow the list.
                        // Example: with no previous record and records r1 and r2 on day D1 and r3
                        // on day D2, the list becomes marker D1, r1, r2, marker D2, r3. After each
                        // insert, the next index revisits the same record, which now matches the
                        // day and is skipped.
                        for (int i = 0; i < list.size(); i++) {
                            ShareRecordInfo info = list.get(i);
                            // Dates are compared as yyyyMMdd strings, so records at different
                            // times on the same day share one marker.
                            if (lastShareRecord == null || !TimeUtil.formatTime("yyyyMMdd", info.getCreateTime()).equals(TimeUtil.formatTime("yyyyMMdd", lastShareRecord.getCreateTime()))) {
                                // The inserted record is built from 1 and the record's creation
                                // time.
                                list.add(i, new ShareRecordInfo(1, info.getCreateTime()));
                                lastShareRecord = info;
                            }
                        }
                    }
                    return it;
                })
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult<List<ShareRecordInfo>>>() {
                    @Override
                    protected void fire(HttpResult<List<ShareRecordInfo>> it) throws Exception {
                        // A non-success answer shows the server message as a toast and leaves the
                        // list alone. Errors reported through onError call refreshingFail instead.
                        if (it.isSuccess()) {
                            view.refreshing(it.getData());
                        } else {
                            ViewUtils.showToast(it.getMsg());
                        }
                    }

                    @Override
                    public void onError(int status, String message) {
                        view.refreshingFail();
                    }
                });
    }

    @Override
    public void getMemberInfo(long staffId) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffInfo(staffId), view.getLifecycle())
                .subscribe(new BaseObserver<Data<DistributionMemberInfo>>(view.getContext(), true, true) {
                    @Override
                    protected void fire(Data<DistributionMemberInfo> data) throws Exception {
                        view.getMemberInfoSuc(data.getData());
                    }
                });
    }
}
