/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.briralia.handshop;

import android.util.Log;

public class AppLog {
    private static final String TAG = "handshop";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
