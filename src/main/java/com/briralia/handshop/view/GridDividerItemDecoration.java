/*
 * Leaves gaps of space px between grid cells and paints them. getItemOffsets finds each item's
 * column from its adapter position and the span count, and onDraw fills each child's left, right
 * and top inset bands. Any layout manager that is not a GridLayoutManager counts as a single
 * column.
 */
package com.briralia.handshop.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: a gap of the given size between cells (none on the outer edges), filled with the
 * given colour.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // With one column every item sits in column 0, so left and right stay 0 and only top gaps
        // remain.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Each cell gives up the same share of width, so all columns stay equally wide.
        outRect.left = column * space / spanCount;
        // With space 12 and 3 columns: column 0 gets 0/8, column 1 gets 4/4 and column 2 gets 8/0.
        // Each cell loses 8 px, and neighbouring insets add up to 12.
        outRect.right = space - (column + 1) * space / spanCount;
        // Positions below spanCount form the first row and get no top gap.
        outRect.top = position >= spanCount ? space : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect r = new Rect();
            parent.getDecoratedBoundsWithMargins(child, r);
            // Left and right bands run the full decorated height, so they also cover the corners
            // beside the top band drawn next.
            c.drawRect(r.left, r.top, child.getLeft(), r.bottom, paint);
            c.drawRect(child.getRight(), r.top, r.right, r.bottom, paint);
            c.drawRect(child.getLeft(), r.top, child.getRight(), child.getTop(), paint);
        }
    }
}
