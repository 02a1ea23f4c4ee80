/*
 * Feeds each touch event the RecyclerView passes in to one GestureDetector, which turns single
 * taps and long presses into onItemClick or onItemLongClick. Each callback receives the holder of
 * the row under the finger. Touches that land on no row produce no callback.
 */
package com.briralia.handshop.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps and long presses on the rows of a RecyclerView.
 */
public abstract class OnRecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder holder = holderAt(e);
                if (holder != null) {
                    onItemClick(holder);
                }
                // Returning true marks the tap as consumed by the detector even when it fell
                // between rows and no callback ran.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder holder = holderAt(e);
                if (holder != null) {
                    onItemLongClick(holder);
                }
            }
        });
    }

    /**
     * Gives null when the point lies outside every child view, such as in padding or below the
     * last row.
     */
    private RecyclerView.ViewHolder holderAt(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the touch to the row views and to scrolling, so this listener
        // only observes the gestures.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);
}
