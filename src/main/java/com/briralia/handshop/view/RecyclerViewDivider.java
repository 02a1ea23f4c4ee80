/*
 * Reserves dividerSize px after every item, below it in a vertical list and to its right
 * otherwise, and paints that strip in onDraw. Orientation is compared only with
 * LinearLayoutManager.VERTICAL, so any other value is treated as horizontal.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid divider of the given thickness and colour between list items, for a vertical or
 * horizontal list.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final Paint paint = new Paint();

    public RecyclerViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The last item also gets the gap, so a strip follows the final item too.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts past the bottom margin, where the reserved offset begins, and
                // spans the list's width inside its padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerSize, paint);
            } else {
                // The strip starts past the right margin and spans the list's height inside its
                // padding.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
