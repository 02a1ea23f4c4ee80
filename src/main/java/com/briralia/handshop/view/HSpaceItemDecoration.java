package com.briralia.handshop.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a horizontal list: space between neighbouring items, plus the given gaps before the
 * first item, after the last one, and above and below every item.
 */
public class HSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int start;
    private final int end;
    private final int vertical;

    public HSpaceItemDecoration(int space, int start, int end, int vertical) {
        this.space = space;
        this.start = start;
        this.end = end;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? start : space;
        outRect.right = position == count - 1 ? end : 0;
        outRect.top = vertical;
        outRect.bottom = vertical;
    }
}
