/*
 * Lays out adapter views as a square grid inside a FrameLayout. setAdapter matches the child views
 * to the adapter by index and wires clicks. onMeasure and onLayout share cellSize, so measured and
 * placed cells agree. The child count drives both the grid height and the single-picture case. The
 * static ImageLoader loads pictures with Glide and passes the progress to a Universal Image Loader
 * listener.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Nine-grid of pictures: up to nine cells from the adapter in rows of three, square cells with a
 * small gap. A single picture takes two thirds of the width. Taps report the cell's position.
 */
public class CustomerNineView extends FrameLayout {

    private static final int COLUMNS = 3;
    /**
     * One loader is shared by every grid and handed out through getImageLoader.
     */
    private static final ImageLoader IMAGE_LOADER = new ImageLoader();
    private OnItemClickListerner onItemClickListerner;
    private final int gap;

    public CustomerNineView(Context context) {
        this(context, null);
    }

    public CustomerNineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp gap in pixels; at density 3 this is 12 px.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public static ImageLoader getImageLoader() {
        return IMAGE_LOADER;
    }

    public void setAdapter(BaseAdapter adapter) {
        // Adapter items past the ninth are never shown.
        int count = Math.min(adapter.getCount(), COLUMNS * COLUMNS);
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            // The child at this index goes in as the convert view so the adapter can reuse it;
            // when a different view comes back, it replaces the old one at the same index.
            View cell = adapter.getView(i, old, this);
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(cell, i);
            }
            // Copied into a final local so each listener reports its own cell's index.
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListerner != null) {
                        onItemClickListerner.onItemClick(v, position);
                    }
                }
            });
        }
        // Drops children left over from a longer earlier adapter: six children and four items
        // leave four.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
    }

    public void setOnItemClickListerner(OnItemClickListerner onItemClickListerner) {
        this.onItemClickListerner = onItemClickListerner;
    }

    private int cellSize(int width) {
        width -= getPaddingLeft() + getPaddingRight();
        // With a content width of 300 px and a gap of 12, one child gives 200 px; otherwise each
        // cell is (300 - 24) / 3 = 92 px.
        if (getChildCount() == 1) {
            return width * 2 / 3;
        }
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec's size whatever its mode; the height follows from the cells.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int size = cellSize(width);
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Rows round up: four cells give two rows, so with size 92 and gap 12 the height is 2 * 92
        // + 12 = 196 plus vertical padding.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int size = cellSize(right - left);
        for (int i = 0; i < getChildCount(); i++) {
            // The column is i % 3 and the row is i / 3, so cell 4 sits in column 1, row 1.
            int l = getPaddingLeft() + (i % COLUMNS) * (size + gap);
            int t = getPaddingTop() + (i / COLUMNS) * (size + gap);
            getChildAt(i).layout(l, t, l + size, t + size);
        }
    }

    public interface OnItemClickListerner {
        void onItemClick(View v, int position);
    }

    /**
     * Loads a picture into a cell and reports the progress to an optional listener.
     */
    public static class ImageLoader {
        public void onDisplayImage(Context context, final ImageView imageView, final String url,
                                   final ImageLoadingListener listener) {
            if (listener != null) {
                // Reported before the Glide request is made.
                listener.onLoadingStarted(url, imageView);
            }
            Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                            boolean isFirstResource) {
                    if (listener != null) {
                        listener.onLoadingFailed(url, imageView,
                                new FailReason(FailReason.FailType.UNKNOWN, e));
                    }
                    // Returning false leaves the failure to Glide's usual handling of the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    if (listener != null) {
                        listener.onLoadingComplete(url, imageView, resource);
                    }
                    // Returning false lets Glide still put the bitmap into imageView; the listener
                    // only observes.
                    return false;
                }
            }).into(imageView);
        }
    }
}
