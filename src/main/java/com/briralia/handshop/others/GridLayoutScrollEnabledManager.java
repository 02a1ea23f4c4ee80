package com.briralia.handshop.others;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that does not scroll itself, for pages that show all their items at once.
 */
public class GridLayoutScrollEnabledManager extends GridLayoutManager {

    public GridLayoutScrollEnabledManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
