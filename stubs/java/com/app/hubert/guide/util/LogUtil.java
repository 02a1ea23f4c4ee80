// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: its logger.
package com.app.hubert.guide.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "NewbieGuide";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
