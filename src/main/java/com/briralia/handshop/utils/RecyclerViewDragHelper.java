/*
 * Lets the user drag items of a BaseQuickAdapter list into a new order. build attaches the
 * callback through an ItemTouchHelper. During a drag, that helper asks getMovementFlags whether an
 * item may move, calls onMove at each place the item passes, and calls clearView on release; each
 * step consults the optional listener.
 */
package com.briralia.handshop.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Reorders an adapter's items by long press and drag. Positions given to the listener are
 * positions in the adapter's data, headers left out.
 */
public class RecyclerViewDragHelper extends ItemTouchHelper.Callback {

    public interface DragListener {
        /**
         * The positions that may not be dragged.
         */
        List<Integer> start();

        /**
         * Whether the item at dragPosition may take the place of the one at targetPosition.
         */
        boolean dragVerify(int dragPosition, int targetPosition);

        /**
         * Called when the dragged item is released, whether or not it moved.
         */
        void stop();
    }

    private final BaseQuickAdapter adapter;
    /**
     * Null lets every data item move to any data position.
     */
    private DragListener dragListener;

    private RecyclerViewDragHelper(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public static RecyclerViewDragHelper build(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        RecyclerViewDragHelper helper = new RecyclerViewDragHelper(adapter);
        new ItemTouchHelper(helper).attachToRecyclerView(recyclerView);
        return helper;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        // With one header, adapter position 3 is data index 2; header rows give negative values.
        return holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = dataPosition(viewHolder);
        // Headers, footers and positions listed by start() get no flags, so they cannot be picked
        // up.
        if (position < 0 || position >= adapter.getData().size()
                || (dragListener != null && dragListener.start().contains(position))) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Only a grid lets items move sideways.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = dataPosition(viewHolder);
        int to = dataPosition(target);
        if (to < 0 || to >= adapter.getData().size() || (dragListener != null && !dragListener.dragVerify(from, to))) {
            return false;
        }
        List data = adapter.getData();
        // Moves the item one step at a time by swapping. Going from 1 to 4 swaps 1-2, 2-3 and 3-4,
        // so the items that were at 2 to 4 each shift back by one.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        // Uses adapter positions, which include headers, because the adapter notifies in view
        // numbering.
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (dragListener != null) {
            dragListener.stop();
        }
    }
}
