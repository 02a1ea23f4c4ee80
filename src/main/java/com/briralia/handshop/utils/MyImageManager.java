/*
 * Shows images in ImageViews by decoding files on one "image_loader" HandlerThread, one request at
 * a time, and handing results back to the thread that built the singleton, which from() requires
 * to be the main thread. displayImage shows a memory-cache hit at once; otherwise it wraps the
 * view, url and target size in an ImageRef, and queueImage pushes that onto a stack, dropping any
 * older request for the same view. sendRequest pops one ref to the loader, which decodes, caches
 * and replies. The reply handler matches each reply to the oldest entry in mRequestQueue and shows
 * the bitmap only if the view's tag still equals that url. It then clears the busy flag and sends
 * the next request; the loader and main threads share mMemoryCache and isFromNet.
 */
package com.briralia.handshop.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.briralia.handshop.HandshopApplication;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

/**
 * 图片加载管理器
 */
public class MyImageManager {

    private static MyImageManager imageManager;

    private static final String DISK_CACHE_SUBDIR = "thumbnails";
    private static final int MSG_REQUEST = 1;
    private static final int MSG_REPLY = 2;
    private static final int MSG_STOP = 3;

    /**
     * Keys are the url for unsized loads and the url followed by width and height for sized ones,
     * so "a.jpg" at 100 by 200 is stored as "a.jpg100200".
     */
    public LruCache<String, Bitmap> mMemoryCache;
    private DiskLruCache mDiskCache;
    private Stack<ImageRef> mImageQueue = new Stack<ImageRef>();
    /**
     * Refs already sent to the loader, in send order; each reply removes the head, which matches
     * because only one request is in flight.
     */
    private Queue<ImageRef> mRequestQueue = new LinkedList<ImageRef>();
    private Handler mImageLoaderHandler;
    private boolean mImageLoaderIdle = true;

    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 20; // 20MB

    private MyImageManager(Context context) {
        // 初始化内存缓存
        final ActivityManager activityManager = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
        final int memClass = activityManager.getMemoryClass();
        // An eighth of the memory class, capped at 32 MB: a class of 64 gives 32 MB / 8 = 4 MB
        // (4194304 bytes), a class of 24 gives 3 MB.
        int cacheSize = 1024 * 1024 * (memClass > 32 ? 32 : memClass) / 8;
        // Entries are weighed in bytes, so a 100 by 100 ARGB_8888 bitmap (400 row bytes) counts
        // 40000 toward the limit.
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in bytes rather than number of items
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
        // 初始化磁盘缓存
        File diskCacheDir = DiskLruCache.getDiskCacheDir(context, DISK_CACHE_SUBDIR);
        mDiskCache = DiskLruCache.openCache(context, diskCacheDir, DISK_CACHE_SIZE);
    }

