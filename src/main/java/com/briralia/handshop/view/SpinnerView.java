/*
 * Shows the chosen value of a list of choices, and on a tap opens those choices as a list inside a
 * frame that several spinners share. The frame's tag records which spinner currently owns it:
 * down() closes that spinner before filling the frame, and up() clears the frame only if the tag
 * still points to this spinner. When an item is picked, the listener can refuse the pick with
 * enableSelected(). Otherwise the spinner closes, and onSelChange fires only when the picked
 * item's displayed name differs from the current one. Choices change through
 * setData/addData/clearData, and notifyDataSetChanged redraws the title and, if the list is open,
 * the list.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-down filter: shows the current choice with an arrow. A tap opens the choices as a list in
 * the shared content frame (closing any other spinner open there); picking one takes it when the
 * screen allows (PullView.OnSelChangeListener.enableSelected) and reports the change. Items are
 * KeyValue (shown by value) or Classification (shown by name).
 */
public class SpinnerView extends LinearLayout implements View.OnClickListener {

    /**
     * Title colour while the list is closed, and the colour of every item in the list except the
     * current one.
     */
    private static final int COLOR_NORMAL = 0xFF222222;
    /**
     * Used for the title while the list is open and for the current item inside the list.
     */
    private static final int COLOR_SELECTED = 0xFF6A91E3;

    private final TextView tvTitle;
    private final View vLine;
    /**
     * The adapter built in down() wraps this same list. Edits to it therefore appear in an open
     * list once notifyDataSetChanged runs.
     */
    private final List<Object> data = new ArrayList<>();
    private Object curItem;
    /**
     * This frame may be shared with other spinners. Its tag holds whichever spinner's list it is
     * showing.
     */
    private FrameLayout content;
    /**
     * Not null only while this spinner's list is open. notifyDataSetChanged uses it to tell
     * whether a list needs refreshing.
     */
    private ListView listView;
    private boolean isExpan;
    /**
     * Only blocks opening. A list that is already open can still be closed by a tap.
     */
    private boolean enabledSPull = true;
    private PullView.OnSelChangeListener onSelChangeListener;
    private OnKeyBoardCloseListener onKeyBoardCloseListener;
    private OnLoaderData onLoaderData;

