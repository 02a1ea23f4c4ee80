package com.briralia.handshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of a nine-cell image grid: each cell is built from its position and the view it may
 * reuse, and shows the image at getUrl.
 */
public abstract class NineGridAdapter extends BaseAdapter {

    protected Context context;
    protected List list;

    public NineGridAdapter() {
    }

    public NineGridAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public abstract String getUrl(int position);

    public abstract View getView(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView);
    }
}
