/*
 * Shows a web-hosted captcha page in a dialog and returns the solved captcha as its Rx result.
 * initView sets up the WebView, registers a JavaScript bridge named appjs, and loads the debug or
 * release captcha page depending on Config.isDebugMode. The page calls tencentCaptcha with a JSON
 * string holding ticket and randstr; that call becomes a Captcha object and is emitted on the main
 * thread. The page can also call closeCaptchaDialog to close without a result. A progress bar
 * follows page loading and is hidden on completion or error.
 */
package com.briralia.handshop.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Captcha;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentCaptchaDialog extends BaseDialogFragment<Captcha> {
    private WebView webview;
    ProgressBar progressBar;
    private WebSettings webSettings;

    @Override
    protected void initView() {
        webview = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webSettings = webview.getSettings();
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Caching is turned off, so every opening fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        JsBridge jsBridge = new JsBridge();
        // Only methods marked JavascriptInterface on JsBridge can be called from the page, under
        // the name appjs.
        webview.addJavascriptInterface(jsBridge, "appjs");
        String webUrl = Config.isDebugMode ? "https://pre-h5.shop.example/" : "https://h5.shop.example/";
        webview.loadUrl(webUrl + "tCaptcha/captcha.html#/index?is_app=2");
        setProgressBar();
    }

    private void setProgressBar() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if(progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Shows the bar with the current percentage while loading and hides it at 100. The null
        // check guards callbacks that arrive before the bar is found.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tencent_captcha;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    class JsBridge {
        @JavascriptInterface
        public void tencentCaptcha(String captchaJson) {
            // Empty or null payloads are ignored, so the dialog emits nothing and stays open.
            if (!TextUtils.isEmpty(captchaJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(captchaJson);
                    // Missing keys give empty strings instead of throwing. Only JSON that cannot
                    // be parsed reaches the catch, where it is logged and dropped.
                    String ticket = jsonObject.optString("ticket");
                    String randstr = jsonObject.optString("randstr");
                    Captcha captcha = new Captcha(ticket, randstr);
                    // JavascriptInterface methods run on a WebView background thread, so the emit
                    // is posted to the main looper before subscribers are notified.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onObserverDataChange(captcha);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void closeCaptchaDialog() {
            // Lets the page close the dialog without emitting a Captcha.
            TencentCaptchaDialog.this.dismiss();
        }
    }
}