    public SpinnerView(Context context) {
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine();
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setTextColor(COLOR_NORMAL);
        addView(tvTitle, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        vLine = new View(context);
        vLine.setBackgroundColor(0xFFEEEEEE);
        // A 16 dp height turned into pixels. At density 2 this is 32 px.
        int lineHeight = (int) (16 * getResources().getDisplayMetrics().density);
        addView(vLine, new LayoutParams(1, lineHeight));
        setOnClickListener(this);
        // No item has been chosen yet, and nameOf(null) is "", so the title shows only the arrow.
        updateTitle();
    }

    public void setContent(FrameLayout content) {
        this.content = content;
    }

    public void setDefValue(Object defValue) {
        curItem = defValue;
        updateTitle();
    }

    public void setData(Iterable<?> items) {
        data.clear();
        for (Object item : items) {
            data.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the choices; the open list is refreshed when notify is true.
     */
    public void setData(List<?> items, boolean notify) {
        data.clear();
        data.addAll(items);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addData(Object item, boolean notify) {
        data.add(item);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Refreshes neither the title nor an open list. Call notifyDataSetChanged afterwards to redraw
     * them.
     */
    public void clearData() {
        data.clear();
    }

    public void notifyDataSetChanged() {
        updateTitle();
        if (listView != null) {
            ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    public Object getCurItem() {
        return curItem;
    }

    public boolean getIsExpan() {
        return isExpan;
    }

    public void goneVline() {
        vLine.setVisibility(GONE);
    }

    public void setEnabledSPull(boolean enabledSPull) {
        this.enabledSPull = enabledSPull;
    }

    public void setOnSelChangeListener(PullView.OnSelChangeListener onSelChangeListener) {
        this.onSelChangeListener = onSelChangeListener;
    }

    public void setOnKeyBoardCloseListener(OnKeyBoardCloseListener onKeyBoardCloseListener) {
        this.onKeyBoardCloseListener = onKeyBoardCloseListener;
    }

    public void setOnLoaderData(OnLoaderData onLoaderData) {
        this.onLoaderData = onLoaderData;
    }

    /**
     * Gives the text shown for an item in both the title and the list. KeyValue shows its value,
     * Classification shows its name, null shows "", and anything else shows toString().
     */
    static String nameOf(Object item) {
        if (item instanceof KeyValue) {
            return ((KeyValue) item).value;
        }
        if (item instanceof Classification) {
            return ((Classification) item).getName();
        }
        return item == null ? "" : item.toString();
    }

    private void updateTitle() {
        // Shows an up arrow while the list is open and a down arrow while it is closed.
        tvTitle.setText(nameOf(curItem) + (isExpan ? " \u25B4" : " \u25BE"));
        tvTitle.setTextColor(isExpan ? COLOR_SELECTED : COLOR_NORMAL);
    }

    @Override
    public void onClick(View v) {
        // A tap closes the list if it is open. It opens the list only if opening is enabled and a
        // content frame has been set; otherwise the tap does nothing.
        if (isExpan) {
            up();
        } else if (enabledSPull && content != null) {
            down();
        }
    }

    private void down() {
        if (onKeyBoardCloseListener != null) {
            onKeyBoardCloseListener.closeKeyBoard();
        }
        // Runs before the adapter is built. If the loader calls setData synchronously here,
        // listView is still null, so only the title refreshes, and the adapter created below then
        // reads the new data.
        if (onLoaderData != null) {
            onLoaderData.loaderData();
        }
        Object open = content.getTag();
        // The other spinner's up() sees itself in the tag, so it clears the frame and its own open
        // state before this spinner takes over.
        if (open instanceof SpinnerView && open != this) {
            ((SpinnerView) open).up();
        }
        // Also removes any views in the frame that no spinner put there.
        content.removeAllViews();
        // A translucent layer fills the frame behind the list. Tapping it closes the list without
        // picking anything.
        View shade = new View(getContext());
        shade.setBackgroundColor(0x66000000);
        shade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                up();
            }
        });
        content.addView(shade, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView = new ListView(getContext());
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Object item = getItem(position);
                tv.setText(nameOf(item));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // The current item is matched by identity or by displayed name (see isCurrent).
                tv.setTextColor(isCurrent(item) ? COLOR_SELECTED : COLOR_NORMAL);
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(data.get(position));
            }
        });
        content.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Marks this spinner as the frame's owner, so up() and other spinners' down() can
        // recognise it.
        content.setTag(this);
        content.setVisibility(VISIBLE);
        isExpan = true;
        updateTitle();
    }

    /**
     * Closes the list.
     */
    public void up() {
        // Returns at once if the list is already closed, so calling it repeatedly does no harm.
        if (!isExpan) {
            return;
        }
        isExpan = false;
        listView = null;
        // If another spinner has taken the frame since this one opened, its list is left in place.
        if (content != null && content.getTag() == this) {
            content.removeAllViews();
            content.setTag(null);
            content.setVisibility(GONE);
        }
        updateTitle();
    }

    private boolean isCurrent(Object item) {
        // When curItem is null its name is "", so any item whose displayed name is "" also counts
        // as current.
        return item == curItem || nameOf(item).equals(nameOf(curItem));
    }

    private void select(Object item) {
        // If the listener refuses the pick, the list stays open and curItem does not change.
        if (onSelChangeListener != null && !onSelChangeListener.enableSelected()) {
            return;
        }
        // Checked before curItem is overwritten. Picking the current item again only closes the
        // list.
        boolean changed = !isCurrent(item);
        curItem = item;
        up();
        // Runs after the list has closed, and only when the displayed name actually changed.
        if (changed && onSelChangeListener != null) {
            onSelChangeListener.onSelChange();
        }
    }

    public interface OnKeyBoardCloseListener {
        void closeKeyBoard();
    }

    public interface OnLoaderData {
        void loaderData();
    }
}
