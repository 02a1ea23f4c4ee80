package com.briralia.handshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.briralia.handshop.modle.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a growing list of chat messages. A row can be re-bound on its own through
 * updateSingleRow instead of refreshing the whole list.
 */
public abstract class ObjectAdapter extends BaseAdapter {

    protected Context mContext;
    protected final List<Message> list = new ArrayList<>();

    public ObjectAdapter() {
    }

    public ObjectAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getLayoutId();

    public void addItem(List<Message> messages) {
        list.addAll(messages);
        notifyDataSetChanged();
    }

    public void addItem(Message message, boolean notify) {
        list.add(message);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Adds without refreshing; updateSingleRow then shows the row.
     */
    public void addItem(Message message) {
        addItem(message, false);
    }

    /**
     * Re-binds the message's row in place when it is on screen; otherwise, or for a row the list
     * does not show yet, the whole list is refreshed.
     */
    public void updateSingleRow(ListView listView, Message message) {
        int position = list.indexOf(message);
        if (listView != null && position >= 0) {
            // listView.getCount() is the row count the list last laid out, so a row added since
            // then is not re-bound here.
            int index = position + listView.getHeaderViewsCount();
            if (index >= listView.getFirstVisiblePosition() && index <= listView.getLastVisiblePosition()
                    && index < listView.getCount() - listView.getFooterViewsCount()) {
                getView(position, listView.getChildAt(index - listView.getFirstVisiblePosition()), listView);
                return;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
