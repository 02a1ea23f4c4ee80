/*
 * Supplies the cells of a nine-image grid from a list of ImageInfo items, passing each cell's
 * large-image URL to the image loader held by CustomerNineView. Counts and lookups treat a null
 * list as empty. A cell reuses a recycled view only when that view is an ImageView.
 */
package com.briralia.handshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.view.CustomerNineView;

import java.util.List;

public class CustomerNineAdapter extends NineGridAdapter {


    public CustomerNineAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public String getUrl(int position) {
        // Items must be ImageInfo, because the cast here fails for any other type.
        return getItem(position) == null ? null : ((ImageInfo) getItem(position)).getBigImageUrl();
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView = null;
        if (convertView == null) {
            imageView = new ImageView(context);
        } else {
            // A recycled view of any other class is dropped and a fresh ImageView is made.
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(context);
            }
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        String url = getUrl(position);
        // A null or empty URL skips loading and fills the cell with a flat grey background
        // instead.
        if (!TextUtils.isEmpty(url)) {
            CustomerNineView.getImageLoader().onDisplayImage(context, imageView, getUrl(position), null);

        }  else {
            imageView.setBackground(new ColorDrawable(Color.parseColor("#f5f5f5")));
        }
        if (!TextUtils.isEmpty(url)) {
            imageView.setTag(url);
        }
        return imageView;
    }


}
