/*
 * Runs a web authorization page inside a WebView and reports the outcome to the caller through the
 * activity result. initView reads the URL, token and user id from the Intent, then loadUrl opens
 * the URL through the AlibcTrade SDK and installs a WebViewClient. That client watches each
 * navigation for the markers "oauthSuccess", "oauthFail" or "oauthRepeat". A failure or repeat
 * marker finishes the screen at once with a message. A success marker first sends the page's "rid"
 * to the server, and the screen finishes only if the server accepts it. finishWithMsg is the
 * single exit that sets RESULT_OK, optionally with a "msg" extra.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.Gson;
import com.briralia.handshop.Config;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.utils.UrlUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class AliWebViewActivity extends BasicAct {

    /**
     * Request code that start() uses to launch this screen; the caller matches it in
     * onActivityResult to read what finishWithMsg set.
     */
    public final static int REQUEST_CODE_TAOBAO_AUTH = 1;

    private String url;

    @BindView(R.id.btnBack)
    TextView btnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnRightTxt)
    TextView btnRightTxt;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.layoutMain)
    RelativeLayout layoutMain;

    private String authorization;

    private String userId;

    /**
     * Set to true just before the notify request and cleared in both fire and onError. While a
     * request is in flight, another success redirect sends no second request, and the redirect is
     * still consumed.
     */
    private boolean isRequest;

    /**
     * Needs a FragmentActivity because the screen is launched for a result; url, token and userId
     * travel as Intent extras that initView reads back.
     */
    public static void start(FragmentActivity context, String url, String token, String userId) {
        ViewUtils.startActivityForResult(new Intent(context, AliWebViewActivity.class)
                .putExtra(IntentExtraConstants.EXTRA_URL, url)
                .putExtra(IntentExtraConstants.EXTRA_TOKEN, token)
                .putExtra(IntentExtraConstants.EXTRA_USERID, userId)
                , context, REQUEST_CODE_TAOBAO_AUTH);
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView() {
        super.initView();
        // getStringExtra returns null for any extra the caller did not put, so url, authorization
        // and userId can each be null here.
        url = getIntent().getStringExtra(IntentExtraConstants.EXTRA_URL);
        authorization = getIntent().getStringExtra(IntentExtraConstants.EXTRA_TOKEN);
        userId = getIntent().getStringExtra(IntentExtraConstants.EXTRA_USERID);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(v -> onBackPressed());
        tvTitle.setText("授权");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Runs after the settings above, so the first page loaded through the SDK already has
        // JavaScript and DOM storage enabled.
        loadUrl(url);
        // Downloads are not handled in the WebView; each download URL goes to an activity that can
        // VIEW it as browsable. If none exists, startActivity throws, the exception is printed,
        // and the page stays open.
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> {
            AlibcLogger.i("WebViewActivity", "url=" + downloadUrl);
            try {
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    private void loadUrl(String url) {

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The markers are matched as substrings anywhere in the URL. Success is checked
                // first, so a URL containing both "oauthSuccess" and "oauthFail" takes the success
                // path. Fail is checked before repeat, so a URL with both "oauthFail" and
                // "oauthRepeat" takes the fail path.
                boolean isSuccess = url.contains("oauthSuccess");

                boolean isFail = false;

                boolean isRepeat = false;

                if (!isSuccess) {
                    isFail = url.contains("oauthFail");
                    isRepeat = url.contains("oauthRepeat");
                }
                if (isSuccess) {
                    // If the query has no "rid", no request is sent, but the navigation is still
                    // consumed and the WebView stays on its current page.
                    UrlUtil.UrlEntity entity = UrlUtil.parse(url);
                    Map<String, String> params = entity.params;
                    if (params != null && params.containsKey("rid")) {
                        String rid = params.get("rid");
                        if (!isRequest) {
                            isRequest = true;
                            // The endpoint is built from Config.shequn_server plus a fixed path.
                            // The request goes through schedulersTransformer and is tied to this
                            // activity's Lifecycle through autoDisposable.
                            HttpApiService.api.notifyUserAuthorizeSuccess(Config.shequn_server + "api/tztbauthorize/notifyUserAuthorizeSuccess", authorization, userId, rid)
                                    .compose(HttpApiService.schedulersTransformer())
                                    .as(HttpApiService.autoDisposable(AliWebViewActivity.this.getLifecycle()))
                                    .subscribe(new BaseObserver<HttpResult<JsonNode>>(AliWebViewActivity.this, true, true) {
                                        @Override
                                        protected void fire(HttpResult<JsonNode> handShopHttpResult) throws Exception {
                                            if (handShopHttpResult.isSuccess()) {
                                                // A null message makes finishWithMsg return
                                                // RESULT_OK with no data Intent.
                                                finishWithMsg(null);
                                            } else {
                                                // A rejected notify only shows a toast and leaves
                                                // the screen open, so a later success redirect can
                                                // retry once isRequest is cleared below.
                                                ViewUtils.showToast(handShopHttpResult.getMsg());
                                            }
                                            isRequest = false;
                                        }

                                        @Override
                                        public void onError(int flag, String msg) {
                                            // The base observer handles the error report; clearing
                                            // the flag lets the next success redirect send the
                                            // request again.
                                            super.onError(flag, msg);
                                            isRequest = false;
                                        }
                                    });
                        }
                    }
                    // Returning true keeps the WebView from loading the marker URL itself.
                    return true;
                } else if (isFail) {
                    UrlUtil.UrlEntity entity = UrlUtil.parse(url);
                    Map<String, String> params = entity.params;
                    String msg = null;
                    // The page's own "msg" query value is preferred; without it, the fixed text
                    // "授权失败" is returned to the caller.
                    if (params != null && params.containsKey("msg")) {
                        msg = params.get("msg");
                    } else {
                        msg = "授权失败";
                    }
                    finishWithMsg(msg);
                    return true;
                } else if (isRepeat) {
                    finishWithMsg("该淘宝账号已授权其他账号");
                    return true;
                }
                // Any URL without a marker gets the default handling, so the WebView loads it
                // normally.
                return super.shouldOverrideUrlLoading(view, url);
            }


        };

        openByUrl(url, webView);
        // The client is set after openByUrl has handed this WebView to the SDK; setWebViewClient
        // replaces any client set before it.
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Sets RESULT_OK either way. For example, finishWithMsg("") and finishWithMsg(null) both
     * return no "msg" extra, while finishWithMsg("x") returns an Intent whose "msg" is "x".
     */
    private void finishWithMsg(String msg){
        if(!TextUtils.isEmpty(msg)){
            Intent intent = new Intent();
            intent.putExtra("msg",msg);
            setResult(Activity.RESULT_OK,intent);
        }else {
            setResult(Activity.RESULT_OK);
        }
        close();
        // Called after close() so the closing uses a fade animation instead of the default
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * Opens the URL through AlibcTrade into the given WebView with automatic open type, client
     * type "taobao", an empty back URL, a download fallback if opening in the app fails, empty
     * taoke params and no track params. The callbacks only log results. Any exception is printed
     * and swallowed, so initView continues either way.
     */
    private void openByUrl(String url, WebView webview) {
        AlibcShowParams showParams = new AlibcShowParams();
        //设置页面打开方式
        showParams.setOpenType(OpenType.Auto);
        //设置手机淘宝回传方式
        showParams.setClientType("taobao");
        //设置手机淘宝回传url
        showParams.setBackUrl("");

        //失败模式设置
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        //构建taokeParams
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        HashMap<String, String> trackParams = new HashMap<>();
        try {
            AlibcTrade.openByUrl(this, "", url, webview,
                    null,
                    null, showParams, taokeParams, trackParams,
                    new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult tradeResult) {
                            AlibcLogger.i("WebViewActivity", "request success:" + new Gson().toJson(tradeResult));
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Back first steps through the WebView history. Only when there is none does the default back
     * run, and that path sets no result here; btnBack takes the same route.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
