/*
 * Activity that shows a store's payment codes and lets the user save them to the gallery. Loading
 * starts with isBindTeYueShopId. If the server reports isOpen as 2, a bind panel with the merchant
 * id is shown. Otherwise getData refreshes the cached user's organisation info, then fetches the
 * type "1" code and shows it when offline pay is enabled, while refreshCode fetches the type "2"
 * code into imgQrCode. The network callbacks fill eceiptsCodeUrl and qrCodeUrl, which the download
 * actions read later. A radio group switches which code layout is visible and which download path
 * runs.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.HttpResultFunc;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImageUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.WaterUtil;
import com.briralia.handshop.view.RoundImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

/**
 * 微信小程序到店收款界面
 */
public class ShoukuanmaAct extends BasicAct implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View view_empty, view_content, viewTeYueNoBind;
    private TextView tvDesc1, tvDesc2, tvEmpty, tvName, tvShopId;
    /**
     * Instruction text built once in initView and shared by showPayView and showNoPayView, each
     * rendering it as HTML into a different TextView.
     */
    private StringBuilder strDesc;
    private View layoutSunCode;
    private View layoutQrCode;
    private RadioGroup rgIndicator;
    private View btnHistory;
    private View btnBack;
    private View btnDownloadMaxImg;
    private View viewShoukuan;
    private View btnDownloadEceiptsCode;
    private RoundImageView ivCode;
    private ImageView imgQrCode;
    /**
     * Absolute URL of the type "2" code, set only by refreshCode; it stays null until that request
     * succeeds.
     */
    private String qrCodeUrl;
    private RadioButton rbSmallProgramCode;
    private Button btnToUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view from it.
        setContentView(R.layout.win_shoukuanma);
        initView();
    }

    @Override
    protected void initView() {
        ivCode = findViewById(R.id.iv_code);
        imgQrCode = findViewById(R.id.imgQrCode);
        layoutSunCode = findViewById(R.id.layoutSunCode);
        layoutQrCode = findViewById(R.id.layoutQrCode);
        rgIndicator = findViewById(R.id.rgIndicator);
        btnHistory = findViewById(R.id.btn_history);
        btnBack = findViewById(R.id.btn_back);
        btnDownloadMaxImg = findViewById(R.id.btnDownloadMaxImg);
        tvDesc1 = findViewById(R.id.tv_desc1);
        tvDesc2 = findViewById(R.id.tv_desc2);
        tvName = findViewById(R.id.tv_name);
        view_empty = findViewById(R.id.view_empty);
        view_content = findViewById(R.id.view_content);
        viewShoukuan = findViewById(R.id.view_shoukuan);
        tvEmpty = findViewById(R.id.tvEmpty);
        viewTeYueNoBind = findViewById(R.id.viewTeYueNoBind);
        tvShopId = findViewById(R.id.tvShopId);
        btnToUse = findViewById(R.id.btnToUse);

        btnDownloadEceiptsCode = findViewById(R.id.btnDownloadEceiptsCode);
        rbSmallProgramCode = findViewById(R.id.rbSmallProgramCode);
        // This only sets the button's selected state; which radio is checked comes from the
        // layout, and onCheckedChanged switches the layouts afterwards.
        rbSmallProgramCode.setSelected(true);

        btnBack.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
        btnDownloadMaxImg.setOnClickListener(this);
        btnDownloadEceiptsCode.setOnClickListener(this);
        btnToUse.setOnClickListener(this);

        rgIndicator.setOnCheckedChangeListener(this);

        // The lines end with br tags because ViewUtils.setHtmlText renders the text as HTML.
        strDesc = new StringBuilder();
        strDesc
                .append("1. 请在「商户后台-小程序管理-支付设置」中开启“到店买单”功能后，方可使用小程序收款码<br>")
                .append("2. 将此收款码展示给用户，即可通过小程序收款<br>")
                .append("3. 商户后台(merchant.example)提供更加丰富的收款码素材可以下载<br>")
                .append("4. 收款记录也可在“微信商户助手”小程序或登录微信支付商户平台(pay.weixin.qq.com)查看");

        // The empty-state message is set up front, so it is ready whichever way the later requests
        // resolve.
        ViewUtils.setHtmlText(tvEmpty, "未开启到店买单功能<br>请在商户后台开启此功能");
        // Starts the load chain; every other network call on this screen follows from this result.
        isBindTeYueShopId();

    }

    /**
     * 显示空
     */
    public void showNoPayView() {
        // Hides the code content and shows the empty state, still putting the instructions into
        // tvDesc2 so the user learns how to enable the feature.
        view_content.setVisibility(View.GONE);
        view_empty.setVisibility(View.VISIBLE);
        ViewUtils.setHtmlText(tvDesc2, strDesc.toString());
    }

    /**
     * URL of the type "1" code, written by getData and by refreshCode with type "1", and read by
     * downloadEceiptsCode. An empty or null value makes that download emit false.
     */
    String eceiptsCodeUrl;

    private void isBindTeYueShopId() {
        HttpApiService
                .createLifecycleRequest(HttpApiService.api.upWindow(), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode jsonNode) {
                        // isOpen equal to 2 means a merchant id is waiting to be bound: the bind
                        // panel shows the id, and getData is skipped, so no codes are loaded in
                        // that case. Any other value goes on to load the codes.
                        if (jsonNode.get("isOpen").asInt() == 2) {
                            //认证未绑定
                            viewTeYueNoBind.setVisibility(View.VISIBLE);
                            // mchId is read as an int and shown as text; the btnToUse confirmation
                            // dialog later reads it back from tvShopId.
                            tvShopId.setText(String.valueOf(jsonNode.get("mchId").asInt()));
                        } else {
                            getData();
                        }
                    }
                });

    }


    private void getData() {
        // Chains two requests. First the organisation info updates and persists the cached user.
        // Then, after switching to the io scheduler, the type "1" code request is made inside
        // flatMap, so it starts only after the user cache has been refreshed.
        HttpApiService.api.orgInfo()
                .compose(HttpApiService.schedulersDataTransformer())
                .doOnNext(new Consumer<Data<User>>() {
                    @Override
                    public void accept(Data<User> data) throws Exception {
                        // Copies each refreshed field onto the shared user object, then saves it
                        // with updateUserCache so the new values outlive this screen.
                        AccountHelper.getUser().setEnableCs(data.getData().isEnableCs());
                        AccountHelper.getUser().setOpenPay(data.getData().isOpenPay());
                        AccountHelper.getUser().setEnableOffLinePay(data.getData().getEnableOffLinePay());
                        AccountHelper.getUser().setLogo(data.getData().getLogo());

                        AccountHelper.getUser().setOrgId(data.getData().getOrgId());
                        AccountHelper.getUser().setOrgName(data.getData().getOrgName());
                        AccountHelper.getUser().setOrgXcxType(data.getData().getOrgXcxType());
                        AccountHelper.getUser().setAddress(data.getData().getAddress());
                        AccountHelper.getUser().setIndexQrCode(data.getData().getIndexQrCode());
                        AccountHelper.getUser().setGoodsRecommendNum(data.getData().getGoodsRecommendNum());
                        AccountHelper.getUser().setGoodsTopNum(data.getData().getGoodsTopNum());
                        AccountHelper.updateUserCache(AccountHelper.getUser());
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Data<User>, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Data<User> userData) throws Exception {
                        // The org data is ignored here; flatMap is used only to order the second
                        // request after the first.
                        return HttpApiService.api.appPayQrcode("1");
                    }
                })
                .map(new HttpResultFunc<>())
                .compose(HttpApiService.schedulersTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<Data<JsonNode>>(this, false, false) {
                    @Override
                    public void onNext(Data<JsonNode> bitmapData) {
                        // Reads the enableOffLinePay value saved moments earlier in doOnNext. A
                        // value of 2 shows the code; any other value, such as 1 or 0, shows the
                        // empty state.
                        if (AccountHelper.getUser().getEnableOffLinePay() == 2) {
                            // The server's qrcode text is turned into a loadable URL and cached on
                            // the user before Glide loads it into ivCode.
                            eceiptsCodeUrl = ImageProxy.makeHttpUrl(bitmapData.getData().get("qrcode").asText());
                            AccountHelper.getUser().setQrCode(eceiptsCodeUrl);
                            AccountHelper.updateUserCache(AccountHelper.getUser());
                            Glide.with(ivCode.getContext())
                                    .asBitmap()
                                    .load(eceiptsCodeUrl)
                                    .into(new BitmapImageViewTarget(ivCode));
                            showPayView();
                        } else {
                            showNoPayView();
                        }

                    }

                    @Override
                    public void onError(int code, String error) {
                        // Any failure in either chained request lands here and shows the empty
                        // state rather than a partial screen.
                        showNoPayView();
                    }
                });


        // Runs in parallel with the chain above, not after it, so the type "2" code can load even
        // when the type "1" path ends in the empty state.
        refreshCode("2", imgQrCode);
    }

    /**
     * Fetches one code by type and loads it into img. Type "1" updates eceiptsCodeUrl and the
     * user's qrCode. Every other type updates qrCodeUrl and squareQrCode, and both branches
     * persist the user cache.
     */
    private void refreshCode(String type, ImageView img) {
        HttpApiService.api.appPayQrcode(type)
                .map(new HttpResultFunc<>())
                .compose(HttpApiService.schedulersTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Data<JsonNode>>() {
                    @Override
                    public void accept(Data<JsonNode> dataCodeUrl) throws Exception {
                        String codeUrl = ImageProxy.makeHttpUrl(dataCodeUrl.getData().get("qrcode").asText());
                        if ("1".equals(type)) {
                            eceiptsCodeUrl = codeUrl;
                            AccountHelper.getUser().setQrCode(eceiptsCodeUrl);
                            AccountHelper.updateUserCache(AccountHelper.getUser());
                        } else {
                            qrCodeUrl = codeUrl;
                            AccountHelper.getUser().setSquareQrCode(qrCodeUrl);
                            AccountHelper.updateUserCache(AccountHelper.getUser());
                        }
                        Glide.with(img.getContext())
                                .asBitmap()
                                .load(codeUrl)
                                .into(new BitmapImageViewTarget(img));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Errors only log and toast; the stored URL keeps its previous value, so a
                        // later download may still use null.
                        ViewUtils.showToast("二维码加载失败");
                    }
                });
    }

    /**
     * 显示正常数据
     */
    public void showPayView() {
        // Switches to the content view and fills the shop name from the cached user, which getData
        // has just refreshed.
        view_empty.setVisibility(View.GONE);
        view_content.setVisibility(View.VISIBLE);
        ViewUtils.setHtmlText(tvDesc1, strDesc.toString());
        tvName.setText(AccountHelper.getUser().getOrgName());
    }


    /**
     * Static entry point, so callers need not build the Intent themselves.
     */
    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, ShoukuanmaAct.class), activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_history:
                ReceiptsRecordAct.start(ShoukuanmaAct.this);
                break;
            case R.id.btnDownloadMaxImg:
                // Saves a snapshot of the whole payment panel scaled to 1417 by 1890 pixels.
                downloadMaxImg(viewShoukuan, 1417, 1890);
                break;
            case R.id.btnDownloadEceiptsCode:
                downloadEceiptsCode();
                break;
            case R.id.btnToUse:
                // Asks for confirmation before binding the merchant id shown in tvShopId. Only a
                // true result from the dialog sends bindMchId, and success shows a toast without
                // reloading the screen.
                CommonConfirmDialog.build(this, true)
                        .setAlertStr("确定使用商户号" + tvShopId.getText() + "?")
                        .visibleOKbtn()
                        .rxShow()
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean aBoolean) {
                                if (aBoolean) {
                                    HttpApiService.createLifecycleRequest(
                                            HttpApiService.api.bindMchId(),
                                            ShoukuanmaAct.this.getLifecycle()
                                    ).subscribe(new RequestObserver<JsonNode>() {
                                        @Override
                                        public void onSucceed(JsonNode jsonNode) {
                                            ViewUtils.showToast("使用成功");
                                        }
                                    });
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Marks the group as selected each time the check changes, then shows exactly one of the
        // two code layouts.
        group.setSelected(true);
        switch (checkedId) {
            case R.id.rbQrCode:
                layoutSunCode.setVisibility(View.GONE);
                layoutQrCode.setVisibility(View.VISIBLE);

                break;
            case R.id.rbSmallProgramCode:
                layoutSunCode.setVisibility(View.VISIBLE);
                layoutQrCode.setVisibility(View.GONE);

                break;
        }
    }

    private void downloadEceiptsCode() {
        // With the small-program radio checked, the code image is downloaded again from its URL
        // and saved. Otherwise the else branch snapshots the square code view at 1200 by 1200
        // instead.
        if (rgIndicator.getCheckedRadioButtonId() == R.id.rbSmallProgramCode) {
            // The button is disabled until fire or onError re-enables it, which blocks overlapping
            // saves.
            btnDownloadEceiptsCode.setEnabled(false);
            // Inside this branch the check always picks eceiptsCodeUrl.
            String codeUrl = rgIndicator.getCheckedRadioButtonId() == R.id.rbSmallProgramCode ? eceiptsCodeUrl :
                    qrCodeUrl;
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                    // Runs on the io scheduler: the file is downloaded, passed through
                    // WaterUtil.getBitmap with 100, and saved under a random UUID name. An empty
                    // URL emits false, so the user gets no toast, but the button is still
                    // re-enabled.
                    if (TextUtils.isEmpty(codeUrl))
                        observableEmitter.onNext(false);
                    else
                        observableEmitter.onNext(FileUtils.saveBmp2Gallery(WaterUtil.getBitmap(FileUtils.downloadFile
                                (codeUrl), 100), UUID.randomUUID().toString(), ShoukuanmaAct.this));
                }

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<Boolean>(this, "正在保存", 2) {
                        @Override
                        protected void fire(Boolean aBoolean) {
                            btnDownloadEceiptsCode.setEnabled(true);
                            if (aBoolean) {
                                ViewUtils.showToast("保存成功");
                            }
                        }

                        @Override
                        public void onError(int code, String error) {
                            btnDownloadEceiptsCode.setEnabled(true);
                        }
                    });
        } else
            downloadMaxImg(imgQrCode, 1200, 1200);
    }

    /**
     * Renders view v to a bitmap, scales it to width by height, and saves it to the gallery.
     * btnDownloadMaxImg is disabled for the whole run, even when the snapshot comes from the
     * square code view.
     */
    private void downloadMaxImg(View v, int width, int height) {
        btnDownloadMaxImg.setEnabled(false);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // Building the drawing cache touches the view, which is why this source is
                // subscribed on the main thread.
                v.setDrawingCacheEnabled(true);
                v.buildDrawingCache();
                // The cache is copied with createBitmap before it is turned off on the next line,
                // because disabling it drops the cached bitmap.
                Bitmap bitmap = ImageUtil.scaleWithWH(Bitmap.createBitmap(v.getDrawingCache()), width, height);
                v.setDrawingCacheEnabled(false);
                e.onNext(bitmap);

            }

        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Function<Bitmap, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Bitmap bitmap) throws Exception {
                        // The save result becomes the toast text, so both success and failure
                        // reach onNext as a message.
                        return Observable.just(FileUtils.saveBmp2Gallery(bitmap,
                                UUID.randomUUID().toString(), ShoukuanmaAct.this) ? "保存成功" : "保存失败");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<String>(this, "正在保存", 2) {
                    @Override
                    public void onNext(String s) {
                        ViewUtils.showToast(s);
                        btnDownloadMaxImg.setEnabled(true);
                        // The source never signals completion itself, so onComplete is called here
                        // after the single result arrives.
                        onComplete();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // A failed snapshot or save re-enables the button; without this it would
                        // stay disabled.
                        btnDownloadMaxImg.setEnabled(true);
                    }
                });
    }


}
