/*
 * Each method passes its arguments straight to the same-named FileUtils method and returns its
 * result or exception. This gives code outside the package a way to call FileUtils.readStream,
 * which is package-private and closes the stream it reads.
 */
package com.briralia.handshop.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The file helpers some screens call under this name; the work is FileUtils'.
 */
public class FileUtil {

    public static void deleteFileSafely(File file) {
        FileUtils.deleteFileSafely(file);
    }

    public static byte[] downloadFile(String url) throws IOException {
        return FileUtils.downloadFile(url);
    }

    public static Bitmap getBitmap(byte[] data, int quality) {
        return FileUtils.getBitmap(data, quality);
    }

    public static byte[] readStream(InputStream in) throws IOException {
        return FileUtils.readStream(in);
    }
}
