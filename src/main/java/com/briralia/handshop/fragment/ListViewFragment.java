/*
 * Base for list screens: a RecyclerView inside a SmartRefreshLayout that fetches pages through the
 * presenter and shows success, empty or error states. On resume it sets the refresh and load-more
 * listeners and, on first show or when loadDataOnResume allows, starts an auto refresh that calls
 * loadData(1); load-more calls loadData(nextPageIndex). Results come back through the observer
 * from getDefaultObserver to refreshing or refreshingFail, which update the adapter and call
 * setCurrentState. Subclasses supply the adapter and may override the layout manager, empty view,
 * presenter and hooks.
 */
package com.briralia.handshop.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.R;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 列表 fragment 基类
 * <p>
 */

public abstract class ListViewFragment<D, P extends IPresenter> extends BaseFragment<P> implements ListViewContract.View<D> {

    @BindView(R.id.recycleView)
    protected RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created by getAdapter in initView; null before that.
     */
    protected BaseQuickAdapter adapter;
    /***
     * 空数据视图和异常视图
     */
    protected View viewEmpty, viewError;
    /**
     * 当前显示的 View
     */
    public static final int STATE_LOAD_DATA_SUCCESS = 1;    // 加载成功
    public static final int STATE_LOAD_DATA_EMPTY = 2;      // 空视图
    public static final int STATE_LOAD_DATA_FAIL = 3;       // 异常

    /**
     * 下一页的页码
     */
    protected int nextPageIndex;
    /**
     * 当前页的页码
     */
    protected int pageIndex;
    /**
     * Whether an empty refresh turned off the paging that was on
     */
    private boolean loadMoreOffWhileEmpty;
    /**
     * fragment Resume 时是否第一次加载数据
     */
    protected boolean isInit;

    @Override
    protected int layoutId() {
        return R.layout.layout_refresh;
    }


    @Override
    protected void initView() {
        // Cleared so the first onResume after initView always refreshes.
        isInit = false;
        recycleView.setLayoutManager(getLayoutManager());
        adapter = getAdapter();
        recycleView.setAdapter(adapter);
    }

    public LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        setOnRefreshListener();
        // loadDataOnResume returns true by default, so every resume refreshes; a subclass
        // returning false refreshes only on first show.
        if (loadDataOnResume() || !isInit) {
            isInit = true;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    protected void setOnRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last non-empty result.
                loadData(nextPageIndex);
            }
        });
    }

    public void loadData(int pageIndex) {
        // Kept so the result can compute nextPageIndex.
        this.pageIndex = pageIndex;
        // The presenter is cast to the list contract, so a non-null presenter must implement
        // ListViewContract.Presenter.
        if (mPresenter != null) {
            ((ListViewContract.Presenter) mPresenter).loadData(pageIndex);
        }
    }

    @Override
    public void refreshing(List<D> data) {
        // The layout's state tells a full refresh apart from a load-more page.
        RefreshState state = refreshLayout.getState();
        refreshing(data, state);
    }


    @Override
    public void refreshing(List<D> data, RefreshState state) {
        if (!DataUtil.listIsNull(data)) {
            // A full refresh replaces the rows; any other state appends the page.
            if (state == RefreshState.Refreshing) {
                adapter.setNewData(data);
                if (loadMoreOffWhileEmpty) {
                    loadMoreOffWhileEmpty = false;
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                adapter.addData(data);
            }
            nextPageIndex = pageIndex + 1;
            setCurrentState(STATE_LOAD_DATA_SUCCESS);
        } else {
            if (state == RefreshState.Refreshing) {
                // An empty full refresh clears the list and turns paging off; an empty load-more
                // keeps the rows already shown.
                adapter.setNewData(null);
                // Only paging that was on comes back with the next full refresh.
                loadMoreOffWhileEmpty = loadMoreOffWhileEmpty || refreshLayout.isEnableLoadMore();
                refreshLayout.setEnableLoadMore(false);
            }
            setCurrentState(STATE_LOAD_DATA_EMPTY);
        }

    }

    /****
     * 设置显示的内容状态
     *
     * @param state
     */
    public void setCurrentState(int state) {
        // Both views are fetched anew on each call.
        viewEmpty = getEmptyView();
        viewError = getErrorView();
        switch (state) {
            case STATE_LOAD_DATA_SUCCESS:  // 加载数据成功
                ViewUtils.setGone(viewEmpty);
                ViewUtils.setGone(viewError);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(true);
                refreshLayout.resetNoMoreData();
                onLoadComplete();
                break;
            case STATE_LOAD_DATA_EMPTY:     // 加载数据为空
                //判断是否有view展示
                if (DataUtil.listIsNull(adapter.getData())) {
                    viewEmpty = getEmptyView();
                    if (viewEmpty != null) {
                        adapter.setEmptyView(viewEmpty);
                    }
                    ViewUtils.setGone(viewError);
                    ViewUtils.setVisible(viewEmpty);
                }
                refreshLayout.finishRefresh();
                // Marks no more data so load-more stops asking.
                refreshLayout.finishLoadMoreWithNoMoreData();
                onLoadDataEmpty();
                break;
            case STATE_LOAD_DATA_FAIL:
                //判断是否有view展示
                if (adapter.getData().isEmpty()) {

                    adapter.removeAllFooterView();
                    viewError = getErrorView();
                    if (viewError != null) {
                        adapter.setEmptyView(viewError);
                    }
                    ViewUtils.setGone(viewEmpty);
                    ViewUtils.setVisible(viewError);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(false);
                onLoadDataFail();
                break;
        }

    }

    /***
     * 刷新过程出错
     */
    @Override
    public void refreshingFail() {
        setCurrentState(STATE_LOAD_DATA_FAIL);
    }

    /**
     * 异常提示视图
     *
     * @return
     */
    protected View getErrorView() {
        return ViewUtils.getDefaultView(R.drawable.empty_no_network, "暂无网络", Gravity.CENTER, 0);
    }


    @Override
    public RequestObserver getDataObserver() {
        return getDefaultObserver();
    }

    public RequestObserver getDefaultObserver() {
        // Errors go to refreshingFail and results to refreshing, which reads the refresh state to
        // choose replace or append.
        return new RequestObserver<ArrayList<D>>(getActivity(), false){

            @Override
            public void onError(int errCode, String errMsg) {
                refreshingFail();
            }

            @Override
            public void onSucceed(ArrayList<D> ds) {
                refreshing(ds);
            }
        };
    }


    public void addItem(int position, D data) {
        // The whole list is rebound rather than notifying the single insert.
        adapter.getData().add(position, data);
        adapter.notifyDataSetChanged();
    }

    ///////////////  抽象方法 
    public abstract BaseQuickAdapter getAdapter();

    protected View getEmptyView() {
        // Returns null by default, so no empty view is set on the adapter.
        return null;
    }
    
    @Override
    protected P getPresenter() {
        // Null by default, in which case loadData sends no request.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    protected boolean loadDataOnResume() {
        return true;
    }

    public List<D> getData() {
        // Null until the adapter exists.
        if (adapter != null && adapter.getData() != null) {
            return adapter.getData();
        }
        return null;
    }

    @Override
    public void onLoadDataFail() {

    }

    @Override
    public void onLoadDataEmpty() {

    }

    @Override
    public void onLoadComplete() {

    }
    
}
