/*
 * Shows the name of the chosen SelectItem with an arrow and, on tap, offers the whole list in a
 * MenuPopup anchored below itself. Each item's own selected flag is the only record of the choice.
 * getSelectItem reads those flags, updateName turns the result into the label, and the popup's
 * callback rewrites the flags before both run again. A tap does nothing until addData has given
 * the view at least one item.
 */
package com.briralia.handshop.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.view.popwindow.MenuPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down selector: shows the selected item's name with an arrow; a tap opens the list in a
 * MenuPopup below it, and picking an entry shows it and reports it to the listener.
 */
public class DropDownListView<T extends SelectItem> extends LinearLayout implements View.OnClickListener {

    private final TextView tvName;
    /**
     * addData only appends to this list and nothing here removes entries.
     */
    private final List<T> data = new ArrayList<>();
    /**
     * Optional; it is told of a pick only after the view has updated its own flags and label.
     */
    private SingleSelectAdapter.OnItemSelectListener onItemSelectListener;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvName.setTextColor(0xFF222222);
        tvName.setSingleLine();
        addView(tvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The whole layout takes the tap, not just the text.
        setOnClickListener(this);
    }

    public void addData(List<T> items) {
        data.addAll(items);
        // Refreshes the label at once. For example, adding [A, B] with neither item selected shows
        // "A ▾".
        updateName();
    }

    public void setOnItemSelectListener(SingleSelectAdapter.OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * The selected item, or the first one when none is marked.
     */
    private T getSelectItem() {
        for (T t : data) {
            if (t.isSelected()) {
                return t;
            }
        }
        // The fallback only picks the first item for display; its selected flag stays false.
        return data.isEmpty() ? null : data.get(0);
    }

    private void updateName() {
        T item = getSelectItem();
        // With an empty list the label is just the space and arrow.
        tvName.setText((item == null ? "" : item.getTypeName()) + " \u25BE");
    }

    @Override
    public void onClick(View v) {
        // The popup needs an Activity, and getContext() may be a wrapper around one, so the
        // wrapper chain is walked first.
        Activity activity = findActivity(getContext());
        if (activity == null || data.isEmpty()) {
            return;
        }
        MenuPopup<T> popup = new MenuPopup<>(activity);
        popup.addData(data);
        popup.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItem selectItem) {
                // Flags are matched by reference, so only the item that is the same object as
                // selectItem ends up true. If none matches, every flag is false and the label
                // falls back to the first item.
                for (T t : data) {
                    t.setSelect(t == selectItem);
                }
                updateName();
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelected(selectItem);
                }
            }
        });
        popup.showPopupWindow(this);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // Unwraps one layer at a time and returns null once a base context is not a wrapper
            // and no Activity was found.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
