/*
 * Base adapter for single-choice lists that is built on each item's select flag. Its constructor
 * installs its own item-click listener, which asks canSelect, sets the clicked item's flag, clears
 * every other flag, remembers the item in curSelectItem and then forwards the click to the
 * listener given to setMItemClickListener. Binding applies the selected or unselected image and
 * text colour a subclass describes through getCkeckImageViewInfo and getCkecTextViewInfo, then
 * calls onConvert and reports selected rows to onItemSelectListener.
 */
package com.briralia.handshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.modle.SelectItem;

import java.util.List;

/**
 * @Description: 单选BaseRecycleAdapter
 */
public abstract class SingleSelectAdapter<T extends SelectItem> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Holds the item last picked by a click or by setCurSelectItem; performSelected compares
     * against it to skip the redraw when the same item is clicked again.
     */
    protected SelectItem curSelectItem;
    protected OnItemSelectListener onItemSelectListener;
    /**
     * Separate from the base adapter's click listener, which the constructor already uses; it is
     * called only after the selection flags have been updated.
     */
    private OnItemClickListener onItemClickListener;

    public SingleSelectAdapter(int layoutResId, List<T> mList) {
        super(layoutResId, mList);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecked cast: the item at the clicked position is taken to be of the adapter's
                // element type.
                if (canSelect((T) adapter.getItem(position))) {
                    performSelected(adapter, view, position);
                }
            }
        });
    }

    private void performSelected(BaseQuickAdapter adapter, View view, int position) {
        SelectItem selectItem = (SelectItem) getItem(position);
        selectItem.setSelect(true);
        updateSelectItems(selectItem);
        // Flags are updated before the check, but the list is redrawn only when the selection
        // actually moves to another item.
        if (curSelectItem != selectItem) {
            this.notifyDataSetChanged();
        }
        curSelectItem = selectItem;
        if (onItemClickListener != null) onItemClickListener.onItemClick(adapter, view, position);
    }

    private void updateSelectItems(SelectItem selectItem) {
        for (T t : getData()) {
            if (t != selectItem) t.setSelect(false);
        }
    }

    /**
     * Only clears the other items' flags and redraws; the given item's own flag is left as it is.
     */
    public void setCurSelectItem(SelectItem selectItem) {
        this.curSelectItem = selectItem;
        updateSelectItems(this.curSelectItem);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the first item whose flag is set, or null when none is.
     */
    public T getCurrentSelectItem() {
        for (T t : getData()) {
            if (t.isSelected()) return t;
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        setCheckImageState(item.isSelected(), helper);
        setCheckTextState(item.isSelected(), helper);
        onConvert(helper, item);
        // Fires on every bind of a selected row, so the callback can run again after each
        // notifyDataSetChanged or scroll.
        if (onItemSelectListener != null && item.isSelected()) {
            onItemSelectListener.onItemSelected(item);
        }
    }

    protected void onConvert(BaseViewHolder helper, T item) {
    }

    /**
     * The array is read as view id at index 0, unselected drawable id at 1 (0 clears the image)
     * and selected drawable id at 2; a null array leaves the image untouched.
     */
    private void setCheckImageState(boolean isSelected, BaseViewHolder viewHolder) {
        if (getCkeckImageViewInfo() != null) {
            ImageView imageView = viewHolder.getView(getCkeckImageViewInfo()[0]);
            if (isSelected) {
                //选中
                imageView.setImageDrawable(mContext.getResources().getDrawable(getCkeckImageViewInfo()[2]));
            } else {
                //未选中
                if (getCkeckImageViewInfo()[1] == 0) {
                    imageView.setImageDrawable(null);
                } else {
                    imageView.setImageDrawable(mContext.getResources().getDrawable(getCkeckImageViewInfo()[1]));
                }
            }
        }
    }

    private void setCheckTextState(boolean isSelected, BaseViewHolder viewHolder) {
        if (getCkecTextViewInfo() != null) {
            TextView textView = viewHolder.getView(getCkecTextViewInfo()[0]);
            if (isSelected) {
                // Indexes 1 and 2 are passed straight to setTextColor, so they must be colour
                // values, not colour resource ids; index 0 is the view id.
                textView.setTextColor(getCkecTextViewInfo()[2]);
            } else {
                textView.setTextColor(getCkecTextViewInfo()[1]);
            }
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public int[] getCkecTextViewInfo() {
        return null;
    }

    public int[] getCkeckImageViewInfo() {
        return null;
    }

    public void setMItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Subclasses return false to ignore a click, which leaves both the selection and the forwarded
     * click listener untouched.
     */
    protected boolean canSelect(T item) {
        return true;
    }

    public interface OnItemSelectListener {
        void onItemSelected(SelectItem selectItem);
    }

}
