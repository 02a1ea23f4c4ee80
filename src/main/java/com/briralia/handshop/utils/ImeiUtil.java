package com.briralia.handshop.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class ImeiUtil {

    /**
     * The device id the server knows this device by: the IMEI where the system still gives it
     * (this throws SecurityException without the phone permission), else the Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            if (imei != null) {
                return imei;
            }
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
