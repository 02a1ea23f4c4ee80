package com.briralia.handshop.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * The bitmap as PNG bytes, as ShareUtils.bmpToByteArray makes them.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        return ShareUtils.bmpToByteArray(bitmap, false);
    }
}
