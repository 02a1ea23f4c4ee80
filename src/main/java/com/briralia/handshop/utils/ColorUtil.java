/*
 * Checks colour strings and reads colour resources through the application context that
 * ViewUtils.appContext supplies, so callers need no Context of their own.
 */
package com.briralia.handshop.utils;

import androidx.core.content.ContextCompat;

import com.briralia.handshop.R;

public class ColorUtil {

    /**
     * True for "#RRGGBB" and "#AARRGGBB", the forms Color.parseColor takes here.
     */
    public static boolean checkColor(String color) {
        return color != null && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }

    public static int getColor(int colorRes) {
        // ContextCompat picks the right lookup for the API level and applies the app's current
        // theme.
        return ContextCompat.getColor(ViewUtils.appContext(), colorRes);
    }

    public static int getThemeColor() {
        return getColor(R.color.theme_button_color);
    }
}
