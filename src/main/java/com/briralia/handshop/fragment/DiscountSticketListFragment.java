/*
 * Shows a paged list that is loaded through YouHuiQuanListRequest, with pull-to-refresh and
 * load-more. A refresh always reloads page 1 and replaces the rows. Load-more advances the shared
 * page counter, appends the results, and undoes the advance when the request fails. autoRefresh at
 * the end of initView triggers the first load, so both listeners must already be registered by
 * then.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.YouHuiQuanManagerAdapter;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.YouHuiQuanListRequest;
import com.briralia.handshop.view.CustomAnimation;

/**
 * 优惠券的列表信息
 */
public class DiscountSticketListFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    /**
     * The last page that loaded successfully, counted from 1.
     */
    private int index = 1;
    private YouHuiQuanManagerAdapter adapter;
    private View notDataView;

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(2131298103);
        adapter = new YouHuiQuanManagerAdapter(null);
        adapter.openLoadAnimation(new CustomAnimation());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);

        // The parent is passed only for layout parameters, with attachToRoot set to false, so that
        // the adapter can place the view as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_default, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.findViewById(R.id.default_view).setBackgroundResource(R.drawable.empty_data);
        ((TextView) notDataView.findViewById(R.id.default_text)).setText("暂时没有核销记录哦");

        adapter.setEmptyView(notDataView);
        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every refresh asks for the first page with 20 items, whatever the current page
                // counter is.
                YouHuiQuanListRequest youhuiquanlist = new YouHuiQuanListRequest(1, 20);
                youhuiquanlist.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                    public void onOK() {
                        // Page 1 always replaces the rows. An empty result clears
                        // the old rows and reveals the container in the empty view.
                        index = 1;
                        adapter.getData().clear();
                        if (!youhuiquanlist.getYHQUseTimeList().isEmpty()) {
                            adapter.addData(youhuiquanlist.getYHQUseTimeList());
                            adapter.expandAll();
                        } else {
                            notDataView.findViewById(R.id.container).setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();

                        }
                        refreshlayout.finishRefresh();
                        // Finishing load-more as successful resets any earlier no-more-data state,
                        // so paging can start again after a refresh.
                        refreshlayout.finishLoadMore(true);
                    }

                    public void onFail(int error) {
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore(false);
                    }
                });
                youhuiquanlist.start();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is advanced before the request is sent. For example, from page 1
                // this requests page 2, and a failure sets the counter back to 1, so the next
                // attempt asks for page 2 again.
                index++;

                YouHuiQuanListRequest youhuiquanlist = new YouHuiQuanListRequest(index, 20);
                youhuiquanlist.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                    public void onOK() {
                        refreshlayout.finishLoadMore(true);
                        if (!youhuiquanlist.getYHQUseTimeList().isEmpty()) {
                            adapter.addData(youhuiquanlist.getYHQUseTimeList());
                            adapter.expandAll();

                        } else {
                            // An empty page stops further load-more until the next refresh. The
                            // page counter stays advanced.
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    public void onFail(int error) {
                        // Rolls back the increment made before the request, so a retry fetches the
                        // same page.
                        index--;
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore(false);
                    }
                });
                youhuiquanlist.start();
            }
        });
        // Triggers the refresh listener above, so the first load takes the page-1 path.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.win_refrensh_view;
    }

}
