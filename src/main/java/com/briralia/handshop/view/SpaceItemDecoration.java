package com.briralia.handshop.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty space around every list item: left, right, top and bottom, in px.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    /**
     * The same horizontal space on both sides and a vertical space below each item.
     */
    public SpaceItemDecoration(int horizontal, int vertical) {
        this(horizontal, horizontal, 0, vertical);
    }

    public SpaceItemDecoration(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
