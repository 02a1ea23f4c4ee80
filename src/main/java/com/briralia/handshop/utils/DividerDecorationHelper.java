/*
 * Draws row separators in a RecyclerView. getItemOffsets leaves a gap of the divider's height
 * below each row except the last. onDraw then paints a grey band into that gap, spanning the width
 * inside the list's horizontal padding.
 */
package com.briralia.handshop.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecorationHelper {

    /**
     * A thin grey line under every row but the last.
     */
    public static class DividerItemDecoration1 extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final int height;

        public DividerItemDecoration1(Context context, RecyclerView recyclerView) {
            paint.setColor(Color.parseColor("#EEEEEE"));
            // Keeps the line at least one pixel: at density 0.75, 0.5dp rounds to 0px, and max
            // lifts it to 1.
            height = Math.max(1, DesityUtil.dp2px(context, 0.5f));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Only the bottom inset is set, which reserves the strip that onDraw fills; the last
            // adapter position gets no space.
            outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? height : 0);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                    // The band starts at the child's bottom edge, inside the gap reserved by
                    // getItemOffsets, so it does not cover row content.
                    canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                            child.getBottom() + height, paint);
                }
            }
        }
    }
}
