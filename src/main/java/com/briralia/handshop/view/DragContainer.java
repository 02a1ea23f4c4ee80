/*
 * Touch handling is split between two handlers. onInterceptTouchEvent watches a gesture without
 * taking it until the gesture passes the touch slop. onTouchEvent then moves the view with setX
 * and setY through moveTo, which clamps the position to the allowed box. Both handlers record the
 * down point and the start position in shared fields, because the down event can reach either one.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating container the user can drag around, kept inside a box of mMaxWidth x mMaxHeight below
 * marginTop. A tap still reaches the children; only a move past the touch slop drags. With drag
 * type 2 the container snaps to the nearer side edge when released.
 */
public class DragContainer extends FrameLayout {

    public static final int DRAG_TYPE_FREE = 1;
    public static final int DRAG_TYPE_SIDE = 2;

    private int dragType = DRAG_TYPE_FREE;
    /**
     * Zero or less means the parent's size is used instead.
     */
    private int mMaxWidth;
    private int mMaxHeight;
    private int marginTop;
    private final int touchSlop;
    private float downRawX, downRawY, startX, startY;
    private boolean dragging;

    public DragContainer(Context context) {
        this(context, null);
    }

    public DragContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragType(int dragType) {
        this.dragType = dragType;
    }

    public void setMMaxWidth(int mMaxWidth) {
        this.mMaxWidth = mMaxWidth;
    }

    public void setMMaxHeight(int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getRawX() - downRawX, ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // While this is false, events go on to the children; once it is true, the rest of the
        // gesture comes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Reached only when no child took the down, such as a touch on empty space; any move
            // after it drags.
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // The finger's offset from the down point, in screen coordinates, is added to the
                // start position.
                moveTo(startX + ev.getRawX() - downRawX, startY + ev.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && dragType == DRAG_TYPE_SIDE) {
                    int maxX = maxX();
                    // Snaps to the side that holds the centre: with a max width of 1080 and a
                    // width of 200, x 300 puts the centre at 400 < 540 and goes to 0, while x 500
                    // goes to 880.
                    float x = getX() + getWidth() / 2f < maxWidth() / 2f ? 0 : maxX;
                    animate().x(x).setDuration(200).start();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int maxWidth() {
        return mMaxWidth > 0 ? mMaxWidth : ((View) getParent()).getWidth();
    }

    private int maxX() {
        return Math.max(0, maxWidth() - getWidth());
    }

    private void moveTo(float x, float y) {
        int maxHeight = mMaxHeight > 0 ? mMaxHeight : ((View) getParent()).getHeight();
        // Kept at marginTop or more, so a container taller than the box stays pinned at marginTop.
        int maxY = Math.max(marginTop, maxHeight - getHeight());
        setX(Math.max(0, Math.min(x, maxX())));
        setY(Math.max(marginTop, Math.min(y, maxY)));
    }
}
