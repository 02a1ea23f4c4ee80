package com.briralia.handshop.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗口工具类
 */
public class PopWindowUtil {
    public PopupWindow makePopupWindow(Context context, View view, View dropterm, int color) {
        PopupWindow pWindow = null;
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        pWindow = new PopupWindow(context);
        pWindow.setBackgroundDrawable(new ColorDrawable(color));
        dropterm.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // getWidth() is 0 until the view has been laid out.
        pWindow.setWidth(view.getWidth());
        // The height is two thirds of the space below the view, so screen 1920 and bottom 420 give
        // 1000. The bottom is taken in screen coordinates.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int height = (screenHeight - (location[1] + view.getHeight())) * 2 / 3;
        pWindow.setHeight(height);
        pWindow.setContentView(dropterm);

        // 设置焦点
        pWindow.setFocusable(true);
        pWindow.setTouchable(true);
        pWindow.setOutsideTouchable(true);

        return pWindow;
    }

    public static PopupWindow showLocation(Context context, View view, View dropterm, int x, int y) {
        PopupWindow pWindow;
        pWindow = new PopupWindow(context);
        dropterm.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT));
        pWindow.setContentView(dropterm);

        // 设置焦点
        pWindow.setFocusable(true);
        pWindow.setTouchable(true);
        pWindow.setOutsideTouchable(true);

        // The context must be an Activity. The whole window is dimmed to half alpha, and nothing
        // here restores it.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);

        // 设置弹窗位置
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation); // 获取控件的位置
        // showAsDropDown offsets are relative to the anchor's bottom-left corner, so x and y are
        // passed as given.
        pWindow.showAsDropDown(view, x, y);

        return pWindow;
    }
}
