/*
 * Shows one dynamic post as the only row of a list that cannot refresh or load more. The activity
 * reads the post id from its intent and then adds MFragment, which reads that id back from its
 * host. It fetches the post over HTTP, parses the JSON payload into DynamicInfo and puts it in the
 * adapter. MDynamicListHelper sends list actions back here: a delete closes the activity, and an
 * update makes the fragment fetch the post again one second later. Because the fragment reads the
 * id from the host, id has to be assigned before the fragment is added.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.JsonNode;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.BaseDynamicListFragment;
import com.briralia.handshop.fragment.DynamicListFragment;
import com.briralia.handshop.helper.DynamicListHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DynamicMessageDetailsActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;


    long id;

    @Override
    protected void initView() {
        txtTitle.setText("详情");
        // A missing extra gives 0, and the fragment still requests that id.
        id = getIntent().getLongExtra("id", 0);
        addFragmentToActivity(getSupportFragmentManager(), new MFragment(), R.id.layoutContent);

    }

    /**
     * Passes the post id as the "id" extra and returns an Observable that carries this activity's
     * result through ActivityResultUtil.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, long id) {
        Intent intent = new Intent(activity, DynamicMessageDetailsActivity.class);
        intent.putExtra("id", id);
        return (new ActivityResultUtil(activity)).startForResult(intent);
    }

    private FragmentActivity getActivity() {
        return this;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_dynamic_detail;
    }


    /**
     * Lists the single post using the base list fragment's adapter, helper and refresh layout,
     * which super.initView() prepares.
     */
    public static class MFragment extends BaseDynamicListFragment {

        DynamicInfo dynamicInfo;

        @Override
        protected void initView() {
            super.initView();

            isInit = true;
            // Replaces the base helper so delete and update actions come back to this screen;
            // setFragment is needed because doUpdateDynamicInfo calls into the fragment.
            helper = new MDynamicListHelper(adapter, getActivity(), refreshLayout);
            ((MDynamicListHelper) helper).setFragment(this);
            // Both gestures are turned off because the list only ever holds the one fetched post.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            ViewUtils.setGone(findViewById(R.id.layoutFilter));
            // With an empty listener, tapping the post row does nothing.
            adapter.setOnItemClickListener((adapter1, view, position) -> {

            });
            ((DynamicListFragment.DynamicMessageAdapter) adapter).setDynamicListHelper(helper);
            ((DynamicListFragment.DynamicMessageAdapter) adapter).setInDynamicDetail(true);

            // The cast assumes the host is DynamicMessageDetailsActivity, whose id was set before
            // this fragment was added. The request is disposed along with the fragment's
            // lifecycle. On an error the message is shown and the host finishes, since there is no
            // post to display.
            queryDynamicDetails(((DynamicMessageDetailsActivity) getActivity()).id).as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<DynamicInfo>(getActivity(),true) {
                        @Override
                        protected void fire(DynamicInfo dynamicInfo) {
                            // Keeps the post so updateDetails can request it again by its
                            // momentId.
                            MFragment.this.dynamicInfo = dynamicInfo;
                            updateView(dynamicInfo);
                        }

                        @Override
                        public void onError(int code, String message) {
                            ViewUtils.showToast(message);
                            MFragment.this.getActivity().finish();
                        }
                    });


        }

        /**
         * Requests the stored post again and replaces the row. It relies on the first load having
         * set dynamicInfo. Errors go to BaseObserver's own handling.
         */
        private void updateDetails() {
            queryDynamicDetails(dynamicInfo.getMomentId()).as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<DynamicInfo>() {
                        @Override
                        protected void fire(DynamicInfo dynamicInfo) {
                            updateView(dynamicInfo);

                        }
                    });
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            // The adapter starts with no data; the row arrives later through updateView.
            return new DynamicListFragment.DynamicMessageAdapter(null);
        }

        @Override
        protected boolean loadDataOnResume() {
            // Returning false stops an automatic reload on resume; data is loaded only in initView
            // and on updates.
            return false;
        }

        /**
         * Wraps the post in a one-element list, so each call replaces whatever row was there
         * before.
         */
        private void updateView(DynamicInfo dynamicInfo) {
            List<DynamicInfo> list = new ArrayList<>();
            list.add(dynamicInfo);
            adapter.setNewData(list);
        }

        private Observable<DynamicInfo> queryDynamicDetails(Long momentId) {
            // Sends null as the second argument, turns the Data<JsonNode> payload back into a JSON
            // string and reads it into DynamicInfo with Jackson.
            return HttpApiService.createRequest(HttpApiService.api.getNewDynamicMessageDetails(momentId, null)).map(new Function<Data<JsonNode>, DynamicInfo>() {

                @Override
                public DynamicInfo apply(Data<JsonNode> data) throws Exception {

                    return JacksonUtil.readValue(data.getData().toString(), DynamicInfo.class);
                }
            });
        }

        private void updateDetailsDelayed() {

            // Waits one second on the main thread and then refetches, so updateDetails runs on the
            // UI thread.
            Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
                @Override
                protected void fire(Long item) {
                    updateDetails();

                }
            });
        }
    }

    /**
     * List helper for the detail screen; it must get its fragment through setFragment before
     * doUpdateDynamicInfo is called.
     */
    public static class MDynamicListHelper extends DynamicListHelper {

        MFragment fragment;

        public void setFragment(MFragment fragment) {
            this.fragment = fragment;
        }

        public MDynamicListHelper(BaseQuickAdapter adapter) {
            super(adapter);
        }

        public MDynamicListHelper(BaseQuickAdapter adapter, FragmentActivity activity, RefreshLayout refreshLayout) {
            super(adapter, activity, refreshLayout);
        }


        @Override
        protected void doDeleteDynamicInfo(int position) {
            // The position is ignored; once the only post is deleted there is nothing left to
            // show, so the host closes.
            getActivity().finish();
        }


        @Override
        public void doUpdateDynamicInfo() {
            // Throws if setFragment was never called, because fragment would still be null.
            fragment.updateDetailsDelayed();
        }


    }
}
