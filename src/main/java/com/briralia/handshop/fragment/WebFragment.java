/*
 * Hosts a WebView inside this fragment and exposes an "appjs" bridge that lets the loaded web
 * pages drive native screens, sharing, payment, uploads and navigation. initView reads the factory
 * arguments, builds the WebView, installs the clients from setProgressBar, syncs the stored token
 * and then loads loadUrl, so the clients see the very first request. The WebViewClient routes
 * payment, phone and off-host links and tracks page loading. The WebChromeClient turns microphone
 * requests and file choosers into runtime permission requests and picker launches. Their results
 * come back through onRequestPermissionsResult and onActivityResult, which answer the callbacks
 * kept in shared fields, and bridge methods often reply to the page by loading "javascript:" URLs.
 */
package com.briralia.handshop.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.bumptech.glide.Glide;
import com.facebook.common.file.FileUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.AliWebViewActivity;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.ManualServicePackageActivity;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.activity.PersonalDynamicActivity;
import com.briralia.handshop.activity.SelectBussinessAllianceActivity;
import com.briralia.handshop.activity.ToWeChatLearningActivity;
import com.briralia.handshop.activity.VideoPlayerActivit;
import com.briralia.handshop.activity.VipUpgradeAct;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.activity.ZxingCaptureAct;
import com.briralia.handshop.dialog.NewFunInvitationSuccessDialog;
import com.briralia.handshop.dialog.SelectCategoryDialog;
import com.briralia.handshop.dialog.ShareGoodsDialog;
import com.briralia.handshop.dialog.TishenRiskTipsDialog;
import com.briralia.handshop.dialog.VideoLiveProtocolDialog;
import com.briralia.handshop.dialog.VipUpgradeDialog;
import com.briralia.handshop.helper.LoginHelper;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.helper.ShareGoodsHelper;
import com.briralia.handshop.helper.WeChatPayHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.GoodsShareInfo;
import com.briralia.handshop.modle.PayResult;
import com.briralia.handshop.modle.Video;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.qiyu.util.QiyuUtil;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PhoteUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.RecordAppJsBridge;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.WebViewUtil;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseFragment {

    @BindView(R.id.btnRightTxt)
    TextView btnRightTxt;
    @BindView(R.id.headTitle)
    RelativeLayout headTitle;
    /**
     * Not bound by ButterKnife: addWebView creates it at runtime and adds it to layoutMain, so it
     * is null until initView has run.
     */
    WebView webview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutMain)
    RelativeLayout layoutMain;
    @BindView(R.id.line)
    View line;

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * Pending file-chooser callback for the single-Uri openFileChooser path; set when a picker is
     * launched and answered with a Uri or null, then cleared, by handleFile or onReceiveValue.
     */
    protected ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; a new chooser first answers any earlier one with
     * null, and handleFile or onReceiveValue answers and clears it.
     */
    protected ValueCallback<Uri[]> mUploadMessageArray;
    /**
     * Request code shared by the image and the video picker; onActivityResult reads both results
     * through Matisse.obtainPathResult.
     */
    protected final int REQUEST_CODE_ADD_IMAGE = 10;

    /**
     * loadUrl stays "" until initView reads the arguments; title may be empty, in which case page
     * titles fill tvTitle; mobile keeps the number from the last tel: link.
     */
    private String loadUrl="", title, mobile, description, articleicon;
    private boolean isShare;
    /**
     * Counts in-app loads of URLs other than loadUrl made through shouldOverrideUrlLoading;
     * onPageFinished resets it to 0 when loadUrl itself finishes, and goBack decrements it.
     */
    private int skipCount=0;

    private boolean haveTitle=true;

    /**
     * Keys written here must match the ones read back in initView; every public factory ends here,
     * so arguments are always set when built this way.
     */
    private static WebFragment newInstance(String url, String title, String articleicon, String description,
                                          boolean isBack, boolean isShare, boolean haveTitle) {
        WebFragment fragment = new WebFragment();
        Bundle arguments = new Bundle();
        arguments.putString("loadUrl", url);
        arguments.putString("title", title);
        arguments.putBoolean("isBack", isBack);
        arguments.putBoolean("isShare", isShare);
        arguments.putString("description", description);
        arguments.putString("articleicon", articleicon);
        arguments.putBoolean("haveTitle", haveTitle);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Share-page variant: the empty title makes onPageFinished show the page's own title, and the
     * back button and title bar are always shown.
     */
    public static WebFragment newInstance(String url, String articleicon, String description, boolean isShare) {
        return newInstance(url,
                "",
                articleicon,
                description,
                true,
                isShare, true);
    }

    /**
     * Plain page variant with no share icon and empty icon and description.
     */
    public static WebFragment newInstance(String url, String title, boolean isBack, boolean haveTitle) {
        WebFragment fragment = newInstance(url, title, "", "", isBack, false, haveTitle);
        return fragment;
    }

    private boolean isBack;

    @Override
    protected int layoutId() {
        // The layout must contain every view bound above, including layoutMain and progressBar,
        // because addWebView places the WebView below the progress bar.
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments are expected from a newInstance factory; a fragment built without them has no
        // bundle to read.
        Bundle bundle = getArguments();
        loadUrl = bundle.getString("loadUrl");
        title = bundle.getString("title");
        isBack = bundle.getBoolean("isBack");
        isShare = bundle.getBoolean("isShare");
        description = bundle.getString("description");
        articleicon = bundle.getString("articleicon");
        // Defaults to showing the title bar when the key is absent.
        haveTitle = bundle.getBoolean("haveTitle",true);
        // Must run first: every later step in this method uses the WebView it creates.
        addWebView();
        WebViewUtil.initWebViewSettings(webview, getActivity());

        // Passing true also removes disk cache files, so each open of this fragment fetches the
        // pages again.
        webview.clearCache(true);
        // The title-bar line is handed to the bridge before registration so hideTitleBarLine has a
        // view to hide; the page reaches this object as window.appjs, and only methods marked
        // @JavascriptInterface are callable from it.
        AppJSInterface ajsi = new AppJSInterface();
        ajsi.setTitleBarLine(line);
        webview.addJavascriptInterface(ajsi, "appjs");

        tvTitle.setText(title);
        ViewUtils.setVisible(headTitle,haveTitle);
        // The back button and share icon are only switched on here; when the flags are false they
        // keep whatever visibility the layout gives them.
        if (isBack) {
            btnBack.setVisibility(View.VISIBLE);
        }
        if (isShare) {
            ivShare.setVisibility(View.VISIBLE);
        }
        // Clients are installed before the first load so that load also goes through
        // shouldOverrideUrlLoading, the progress bar and the touch lock.
        setProgressBar();
        // The stored token is handed to WebViewUtil.synCookies together with loadUrl before the
        // first request is made.
        WebViewUtil.synCookies(getActivity(), PreferUtil.getInstance().getToken(), loadUrl);
        webview.loadUrl(loadUrl);
    }


    /**
     * Left empty; all setup is done in the Bundle overload above.
     */
    @Override
    protected void initView() {


    }

    /**
     * Returning false from the long-click listener leaves the event unconsumed, so the WebView's
     * own long-press handling still runs; the view fills layoutMain below the progress bar.
     */
    private void addWebView() {
        webview= new WebView(getActivity());
        webview.setLongClickable(true);
        webview.setOnLongClickListener(v -> false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.progressBar);
        layoutMain.addView(webview, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy on the WebView created in initView.
        WebViewUtil.clearWebView(webview);
    }


    /**
     * Only btnBack has a branch in the switch; a click from the other registered id reaches the
     * method and does nothing.
     */
    @OnClick({R.id.btnBack, 2131297430})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;
        }
    }


    /**
     * True between onPageStarted and onPageFinished; while set, touches are swallowed and URL
     * loads are left to the WebView without host checks or skipCount changes.
     */
    private boolean mIsPageLoading;

    private void setProgressBar() {

        webview.setWebViewClient(new WebViewClient() {
            // Branches are tried in order; returning true means the WebView does not load the URL
            // itself, so each branch either loads it explicitly, hands it to another app or drops
            // it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // This payment host is reloaded with a Referer header of Config.shequnUrl and then
                // falls through to return true, so only this header-bearing load happens.
                if (url.startsWith("https://wx.tenpay.com/")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", Config.shequnUrl);
                    view.loadUrl(url, extraHeaders);
                }else if (url.contains("weixin://wap/pay?prepayid")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "请下载安装最新版微信", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                } else if (url.startsWith("tel:")) {
                    // Strips the scheme before dialing, for example "tel:123" becomes "123";
                    // replace removes every occurrence of the prefix, not only the leading one.
                    mobile = url.replace("tel:", "");
                    ViewUtils.callPhoneNO(mobile, getActivity());
                    return true;
                } else if (mIsPageLoading) {
                    return false;
                } else {
                    try {
                        // A link off the app's own pages opens outside, away from the appjs bridge.
                        String host = Uri.parse(url).getHost();
                        if (!url.startsWith("http://") && !url.startsWith("https://")
                                || !TextUtils.equals(host, Uri.parse(loadUrl).getHost()) && !TextUtils.equals(host, Uri.parse(Config.dataBaseUrl).getHost())) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                            return true;
                        }
                    }catch (Exception e) {
                        // Any failure, such as no app to handle the link, swallows the navigation:
                        // true is returned and nothing loads.
                        return true;
                    }
                    // Only loads of a different URL count, for example three in-app link clicks
                    // give skipCount 3; an exact match to loadUrl does not add one.
                    if (!url.equals(loadUrl)) {
                        skipCount++;
                    }
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mIsPageLoading = false;
                if (!TextUtils.isEmpty(view.getTitle()) && TextUtils.isEmpty(title)) {
                    tvTitle.setText(view.getTitle());
                }
                // Exact string match only: a loadUrl that ends on a redirected or different URL
                // string does not reset the count.
                if (url.equals(loadUrl)) {
                    skipCount = 0;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the bar on a load error, since onProgressChanged may not reach 100 for the
                // failed page.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mIsPageLoading = true;
            }
        });


        // Returning mIsPageLoading consumes every touch while a page loads, so taps and scrolls do
        // not reach the page until onPageFinished.
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsPageLoading;
            }
        });


        // Adapter used by onPermissionRequest: runs ok when every permission is already granted or
        // the device is below Android 6.0; otherwise it stores a PermissionCall that picks ok or
        // fail from HasPermission and starts the system request with ReqCode, whose answer arrives
        // in onRequestPermissionsResult. A second request before the answer replaces
        // PermissionCall, so only the latest pair of callbacks runs.
        RecordAppJsBridge.UsesPermission permissionReq=new RecordAppJsBridge.UsesPermission() {
            @Override
            public void Request(String[] permissions,Runnable ok,Runnable fail) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean hasAllGranted= true;
                    // The loop does not stop early; any single missing permission marks the set as
                    // not granted.
                    for (String permission:permissions){
                        if (getActivity().checkSelfPermission(permission)!= PackageManager.PERMISSION_GRANTED) {
                            hasAllGranted=false;
                        }
                    }
                    // 1.权限没有开启请求权限
                    if (!hasAllGranted) {
                        PermissionCall=new Runnable() {
                            @Override
                            public void run() {
                                if (HasPermission)
                                    ok.run();
                                else
                                    fail.run();
                            }
                        };
                        requestPermissions(permissions, ReqCode);
                    } else {// 2.权限已开启执行正常的操作
                        ok.run();
                    }
                } else {// 3.android 6.0以下无需运行时申请权限
                    ok.run();
                }
            }
        };

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    String[] res=request.getResources();
                    String necessaryPermission="";
                    for (String r : res) {
                        if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(r)) {
                            // 录音权限
                            necessaryPermission= Manifest.permission.RECORD_AUDIO;
                        }
                    }

                    if (necessaryPermission.length()==0){
                        request.deny();
                        return;
                    }

                    permissionReq.Request(new String[]{necessaryPermission},
                            new Runnable() {
                        @Override
                        public void run() {
                            request.grant(res);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            request.deny();
                        }
                    });
                }
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }


            // For 3.0+ Devices
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (acceptType.equals("image/*")) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                    } else {
                        mUploadMessage = uploadMsg;
                        // The picker result returns through onActivityResult with
                        // REQUEST_CODE_ADD_IMAGE and is answered in handleFile.
                        PhoteUtil.openPhote(WebFragment.this, REQUEST_CODE_ADD_IMAGE, 1, true);
                    }
                } else {
                    // Other types cancel through onReceiveValue, which on Lollipop and later
                    // clears mUploadMessageArray rather than mUploadMessage.
                    onReceiveValue();
                }
            }

            // For Lollipop 5.0+ Devices
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                String acceptType = fileChooserParams.getAcceptTypes()[0];
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                        && fileChooserParams.getAcceptTypes().length > 0
                        && (TextUtils.equals(acceptType, "image/*") || TextUtils.equals(acceptType, "video/*"))) {
                    switch (acceptType) {
                        case "image/*":
                            PhoteUtil.openPhote(WebFragment.this, REQUEST_CODE_ADD_IMAGE,
                                    fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE ? 10 : 1
                                    );
                            break;
                        case "video/*":
                            PhoteUtil.openVideo(WebFragment.this, REQUEST_CODE_ADD_IMAGE);
                            break;
                    }

                    if (mUploadMessageArray != null) {
                        mUploadMessageArray.onReceiveValue(null);
                    }
                    mUploadMessageArray = filePathCallback;
                } else {
                    // For any other type, a pending chooser is cancelled and this callback is
                    // answered with null at once, so the page sees a cancelled choice.
                    onReceiveValue();
                    filePathCallback.onReceiveValue(null);
                }

                return true;
            }

            // For Android < 3.0
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "image/*");
            }

            // For Android  >= 4.1
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback, acceptType);
            }

        });
    }

    /**
     * Picks which pending callback to cancel by SDK level, not by which field is set: on Lollipop
     * and later only mUploadMessageArray is answered with null and cleared, below it only
     * mUploadMessage.
     */
    private void onReceiveValue() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMessageArray != null) {
                mUploadMessageArray.onReceiveValue(null);
                mUploadMessageArray = null;
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    /**
     * A true result means the back press was used to step back in page history; false leaves the
     * back press to the caller.
     */
    public boolean onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return false;
    }


    /**
     * Steps back and counts one skipped load off; when the count reaches 0, loadUrl is loaded
     * fresh right after the history step, for example skipCount 1 becomes 0 and reloads the start
     * page.
     */
    private void goBack() {
        webview.goBack();
        skipCount--;
        if (skipCount == 0) {
            webview.loadUrl(loadUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, from the picker or from the authorization screen, cancels the pending
        // chooser callback and returns without notifying the page.
        if (resultCode != Activity.RESULT_OK) {
            onReceiveValue();
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_ADD_IMAGE:
                List<String> pathList = Matisse.obtainPathResult(data);
                // An empty path list skips handleFile, so the pending callback stays set until the
                // next chooser or cancel answers it.
                if (pathList.size() > 0) {
                    handleFile(pathList);
                }
                break;
            // Request code 1 comes from getAccreditUrl; the "msg" extra of AliWebViewActivity is
            // passed to the page's taobaoImpowerComplete.
            case 1:
                if (requestCode == 1) {
                    String acount = null;
                    if (data != null && data.hasExtra("msg")) {
                        acount = data.getStringExtra("msg");
                    }

                    if (!TextUtils.isEmpty(acount)) {
                        // JSONObject.quote turns the value into a quoted, escaped script string,
                        // for example abc gives taobaoImpowerComplete("abc"); a missing or empty
                        // value calls the function with no argument.
                        webview.loadUrl("javascript:taobaoImpowerComplete(" + JSONObject.quote(acount) + ");");
                    } else {
                        webview.loadUrl("javascript:taobaoImpowerComplete();");
                    }
                }
        }
    }


    /**
     * Converts picked file paths into the Uri form the pending callback expects and answers it
     * once; null or empty input cancels instead.
     */
    private void handleFile(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            onReceiveValue();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // With no pending callback the paths are dropped.
            if (mUploadMessageArray == null) {
                return;
            }
            Uri[] uris=new Uri[paths.size()];
            for (int i=0;i<paths.size();i++){
                File file=new File(paths.get(i));
                uris[i] = Uri.fromFile(file);
            }

            mUploadMessageArray.onReceiveValue(uris);
            mUploadMessageArray = null;

        } else {
            if (mUploadMessage == null) {
                return;
            }
            // The single-Uri callback takes only the first path; any others are ignored.
            File file = new File(paths.get(0));
            Uri uri = Uri.fromFile(file);
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
    }

    /**
     * 扩展名不是jpg或png时重命名为png
     */
    private File renameFileIfNeed(File file) {
        try {
            if (file != null) {
                String fileName = file.getName();
                String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                if ("jpg".equals(fileExt) || "png".equals(fileExt)) {
                    return file;
                }
                String fileNameReal = System.currentTimeMillis() + ".png";
                File fileReal = new File(file.getParent() + File.separator + fileNameReal);
                FileUtils.rename(file, fileReal);
                return fileReal;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Plain mutable holder for an account string, a numeric id and an open flag, each with a
     * getter and setter.
     */
    public static class JSObject {
        private String account;
        private int id;
        private boolean isOpen;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }
    }

    /**
     * Fetches an authorization URL for the given token and shop, with the subscription bound to
     * the fragment lifecycle through HttpApiService.autoDisposable. When the response has "url",
     * AliWebViewActivity opens it for result code 1, which onActivityResult handles; a response
     * without "url" does nothing.
     */
    private void getAccreditUrl(String token, String shopId) {
        HttpApiService.api.getaccrediturl(Config.shequn_server + "api/tztbauthorize/getaccrediturl", token, shopId)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new RequestObserver<JsonNode>(getActivity(), true, true) {
                    @Override
                    public void onSucceed(JsonNode jsonNode) throws Exception {
                        if (jsonNode.has("url")) {
                            String accrediturl = jsonNode.get("url").asText();
                            startActivityForResult(new Intent(getContext(), AliWebViewActivity.class)
                                    .putExtra(IntentExtraConstants.EXTRA_URL, accrediturl)
                                    .putExtra(IntentExtraConstants.EXTRA_TOKEN, token)
                                    .putExtra(IntentExtraConstants.EXTRA_USERID, shopId), 1);
                            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    }
                });
    }

    /**
     * Continuation stored by the permission adapter and run once by onRequestPermissionsResult,
     * then cleared so a later result with the same code does nothing.
     */
    private Runnable PermissionCall;

    /**
     * Outcome of the last permission result, read by PermissionCall when it runs.
     */
    private boolean HasPermission;
    /**
     * Must match the code passed to requestPermissions in the adapter; results with any other code
     * are ignored here.
     */
    private static final int ReqCode = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ReqCode) {
            if (PermissionCall != null) {
                // Collects denied permissions into a comma-joined list, but only its emptiness is
                // used: one denial makes HasPermission false and the fail callback runs. An empty
                // result array leaves the list empty and counts as granted.
                StringBuilder deniedPermissions=new StringBuilder();
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (deniedPermissions.length()>0){
                            deniedPermissions.append(",");
                        }
                        deniedPermissions.append(permission);
                    }
                }
                HasPermission=(deniedPermissions.length()==0);
                if (!HasPermission)
                    ViewUtils.showToast("请给app权限");
                else
                    ViewUtils.showToast("获得录音权限重新加载");
                // The toast is shown before the continuation runs, and then the continuation
                // grants or denies the web request.
                PermissionCall.run();
                PermissionCall = null;
            }
        }
    }


    /**
     * Inner class, so its methods reach the fragment's WebView, views and activity. The WebView
     * calls these methods on its own bridge thread, not the UI thread, which is why most view and
     * dialog work is posted through mMainHandler, a main-thread Rx scheduler or webview.post.
     */
    class AppJSInterface {
        /**
         * One share helper per bridge instance, used by shareDyGoods.
         */
        ShareGoodsHelper shareGoodsHelper = new ShareGoodsHelper();
        /**
         * Set from initView before the bridge is registered, so hideTitleBarLine has a view to act
         * on.
         */
        private View titleBarLine;

        public AppJSInterface() {}

        public void setTitleBarLine(View titleBarLine) {
            this.titleBarLine = titleBarLine;
        }

        @JavascriptInterface
        public void hideTitleBarLine() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    titleBarLine.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Wraps the URL in a Video model and starts the player straight from the bridge thread.
         */
        @JavascriptInterface
        public void openVideoUrl(String url) {
            Video video = new Video();
            video.setUrl(url);

            VideoPlayerActivit.start(getActivity(), video);
        }


        /**
         * On the dialog's callback, the host activity is finished and a toast is shown;
         * handerIssueNum also reaches this path when there are no issues.
         */
        @JavascriptInterface
        public void toSubmitWxApp() {
            SelectCategoryDialog.builder(getContext(), new ParamCallBack<Boolean>() {
                @Override
                public void onCall(Boolean aBoolean) {
                    getActivity().finish();
                    ViewUtils.showToast("提审成功");
                }
            });
        }

        @JavascriptInterface
        public void clickEventStatistics(String Eventkey) {
            ClickEventStatisticsUtil.eventStatisticsUtil(Eventkey);
        }

        /**
         * The expiry check emits an interceptor flag; only false lets the share go ahead. The id
         * is parsed with Long.valueOf inside the posted runnable, so a non-numeric id fails when
         * that runnable runs.
         */
        @JavascriptInterface
        public void shareDyGoods(String id) {
            //店铺未过期时分享动态商品
            PackageUpgradeHelper.checkShopIsExpire(getActivity())
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void fire(Boolean interceptor) throws Exception {
                            if (!interceptor) {
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        shareGoodsHelper.shareGoods(Long.valueOf(id), getActivity());
                                    }
                                });
                            }
                        }
                    });
        }

        /**
         * goodsFrom 1 marks a sync and any other value an edit. Both ids are parsed on the bridge
         * thread before the chain starts, and observeOn moves the screen launch to the main
         * thread. A result carrying data reloads the page and sets RESULT_OK on the host activity.
         */
        @JavascriptInterface
        public void syncGoods(int goodsFrom, String id, String orgId) {
            OnlineProductInfo info = new OnlineProductInfo();
            boolean sync = goodsFrom == 1;
            info.setId(Long.valueOf(id));
            info.setSync(sync);
            info.setOrgId(Long.valueOf(orgId));
            Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<Boolean, ObservableSource<ActivityResultInfo>>() {
                        @Override
                        public ObservableSource<ActivityResultInfo> apply(Boolean aBoolean) throws Exception {
                            return NewGoodsReleaseAct.synOrEditGoods(getActivity(), info);
                        }
                    })
                    .subscribe(new BaseObserver<ActivityResultInfo>() {
                        @Override
                        public void onNext(ActivityResultInfo resultInfo) {
                            if (resultInfo.getData() != null) {
                                webview.reload();
                                getActivity().setResult(Activity.RESULT_OK, new Intent());
                            }
                        }
                    });
        }

        /**
         * Observable.just with observeOn is only a hop to the main thread; the returned start
         * observable is subscribed without watching its result.
         */
        @JavascriptInterface
        public void goShopHome(String orgId) {
            Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void fire(Boolean aBoolean) {
                            PersonalDynamicActivity.start(getActivity(), Long.valueOf(orgId)).subscribe();
                        }
                    });
        }

        /**
         * The raw string is handed to the player's String overload unparsed.
         */
        @JavascriptInterface
        public void openVideoInfo(String videoInfo) {
            VideoPlayerActivit.start(getActivity(), videoInfo);
        }

        /**
         * Returned to the page synchronously as the call's result.
         */
        @JavascriptInterface
        public int getAppVersionCode() {
            return AppUtil.getAPPVersionCodeFromAPP(getContext());
        }

        @JavascriptInterface
        public int getLiveStatus() {
            return AccountHelper.getUser().getXcxLive();
        }

        /**
         * ShareUtils takes description before title, so the two page arguments are swapped in the
         * call.
         */
        @JavascriptInterface
        public void shareVideoUrl(String url, String title, String description, String imgUrl) {
            ShareUtils.doShareToWXVideo(getActivity(), url, description, title, imgUrl);
        }

        /**
         * Four-argument form of the next method with tryshare fixed at 1.
         */
        @JavascriptInterface
        public void shareWebIcon(String url, String title, String description, String imgUrl) {

            ShareUtils.doShareToWXUrl(getActivity(), url, description, title, imgUrl, 1);
        }

        @JavascriptInterface
        public void shareWebIcon(String url, String title, String description, String imgUrl, int tryshare) {
            ShareUtils.doShareToWXUrl(getActivity(), url, description, title, imgUrl, tryshare);
        }

        /**
         * Uses the app launcher icon, decoded from resources, as the share thumbnail.
         */
        @JavascriptInterface
        public void share(String url, String title, String description) {
            Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher);
            ShareUtils.doShareToWXUrl(getActivity(), url, description, title, bitmap, 1);
        }

        /**
         * The single argument is treated as an image URL and shared through shareSheQun with
         * WXwhere 1.
         */
        @JavascriptInterface
        public void share(String url) {
            shareSheQun(1, url);
        }

        @JavascriptInterface
        public void hideNavRight() {
            mMainHandler.post(() -> btnRightTxt.setVisibility(View.GONE));
        }

        /**
         * Expects JSON such as {"title":"Save","textColorRGB":"255,0,0"}, which gives red text
         * "Save". The colour string must hold three comma-separated integers, and only
         * JSONException is caught here. Each call replaces the click listener, and a click calls
         * the page's rightBtnCallBack().
         */
        @JavascriptInterface
        public void showNavRightBtn(String data) {
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    String title = json.optString("title");
                    String colors = json.optString("textColorRGB");
                    String[] arr = colors.split(",");
                    int len = arr.length;
                    int red = Integer.valueOf(arr[0]);
                    int green = Integer.valueOf(arr[1]);
                    int blue = Integer.valueOf(arr[2]);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (btnRightTxt != null) {
                                btnRightTxt.setVisibility(View.VISIBLE);
                                btnRightTxt.setTextColor(Color.rgb(red, green, blue));
                                btnRightTxt.setText(title);
                                btnRightTxt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        webview.loadUrl("javascript:rightBtnCallBack()");
                                    }
                                });
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void shareSheQun(int WXwhere, String imgUrl) {
            // Downloads the image bytes, decodes them with FileUtils.getBitmap and the value 90,
            // then shares the bitmap in map; HttpApiService.schedulersTransformer sets the
            // threads. The observer does nothing with the result.
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    byte[] bytes = com.briralia.handshop.utils.FileUtils.downloadFile(imgUrl);
                    Bitmap bitmap = com.briralia.handshop.utils.FileUtils.getBitmap(bytes, 90);
                    emitter.onNext(bitmap);
                }
            }).map(bitmap -> {
                ShareUtils.doShareToWXImg(getActivity(), bitmap, WXwhere);
                return true;
            }).compose(HttpApiService.schedulersTransformer())
                    .subscribe(new BaseObserver<Boolean>(getContext(), true, true) {
                        @Override
                        protected void fire(Boolean interceptor) {

                        }
                    });
        }

        @JavascriptInterface
        public void downloadImageUrl(String url) {
            // Saves the downloaded bytes to the gallery under the current millis plus ".png" and
            // shows the done toast only when a non-empty path comes back.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    byte[] bytes = com.briralia.handshop.utils.FileUtils.downloadFile(url);
                    String fileName = System.currentTimeMillis() + ".png";
                    String pathToGallery = com.briralia.handshop.utils.FileUtils.copy2Gallery(getActivity(), fileName, bytes);
                    emitter.onNext(pathToGallery);
                }
            })
                    .compose(HttpApiService.schedulersTransformer())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        protected void fire(String pathToGallery) {
                            if (!TextUtils.isEmpty(pathToGallery)) {
                                ViewUtils.showToast("下载完成");
                            }
                        }
                    });
        }

        @JavascriptInterface
        public void openShareDialog(String url) {
            // Glide's blocking submit().get() must not run on the main thread, so the chain first
            // moves to Schedulers.io(). The image is saved as a JPEG under shareImagePath plus
            // "temp" and a millis name, and the dialog opens back on the main thread.
            Observable.just(url)
                    .observeOn(Schedulers.io())
                    .map(new Function<String, GoodsShareInfo>() {
                        @Override
                        public GoodsShareInfo apply(String s) throws Exception {
                            GoodsShareInfo info = new GoodsShareInfo();
                            info.shareDirectly = true;
                            info.shareImages = new ArrayList<>();
                            Bitmap bitmap = Glide.with(getContext())
                                    .asBitmap()
                                    .load(s)
                                    .submit()
                                    .get();
                            String shareImagePath = GoodsShareInfo.shareImagePath + "temp" + File.separator + System.currentTimeMillis() + ".jpg";
                            com.briralia.handshop.utils.FileUtils.saveBitmapToSDCard(bitmap, shareImagePath);
                            info.shareImages.add(shareImagePath);
                            return info;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<GoodsShareInfo>(getActivity(), true) {
                        @Override
                        protected void fire(GoodsShareInfo info) {
                            ShareGoodsDialog.build(getContext())
                                    .setShareInfo(info)
                                    .show();
                        }
                    });
        }

        @JavascriptInterface
        public void openbrowser(String url) {
            // Hands the URL to whichever app handles ACTION_VIEW, outside this WebView.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            getActivity().startActivity(intent);
        }

        @JavascriptInterface
        public void jsOpenQiYu() {
            QiyuUtil.openQiyu(getActivity());
        }

        @JavascriptInterface
        public void logout() {
            LoginHelper.logout(LoginHelper.LOGOUT_TYPE_DIRECT);
        }

        /**
         * Expects {"param":{"orgId":...}}; a missing "param" throws JSONException, which is
         * printed, and a missing orgId becomes 0 through optLong. A result carrying data sets
         * RESULT_OK on the host activity and reloads the page.
         */
        @JavascriptInterface
        public void pushController(String json) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject param = jsonObject.getJSONObject("param");
                        long orgId = param.optLong("orgId");
                        PersonalDynamicActivity.start(getActivity(), orgId).subscribe(new BaseObserver<ActivityResultInfo>() {
                            @Override
                            protected void fire(ActivityResultInfo resultInfo) {
                                if (resultInfo.getData() != null) {
                                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                                    webview.reload();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void closeActivity() {
            // When hosted by a WebActivity whose operation is 2, control returns to the home
            // screen with RESULT_OK; in every other case the host activity simply finishes.
            if (getActivity() instanceof WebActivity && ((WebActivity) getActivity()).operation == 2) {
                MainActivity.backHome(getActivity(), 0, Activity.RESULT_OK);
            } else {
                getActivity().finish();
            }
        }

        @JavascriptInterface
        public String getAccount() {
            // The current user serialized to a JSON string, returned to the page.
            return JacksonUtil.getJsonData(AccountHelper.getUser());
        }

        @JavascriptInterface
        public void bindToHandShop(String account, int userId, boolean isOpen) {

            HttpApiService.createRequest(HttpApiService.api.bindWeizhiAccount(account, userId))
                    .subscribe(new RequestObserver<JsonNode>() {
                        @Override
                        public void onSucceed(JsonNode jsonNode) {
                            if (isOpen) {
                                try {
                                    String url = Config.shequnUrl + "/login.html?backurl=" + URLEncoder.encode(Config.shequnUrl + "/#/appHome", "UTF-8") + "&userId=" + userId + "&token=" + AccountHelper.getUser().getToken();
                                    webview.loadUrl(url);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }

        /**
         * One-argument form always shows the fixed "copied" toast; the two-argument form shows the
         * given text only when it is non-empty.
         */
        @JavascriptInterface
        public void jsCopyBoard(String text) {
            ViewUtils.copyData(text, getContext());
            ViewUtils.showToast("复制成功");
        }

        @JavascriptInterface
        public void jsCopyBoard(String text, String toast) {
            ViewUtils.copyData(text, getContext());
            if (!TextUtils.isEmpty(toast)) {
                ViewUtils.showToast(toast);
            }
        }

        @JavascriptInterface
        public void goBuy(String productType) {
            try {
                // The string is parsed to the product code inside the posted runnable before
                // ConfirmPayActivity starts.
                mMainHandler.post(() -> ConfirmPayActivity.start(getActivity(), Integer.parseInt(productType)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void useCoupon(int couponApplyId, int productType) {
            ConfirmPayActivity.start(getActivity(), couponApplyId, productType);
        }

        /**
         * Returns the text of the last item in the primary clip. With no clip, or an item without
         * text, the exception is printed and "" is returned.
         */
        @JavascriptInterface
        public String jsPasteBoard() {
            try {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData primaryClip = clipboard.getPrimaryClip();
                ClipData.Item item = primaryClip.getItemAt(primaryClip.getItemCount() - 1);
                return item.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public String getShareInfo() {
            // The stored value, or "" when nothing is stored under "shareInfo".
            return PreferUtil.getInstance().getString("shareInfo", "");
        }

        /**
         * The parameter shadows the field title, so the field stays as it was; when it is empty,
         * the next onPageFinished replaces this text with the page title. A null title is ignored.
         */
        @JavascriptInterface
        public void changeTitleStr(final String title) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (title != null && tvTitle != null) {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public void scanCodeComplete() {
            //启动扫码
            ZxingCaptureAct.scanQrCode(getActivity())
                    .subscribe(new BaseObserver<ActivityResultInfo>() {
                        @Override
                        protected void fire(ActivityResultInfo activityResultInfo) {
                            if (activityResultInfo.getData() != null) {
                                // String.valueOf turns a missing "data" extra into the text
                                // "null"; the value is quoted, so scanning ABC calls
                                // scanCallback("ABC").
                                String scanResult = String.valueOf(activityResultInfo.getData().getStringExtra("data"));
                                webview.loadUrl("javascript:scanCallback(" + JSONObject.quote(scanResult) + ")");
                            }
                        }
                    });
        }

        @JavascriptInterface
        public int changelVersion() {
            return AccountHelper.getUser().getChannelVersion();
        }

        @JavascriptInterface
        public void openVideoLive(){
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // New users on channel version 5 or 6 go straight to payment with code 15, and
                    // other new users to the learning screen. Existing users see the upgrade
                    // dialog, then, if it emits true, the protocol dialog; only a true from both
                    // starts payment.
                    if (AccountHelper.getUser().isNewUser()){
                        if (AccountHelper.getUser().getChannelVersion() == 6
                                || AccountHelper.getUser().getChannelVersion() == 5){
                            ConfirmPayActivity.start(getActivity(),15);
                        }else {
                            ToWeChatLearningActivity.start(getActivity());
                        }
                    }else {
                        PackageUpgradeHelper.rxShowVipUpgradeDialog(getActivity(),15)
                                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            return new VideoLiveProtocolDialog().rxShow(getActivity());
                                        }
                                        return Observable.just(false);
                                    }
                                })
                                .as(HttpApiService.autoDisposable(getLifecycle()))
                                .subscribe(new BaseObserver<Boolean>() {
                                    @Override
                                    protected void fire(Boolean aBoolean) throws Exception {
                                        if (aBoolean){
                                            ConfirmPayActivity.start(getActivity(),15);
                                        }
                                    }
                                });
                    }
                }
            });
        }

        @JavascriptInterface
        public void videoPromote(){
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Same routing as openVideoLive but without the protocol dialog: a true from
                    // the upgrade dialog starts payment with code 15.
                    if (AccountHelper.getUser().isNewUser()){
                        if (AccountHelper.getUser().getChannelVersion() == 6
                                || AccountHelper.getUser().getChannelVersion() == 5){
                            ConfirmPayActivity.start(getActivity(),15);
                        }else {
                            ToWeChatLearningActivity.start(getActivity());
                        }
                    }else {
                        PackageUpgradeHelper.rxShowVipUpgradeDialog(getActivity(),15)
                                .as(HttpApiService.autoDisposable(getLifecycle()))
                                .subscribe(new BaseObserver<Boolean>() {
                                    @Override
                                    protected void fire(Boolean aBoolean) throws Exception {
                                        if (aBoolean){
                                            ConfirmPayActivity.start(getActivity(),15);
                                        }
                                    }
                                });
                    }
                }
            });
        }

        @JavascriptInterface
        public void checkXcxSubmit() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reads issueNum from every response. When "limitType" is present, "limitTime"
                    // and "preFailReason" must be present too, since Jackson's get returns null
                    // for a missing field. After the risk dialog, only limitType 1 with a true
                    // answer continues to handerIssueNum; with no limitType it continues at once.
                    HttpApiService.createLifecycleRequest(HttpApiService.api.checkSubmitAudit(), getLifecycle())
                            .subscribe(new RequestObserver<JsonNode>(getActivity(),true){
                                @Override
                                public void onSucceed(JsonNode jsonNodes) {
                                    int issueNum = jsonNodes.get("issueNum").asInt();
                                    if (jsonNodes.has("limitType")){
                                        int limitType = jsonNodes.get("limitType").asInt();
                                        long limitTime = jsonNodes.get("limitTime").asLong();
                                        //preFailReason 审核驳回原因
                                        String preFailReason = jsonNodes.get("preFailReason").asText();
                                        TishenRiskTipsDialog.build(getActivity()).limitType(limitType,limitTime)
                                                .failReason(preFailReason).rxShow().subscribe(new BaseObserver<Boolean>() {
                                            @Override
                                            protected void fire(Boolean aBoolean) {
                                                if (limitType == 1 && aBoolean){
                                                    handerIssueNum(issueNum);
                                                }
                                            }
                                        });
                                    }else {
                                        handerIssueNum(issueNum);
                                    }
                                }
                            });
                }
            });

        }

        @JavascriptInterface
        public void wechatPay(String appId, String partnerid, String prepayid, String noncestr, String sign) {
            // Only a successful payment is reported to the page, as getWXPayStatus(0); any other
            // result leaves the page uninformed.
            WeChatPayHelper.with(getActivity())
                    .pay(appId, partnerid, prepayid, noncestr, sign)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PayResult>(getActivity(), "请稍候", 2) {
                        @Override
                        protected void fire(PayResult result) {
                            if (result.isSuccess()) {
                                webview.loadUrl("javascript:getWXPayStatus(0)");
                            }
                        }
                    });
        }

        @JavascriptInterface
        public void appPay(int index) {
            // Basic-edition users are sent to the upgrade screen; for the rest, index 1 maps to
            // product code 13 and any other index to 6.
            if (AccountHelper.getUser().isBasicEdition()) {
                VipUpgradeAct.start(getActivity());
            } else {
                ConfirmPayActivity.start(getActivity(), index == 1 ? 13 : 6);
            }
        }

        @JavascriptInterface
        public void pushNewUrl(String url) {
            WebActivity.start(getActivity(), url);
        }

        /**
         * A positive issue count loads the review-assistant page in this same WebView and changes
         * the title; zero or fewer goes straight to toSubmitWxApp.
         */
        private void handerIssueNum(int issueNum){
            if (issueNum > 0) {
                webview.loadUrl(Config.h5RootUrl + "tishenyouhua/tishen.html");
                tvTitle.setText("提审助手");
            } else {
                toSubmitWxApp();
            }
        }

        public void downloadApk(String apkUrl){
            DownloadManager downloadManager = (DownloadManager)getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // The file name is the last path segment, for example ".../x/app.apk" gives "app.apk";
            // split drops trailing empty parts, so ".../x/" gives "x", and only a URL made of
            // slashes reaches the millis fallback. The file is saved under the "YamDown" public
            // folder.
            String[] strings = apkUrl.split("/");
            String apkName = strings.length > 0 ? strings[strings.length-1] : String.valueOf(System.currentTimeMillis());
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir("YamDown", apkName)
                    .setVisibleInDownloadsUi(true);

            // With no DownloadManager nothing is queued and the downloads screen is not opened;
            // NEW_TASK is added because the screen is started from a plain Context.
            if (downloadManager!=null){
                downloadManager.enqueue(request);
                getContext().startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                Toast.makeText(getContext(),"开始下载",Toast.LENGTH_SHORT).show();
            }

        }

        @JavascriptInterface
        public boolean startBZZS(){
            // Returns the result of AppUtil.startApk2 for the fixed package name.
            return AppUtil.startApk2(getContext(),"com.yam.container");
        }

        @JavascriptInterface
        public void openMiniApp(String shareUrl){
            String urlTemp = "subPackage/discover/pages/goods_detail_new/goods_detail?id=3651735";

            // Appends the user's org id, org name and the given value, all unencoded, to a fixed
            // goods path, for example shareUrl "s1" ends the path with "&OrderFlag=s1".
            String merUrl = urlTemp + "&merchantId="+AccountHelper.getUser().getOrgId() + "&merchantName=" + AccountHelper.getUser().getOrgName() + "&OrderFlag=" + shareUrl;
            ViewUtils.openMiniptogram(getContext(), "YOUR_MINI_PROGRAM_ID",merUrl,0);
        }

        @JavascriptInterface
        public void openMiniptogram(String h5UserName, String miniProgramPath,int miniProgramType){
            // One fixed name opens the user's example program with type 0. Any other path gets the
            // merchant id and name, joined with "&" when it already has a "?", else with "?", for
            // example "pages/a?x=1" becomes "pages/a?x=1&merchantId=5&merchantName=Shop".
            if (h5UserName.equals("有客优秀案例库")){
                ViewUtils.openMiniptogram(getContext(),AccountHelper.getUser().getExampleXcxUserName(),AccountHelper.getUser().getExampleXcxPath(),0);
            }else {
                if (miniProgramPath.contains("?")){
                    miniProgramPath = miniProgramPath + "&merchantId="+AccountHelper.getUser().getOrgId() + "&merchantName=" + AccountHelper.getUser().getOrgName();
                    ViewUtils.openMiniptogram(getContext(), h5UserName, miniProgramPath,miniProgramType);
                }else {
                    miniProgramPath = miniProgramPath + "?merchantId="+AccountHelper.getUser().getOrgId() + "&merchantName=" + AccountHelper.getUser().getOrgName();
                    ViewUtils.openMiniptogram(getContext(), h5UserName, miniProgramPath,miniProgramType);
                }
            }
        }

        @JavascriptInterface
        public void checkAccountType(){
            // Posted to the WebView so loadUrl runs on the UI thread; it always answers
            // switchOrderTimeCallBack with 1.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    webview.loadUrl("javascript:switchOrderTimeCallBack(1)");
                }
            });
        }

        @JavascriptInterface
        public void backToShopHomeVC() {
            // Passes 1 as the last argument, where closeActivity passes Activity.RESULT_OK.
            MainActivity.backHome(getActivity(), 0, 1);
        }

        @JavascriptInterface
        public void createShopSuccess() {
            // Clears the stored create-shop URL once the page reports success.
            PreferUtil.getInstance().setCreateShopUrl(null);
        }

        /**
         * Runs on the main thread: a logged-in session goes straight to getAccreditUrl, otherwise
         * the SDK login is shown first and a failure shows its message as a toast. The final
         * answer reaches the page through onActivityResult with code 1.
         */
        @JavascriptInterface
        public void taobaoImpower(String token, String shopId) {
            //淘宝授权
            mMainHandler.post(() -> {
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                if (alibcLogin.isLogin()) {//登录态
                    getAccreditUrl(token, shopId);
                } else {
                    alibcLogin.showLogin(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int i, String s, String s1) {
                            getAccreditUrl(token, shopId);
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            ViewUtils.showToast(s);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void aliOpenByUrl(String url) {
            //自动选择打开方式，优先采用手淘打开
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            // Auto open type with the given client type and an empty back URL; when the native app
            // cannot open, the SDK's download fail mode applies.
            alibcShowParams.setOpenType(OpenType.Auto);
            alibcShowParams.setClientType("taobao");
            alibcShowParams.setBackUrl("");
            //失败处理类型
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
            HashMap<String, String> trackParam = new HashMap<>();
            try {
                // Fresh WebViewClient and WebChromeClient are passed for the SDK's own page, and
                // both trade callbacks only log; any exception thrown by the call is printed.
                AlibcTrade.openByUrl(getActivity(), "", url, null, new WebViewClient(), new WebChromeClient()
                        , alibcShowParams, alibcTaokeParams, trackParam, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                AlibcLogger.i("MainActivity", "request success");

                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void startSelectBAPackage(){
            mMainHandler.post(()->{
                // Only new users on channel version 5 go to payment with code 15; everyone else,
                // including channel 6, gets the alliance selection screen.
                if (AccountHelper.getUser().isNewUser() && AccountHelper.getUser().getChannelVersion() == 5) {
                    ConfirmPayActivity.start(getActivity(), 15);
                } else {
                    SelectBussinessAllianceActivity.start(getActivity());
                }
            });
        }


        @JavascriptInterface
        public void startReclineMakeMoney(){
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Sends a shop config update with the value 4 and shows the success dialog
                    // only when the request succeeds.
                    HttpApiService.createLifecycleRequest(HttpApiService.api.orgShopConfigUpdate(4),getLifecycle()).subscribe(new RequestObserver<JsonNode>(getActivity(),true){
                        @Override
                        public void onSucceed(JsonNode jsonNode) throws Exception {
                            new NewFunInvitationSuccessDialog().show(getActivity());
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void toWeChatLearning(String type){
            mMainHandler.post(()->{
                // The type string is parsed to an int inside the posted lambda; toWeChatLearningV1
                // passes the string unchanged, and both record the same event key.
                ToWeChatLearningActivity.start(getActivity(), Integer.valueOf(type));
                ClickEventStatisticsUtil.eventStatisticsUtil("h5_consult");
            });
        }

        @JavascriptInterface
        public void toWeChatLearningV1(String type){
            mMainHandler.post(()->{
                ToWeChatLearningActivity.start(getActivity(), type);
                ClickEventStatisticsUtil.eventStatisticsUtil("h5_consult");
            });
        }

        @JavascriptInterface
        public void avisorySalesman(String jsonObj) {
            // The argument is not read; the learning screen opens with no extras.
            mMainHandler.post(() -> {
                ToWeChatLearningActivity.start(getActivity());
            });
        }

        @JavascriptInterface
        public boolean tokenIsAvailable(String token) {
            return true;
        }

        @JavascriptInterface
        public void goToAppPage(String routeName) {
            // Empty names are ignored; "openWXApp" opens the WeChat app through the SDK, and any
            // other name starts MainActivity with operation 3 and the name as "router".
            if (TextUtils.isEmpty(routeName)) {
                return;
            }
            switch (routeName) {
                case "openWXApp":   //唤起微信
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                    msgApi.openWXApp();
                    break;

                default:
                    MainActivity.start(new Intent()
                            .putExtra("operation", 3)
                            .putExtra("router", routeName), getActivity());
            }
        }

        @JavascriptInterface
        public void applyManualHandling() {
            mMainHandler.post(() -> {
                ViewUtils.startActivity(new Intent(getActivity(), ManualServicePackageActivity.class), getActivity());
            });
        }

        @JavascriptInterface
        public void showOpenProSmallProgramDialog() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // New users get the helper's program dialog, others the VIP upgrade dialog.
                    if (AccountHelper.getUser().isNewUser()){
                        PackageUpgradeHelper.showOpenProSmallProgramDialog(getActivity());
                    }else {
                        new VipUpgradeDialog(getActivity()).show();
                    }
                }
            });
        }


        @JavascriptInterface
        public void openWebActivity(String url) {
        }

        @JavascriptInterface
        public void reload() {
            // Posted to the WebView because the reload must run on the UI thread, not the bridge
            // thread.
            webview.post(() -> webview.reload());
        }
    }
}
