/*
 * Prepares the app's WebViews and disposes of them: initWebViewSettings sets a view up before
 * loading, synCookies puts the login token into the process-wide cookie store for the page's host,
 * and clearWebView tears the view down.
 */
package com.briralia.handshop.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Set-up and tear-down of the app's web pages.
 */
public class WebViewUtil {

    public static void initWebViewSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed content mode exists only from API 21, so older releases keep the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Gives the page's host the signed-in token as its "Authorization" cookie.
     */
    public static void synCookies(Context context, String token, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Null when the url has no host part, as with a relative path; the whole url string is
        // then used as the cookie's url.
        String host = Uri.parse(url).getHost();
        cookieManager.setCookie(host == null ? url : host, "Authorization=" + token);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Writes the cookie to persistent storage at once; flush exists only from API 21.
            cookieManager.flush();
        }
    }

    /**
     * Stops the page and frees the WebView.
     */
    public static void clearWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        // The WebView docs ask for removal from the view hierarchy before destroy, hence this
        // order.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
