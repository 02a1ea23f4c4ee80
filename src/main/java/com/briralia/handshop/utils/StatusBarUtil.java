/*
 * Adjusts an activity window's status bar: its background colour, whether content draws beneath
 * it, and whether its icons are light or dark. The translucent and transparent variants all lead
 * into setTranslucentForImageView, and they differ only in alpha and in which view is pushed below
 * the bar.
 */
package com.briralia.handshop.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colour, transparency and icon tint of the status bar.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension. getIdentifier returns 0 when it
        // is absent, which gives a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A window still flagged translucent would ignore setStatusBarColor, so that flag is
        // cleared and bar-background drawing is turned on first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Light icons, for a dark background.
     */
    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /**
     * Dark icons, for a light background.
     */
    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes and the other flags are kept. Below Android M
            // nothing happens.
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Content drawn under a half-transparent status bar.
     */
    public static void setTranslucent(Activity activity) {
        // Alpha 112 of 255 is black at about 44 percent.
        setTranslucentForImageView(activity, 112, null);
    }

    public static void setTransparent(Activity activity) {
        setTransparentForImageView(activity, null);
    }

    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    /**
     * Content reaches under the status bar, which is black at the given alpha (0-255);
     * needOffsetView, when given, is moved down by the bar's height.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content start at the top of the screen under the bar;
        // LAYOUT_STABLE keeps the insets the same as bars show and hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null) {
            // The view's parent must give it margin layout params. Each call adds the bar height
            // again to the margin already there.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            params.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
        }
    }

    /**
     * As setTranslucentForImageView, for screens whose fragments lay out their own top.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }
}
