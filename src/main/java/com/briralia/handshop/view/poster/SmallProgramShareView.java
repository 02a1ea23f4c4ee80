/*
 * Builds a poster-style share card from a shop logo, shop name and QR code image, and can render
 * the filled card to a bitmap. The constructors inflate the layout and cache the three child
 * views; fillData then loads both images in sequence with Glide off the main thread and sets each
 * one on the main thread. fillDataAndScreen waits for fillData to finish before capturing the
 * view. Nothing is loaded until the returned Observable is subscribed.
 */
package com.briralia.handshop.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.WaterUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SmallProgramShareView extends FrameLayout {

    private ImageView imgShopLogo;
    private TextView tvShopName;
    private ImageView imgSunCode;

    public SmallProgramShareView(Context context) {
        super(context);
        init(context);
    }

    public SmallProgramShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallProgramShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's children become children of this frame, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_small_program_share_view, this, true);
        imgShopLogo = findViewById(R.id.imgShopLogo);
        tvShopName = findViewById(R.id.tvShopName);
        imgSunCode = findViewById(R.id.imgSunCode);
    }


    /**
     * 填充数据：店铺头像、店铺名字、小程序码
     */
    public Observable<Boolean> fillData(String logoUrl, String shopName, String qrCodeUrl) {
        // This runs when fillData is called, not on subscription, so the caller must already be on
        // the main thread.
        tvShopName.setText(shopName);

        // fromFuture blocks whichever thread subscribes until Glide finishes, and subscribeOn(io)
        // keeps that wait off the main thread. A failed logo load falls back to the bundled round
        // head icon.
        Observable<?> logoObservable = Observable.fromFuture(Glide.with(this)
                .asBitmap()
                .load(logoUrl)
                .submit())
                .onErrorReturn(e -> BitmapFactory.decodeResource(getResources(), R.drawable.def_head_icon_round))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(bitmap -> {
                    imgShopLogo.setImageBitmap((Bitmap) bitmap);

                    RequestOptions options = new RequestOptions()
                            .centerInside()
                            .transform(new RoundedCorners(DesityUtil.dip2px(38)));

                    // The QR image loads as a Drawable, scaled to 120dp square with 38dp rounded
                    // corners. It has no error fallback, so a failure ends the stream with an
                    // error.
                    return Observable.fromFuture(Glide.with(this)
                            .load(qrCodeUrl)
                            .override(DesityUtil.dip2px(120), DesityUtil.dip2px(120))
                            .apply(options)
                            .submit())
                            .subscribeOn(Schedulers.io());
                });

        // After both images are set, the stream emits a single true.
        return logoObservable.observeOn(AndroidSchedulers.mainThread()).flatMap((Function<Object, ObservableSource<Boolean>>) drawable -> {
            imgSunCode.setImageDrawable((Drawable) drawable);
            return Observable.just(true);
        });
    }


    /**
     * 填充数据并且同时截屏。
     */
    public Observable<Bitmap> fillDataAndScreen(String logoUrl, String shopName, String qrCodeUrl) {
        // The capture happens only after fillData emits, so the screenshot includes both loaded
        // images.
        return fillData(logoUrl, shopName, qrCodeUrl)
                .flatMap((Function<Boolean, ObservableSource<Bitmap>>) aBoolean -> Observable.just(getScreenshotBitmap()));
    }


    /**
     * 获取截屏的位图
     */
    public Bitmap getScreenshotBitmap() {
        return WaterUtil.getBitmapFromView(this);
    }

}
