/*
 * A Glide transformation that centre-crops to the target size and then rounds the corners by a
 * pixel radius fixed at construction. Equality, hashCode and the disk cache key all come from the
 * same radius and corner type, so instances built with equal values share cache entries.
 */
package com.briralia.handshop.others;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops the image and rounds its corners by radius dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.briralia.handshop.others.GlideRoundTransform";

    /**
     * transform rounds all four corners whatever the type; the type only enters equality, the hash
     * and the cache key.
     */
    public enum CornerType {
        ALL
    }

    private final int radiusPx;
    private final CornerType cornerType;

    public GlideRoundTransform(Context context, float radiusDp, CornerType cornerType) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 5 dp at density 2.75 is
        // 13.75 + 0.5 = 14.25, which gives 14.
        this.radiusPx = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the corners are rounded on the final output size and not scaled
        // afterwards.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx
                && ((GlideRoundTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx * 7 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
