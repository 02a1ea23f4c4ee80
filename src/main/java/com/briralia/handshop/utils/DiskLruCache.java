package com.briralia.handshop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

/**
 * Images kept on disk, one file per url, named by the url's MD5.
 */
public class DiskLruCache {
    private final File directory;

    private DiskLruCache(File directory) {
        this.directory = directory;
    }

    /**
     * The cache folder of that name: on external storage when mounted, else in internal cache.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        return new File(external != null ? external : context.getCacheDir(), uniqueName);
    }

    /**
     * The cache in cacheDir, created if needed; null when the folder cannot be written. Files are
     * only read here, so maxByteSize sets no limit.
     */
    public static DiskLruCache openCache(Context context, File cacheDir, long maxByteSize) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return null;
        }
        return cacheDir.canWrite() ? new DiskLruCache(cacheDir) : null;
    }

    /**
     * The image kept for url, or null.
     */
    public Bitmap get(String url) {
        File file = new File(directory, MD5Util.GetMD5Code(url));
        if (!file.exists()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return BitmapFactory.decodeFile(file.getPath());
    }
}
