/*
 * Most converters round to the nearest pixel by adding 0.5 before the int cast. getDpValue
 * truncates instead, and the Context form of sp2px returns an unrounded float. Methods on
 * Resources.getSystem() ignore any density override in the app's own configuration.
 */
package com.briralia.handshop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;

/**
 * dp and sp to px. The methods without a context use the screen's own density.
 */
public class DesityUtil {

    public static int dp2px(Context context, float dp) {
        // Rounding example: 0.5dp at density 3 gives 1.5 + 0.5 = 2px, and at density 1.5 gives
        // 0.75 + 0.5 = 1.25, which is cut to 1px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getDpValue(float dp) {
        // Casts without rounding, so 0.5dp at density 1.5 gives 0.75, which becomes 0px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float getSpValue(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float sp2px(Context context, int sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * The height of the status bar above the activity's window.
     */
    public static int getStatusHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // top is 0 before the window is laid out, or when the window covers the status bar, so the
        // framework's dimension is used then; 0 if that is not found.
        if (frame.top > 0) {
            return frame.top;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
