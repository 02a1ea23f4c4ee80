package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller that leads a table: touches on the rows are forwarded to it so the whole
 * table scrolls together, its scroll position is reported so rows can follow, and a row touch
 * that does not move is reported as a click on that row.
 */
public class SynScrollerLayout extends HorizontalScrollView {

    private final int touchSlop;
    private OnItemClickListener onItemClickListener;
    private OnItemScrollView onScrollListener;
    private float downX, downY;

    public SynScrollerLayout(Context context) {
        this(context, null);
    }

    public SynScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnScrollListener(OnItemScrollView onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * A touch on the row at position: scrolls with it, and reports a tap as a click.
     */
    public void onTouchEvent(View view, int position, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getRawX() - downX) < touchSlop
                        && Math.abs(event.getRawY() - downY) < touchSlop
                        && onItemClickListener != null && position >= 0) {
                    onItemClickListener.onClick(view, position);
                }
                break;
            default:
                break;
        }
        onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.OnScroll(l, t, oldl, oldt);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public interface OnItemScrollView {
        void OnScroll(int l, int t, int oldl, int oldt);
    }
}
