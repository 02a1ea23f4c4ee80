// Plain stand-in for the vendor push channel of Umeng push (org.android.agoo), which no registry
// serves: the app runs without this vendor's push, so registering does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }

    public static void unregister(Context context) {
    }
}
