// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// the ItemTouchHelper callback that moves the rows of a BaseItemDraggableAdapter as they are dragged.
package com.chad.library.adapter.base.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseItemDraggableAdapter mAdapter;
    private boolean dragging;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // This is always false in this stub. The library's callback returns whatever the adapter
        // says about item swiping being enabled, and its onSwiped passes the swipe on to the
        // adapter.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW) {
            return 0;
        }
        // Left and right are added only for grids, and the swipe flags are 0. The library uses its
        // drag flags on any layout manager, all four directions by default, and END for swipes.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        mAdapter.onItemDragMoving(source, target);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragging = true;
            mAdapter.onItemDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (dragging) {
            dragging = false;
            mAdapter.onItemDragEnd(viewHolder);
        }
    }
}
