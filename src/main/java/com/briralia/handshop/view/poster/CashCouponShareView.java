/*
 * Builds a share poster for a cash coupon. The constructor inflates the poster layout. fillData
 * writes the coupon condition text and shop name, then loads the shop icon and the code image one
 * after the other. getScreenshotBitmap renders the view to a bitmap. The Observable from fillData
 * loads each image on the io scheduler and sets it on the main thread. It emits true once both
 * images are in place, and only then does a screenshot contain them.
 */
package com.briralia.handshop.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.CashCoupon;
import com.briralia.handshop.modle.CashCouponShareSunCode;
import com.briralia.handshop.utils.WaterUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

public class CashCouponShareView extends FrameLayout {


    private ImageView imgShopIcon;
    private TextView tvShopName;
    private ImageView imgSunCode;


    public CashCouponShareView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_cash_coupon_share_poster, this, true);


        imgShopIcon = findViewById(R.id.imgShopIcon);
        tvShopName = findViewById(R.id.tvShopName);
        imgSunCode = findViewById(R.id.imgSunCode);
    }


    public Observable<Boolean> fillData(CashCoupon cashCoupon, CashCouponShareSunCode shareCoupon) {

        // Amounts are divided by 100 with BigDecimal, so a value of 1500 gives fifteen. Division
        // by 100 always has an exact result, so the divide call needs no scale or rounding mode.
        String coupon = BigDecimal.valueOf(cashCoupon.getDenomination()).divide(new BigDecimal(100)).toString();
        String couponMoney = BigDecimal.valueOf(cashCoupon.getUseThreshold()).divide(new BigDecimal(100)).toString();


        TextView tvCouponMoney = findViewById(R.id.tvCouponMoney);
        // The format string takes the threshold first and the denomination second, so its
        // placeholders must follow that order.
        tvCouponMoney.setText(String.format(getContext().getString(R.string.format_share_view_cash_coupon_condition), couponMoney, coupon));


        tvShopName.setText(shareCoupon.getAuthorizeData().getXcxName());
        // Glide's submit returns a future that fromFuture blocks on, so the work is subscribed on
        // io. observeOn then moves back to the main thread before the ImageView is touched.
        return Observable.fromFuture(Glide.with(this)
                .asBitmap()
                .load(shareCoupon.getAuthorizeData().getXcxIcon())
                .submit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(Bitmap bitmap) throws Exception {
                        imgShopIcon.setImageBitmap(bitmap);
                        // The code image is only requested after the icon has been set. A failed
                        // icon load therefore ends the stream with an error, and the code image is
                        // never fetched.
                        return Observable.fromFuture(Glide.with(CashCouponShareView.this)
                                .asBitmap()
                                .load(shareCoupon.getQrcode())
                                .submit())
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Bitmap, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Bitmap bitmap) throws Exception {
                        imgSunCode.setImageBitmap(bitmap);
                        // Emits a single true once both images are set. An error from either load
                        // goes to the subscriber instead.
                        return Observable.just(true);
                    }
                });


    }


    /**
     * Captures the view as it is currently drawn, so the images appear only after fillData's
     * Observable has emitted.
     */
    public Bitmap getScreenshotBitmap() {
        return WaterUtil.getBitmapFromView(this);
    }

}
