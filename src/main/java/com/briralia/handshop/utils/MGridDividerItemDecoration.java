/*
 * Adds spacing between RecyclerView grid items and paints it in one colour. getItemOffsets
 * reserves space for each item from its adapter position, span count and total item count, and
 * onDraw paints a bottom strip and a right strip for each attached child. Both paths use isLastRow
 * and isLastColumn, whose rules depend on the layout manager: GridLayoutManager, or
 * StaggeredGridLayoutManager by orientation. The last column gets no right offset, and the last
 * row keeps its bottom gap only when isShowLastRow is set.
 */
package com.briralia.handshop.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class MGridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fill paint for the strips; the one-argument constructor makes it transparent, so the gaps
     * show only as empty space.
     */
    private Paint mPaint;
    private int mDividerWidth;
    private int mDividerHeight;
    /**
     * Only the (width, color, flag) constructor sets this, so it stays false for every other
     * constructor.
     */
    private boolean isShowLastRow;

    public MGridDividerItemDecoration(int mDividerWidth) {
        this.mDividerWidth = mDividerWidth;
        this.mDividerHeight = mDividerWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public MGridDividerItemDecoration(int mDividerWidth, int color, boolean isShowLastRow) {
        this.mDividerWidth = mDividerWidth;
        this.mDividerHeight = mDividerWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        this.isShowLastRow = isShowLastRow;
    }

    public MGridDividerItemDecoration(int mDividerWidth, int color) {
        this(mDividerWidth, color, false);
    }


    /**
     * Lets horizontal and vertical gaps differ; the other constructors use the width for both.
     */
    public MGridDividerItemDecoration(int mDividerWidth, int mDividerHeight, int color) {
        this.mDividerWidth = mDividerWidth;
        this.mDividerHeight = mDividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        //ItemView的位置下标
        int position = params.getViewLayoutPosition();
        //总列数
        int spanCount = getSpanCount(parent);
        //总条数
        int childCount = parent.getAdapter().getItemCount();
        //是否是最后一行或者最后一列，如果是最后一行或一列，不设置Rect的Bottom或Right
        boolean isLastRow = isLastRow(parent, position, spanCount, childCount);
        boolean isLastColumn = isLastColumn(parent, position, spanCount, childCount);

//核心代码，每个ItemView的Rect按照比例设置
        int itemWidth = (spanCount - 1) * mDividerWidth / spanCount;
        // The column index is position % spanCount, which assumes every item takes exactly one
        // span.
        int left = position % spanCount * (mDividerWidth - itemWidth);
        int right = isLastColumn ? 0 : itemWidth - left;
        int bottom = isLastRow && !isShowLastRow ? 0 : mDividerHeight;
        outRect.set(left, 0, right, bottom);
    }

    /**
     * 绘制分割线，包含瀑布流
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        draw(c, parent);
    }

    /**
     * Works only on attached children, so isLastRow receives the child index i and the number of
     * attached views here, not adapter positions.
     */
    private void draw(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            boolean isLastRow = isLastRow(parent, i, getSpanCount(parent), childCount);
            int left0 = child.getLeft();
            int right0 = child.getRight();
            //画底部
            int top0 = child.getBottom() + params.bottomMargin;
            // On a last row the bottom strip collapses to zero height, whatever isShowLastRow is
            // set to.
            int bottom0 = top0 + mDividerHeight;
            if (isLastRow)
                bottom0 = top0;
            if (mPaint != null)
                c.drawRect(left0, top0, right0, bottom0, mPaint);
            //画右边
            int top1 = child.getTop();
            // Extends mDividerHeight below the child so that it also fills the corner where it
            // meets the bottom strip; on a last row it stops at the child's bottom.
            int bottom1 = child.getBottom() + mDividerHeight;
            int left1 = child.getRight() + params.rightMargin;
            int right1 = left1 + mDividerWidth;
            if (isLastRow)
                bottom1 = child.getBottom();
            if (mPaint != null)
                c.drawRect(left1, top1, right1, bottom1, mPaint);
        }
    }

    /**
     * Grid and vertical staggered layouts treat every spanCount-th position as a column end, for
     * example 2, 5 and 8 with three spans. Horizontal staggered layouts return true from
     * childCount minus the remainder onward, so 7 items in 3 spans gives position 6 and above.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                if (pos >= childCount - (childCount % spanCount)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Rounds childCount / spanCount up to get the row count and compares it with the
        // position's 1-based row. With 7 items in 3 spans there are 3 rows, so position 6 is in
        // the last row and position 5, in row 2, is not.
        if (layoutManager instanceof GridLayoutManager) {
            int remainCount = childCount % spanCount;
            childCount = remainCount == 0 ? childCount / spanCount : (childCount / spanCount) + 1;
            return ((pos / spanCount + 1) == childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // 最后一行
                if (pos >= childCount - (childCount % spanCount)) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Grid layouts count positions below spanCount as the first row; the staggered branches apply
     * the same tests as isLastRow.
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount,
                               int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((pos / spanCount + 1) == 1);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // 最后一行
                if (pos >= childCount - (childCount % spanCount)) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns -1 for any manager other than GridLayoutManager or StaggeredGridLayoutManager.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }
}
