// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// an item that tells BaseMultiItemQuickAdapter which layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
