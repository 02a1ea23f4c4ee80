/*
 * Shows one notice as locally built HTML in a WebView and lets page script trigger buying goods or
 * claiming a coupon. The notice arrives as a Serializable extra, either directly or inside a
 * bundle. On every resume, loadHtml formats it on an io thread and loads the result on the main
 * thread. It uses an asset template when the notice links goods or a coupon, and the inline html
 * template otherwise. After each page load, coupon notices get their state pushed into the page
 * through controlShowHide, and the page calls back through the appjs interface. The static start
 * methods open WebActivity on an article-detail URL rather than this activity.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.utils.FileUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** 消息详情页面 */
public class SystemMessageDetailActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.webview)
    WebView  webview;
    /**
     * Four %s slots are filled in order: title, type-name prefix, formatted time and content. The
     * %% in max-width:100%% makes String.format emit a single literal percent sign.
     */
    String html = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><meta name=\"viewport\" "
            + "content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\"><title></title>"
            + "<style>*{padding:0;margin:0;list-style:none;font-family:\"Noto Sans\", \"Droid Sans\";}.page-box{margin:0 "
            + "auto;}.content{margin-top:10px;min-height:50px}img{ max-width:100%%;height:auto;}div{word-wrap:break-word;}</style>"
            + "</head><body><div class=\"page-box\" style=\"padding:16px 25px 10px 25px;\"><div style=\"color:#222222;"
            + "font-size:22px;line-height:1.36;margin-bottom:14px;\">%s</div><div style=\"color:#999999;font-size:14px;line"
            + "-height:19px;\"><span>%s</span><span style=\"margin-left:15px;\">%s</span></div></div><div class=\"page-box "
            + "content\" style=\"overflow:hidden;padding:0px 25px;\">%s</div></body></html>";
    /**
     * Read once in initView. Shared by loadHtml, the page-finished callback, the JS interface and
     * getCoupon, which changes its coupon status in place.
     */
    NoticeData              noticeData;

    @Override
    protected int layoutId() {
        return R.layout.activity_system_msg_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        txtTitle.setText("消息详情");
        // The direct extra is tried first and the bundle is the fallback; if both are absent, the
        // field stays null.
        noticeData = (NoticeData) getIntent().getSerializableExtra("noticeData");
        if(noticeData==null){
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if(bundle!=null){
                noticeData = (NoticeData) bundle.getSerializable("noticeData");
            }
        }
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be on for the appjs interface and the javascript:controlShowHide calls
        // to work.
        webview.getSettings().setJavaScriptEnabled(true);
        //缩放按钮
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setSupportZoom(false);
        //滚动条
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.getSettings().setDefaultTextEncodingName("UTF-8"); //设置默认为utf-8
        //图片:不阻止加载网络图片
        webview.getSettings().setBlockNetworkImage(false);
        // 供页面JS调用的接口
        webview.addJavascriptInterface(new AppJSInterface(), "appjs");
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation the page attempts, so the rendered
                // notice is never replaced; the page's actions go through appjs instead.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 普通消息没有优惠券数据
                if (noticeData.getOrgCouponDto() == null) {
                    return;
                }
                // The JSON is wrapped in single quotes so the page receives it as a string. For
                // example, coupon 12, goods 34 and status 1 give {"coupon":12,
                // "goods":34,"status":1,"originalPrice":…}.
                String param = "{\"coupon\":" + noticeData.getOrgCouponDto().getId() + ", \"goods\":" + noticeData
                        .getRelationGoodsId()
                        + ",\"status\":" + noticeData.getOrgCouponDto().getStatus() + ",\"originalPrice\":" + noticeData
                        .getGoodsOriginalPrice() + "}";
                if (webview != null) {
                    webview.loadUrl("javascript:controlShowHide('" + param + "');");
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });

    }

    /**
     * Exposed to page script as appjs. Its methods are invoked on a WebView thread rather than the
     * UI thread, which is why getCoupon posts its request through mMainHandler.
     */
    class AppJSInterface {

        @JavascriptInterface
        public void goBuy() {
            ConfirmPayActivity.start(SystemMessageDetailActivity.this, noticeData.getRelationGoodsId());
        }

        @JavascriptInterface
        public void use() {
            // 状态 1待领取，2已领取
            switch (noticeData.getOrgCouponDto().getStatus()) {
                // Status 1 claims the coupon through the server, and status 2 goes straight to
                // payment with the coupon's type and typeValue. Any other status does nothing.
                case 1:
                    getCoupon(noticeData.getOrgCouponDto().getId());
                    break;
                case 2:
                    ConfirmPayActivity.start(SystemMessageDetailActivity.this,
                            noticeData.getOrgCouponDto().getType(),
                            noticeData.getOrgCouponDto().getTypeValue());
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Formats the HTML off the main thread because the asset template is read from disk. Only the
     * WebView load happens back on the main thread.
     */
    private void loadHtml() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String htmlData = "";
                // A positive goods id or an attached coupon selects the asset template. For
                // example, goods id 0 and no coupon fall through to the inline html template.
                if (noticeData.getRelationGoodsId() > 0 || noticeData.getOrgCouponDto() != null) {

                    byte[] result = FileUtil.readStream(getResources().getAssets().open("article_detial.html"));
                    // The asset's placeholders receive, in order: type prefix, time, content,
                    // coupon amount, coupon name, cover image, goods name, price, original price,
                    // button name and sale total. The title is not passed in this branch, and
                    // coupon fields become empty strings when there is no coupon.
                    htmlData = String.format(new String(result),
                            !TextUtils.isEmpty(noticeData.getTypeName()) ?
                                    noticeData.getTypeName() + "&nbsp;&nbsp;&nbsp;&nbsp;" :
                                    "",
                            TimeUtil.formatTime("yyyy-M-dd HH:mm:ss", noticeData.getCreateTime()),
                            noticeData.getContent(),
                            noticeData.getOrgCouponDto() != null ?
                                    StringUtil.getPriceRmbAutoRemoveDecimal(noticeData.getOrgCouponDto().getCouponMoney()) :
                                    "",
                            noticeData.getOrgCouponDto() != null ? noticeData.getOrgCouponDto().getCouponName() : "",
                            noticeData.getGoodsCoverImage(),
                            noticeData.getGoodsName(),
                            StringUtil.getPriceRmbAutoRemoveDecimal(noticeData.getGoodsPrice()),
                            StringUtil.getPriceRmbAutoRemoveDecimal(noticeData.getGoodsOriginalPrice()),
                            ""+noticeData.getRelationButtonName(),
                            noticeData.getSaleTotal());
                } else {

                    htmlData = String.format(
                            html,
                            noticeData.getTitle(),
                            !TextUtils.isEmpty(noticeData.getTypeName()) ?
                                    noticeData.getTypeName() + "&nbsp;&nbsp;&nbsp;&nbsp;" : "",
                            TimeUtil.formatTime("yyyy-M-dd HH:mm:ss", noticeData.getCreateTime()),
                            noticeData.getContent());

                }
                emitter.onNext(htmlData);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<String>() {
            @Override
            protected void fire(String htmlData) throws Exception {
                // about:blank as the base URL, with UTF-8 given explicitly, so the formatted
                // string is decoded as UTF-8 text.
                webview.loadDataWithBaseURL("about:blank", htmlData, "text/html", "UTF-8", null);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilding on every resume means a status changed by getCoupon is re-sent through
        // onPageFinished after returning from another screen.
        loadHtml();
    }

    /**
     * Posts to mMainHandler so that the request and its observer are set up from that handler's
     * thread instead of the JS-interface thread that called use().
     */
    private void getCoupon(int coponId) {

        mMainHandler.post(() -> {
            HttpApiService.createLifecycleRequest(HttpApiService.api.receiveSingle(coponId),
                    getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>(SystemMessageDetailActivity.this, true, true) {
                        @Override
                        public void onSucceed(JsonNode response) throws Exception {
                            int couponId = noticeData.getOrgCouponDto().getId();
                            int goodsId = noticeData.getRelationGoodsId();
                            // The status is updated locally rather than refetched, so later use()
                            // taps go to payment and the next reload shows the coupon as claimed.
                            noticeData.getOrgCouponDto().setStatus(2);
                            String param = "{\"coupon\":" + couponId + ", \"goods\":" + goodsId
                                    + ",\"status\":" + noticeData.getOrgCouponDto().getStatus()
                                    + ",\"originalPrice\":" + noticeData.getGoodsOriginalPrice() + "}";
                            webview.loadUrl("javascript:controlShowHide('" + param + "');");
                            CommonConfirmDialog.build(SystemMessageDetailActivity.this, "查看商品", "稍后")
                                    .setAlertStr("恭喜你领取成功")
                                    .setRemark("优惠券是限量且有效期的哦，请及时使用避免过期。你还可以在“我的-我的优惠券”中再次找到已领取的优惠券")
                                    .rxShow().subscribe(new BaseObserver<Boolean>() {
                                @Override
                                protected void fire(Boolean response) throws Exception {
                                    // Only the confirm button (true) opens payment; choosing later
                                    // leaves the user on the page.
                                    if (response)
                                        ConfirmPayActivity.start(SystemMessageDetailActivity.this,
                                                noticeData.getOrgCouponDto().getType(),
                                                noticeData.getOrgCouponDto().getTypeValue());


                                }
                            });
                        }
                    });
        });

    }

    /**
     * Both start overloads build an article-detail URL from the message id and the account token
     * and open it in WebActivity.
     */
    public static void start(FragmentActivity from, int messageId) {
        WebActivity.start(from,
                WebUrlHelper.articleDetail(messageId,
                        AccountHelper.getToken()),
                true);

    }

    public static void start(Activity from, NoticeData data) {
        WebActivity.start(from,
                WebUrlHelper.articleDetail(data.getId(),
                        AccountHelper.getToken()),
                true);

    }

}
