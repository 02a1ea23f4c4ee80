// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration), which no
// registry serves: makes the rows of the given view types take a grid's full width.
package com.oushangfeng.pinnedsectionitemdecoration.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FullSpanUtil {

    public static void onAttachedToRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter adapter,
                                                final int... types) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return contains(types, adapter.getItemViewType(position)) ? grid.getSpanCount()
                            : old.getSpanSize(position);
                }
            });
        }
    }

    public static void onViewAttachedToWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter,
                                              int... types) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams
                && contains(types, adapter.getItemViewType(holder.getLayoutPosition()))) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    public static boolean contains(int[] types, int type) {
        for (int t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }
}
