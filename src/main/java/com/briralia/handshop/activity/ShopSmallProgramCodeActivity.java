/*
 * Fills a poster view with the shop's logo, the shop's name and a QR code URL fetched from the
 * server, then lets two buttons capture that poster as a bitmap and either share it to WeChat or
 * save it to the gallery. initView starts the fill through loadPosterInfo, and both buttons go
 * through screenPoster, which reads the view on the main thread and hands the bitmap to an io
 * thread for sharing or saving.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageUtil;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.poster.SmallProgramShareView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import org.json.JSONObject;

public class ShopSmallProgramCodeActivity extends BasicAct {

    public static final String EXTRA_SUN_CODE="sunCode";

    public static void start(Activity mActivity) {
        ViewUtils.startActivity(new Intent(mActivity, ShopSmallProgramCodeActivity.class), mActivity);
    }

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btnDownloadEceiptsCode)
    LinearLayout btnDownloadEceiptsCode;

    @BindView(R.id.btnDownloadMaxImg)
    LinearLayout btnDownloadMaxImg;
    @BindView(R.id.shareView)
    SmallProgramShareView shareView;

    @Override
    protected int layoutId() {
        return R.layout.activity_shop_small_program_code;
    }

    @Override
    protected void initView() {
        super.initView();

        txtTitle.setText(getString(R.string.str_shop_small_program_code));

        loadPosterInfo();

    }

    @OnClick({R.id.btn_back, R.id.btnDownloadMaxImg, R.id.btnDownloadEceiptsCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btnDownloadEceiptsCode:
                // Both actions capture at the same width and height in pixels, which go to
                // ImageUtil.scaleWithWH.
                sharePosterToFriend(shareView, 1418, 1890);
                break;
            case R.id.btnDownloadMaxImg:
                downloadMaxImg(shareView, 1418, 1890);
                break;
        }
    }

    //获取小程序二维码
    private void loadPosterInfo() {
        HttpApiService.api.getBZQrCode()
                .compose(HttpApiService.schedulersTransformer())
                .flatMap(r -> {
                    // The response data is turned into a string and parsed as JSON; only the
                    // "qrcode" field is read, and optString does not throw if it is missing.
                    JSONObject obj = new JSONObject(r.getData().toString());
                    String url = obj.optString("qrcode");
                    // fillData's Boolean stream replaces the network result, so fire runs once the
                    // poster has been filled, not when the response arrives.
                    return shareView.fillData(AccountHelper.getUser().getLogo(), AccountHelper.getUser().getOrgName(), url);
                })
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(this, true, true) {
                    @Override
                    protected void fire(Boolean o) {
                        Log.i("yam", "------------------->海报生成完成");
                    }
                });

    }



    private void sharePosterToFriend(View shareView, int w, int h) {
        screenPoster(shareView, w, h).as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Bitmap>(this, true, true) {
                    @Override
                    protected void fire(Bitmap bitmap) {
                        // The bitmap arrives on an io thread, because screenPoster switches there.
                        ShareUtils.doShareToWXImg(ShopSmallProgramCodeActivity.this, bitmap, 1);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    private void downloadMaxImg(View shareView, int w, int h) {

        // The button stays disabled until either onNext or onError re-enables it, so saves cannot
        // overlap.
        btnDownloadMaxImg.setEnabled(false);

        screenPoster(shareView, w, h)
                .flatMap(new Function<Bitmap, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Bitmap bitmap) throws Exception {
                        // A random UUID is used as the name, so every save writes a new image
                        // instead of replacing an earlier one.
                        boolean suc = FileUtils.saveBmp2Gallery(bitmap, UUID.randomUUID().toString(), ShopSmallProgramCodeActivity.this);

                        return Observable.just(suc ? "保存成功" : "保存失败");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<String>(ShopSmallProgramCodeActivity.this, "正在保存", 2) {
                    @Override
                    public void onError(int errorCode, String msg) {
                        btnDownloadMaxImg.setEnabled(true);
                    }

                    @Override
                    public void onNext(String result) {
                        ViewUtils.showToast(result);
                        btnDownloadMaxImg.setEnabled(true);
                        onComplete();
                    }
                });
    }

    private Observable<Bitmap> screenPoster(View shareView, int w, int h) {
        // The drawing cache has to be read on the main thread, so this runs there; createBitmap
        // copies the cache before caching is turned off, and the copy is then scaled to w by h.
        return Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            shareView.setDrawingCacheEnabled(true);
            shareView.buildDrawingCache();
            Bitmap bmp = Bitmap.createBitmap(shareView.getDrawingCache());
            Bitmap b = ImageUtil.scaleWithWH(bmp, w, h);
            shareView.setDrawingCacheEnabled(false);

            emitter.onNext(b);
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }
}
