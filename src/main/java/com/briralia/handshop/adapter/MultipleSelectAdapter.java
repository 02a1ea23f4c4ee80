/*
 * Base for lists whose items toggle a selected flag when clicked. The two-argument constructor
 * registers one item type and installs an internal click handler. That handler flips the flag when
 * canSelect allows it and the item is enabled, redraws the list and notifies
 * onCkeckChangeListener. It then always passes the click on to itemClickListener. convert styles
 * the check image and text from resource arrays that subclasses supply, then calls onConvert, and
 * getSelectedList rebuilds its result from the current data.
 */
package com.briralia.handshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.modle.SelectItem;

import java.util.ArrayList;
import java.util.List;

public abstract class MultipleSelectAdapter<T extends SelectItem> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    private List<T> selectedList=new ArrayList<>();
    private OnCkeckChangeListener onCkeckChangeListener;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;

    public MultipleSelectAdapter(List<T> data) {
        super(data);
    }

    /**
     * Only this constructor wires up toggling. The one-argument form leaves item types and click
     * handling to the subclass.
     */
    public MultipleSelectAdapter(int layoutResId,List<T> data) {
        this(data);
        addItemType(0,layoutResId);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // canSelect controls only the toggle. The external listener still fires when
                // selection is refused.
                if (canSelect((T) adapter.getItem(position))) {
                    performSelected(adapter, view, position);
                }
                if(null != itemClickListener){
                    itemClickListener.onItemClick(adapter, view, position);
                }
            }
        });
    }
    /**
     * Disabled items stay unchanged and trigger no change callback. notifyDataSetChanged redraws
     * every row, not just the clicked one.
     */
    private void performSelected(BaseQuickAdapter adapter, View view, int position) {
        SelectItem item = (SelectItem) adapter.getItem(position);
        if (item.isEnable()) {
            item.setSelect(!item.isSelected());
            notifyDataSetChanged();
            if (onCkeckChangeListener!=null){
                onCkeckChangeListener.onCkeckChange(position, item.isSelected());
            }
        }
    }

    /**
     * A separate setter is used because setOnItemClickListener would replace the internal toggling
     * handler installed in the constructor.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        //图片状态设置
        setCheckImageState(item.isSelected(), helper);
        setCheckTextState(item.isSelected(), item.isEnable(), helper);
        onConvert(helper, item);
    }

    protected void onConvert(BaseViewHolder helper, T item) {
    }

    /**
     * The array is read as [0] the image view id, [1] the unselected drawable, where 0 means no
     * image, and [2] the selected drawable. Returning null skips image styling.
     */
    public abstract int[] getCkeckImageViewInfo();

    /**
     * 设置图片状态
     *
     * @param helper
     */
    private void setCheckImageState(boolean select, BaseViewHolder helper) {
        if (null != getCkeckImageViewInfo()) {
            ImageView imageView = helper.getView(getCkeckImageViewInfo()[0]);
            if (select) {
                imageView.setImageDrawable(mContext.getResources().getDrawable(getCkeckImageViewInfo()[2]));
            } else {
                if(getCkeckImageViewInfo()[1]==0){
                    imageView.setImageDrawable(null);
                }else {
                    imageView.setImageDrawable(mContext.getResources().getDrawable(getCkeckImageViewInfo()[1]));
                }
            }
        }
    }

    /**
     * 设置文字选择状态
     *
     * @param helper
     */
    private void setCheckTextState(boolean select, boolean enable, BaseViewHolder helper) {
        if (null != getCkecTextViewInfo()) {
            TextView textView = helper.getView(getCkecTextViewInfo()[0]);
            textView.setTextColor(textView.getResources().getColorStateList(getCkecTextViewInfo()[1]));
            textView.setBackgroundResource(getCkecTextViewInfo()[2]);
            textView.setSelected(select);
            textView.setEnabled(enable);
        }
    }

    /**
     * The default null turns text styling off. Subclasses return [0] the text view id, [1] a color
     * state list and [2] a background resource, whose selectors then follow the selected and
     * enabled states.
     */
    public int[] getCkecTextViewInfo() {
        return null;
    }

    /**
     * The same list instance is cleared and refilled on each call, so a list returned earlier
     * changes as well.
     */
    public List<T> getSelectedList() {
        selectedList.clear();
        for (SelectItem item : getData()) {
            if (item.isSelected()) {
                selectedList.add((T) item);
            }
        }
        return selectedList;
    }

    public OnCkeckChangeListener getOnCkeckChangeListener() {
        return onCkeckChangeListener;
    }

    public void setOnCkeckChangeListener(OnCkeckChangeListener onCkeckChangeListener) {
        this.onCkeckChangeListener = onCkeckChangeListener;
    }

    /**
     * 设置可不可以选
     */
    protected boolean canSelect(T item) {
        // By default every item may be toggled.
        return true;
    }


    public interface OnCkeckChangeListener {
        void onCkeckChange(int position, boolean isChecked);
    }
}
