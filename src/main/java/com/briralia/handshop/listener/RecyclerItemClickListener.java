/*
 * Reports taps and long presses on rows with the row's view, adapter position and holder. Touches
 * are observed in onInterceptTouchEvent and run through a GestureDetector, and the RecyclerView is
 * picked up from those calls.
 */
package com.briralia.handshop.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps and long presses on the rows of the RecyclerView it is added to, with the row's view and
 * position.
 */
public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, RecyclerView.ViewHolder vh);

        void onLongClick(View view, int position, RecyclerView.ViewHolder vh);
    }

    private final GestureDetector gestureDetector;
    /**
     * Set on every intercepted event before the detector sees it, so the gesture callbacks always
     * have the view the touch came from.
     */
    private RecyclerView recyclerView;

    public RecyclerItemClickListener(Context context, final OnItemClickListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a row
                    // whose adapter position is not known, such as one being removed.
                    listener.onItemClick(child, recyclerView.getChildAdapterPosition(child), recyclerView.getChildViewHolder(child));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onLongClick(child, recyclerView.getChildAdapterPosition(child), recyclerView.getChildViewHolder(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The constructor gets only a Context, so the view is captured here, and one instance
        // follows whichever RecyclerView last passed it events.
        recyclerView = rv;
        gestureDetector.onTouchEvent(e);
        return false;
    }
}
