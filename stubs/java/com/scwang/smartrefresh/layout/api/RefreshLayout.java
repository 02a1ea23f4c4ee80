// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// the layout as the refresh and load-more callbacks see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
}
