/*
 * Backs a drag-sortable classification list. It binds each row's name from the list it holds, and
 * applies drag moves and dismissals directly to that list. Because the list is the caller's own,
 * the caller reads the new order from its list after a drag.
 */
package com.briralia.handshop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.R;
import com.briralia.handshop.modle.Classification;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The shop's classifications in a sortable list. The list is the caller's own, not a copy, so a
 * reorder here is a reorder there.
 */
public class ClassificationManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private ArrayList<Classification> datas;

    public ClassificationManagerAdapter(ArrayList<Classification> datas) {
        this.datas = datas;
    }

    /**
     * This replaces the held list, so later moves edit the new list rather than the old one.
     */
    public void updateDatas(ArrayList<Classification> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public Classification getItem(int position) {
        return datas.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenlei, parent, false);
        // An empty anonymous holder is enough, since binding looks the name view up on itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.fenlei)).setText(getItem(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // Each drag step swaps the two rows in the list. For example, dragging A over B in [A, B,
        // C] gives from 0 and to 1, and the list becomes [B, A, C].
        int from = srcHolder.getAdapterPosition();
        int to = targetHolder.getAdapterPosition();
        Collections.swap(datas, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder srcHolder) {
        // The item leaves the caller's list as well as the screen.
        int position = srcHolder.getAdapterPosition();
        datas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Picking up or dropping a row changes nothing here.
     */
    @Override
    public void onItemSelect(RecyclerView.ViewHolder srcHolder) {
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder targetHolder) {
    }
}
