// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration), which no
// registry serves: told of a click on the pinned header.
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public interface OnHeaderClickListener {
    /**
     * @param view     the header, or its child that was clicked if it has one of the click ids
     * @param id       that child's id, or the header's own id
     * @param position the header's adapter position
     */
    void onHeaderClick(View view, int id, int position);
}
