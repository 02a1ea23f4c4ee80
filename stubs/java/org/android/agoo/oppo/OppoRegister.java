// Plain stand-in for the vendor push channel of Umeng push (org.android.agoo), which no registry
// serves: the app runs without this vendor's push, so registering does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
