/*
 * setAdapter makes one ImageView per picture, capped at nine, reusing existing children and wiring
 * each click to the adapter with its index. onMeasure sizes the cells: a single picture gets two
 * thirds of the width, fitted to its ratio when sizes are known, and several pictures get a third
 * of the width less the gaps. onLayout places the cells row by row in columns() columns and starts
 * each cell's load through the static ImageLoader. dispatchDraw adds a play triangle over the
 * first cell for video grids.
 */
package com.briralia.handshop.view.ninegridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid of up to nine pictures in rows of three (a grid of four in two rows of two). A single
 * picture keeps its own proportions when setSingleImageSizes gives them. A video grid (item type
 * 1) shows its cover with a play mark. Pictures load through the app-wide ImageLoader; taps are
 * handled by the adapter.
 */
public class NineGridView extends FrameLayout {

    public static final int TYPE_VIDEO = 1;

    /**
     * Static, so one loader serves every grid. While it is null, cells are laid out but no
     * pictures load.
     */
    private static ImageLoader imageLoader;
    private NineGridViewClickAdapter adapter;
    /**
     * Space between cells: 4dp converted to px.
     */
    private final int gap;
    private final Paint playPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean canPreView = true;
    private int itemType;
    private Integer[] singleImageSizes;
    private String videoUrl;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
        playPaint.setColor(0xCCFFFFFF);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setCanPreView(boolean canPreView) {
        this.canPreView = canPreView;
    }

    boolean isCanPreView() {
        return canPreView;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    boolean isVideo() {
        return itemType == TYPE_VIDEO;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Width and height of a single picture, or null.
     */
    public void setSingleImageSizes(Integer[] singleImageSizes) {
        this.singleImageSizes = singleImageSizes;
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> infos = adapter.getImageInfo();
        // Pictures after the ninth are not shown.
        int count = Math.min(infos.size(), 9);
        if (count != 1) {
            // Single-picture sizes count only for a grid of one. They are dropped here so they
            // cannot shape a later single picture unless set again.
            singleImageSizes = null;
        }
        // Children left over from an earlier, larger adapter are removed from the end; the rest
        // are reused.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView cell;
            if (i < getChildCount()) {
                cell = (ImageView) getChildAt(i);
            } else {
                cell = new ImageView(getContext());
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(cell);
            }
            // The tag holds the url last loaded into the cell. Clearing it makes onLayout load
            // this cell's picture again.
            cell.setTag(null);
            // The index is copied into a final local so each listener reports its own cell's
            // position.
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridView.this.adapter.onImageItemClick(NineGridView.this, v, index);
                }
            });
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // Four pictures form a 2 by 2 grid. Otherwise a row holds up to three, so 5 pictures give
        // 3 columns and 2 rows.
        return count == 4 ? 2 : Math.min(count, 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            // By default a single picture is a square two thirds of the content width.
            int w = width * 2 / 3;
            int h = w;
            if (singleImageSizes != null && singleImageSizes[0] > 0 && singleImageSizes[1] > 0) {
                // Tall pictures are limited to the same size as wide ones.
                h = Math.min(w * singleImageSizes[1] / singleImageSizes[0], w);
                // Width is derived back from the capped height to keep the ratio. With w 600 and
                // sizes 400 by 800, h = min(1200, 600) = 600 and w = 300. With sizes 800 by 400, h
                // = 300 and w = 600.
                w = h * singleImageSizes[0] / singleImageSizes[1];
            }
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else if (count > 1) {
            // Cells are a third of the width less two gaps even for 2 or 4 pictures: width 320 and
            // gap 8 give (320 - 16) / 3 = 101.
            int size = (width - 2 * gap) / 3;
            int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            // Rows come from ceiling division: 7 pictures in 3 columns give (7 + 2) / 3 = 3 rows,
            // for a height of 3 * size + 2 * gap.
            int rows = (count + columns() - 1) / columns();
            height = rows * size + (rows - 1) * gap;
        }
        // Width always comes from the spec. With no children, the height is just the padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // There is nothing to place or load until an adapter is set.
        if (adapter == null) {
            return;
        }
        List<ImageInfo> infos = adapter.getImageInfo();
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            ImageView cell = (ImageView) getChildAt(i);
            int w = cell.getMeasuredWidth();
            int h = cell.getMeasuredHeight();
            // Uses the cell's own measured size, so a single picture sits at the top left at its
            // computed size.
            int l = getPaddingLeft() + (i % columns) * (w + gap);
            int t = getPaddingTop() + (i / columns) * (h + gap);
            cell.layout(l, t, l + w, t + h);
            // Children and infos line up by index because setAdapter made one child per picture,
            // in order.
            String url = infos.get(i).getThumbnailUrl();
            // Each cell loads once per picture, when its size is known.
            if (imageLoader != null && url != null && !url.equals(cell.getTag())) {
                // Records the url before loading so later layout passes skip this cell.
                cell.setTag(url);
                // A cached bitmap is shown at once; otherwise the loader gets the cell's laid-out
                // size to load into.
                Bitmap cached = imageLoader.getCacheImage(url);
                if (cached != null) {
                    cell.setImageBitmap(cached);
                } else {
                    imageLoader.onDisplayImage(getContext(), cell, w, h, url);
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the mark sits on top of the cover picture.
        if (isVideo() && getChildCount() > 0) {
            View cover = getChildAt(0);
            float cx = cover.getLeft() + cover.getWidth() / 2f;
            float cy = cover.getTop() + cover.getHeight() / 2f;
            // The triangle reaches r to each side of the centre, where r is an eighth of the
            // cover's shorter side: a 240px cover gives r = 30.
            float r = Math.min(cover.getWidth(), cover.getHeight()) / 8f;
            Path play = new Path();
            play.moveTo(cx - r * 0.6f, cy - r);
            play.lineTo(cx + r, cy);
            play.lineTo(cx - r * 0.6f, cy + r);
            play.close();
            canvas.drawPath(play, playPaint);
        }
    }

    /**
     * Loads pictures into the grid's cells; set once for the app.
     */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, int width, int height, String url);

        Bitmap getCacheImage(String url);
    }
}
