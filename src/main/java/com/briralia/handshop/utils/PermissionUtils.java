package com.briralia.handshop.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.helper.AppPermissionHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

/**
 * The permission groups screens ask for, through AppPermissionHelper.
 */
public class PermissionUtils {
    private static final Predicate<Boolean> GRANTED = new Predicate<Boolean>() {
        @Override
        public boolean test(Boolean granted) {
            return granted;
        }
    };

    /**
     * Camera and storage, for taking and picking photos; emits only once granted.
     */
    public static Observable<Boolean> requestCameraPS(FragmentActivity activity) {
        return AppPermissionHelper.getInstance().checkPermission(activity, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).filter(GRANTED);
    }

    /**
     * Storage, for saving images and videos; emits only once granted.
     */
    public static Observable<Boolean> requestStoragePS(FragmentActivity activity) {
        return requestStoragePS(activity, false);
    }

    /**
     * As requestStoragePS(activity); with emitDenied the answer is emitted even when refused.
     */
    public static Observable<Boolean> requestStoragePS(FragmentActivity activity, boolean emitDenied) {
        Observable<Boolean> result = AppPermissionHelper.getInstance().checkPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return emitDenied ? result : result.filter(GRANTED);
    }

    /**
     * Phone calls; emits whether they were granted.
     */
    public static Observable<Boolean> requestPhonePS(FragmentActivity activity) {
        return AppPermissionHelper.getInstance().checkPermission(activity, Manifest.permission.CALL_PHONE);
    }

    /**
     * Whether the app may draw over other apps.
     */
    public static boolean checkFloatWindowPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
