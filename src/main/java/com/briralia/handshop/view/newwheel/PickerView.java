package com.briralia.handshop.view.newwheel;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.briralia.handshop.view.date.DatePickerView;

/**
 * Wheel picker fed by an adapter, with its look and touch behaviour set in code. getSelectedItem
 * returns the item in the middle of the wheel.
 */
public class PickerView<T> extends DatePickerView {

    private StringWheelAdapter adapter;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StringWheelAdapter adapter) {
        this.adapter = adapter;
        setData(adapter.getItems());
    }

    @SuppressWarnings("unchecked")
    public T getSelectedItem() {
        if (adapter == null || adapter.getItems().isEmpty()) {
            return null;
        }
        return (T) adapter.getItems().get(selected);
    }

    public void setSelectedPosition(int position) {
        setSelected(position);
    }

    /**
     * Text size in sp of the outermost and of the selected item.
     */
    public void setTextSize(int minSp, int maxSp) {
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minSp, getResources().getDisplayMetrics());
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxSp, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setIsCirculation(boolean circulation) {
        setIsLoop(circulation);
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        invalidate();
    }

    /**
     * Whether a tap on an outer item turns the wheel to it.
     */
    public void setCanTap(boolean canTap) {
        this.canTap = canTap;
    }

    /**
     * Whether a drag keeps the parent from taking over the touch.
     */
    public void setDisallowInterceptTouch(boolean disallowInterceptTouch) {
        this.disallowInterceptTouch = disallowInterceptTouch;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        invalidate();
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = Math.max(1, visibleItemCount);
        invalidate();
    }
}
