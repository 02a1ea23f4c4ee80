/*
 * Lets a RecyclerView's rows be reordered by drag and relays each stage to an
 * ItemTouchHelperAdapter, which owns the data. ItemTouchHelper asks getMovementFlags which
 * directions are allowed, calls onMove for each step across another row, onSelectedChanged when a
 * drag starts and clearView when it ends. Each of these is forwarded to the adapter.
 */
package com.briralia.handshop.Interface;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.adapter.ItemTouchHelperAdapter;

/**
 * Drags the items of a list or grid when the screen starts a drag, and hands each step to the
 * adapter.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A long press starts no drag, so a drag begins only when the screen calls startDrag on its
     * ItemTouchHelper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Lists drag only up and down. A GridLayoutManager adds left and right so items can cross
        // columns. The swipe flags are 0, so no swipe is allowed.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder, target);
        // Returning true tells ItemTouchHelper that the adapter has already moved the item to the
        // target's place.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDissmiss(viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // On a return to idle the holder is null, so only the start of a drag reaches the adapter.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            adapter.onItemSelect(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super runs first, so the row's drag drawing is reset before the adapter hears that the
        // drag ended.
        super.clearView(recyclerView, viewHolder);
        adapter.onItemClear(viewHolder);
    }
}
