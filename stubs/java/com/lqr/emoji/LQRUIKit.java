// Stand-in for the LQR emoji kit (com.lqr.emoji), which no registry serves: keeps the application
// context for the emoticon views.
package com.lqr.emoji;

import android.content.Context;

public class LQRUIKit {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
