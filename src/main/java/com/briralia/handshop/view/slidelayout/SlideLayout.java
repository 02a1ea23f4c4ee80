package com.briralia.handshop.view.slidelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row with a menu behind it: the last child is the content, the children before it form the menu
 * at the right edge. Swiping the content left opens the menu, swiping right or tapping the content
 * closes it; a release settles on whichever state is nearer. Each touch first asks the listener to
 * close the other rows (closeAll); when that returns true the touch is used up.
 */
public class SlideLayout extends FrameLayout {

    private final int touchSlop;
    private boolean enable = true;
    private boolean open;
    private boolean dragging;
    private float downX, downY, startTranslation;
    private OnStateChangeListener onStateChangeListener;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The menu children sit at the right edge, under the content.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View menu = getChildAt(i);
            int w = menu.getMeasuredWidth();
            menu.layout(right - left - w, menu.getTop(), right - left, menu.getBottom());
        }
        if (getChildCount() > 0) {
            content().setTranslationX(open ? -menuWidth() : 0);
        }
    }

    /**
     * Opens or closes the menu, sliding when animate is true, and reports a change of state.
     */
    public void setOpen(boolean open, boolean animate) {
        boolean changed = this.open != open;
        this.open = open;
        if (getChildCount() > 0) {
            float target = open ? -menuWidth() : 0;
            content().animate().cancel();
            if (animate) {
                content().animate().translationX(target).setDuration(200).start();
            } else {
                content().setTranslationX(target);
            }
        }
        if (changed && onStateChangeListener != null) {
            onStateChangeListener.onChange(this, open);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = content().getTranslationX();
                dragging = false;
                if (onStateChangeListener != null && onStateChangeListener.closeAll(this)) {
                    return true;
                }
                // With the menu open, a touch on the content only closes it.
                return open && downX < getWidth() - menuWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    content().setTranslationX(Math.max(-menuWidth(), Math.min(0, startTranslation + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    setOpen(content().getTranslationX() < -menuWidth() / 2f, true);
                } else if (open) {
                    setOpen(false, true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    public interface OnStateChangeListener {
        void onChange(SlideLayout layout, boolean isOpen);

        /**
         * Called when a touch starts on layout; true means the touch is used up.
         */
        boolean closeAll(SlideLayout layout);
    }
}
