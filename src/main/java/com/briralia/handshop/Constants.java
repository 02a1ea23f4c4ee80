package com.briralia.handshop;

import android.os.Environment;

import java.io.File;

/**
 * App-wide constants: the FileProvider authority and the folders on shared storage.
 */
public class Constants {
    /**
     * The authority of the one FileProvider the manifest declares.
     */
    public static String FILEPROVIDER = "com.briralia.matisse.fileprovider";

    public static String STORAGE_ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "handshop" + File.separator;

    /**
     * Where video thumbnails are written.
     */
    public static String thVideImagePaht = STORAGE_ROOT_PATH + "video" + File.separator;

    public static final String shareImagePaht = STORAGE_ROOT_PATH + "share" + File.separator;
}
