package com.briralia.handshop.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What an ItemTouchHelper callback tells an adapter while a row is dragged or swiped.
 */
public interface ItemTouchHelperAdapter {

    void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDissmiss(RecyclerView.ViewHolder srcHolder);

    void onItemSelect(RecyclerView.ViewHolder srcHolder);

    void onItemClear(RecyclerView.ViewHolder targetHolder);
}
