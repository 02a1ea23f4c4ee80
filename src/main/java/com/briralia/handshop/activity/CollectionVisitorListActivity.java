/*
 * Shows the visitors collected by the signed-in user's organization in one list hosted inside the
 * activity. initView sets the title and adds MFragment to layoutContent. The fragment, built on
 * ListViewFragment, fetches the whole list in a single request with load-more disabled. Tapping a
 * visitor opens VisitorDetailsActivity and refreshes the list if that screen returns data.
 * loadDataOnResume returns true, so the base fragment is asked to load again on resume.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.fragment.VisitorFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.VisitorInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc 我收藏的客人列表
 */
public class CollectionVisitorListActivity extends BasicAct {
    /**
     * Filled in by CollectionVisitorListActivity_ViewBinding, so it is only usable after binding.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;  //标题


    @Override
    protected void initView() {
        txtTitle.setText("我的收藏");

        // layoutId returns layout_fragment_activity, which holds the layoutContent container the
        // fragment goes into.
        addFragmentToActivity(getSupportFragmentManager(), MFragment.newInstance(), R.id.layoutContent);

    }

    public static void start(Activity activity) {
        Intent it = new Intent(activity, CollectionVisitorListActivity.class);
        ViewUtils.startActivity(it, activity);

    }


    @Override
    protected int layoutId() {
        return R.layout.layout_fragment_activity;

    }

    public static class MFragment extends ListViewFragment {

        /**
         * Takes no arguments; the organization id is read from AccountHelper each time data loads.
         */
        public static MFragment newInstance() {
            Bundle args = new Bundle();
            MFragment fragment = new MFragment();

            return fragment;
        }

        @Override
        protected View getEmptyView() {
            return ViewUtils.getDefaultView(R.drawable.empty_no_visitor, "暂无可访客", Gravity.CENTER, 0);
        }

        @Override
        protected void initView() {
            super.initView();

            // The request takes no page, so only pull-to-refresh is kept.
            refreshLayout.setEnableLoadMore(false);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    VisitorInfo visitorInfo = (VisitorInfo) adapter.getItem(i);
                    VisitorDetailsActivity.start(getActivity(), visitorInfo).subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo activityResultInfo) throws Exception {

                            // Null result data means the detail screen changed nothing, so the
                            // list is left as is; any returned data triggers a refresh.
                            if (activityResultInfo.getData() != null) {
                                //有操作
                                refreshLayout.autoRefresh();
                            }

                        }
                    });

                }
            });

        }

        @Override
        public void loadData(int page) {
            // The page argument is not used: the call always asks for every collected visitor of
            // the current user's organization, and the request is tied to the fragment's
            // lifecycle.
            HttpApiService.createLifecycleRequest(HttpApiService.api.getCollectedVisitors(AccountHelper.getUser().getOrgId()), getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>(getActivity(), false) {

                        @Override
                        public void onError(int code, String msg) {
                            refreshingFail();
                        }

                        @Override
                        public void onSucceed(JsonNode model) {
                            try {
                                // The response is turned back into text so the "data" field can be
                                // read as a string and parsed by Jackson into VisitorInfo objects.
                                // On any parse error the stack trace is printed and the refresh is
                                // marked as failed.
                                JSONObject jsonObject = new JSONObject(model.toString());
                                String dataJson = jsonObject.optString("data");
                                // ArrayList.class together with VisitorInfo.class describe the
                                // target type as a list of VisitorInfo.
                                List<VisitorInfo> list = JacksonUtil.readCollectionValue(dataJson, ArrayList.class, VisitorInfo.class);
                                refreshing(list);

                            } catch (Exception e) {
                                e.printStackTrace();
                                refreshingFail();
                            }

                        }
                    });

        }


        @Override
        public BaseQuickAdapter getAdapter() {
            // Reuses the visitor adapter from VisitorFragment with selection turned off; it starts
            // with null data and refreshing supplies the rows.
            VisitorFragment.VisitorInfoAdapter adapter =new  VisitorFragment.VisitorInfoAdapter(R.layout.item_visitor_info, null);
            adapter.setSelectable(false);
            return  adapter ;
        }

        @Override
        protected boolean loadDataOnResume() {
            return true;
        }
    }


}
