// Plain stand-in for the vendor push channel of Umeng push (org.android.agoo), which no registry
// serves: the app runs without this vendor's push, so registering does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }

    public static void unregister() {
    }
}
