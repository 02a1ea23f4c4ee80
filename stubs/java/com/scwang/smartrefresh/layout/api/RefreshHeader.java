// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// what SmartRefreshLayout needs of a header. A child view implementing it is shown above the
// content while it is pulled and while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    /** The view that is laid out above the content. */
    View getView();

    /**
     * The header is pulled or springs back.
     *
     * @param percent offset / height: 1 or more means a release starts a refresh
     * @param offset  how far the content is pulled down, in px
     * @param height  the header's height, in px
     */
    void onMoving(boolean isDragging, float percent, int offset, int height);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
