package com.briralia.handshop.others.activityutil;

import android.content.Intent;

/**
 * What a screen started for a result gave back.
 */
public class ActivityResultInfo {
    private final int resultCode;
    private final Intent data;

    public ActivityResultInfo(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
