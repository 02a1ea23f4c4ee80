package com.briralia.handshop.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on, ignoring further clicks within a second of it, so a double tap acts once.
 */
public class ClickProxy implements View.OnClickListener {
    private static final long INTERVAL = 1000;
    private final View.OnClickListener origin;
    private long lastClick;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClick == 0 || now - lastClick >= INTERVAL) {
            lastClick = now;
            origin.onClick(v);
        }
    }
}
