// Stand-in for CombineBitmap (com.othershe.combinebitmap), which no registry serves: the settings
// of one combined image; build() loads the images off the main thread, combines them with the
// layout manager and shows the result in the ImageView (unless the view was given to a newer
// build meanwhile) and to the listener.
package com.othershe.combinebitmap.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.othershe.combinebitmap.layout.ILayoutManager;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Builder {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<ImageView, Builder> LATEST = new WeakHashMap<>();

    private final Context context;
    private final float density;
    private ILayoutManager layoutManager;
    private int size;
    private int gap;
    private int gapColor;
    private String[] urls = new String[0];
    private int placeholder;
    private ImageView imageView;
    private OnProgressListener listener;

    public Builder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        density = context.getResources().getDisplayMetrics().density;
    }

    public Builder setLayoutManager(ILayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** The side of the combined image, in dp. */
    public Builder setSize(int size) {
        this.size = (int) (size * density);
        return this;
    }

    /** The space between images, in dp. */
    public Builder setGap(int gap) {
        this.gap = (int) (gap * density);
        return this;
    }

    public Builder setGapColor(int gapColor) {
        this.gapColor = gapColor;
        return this;
    }

    public Builder setUrls(String... urls) {
        this.urls = urls == null ? new String[0] : urls;
        return this;
    }

    public Builder setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public Builder setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public Builder setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
        return this;
    }

    private int subSize() {
        int count = urls.length;
        if (layoutManager instanceof WechatLayoutManager) {
            int columns = count <= 1 ? 1 : count <= 4 ? 2 : 3;
            return (size - (columns - 1) * gap) / columns;
        }
        return count <= 1 ? size : (size - gap) / 2;
    }

    public void build() {
        if (imageView != null) {
            LATEST.put(imageView, this);
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
        }
        if (listener != null) {
            listener.onStart();
        }
        final int subSize = Math.max(subSize(), 1);
        LOADER.execute(() -> {
            Bitmap[] bitmaps = new Bitmap[urls.length];
            for (int i = 0; i < urls.length; i++) {
                try {
                    bitmaps[i] = Glide.with(context).asBitmap().load(urls[i]).centerCrop()
                            .submit(subSize, subSize).get();
                } catch (Exception e) {
                    bitmaps[i] = null;
                }
            }
            Bitmap result = layoutManager.combineBitmap(size, subSize, gap, gapColor, bitmaps);
            MAIN.post(() -> {
                if (imageView != null && LATEST.get(imageView) == this) {
                    LATEST.remove(imageView);
                    imageView.setImageBitmap(result);
                }
                if (listener != null) {
                    listener.onComplete(result);
                }
            });
        });
    }
}
