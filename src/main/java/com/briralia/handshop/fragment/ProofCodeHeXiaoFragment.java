/*
 * Shows a paged, pull-to-refresh list of proof codes of the type given in the arguments, loaded
 * with ProofCodeListRequest into a ProofCodeAdapter. initView wires refresh and load-more to
 * loadData, whose callback replaces or appends rows depending on the refresh state seen when the
 * request was built. pageIndex holds the next page to fetch: refresh resets it to 1 and only a
 * non-empty reply advances it, so a failed or empty load-more asks for the same page again.
 */
package com.briralia.handshop.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ProofCodeAdapter;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.ProofCodeListRequest;
import com.briralia.handshop.view.CustomAnimation;

public class ProofCodeHeXiaoFragment extends BaseFragment {

    private ProofCodeAdapter mCodeAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private View notDataView;
    private int type;
    private int index = 1, pageIndex = 1;

    public static ProofCodeHeXiaoFragment newInstance(int type) {
        ProofCodeHeXiaoFragment fragment = new ProofCodeHeXiaoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.win_refrensh_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        type = getArguments().getInt("type");

        mCodeAdapter = new ProofCodeAdapter(getActivity(), null, type);
        mCodeAdapter.openLoadAnimation(new CustomAnimation());


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mCodeAdapter);

        //列表为空的视图
        notDataView = getLayoutInflater().inflate(R.layout.view_default, (ViewGroup) mRecyclerView.getParent(), false);
        // Type 1 gets a "no verification records yet" text and every other type a generic "no data
        // for now"; both use the same image.
        if (type != 1) {
            notDataView.findViewById(R.id.default_view).setBackgroundResource(R.drawable.empty_data);
            ((TextView) notDataView.findViewById(R.id.default_text)).setText("暂时无数据");
        } else {
            notDataView.findViewById(R.id.default_view).setBackgroundResource(R.drawable.empty_data);
            ((TextView) notDataView.findViewById(R.id.default_text)).setText("暂时没有核销记录哦");
        }
        mCodeAdapter.setEmptyView(notDataView);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1.
                pageIndex = 1;
                loadData(pageIndex, type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No increment here: onOK advances pageIndex only after a non-empty page arrives.
                loadData(pageIndex, type);
            }
        });
        refreshLayout.autoRefresh();
    }

    private void loadData(final int pageIndex, int type) {
        // Captured when the request is built, so the callback acts on why the request was made
        // even if the layout state has changed by the time the reply comes.
        final RefreshState refreshState = refreshLayout.getState();
        final ProofCodeListRequest request = new ProofCodeListRequest(pageIndex, type);
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                if (request.getProofCodeList().isEmpty()) {
                    if (refreshState == RefreshState.Refreshing) {
                        // An empty refresh clears the old rows and shows the empty view's
                        // container.
                        mCodeAdapter.getData().clear();
                        mCodeAdapter.notifyDataSetChanged();
                        notDataView.findViewById(R.id.container).setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (refreshState == RefreshState.Refreshing) {
                        // Qualified to reach the field, not the shadowing parameter: a refresh
                        // with page 1 that returns rows makes the next load-more ask for page 2.
                        ProofCodeHeXiaoFragment.this.pageIndex++;
                        mCodeAdapter.setNewData(request.getProofCodeList());
                        refreshLayout.finishRefresh();
                    } else {
                        ProofCodeHeXiaoFragment.this.pageIndex++;
                        mCodeAdapter.addData(request.getProofCodeList());
                        refreshLayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                // On failure pageIndex stays as it was, so a retry asks for the same page.
                if (refreshState == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
        request.start();
    }

}
