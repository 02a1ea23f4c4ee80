/*
 * Drives a paged, pull-to-refresh list screen: initView hands the subclass's adapter to the
 * RecyclerView and wires the refresh layout so pulling down loads page 1 and scrolling up loads
 * nextPageIndex, both through loadData to the presenter. Results come back through refreshing,
 * which replaces or appends adapter rows depending on the refresh layout's state and then calls
 * setCurrentState with 1 (rows), 2 (no rows) or 3 (failure). setCurrentState ends the refresh or
 * load-more animation, shows an empty or error view while the list has no rows, and fires the
 * matching hook for subclasses.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.briralia.handshop.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<D, P extends IPresenter> extends BasicAct<P> implements ListViewContract.View<D> {

    @BindView(R.id.recycleView)
    protected RecyclerView recycleView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Rebuilt by getEmptyView on each setCurrentState call, so it refers to the view from the
     * latest call; viewError is rebuilt the same way.
     */
    protected View viewEmpty;

    protected View viewError;

    protected BaseQuickAdapter<D, BaseViewHolder> adapter;

    /**
     * Page most recently requested through loadData; refreshing derives nextPageIndex from it.
     */
    protected int pageIndex;
    /**
     * Page the load-more listener asks for; it only advances after a non-empty result, so after a
     * failure the same page is requested again.
     */
    protected int nextPageIndex;

    protected boolean isInit;

    /**
     * Called once from initView; the returned adapter is kept in adapter and shared by refreshing,
     * getItem and setCurrentState.
     */
    abstract BaseQuickAdapter<D, BaseViewHolder> getAdapter();

    @Override
    protected int layoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initView() {
        isInit=false;
        adapter = getAdapter();
        recycleView.setAdapter(adapter);
        // Uses a fresh LinearLayoutManager by default; subclasses can override getLayoutManager to
        // use another layout.
        recycleView.setLayoutManager(getLayoutManager());
        setOnRefreshListener();
    }
    private void setOnRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, and refreshing then sees the Refreshing
                // state and replaces the list.
                loadData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 returns rows, nextPageIndex is 2, so this requests page 2
                // and refreshing appends it.
                loadData(nextPageIndex);
            }
        });
    }
    public void loadData(int pageIndex) {
        // Stored before the request so refreshing can compute nextPageIndex when the result
        // arrives.
        this.pageIndex=pageIndex;
        // The presenter must implement ListViewContract.Presenter or the cast throws
        // ClassCastException; a null presenter casts without error and the request is simply
        // skipped.
        ListViewContract.Presenter mPresenter=(ListViewContract.Presenter)this.mPresenter;
        if (this.mPresenter != null) {
            mPresenter.loadData(pageIndex);
        }
    }
    protected D getItem(int position) {
        return adapter.getItem(position);
    }
    @Override
    public RequestObserver<ArrayList<D>> getDataObserver() {
        return null;
    }
    @Override
    public void refreshing(List<D> list) {
        // Takes the refresh layout's current state to choose between replacing and appending.
        refreshing(list,refreshLayout.getState());
    }

    @Override
    public void refreshing(List<D> list, RefreshState mState) {
        if (!DataUtil.listIsNull(list)) {
            // Refreshing means a pull-to-refresh or autoRefresh is running, so the page replaces
            // old rows; any other state, such as loading more, appends.
            if(mState==RefreshState.Refreshing){
                adapter.setNewData(list);
            }else{
                adapter.addData(list);
            }
            // Example: pageIndex 3 with rows gives nextPageIndex 4.
            nextPageIndex=pageIndex+1;
            setCurrentState(1);
        } else {
            if(mState==RefreshState.Refreshing){
                // An empty first page clears old rows so the empty view can show; an empty
                // load-more keeps the rows already listed.
                adapter.setNewData(null);
            }
            setCurrentState(2);
        }
    }
    @Override
    public void refreshingFail() {
        setCurrentState(3);
    }

    public void refreshingFail(String tip) {
        setCurrentState(3,tip);
    }

    @Override
    public void autoRefresh(){
        refreshLayout.autoRefresh();
    }

    /**
     * State codes: 1 rows loaded, 2 no rows, 3 failure; any other value only rebuilds the two
     * views.
     */
    public void setCurrentState(int state) {
        setCurrentState(state, null);
    }

    public void setCurrentState(int state, String errStr) {
        viewEmpty = getEmptyView();
        viewError = getErrorView();
        switch (state) {
            case 1:
                ViewUtils.setGone(viewEmpty);
                ViewUtils.setGone(viewError);
                refreshLayout.finishRefresh();
                // Reports load-more success, and resetNoMoreData re-enables load-more after an
                // earlier empty page.
                refreshLayout.finishLoadMore(true);
                refreshLayout.resetNoMoreData();
                onLoadComplete();
                break;
            case 2:
                // The empty view is shown only when the adapter holds no rows, so an empty later
                // page leaves the listed rows in place.
                if (DataUtil.listIsNull(adapter.getData())) {
                    viewEmpty = getEmptyView();
                    if (viewEmpty != null) {
                        adapter.setEmptyView(viewEmpty);
                    }
                    ViewUtils.setGone(viewError);
                    ViewUtils.setVisible(viewEmpty);
                }
                refreshLayout.finishRefresh();
                // Marks no more data so load-more stops until a later success calls
                // resetNoMoreData.
                refreshLayout.finishLoadMoreWithNoMoreData();
                onLoadDataEmpty();
                break;
            case 3:
                if (adapter.getData().isEmpty()) {
                    // Footers are removed so the error view fills the empty list.
                    adapter.removeAllFooterView();
                    viewError = getErrorView();
                    if (viewError != null) {
                        adapter.setEmptyView(viewError);
                        TextView tvDefault = viewError.findViewById(R.id.tvDefault);
                        // A null or empty errStr falls back to getErrorDes.
                        if (TextUtils.isEmpty(errStr)) {
                            ViewUtils.setHtmlText(tvDefault, getErrorDes());
                        } else {
                            ViewUtils.setHtmlText(tvDefault, errStr);
                        }
                    }
                    ViewUtils.setGone(viewEmpty);
                    ViewUtils.setVisible(viewError);
                }
                refreshLayout.finishRefresh();
                // Passing false reports a failed load-more to the layout.
                refreshLayout.finishLoadMore(false);
                onLoadDataFail();
                break;
        }
    }

    /**
     * Override to change the empty view; it is recreated on each setCurrentState call.
     */
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无数据", Gravity.CENTER, 0);
    }

    /**
     * Serves both as the error view's initial text and as the fallback text in setCurrentState.
     */
    protected String getErrorDes(){
        return "暂无网络";
    }

    protected View getErrorView() {
        return ViewUtils.getDefaultView(R.drawable.empty_no_network, getErrorDes(), Gravity.CENTER, 0);
    }

    /**
     * Hook run after state 1; empty by default, like onLoadDataEmpty and onLoadDataFail.
     */
    @Override
    public void onLoadComplete(){}

    @Override
    public void onLoadDataEmpty(){}

    @Override
    public void onLoadDataFail(){}
}