    public static MyImageManager from(Context context) {
        // The check must precede construction: the reply Handler field uses the no-argument
        // constructor, so it binds to the creating thread's looper, and replies must land on the
        // main thread to touch views.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Cannot instantiate outside UI thread.");
        }
        if (imageManager == null) {
            // The passed context is not kept; the application instance is used instead.
            imageManager = new MyImageManager(HandshopApplication.getInstance());
        }
        return imageManager;
    }

    public void displayImage(ImageView imageView, String url, int defaultResId) {
        if (imageView == null) {
            return;
        }

        Object tag = imageView.getTag();
        // A view already tagged with this url and already showing an image is skipped.
        if (tag != null && tag.toString().equals(url) && imageView.getDrawable() != null) {
            return;
        }

        // A negative defaultResId leaves the view as it is; otherwise the resource is set as
        // background only if none exists, and the foreground is cleared while loading.
        if (defaultResId >= 0) {
            // 设置默认图片
            if (imageView.getBackground() == null) {
                imageView.setBackgroundResource(defaultResId);
            }
            imageView.setImageDrawable(null);
        }

        if (url == null || url.equals("")) {
            return;
        }

        // The tag records the url the view currently wants; the reply handler compares against it,
        // so a view rebound to another url ignores a stale bitmap.
        imageView.setTag(url);

        Bitmap bmp;
        if ((bmp = mMemoryCache.get(url)) != null) {
            // 从内存缓存中获取图片
            setImageBitmap(imageView, bmp, false);
        }
        else {
            // 内存中没有图片缓存，去加载图片
            String filePath;
            // A url with no '.' yields no file path, so nothing is queued and the view keeps its
            // placeholder.
            if ((filePath = urlToFilePath(url)) == null) {
                return;
            }
            // 加入加载队列
            queueImage(new ImageRef(imageView, url, filePath, defaultResId));
        }
    }

    /**
     * Sized load: the memory cache is not consulted, so every call queues a request; the loader
     * scales the result when width and height are both non-zero.
     */
    public void displayImage(ImageView imageView, String url, int defaultResId,
        int width, int height) {
        if (imageView == null) {
            return;
        }

        if (defaultResId >= 0) {
            // 设置默认图片
            if (imageView.getBackground() == null) {
                imageView.setBackgroundResource(defaultResId);
            }
            imageView.setImageDrawable(null);
        }

        if (url == null || url.equals("")) {
            return;
        }

        imageView.setTag(url);

        String filePath;
        if ((filePath = urlToFilePath(url)) == null) {
            return;
        }
        // 加入加载队列
        queueImage(new ImageRef(imageView, url, filePath, defaultResId, width,
            height));
    }

    /**
     * Removes every pending ref for the same ImageView, compared by identity, before pushing, so a
     * rebound view loads only its latest url; a ref already sent is not withdrawn.
     */
    public void queueImage(ImageRef ref) {
        Iterator<ImageRef> iterator = mImageQueue.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().imageView == ref.imageView) {
                iterator.remove();
            }
        }
        mImageQueue.push(ref);
        sendRequest();
    }

    private void sendRequest() {
        if (mImageLoaderHandler == null) {
            HandlerThread imageLoaderThread = new HandlerThread(
                "image_loader");
            imageLoaderThread.start();
            mImageLoaderHandler = new ImageLoaderHandler(
                imageLoaderThread.getLooper());
        }
        // Further refs wait on the stack until the reply handler calls sendRequest again.
        if (mImageLoaderIdle && mImageQueue.size() > 0) {
            ImageRef ref = mImageQueue.pop();
            Message msg = mImageLoaderHandler.obtainMessage(MSG_REQUEST, ref);
            mImageLoaderHandler.sendMessage(msg);
            mImageLoaderIdle = false;
            // Recorded the image view being request for discarding retired response.
            mRequestQueue.add(ref);
        }
    }

    class ImageLoaderHandler extends Handler {
        public ImageLoaderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
            case MSG_REQUEST: {
                Bitmap bitmap = null;
                if (msg.obj != null && msg.obj instanceof ImageRef) {
                    ImageRef ref = (ImageRef) msg.obj;
                    String url = ref.url;
                    if (url == null) {
                        return;
                    }
                    if (url.toLowerCase().contains(".")) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inSampleSize = 1;
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(url, opts);
                        // 按图片像素字节数估算采样率
                        opts.inSampleSize = opts.outHeight * opts.outWidth * 4
                            / 2000000;
                        // The second pass decodes with inSampleSize set to pixels times 4 over
                        // 2000000: 1000 by 1000 gives 4000000 / 2000000 = 2, halving each side;
                        // images under 500000 pixels give 0, which decodes at full size like 1.
                        opts.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(url, opts);
                        // extractThumbnail scales and centre-crops to exactly width by height and,
                        // with OPTIONS_RECYCLE_INPUT, recycles the full decode.
                        if (ref.width != 0 && ref.height != 0) {
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                                ref.width, ref.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                            // Read by the main-thread reply handler to choose a fade-in, then
                            // reset to false there.
                            isFromNet = true;
                        }
                    } else {
                        // 从磁盘缓存中读取
                        bitmap = mDiskCache.get(url);
                    }
                    // A null bitmap is not cached but is still posted back, so the reply handler
                    // frees the loader.
                    if (bitmap != null) {
                        if (ref.width != 0 && ref.height != 0) {
                            if (mMemoryCache.get(url + ref.width + ref.height) == null) {
                                mMemoryCache
                                    .put(url + ref.width + ref.height,
                                        bitmap);
                            }
                        } else {
                            if (mMemoryCache.get(url) == null) {
                                mMemoryCache.put(url, bitmap);
                            }
                        }
                    }
                }
                if (mImageManagerHandler != null) {
                    Message m = mImageManagerHandler.obtainMessage(MSG_REPLY,
                        bitmap);
                    mImageManagerHandler.sendMessage(m);
                }
                break;
            }
            case MSG_STOP: {
                Looper.myLooper().quit();
                break;
            }
            default:
                break;
            }
        }
    }

    private Handler mImageManagerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.what == MSG_REPLY) {

                // Takes the head in send order, which pairs with this reply because requests go
                // out one at a time.
                ImageRef ref = mRequestQueue.remove();
                if (ref != null && ref.imageView != null
                    && ref.imageView.getTag() != null && ref.url != null && msg.obj instanceof Bitmap) {

                    if (msg.obj != null) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        // A view rebound since the request holds a newer tag, so this bitmap is
                        // dropped.
                        if (ref.url.equals((String) ref.imageView.getTag())) {
                            setImageBitmap(ref.imageView, bitmap, isFromNet);
                        }
                    }
                }
            }

            // Runs for every message, even an unmatched reply, so the loader is freed and the next
            // pending ref is sent.
            mImageLoaderIdle = true;
            isFromNet = false;

            if (mImageLoaderHandler != null) {
                sendRequest();
            }
        }
    };

    /**
     * Sets the new bitmap for the specified image view with a fading transition
     * when <code>fadeInNewValue</code> is set to true.
     *
     * @param imageView The image view holding the bitmap.
     * @param bitmap The bitmap to set.
     * @param fadeInNewValue True to use a fade in transition, false otherwise.
     */
    private void setImageBitmap(ImageView imageView, Bitmap bitmap, boolean fadeInNewValue) {
        // Cross-fades from a transparent layer to the bitmap over 300 ms.
        if (fadeInNewValue) {
            TransitionDrawable drawable = new TransitionDrawable(
                    new Drawable[] {
                            new ColorDrawable(0x00000000), new BitmapDrawable(bitmap)
                    });
            drawable.setCrossFadeEnabled(true);
            imageView.setImageDrawable(drawable);
            drawable.startTransition(300);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 根据URL确定图片文件路径
     */
    public String urlToFilePath(String url) {
        int idx = url.lastIndexOf('.');
        if (idx == -1) {
            return null;
        }

        return HandshopApplication.getInstance().getCacheDir().toString() + "/"
            + MD5Util.GetMD5Code(url) + url.substring(idx);
    }

    /**
     * Only drops pending refs; a request already with the loader still completes and its reply is
     * still delivered.
     */
    public void stop() {
        mImageQueue.clear();
    }

    class ImageRef {
        ImageView imageView;
        String filePath;
        String url;
        int resId;
        int width = 0;
        int height = 0;

        ImageRef(ImageView imageView, String url, String filePath, int resId) {
            this.imageView = imageView;
            this.url = url;
            this.filePath = filePath;
            this.resId = resId;
        }

        ImageRef(ImageView imageView, String url, String filePath, int resId, int width,
            int height) {
            this.imageView = imageView;
            this.url = url;
            this.filePath = filePath;
            this.resId = resId;
            this.width = width;
            this.height = height;
        }
    }
    /**
     * Starts true and is reset to false after each reply; only the loader's thumbnail branch sets
     * it back to true.
     */
    private boolean isFromNet = true;
}
