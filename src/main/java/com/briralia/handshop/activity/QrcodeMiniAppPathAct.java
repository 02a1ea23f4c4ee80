/*
 * Shows a goods item's mini-program page path, its QR code and a generated poster, with actions to
 * copy the path, save the current image to the gallery and share it to WeChat. onCreate reads the
 * Goods passed by start, wires the clicks, asks the server for QR data and fills the fields it can
 * set locally. Two tabs switch between the QR image and the poster. Each ImageView's Boolean tag
 * records whether its image is ready, and the tab handlers enable download and share from that
 * flag. The poster is rendered the first time tab2 is picked, and download and share read
 * goodsQrImgPath or posterPath depending on the selected tab.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.GoodsQrCodeData;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.WaterUtil;
import com.briralia.handshop.view.poster.ShareView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class QrcodeMiniAppPathAct extends BasicAct implements View.OnClickListener {

    private View btnBack;

    private View btnDownload;

    private View btnShare;

    private View btnCopy;
    /**
     * Item passed in the "goods" extra; every later method dereferences it.
     */
    private Goods mGoods;

    private TextView tab1;

    private TextView tab2;
    private ImageView imgProduct;

    private ImageView imgQrcode;

    private ImageView imgPoster;

    private TextView tvName;

    private TextView tvAppPath;

    private View viewContent;

    /**
     * goodsQrImgPath and goodsQrCode are filled by the server response; the first feeds imgQrcode,
     * download and share on tab1, the second is handed to the poster view.
     */
    String pagePath, goodsQrImgPath, goodsQrCode;
    /**
     * Local file of the rendered poster; stays null until the ShareView callback runs.
     */
    private String posterPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.win_qrcode_miniapppath);

        // start() must have put this extra, since initViewValue and getGoodsQrCode read mGoods
        // right away.
        mGoods = (Goods) getIntent().getSerializableExtra("goods");

        btnBack = findViewById(R.id.btn_back);
        imgPoster = findViewById(R.id.img_poster);
        imgProduct = findViewById(R.id.img_product);
        imgQrcode = findViewById(R.id.img_qrcode);
        tvName = findViewById(R.id.tv_name);
        tvAppPath = findViewById(R.id.tv_app_path);
        tab1 = findViewById(R.id.tab1);
        tab2 = findViewById(R.id.tab2);
        btnDownload = findViewById(R.id.btn_download);
        btnShare = findViewById(R.id.btn_share);
        btnCopy = findViewById(R.id.btn_copy);
        viewContent = findViewById(R.id.view_content);

        // The tags are readiness flags; seeding them with false keeps the (boolean) casts in
        // onClick from unboxing null.
        imgQrcode.setTag(false);
        imgPoster.setTag(false);

        tab1.setSelected(true);
        // Both actions stay off until an image exists to act on.
        btnDownload.setEnabled(false);
        btnShare.setEnabled(false);

        btnBack.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);

        // The request is asynchronous, so initViewValue runs first and its locally built path is
        // later replaced by the server's.
        getGoodsQrCode();

        initViewValue();

    }

    /**
     * Fills the cover, uses the description when the name is empty, and shows a locally built page
     * path.
     */
    private void initViewValue() {
        //商品封面
        ImageProxy.load(mGoods.getCoverImage(), imgProduct, R.drawable.view_erro_noradius_shape);

        //名称
        if (TextUtils.isEmpty(mGoods.getName())) {
            tvName.setText(mGoods.getGoodsDesc());
        } else {
            tvName.setText(mGoods.getName());
        }

        //获取小程序路径
        String pagePath_ = "/subPackage/discover/pages/goods_detail_new/goods_detail?id=" + mGoods.getId();

        tvAppPath.setText(pagePath_);
    }

    /**
     * Bound to ON_DESTROY through AutoDispose, so the callbacks are not invoked after the activity
     * is destroyed.
     */
    private void getGoodsQrCode() {
        HttpApiService.api.goodsQrCode(mGoods.getId(), mGoods.getType(), "")
                .compose(HttpApiService.schedulersParseDataTransformer(new GoodsQrCodeData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<GoodsQrCodeData>(this) {
                    @Override
                    public void onError(int errorCode, String msg) {

                    }

                    @Override
                    public void onSucceed(GoodsQrCodeData data) {

                        // The content area is revealed only after a successful response.
                        viewContent.setVisibility(View.VISIBLE);

                        //小程序路径
                        tvAppPath.setText(data.getPagePath());

                        goodsQrImgPath = data.getGoodsQrImgPath();
                        goodsQrCode = data.getGoodsQrCode();
                        //二维码图片
                        if (!TextUtils.isEmpty(goodsQrImgPath)) {
                            imgQrcode.setVisibility(View.VISIBLE);
                            ImageProxy.load(goodsQrImgPath, imgQrcode, R.drawable.view_erro_noradius_shape);
                            // Lets a later switch back to tab1 re-enable the buttons.
                            imgQrcode.setTag(true);
                            btnDownload.setEnabled(true);
                            btnShare.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Passes the goods as a Serializable extra under the key onCreate reads.
     */
    public static void start(Activity act, Goods goods) {
        Intent it = new Intent(act, QrcodeMiniAppPathAct.class);
        it.putExtra("goods", goods);
        ViewUtils.startActivity(it, act);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_copy:
                // Copies whatever tvAppPath shows: the server path if it has arrived, else the
                // local one.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("yam", tvAppPath.getText()));
                ViewUtils.showToast("复制成功");
                break;
            case R.id.btn_download:
                // Disabled while copying so repeated taps start no second copy; the observer
                // re-enables it on success and on error.
                btnDownload.setEnabled(false);
                if (tab1.isSelected()) {
                    download(goodsQrImgPath);
                } else {
                    download(posterPath);
                }

                break;
            case R.id.btn_share:
                // Uses the same per-tab path as download, decodes it into a Bitmap and hands it to
                // the WeChat share helper.
                String path = tab1.isSelected() ? goodsQrImgPath : posterPath;
                Bitmap b = WaterUtil.getDiskBitmap(path);
                ShareUtils.doShareToWXImg(this, b, 1);
                break;
            case R.id.tab1:
                // Tapping the tab that is already selected does nothing.
                if (!tab1.isSelected()) {
                    tab1.setSelected(true);
                    tab2.setSelected(false);

                    // The selected tab gets white text and the other gets the theme colour.
                    tab1.setTextColor(Color.parseColor("#ffffff"));
                    tab2.setTextColor(ColorUtil.getThemeColor());

                    imgQrcode.setVisibility(View.VISIBLE);
                    imgPoster.setVisibility(View.GONE);

                    // This tag becomes true only in onSucceed.
                    if ((boolean) imgQrcode.getTag()) {
                        btnDownload.setEnabled(true);
                        btnShare.setEnabled(true);
                    } else {
                        btnDownload.setEnabled(false);
                        btnShare.setEnabled(false);
                    }
                }

                break;
            case R.id.tab2:
                if (!tab2.isSelected()) {
                    tab2.setSelected(true);
                    tab1.setSelected(false);

                    tab1.setTextColor(ColorUtil.getThemeColor());
                    tab2.setTextColor(Color.parseColor("#ffffff"));

                    imgPoster.setVisibility(View.VISIBLE);
                    imgQrcode.setVisibility(View.GONE);

                    // The poster is built on the first visit; later visits only re-enable the
                    // buttons.
                    boolean isLoad = (boolean) imgPoster.getTag();
                    if (!isLoad) {
                        btnDownload.setEnabled(false);
                        btnShare.setEnabled(false);
                        // ShareView renders the poster around the QR code value and reports the
                        // saved file path through the callback.
                        ShareView vsv = new ShareView(this, mGoods, true);
                        vsv.setGoodsQrImgUrl(goodsQrCode);
                        vsv.getViewBitmap(new ParamCallBack<String>() {
                            @Override
                            public void onCall(String filePath) {

                                Uri uri = Uri.fromFile(new File(filePath));
                                posterPath = filePath;

                                // Marks the poster ready so returning to tab2 does not render it
                                // again.
                                imgPoster.setTag(true);
                                btnDownload.setEnabled(true);
                                btnShare.setEnabled(true);

                                // Evicts the file URI from Fresco's caches so an image cached
                                // earlier under the same path is not shown in place of the new
                                // poster.
                                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                                imagePipeline.evictFromMemoryCache(uri);//内存中清除
                                imagePipeline.evictFromDiskCache(uri);//本地存储中清除
                                imagePipeline.evictFromCache(uri);//本地缓存

                                ImageProxy.load(filePath, imgPoster, R.drawable.view_erro_noradius_shape);
                            }
                        });
                    } else {
                        btnDownload.setEnabled(true);
                        btnShare.setEnabled(true);
                    }

                }
                break;
        }
    }


    /**
     * Copies the file into the gallery on an IO thread and reports back on the main thread,
     * disposing with the lifecycle.
     */
    private void download(String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                String tmp = "";

                // Keeps the text after the last slash, e.g. "a/b/qr.png" gives "qr.png". With no
                // slash, or only a leading one, the whole path is kept.
                int index = filePath.lastIndexOf("/");
                if (index > 0) {
                    tmp = filePath.substring(index + 1);
                } else {
                    tmp = filePath;
                }

                // The gallery entry is named with .jpg, e.g. "qr.png" becomes "qr.jpg".
                tmp = tmp.replace(".png", ".jpg");

                FileUtils.copy2Gallery(QrcodeMiniAppPathAct.this, filePath, tmp);

                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<String>(this, "正在下载", 2) {
                    @Override
                    public void onError(int errorCode, String message) {
                        // Re-enabled so the user can try again.
                        btnDownload.setEnabled(true);
                    }

                    @Override
                    public void onNext(String s) {
                        btnDownload.setEnabled(true);
                        ViewUtils.showToast("下载成功");
                        onComplete();
                    }
                });

    }
}
