/*
 * Pages through a list of ImageItem, showing each as a zoomable PhotoView. instantiateItem builds
 * and loads a new view for each page, and destroyItem removes it from the container. Taps and long
 * clicks are passed to listeners that may be set at any time, since each is checked for null only
 * when the event fires. Because getItemPosition always returns POSITION_NONE, calling
 * notifyDataSetChanged after setData rebuilds every page from the new list.
 */
package com.briralia.handshop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.utils.ImageProxy;

import java.util.ArrayList;

public class ImagePageAdapter extends PagerAdapter {

    public interface PhotoViewClickListener {
        public void OnPhotoTapListener(View view, float x, float y);
    }

    private ArrayList<ImageItem> images = new ArrayList<>();
    private Activity mActivity;
    public PhotoViewClickListener listener;
    private View.OnLongClickListener longClickListener;

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public ImagePageAdapter(Activity mActivity, ArrayList<ImageItem> images) {

        this.mActivity = mActivity;
        // Keeps the caller's list rather than a copy, so later changes to that list show up once
        // notifyDataSetChanged is called.
        this.images = images;
    }

    public void setData(ArrayList<ImageItem> data) {
        this.images = data;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mActivity);
        ImageProxy.load(images.get(position).getPath(), photoView);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (listener != null) {
                    listener.OnPhotoTapListener(view, x, y);
                }
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(v);
                }
                // Returns false, so the long click is not consumed after the listener runs.
                return false;
            }
        });
        // Now just add PhotoView to ViewPager and return it
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is reported as gone, so the pager destroys and recreates all pages
        // on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so the two match by
        // identity.
        return view == object;
    }

}
