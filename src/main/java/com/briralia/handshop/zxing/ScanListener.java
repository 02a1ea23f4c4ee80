package com.briralia.handshop.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Hears what ScanManager decoded, or that it could not.
 */
public interface ScanListener {
    void scanResult(Result rawResult, Bundle bundle);

    void scanError(Exception e);
}
