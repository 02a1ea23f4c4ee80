package com.briralia.handshop.others;

import android.app.Activity;

import com.github.ielse.imagewatcher.ImageWatcherHelper;

/**
 * The full-screen image viewer of a screen.
 */
public class ImageWatcherUtil {

    public static ImageWatcherHelper with(Activity activity) {
        return ImageWatcherHelper.with(activity);
    }
}
