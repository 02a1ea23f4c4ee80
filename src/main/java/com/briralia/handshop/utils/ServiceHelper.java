/*
 * Asks the system ActivityManager about running processes and about the app's own tasks. Both
 * checks walk the returned list and stop at the first match.
 */
package com.briralia.handshop.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class ServiceHelper {

    /**
     * Whether a process of that name is running.
     */
    public static boolean isProessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // May be null, which counts as not running.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (processName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether one of the app's tasks holds the main activity at its base or top.
     */
    public static boolean isExsitMianActivity(Activity activity, Class<?> mainActivity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's tasks.
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // The top activity is compared only on Android M and later; below that, a task counts
            // only when the class is at its base.
            if (isClass(info.baseActivity, mainActivity)
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isClass(info.topActivity, mainActivity))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isClass(ComponentName component, Class<?> cls) {
        // Compares full class names; a null component never matches.
        return component != null && component.getClassName().equals(cls.getName());
    }
}
