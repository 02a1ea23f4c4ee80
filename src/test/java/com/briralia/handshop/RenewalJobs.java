package com.briralia.handshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

// What the renewal job tests read back: a request from the server's log, a screen's web address.
final class RenewalJobs {
    private RenewalJobs() {
    }

    /** The last line of the server's log for a request whose address ends with the path. */
    static String request(String log, String path) {
        String found = "";
        for (String line : log.split("\n")) if (line.contains(path + " ")) found = line;
        return found;
    }

    /** The address the screen's web page (the last one in it) last loaded. */
    static String webAddress(Activity screen) {
        return shadowOf(lastWebView(screen.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static WebView lastWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        WebView found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = lastWebView(((ViewGroup) view).getChildAt(i));
                if (web != null) found = web;
            }
        }
        return found;
    }
}
