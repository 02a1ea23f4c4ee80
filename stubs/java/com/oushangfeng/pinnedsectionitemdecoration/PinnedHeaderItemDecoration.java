// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration), which no
// registry serves: keeps the header row of the section shown at the top of a RecyclerView pinned
// there (pushed up by the next header), and passes clicks on it to a listener.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int[] headerTypes;
    private final int[] clickIds;
    private final boolean disableHeaderClick;
    private final OnHeaderClickListener listener;

    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder header;
    private int headerPosition = RecyclerView.NO_POSITION;
    private int headerTop;
    private boolean touchingHeader;

    private PinnedHeaderItemDecoration(Builder builder) {
        headerTypes = builder.headerTypes;
        clickIds = builder.clickIds;
        disableHeaderClick = builder.disableHeaderClick;
        listener = builder.listener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (recyclerView != parent) {
            recyclerView = parent;
            parent.addOnItemTouchListener(touchListener);
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        headerPosition = RecyclerView.NO_POSITION;
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = first;
        while (position >= 0 && !FullSpanUtil.contains(headerTypes, adapter.getItemViewType(position))) {
            position--;
        }
        if (position < 0) {
            return;
        }
        int type = adapter.getItemViewType(position);
        if (header == null || header.getItemViewType() != type) {
            header = adapter.createViewHolder(parent, type);
        }
        adapter.bindViewHolder(header, position);
        View view = header.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int height = view.getLayoutParams() != null && view.getLayoutParams().height > 0
                ? View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        headerPosition = position;
        // The next header pushes this one up as it reaches it.
        headerTop = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > position && childPosition != RecyclerView.NO_POSITION
                    && FullSpanUtil.contains(headerTypes, adapter.getItemViewType(childPosition))) {
                headerTop = Math.min(0, child.getTop() - parent.getPaddingTop() - view.getMeasuredHeight());
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + headerTop);
        view.draw(c);
        c.restore();
    }

    private boolean inHeader(MotionEvent e) {
        if (header == null || headerPosition == RecyclerView.NO_POSITION || disableHeaderClick) {
            return false;
        }
        float y = e.getY() - recyclerView.getPaddingTop() - headerTop;
        return y >= 0 && y < header.itemView.getHeight();
    }

    private void click(MotionEvent e) {
        if (listener == null) {
            return;
        }
        int x = (int) (e.getX() - recyclerView.getPaddingLeft());
        int y = (int) (e.getY() - recyclerView.getPaddingTop() - headerTop);
        for (int id : clickIds) {
            View target = header.itemView.findViewById(id);
            if (target != null && target.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight());
                for (View v = target; v != header.itemView; v = (View) v.getParent()) {
                    rect.offset(v.getLeft(), v.getTop());
                }
                if (rect.contains(x, y)) {
                    listener.onHeaderClick(target, id, headerPosition);
                    return;
                }
            }
        }
        listener.onHeaderClick(header.itemView, header.itemView.getId(), headerPosition);
    }

    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchingHeader = inHeader(e);
            }
            return touchingHeader;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_UP && touchingHeader && inHeader(e)) {
                click(e);
            }
            if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                touchingHeader = false;
            }
        }
    };

    public static class Builder {
        private final int[] headerTypes;
        private int[] clickIds = new int[0];
        private boolean disableHeaderClick;
        private OnHeaderClickListener listener;

        /** The adapter's view types whose rows are section headers. */
        public Builder(int... headerTypes) {
            this.headerTypes = headerTypes;
        }

        /** Children of the header whose clicks are reported with their own id. */
        public Builder setClickIds(int... clickIds) {
            this.clickIds = clickIds;
            return this;
        }

        public Builder disableHeaderClick(boolean disable) {
            disableHeaderClick = disable;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
