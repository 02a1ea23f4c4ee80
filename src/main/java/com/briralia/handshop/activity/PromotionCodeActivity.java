/*
 * Shows a promotion screen. On setup it requests a promo code, turns the returned text lines into
 * HTML snippets for a vertical ticker and turns the code string into a QR bitmap, then shows both.
 * The save and share buttons render the poster card to a recolored bitmap and then copy it to the
 * gallery or hand it to ShareUtils. The right title button opens a web page. The request fills
 * scrollTextList on a background thread, and the main-thread subscriber reads it afterwards, so
 * that list is shared by both threads.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.spread.PromoCode;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.PhotoBitmapUtils;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.ZXingUtils;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;
import com.briralia.handshop.view.VerticalTextView;
import com.briralia.handshop.view.YKButton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 推广码
 */
public class PromotionCodeActivity extends BasicAct implements View.OnClickListener {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.ivPosterQrCode)
    ImageView ivPosterQrCode;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.layoutInviteYK)
    CardView layoutInviteYK;
    @BindView(R.id.viewIvniteYouKe)
    ShadowLayout viewIvniteYouKe;
    @BindView(R.id.scrollTextView)
    VerticalTextView scrollTextView;
    @BindView(R.id.btnSaveToPhoto)
    YKButton btnSaveToPhoto;
    @BindView(R.id.btnShareToWxFriend)
    YKButton btnShareToWxFriend;
    @BindView(R.id.scrollPosterContainer)
    ScrollView scrollPosterContainer;

    /**
     * Ticker lines, filled inside initData's flatMap. They reach scrollTextView only if a QR
     * bitmap is emitted, because fire is the only place the list is handed over.
     */
    ArrayList<String> scrollTextList = new ArrayList<>();

    /**
     * Configures the title bar and the ticker, and registers this activity as the click listener
     * for the save, share and right-title buttons. initData is called last, so the request starts
     * only after the views are set up.
     */
    @Override
    protected void initView() {
        txtTitle.setText("推广码");
        btnRightTxt.setVisibility(View.VISIBLE);
        btnRightTxt.setTextColor(ColorUtil.getColor(R.color.blue_6a91e3));
        btnRightTxt.setText("攻略");
        scrollTextView.setText(14.0F, 0, Color.parseColor("#333333"));
        scrollTextView.setDelayTime(3000);
        btnSaveToPhoto.setOnClickListener(this);
        btnShareToWxFriend.setOnClickListener(this);
        btnRightTxt.setOnClickListener(this);
        initData();
    }

    /**
     * flatMap reads the response, fills scrollTextList and emits one QR bitmap. A null payload
     * yields an empty stream, so fire never runs and nothing is shown. The AutoDispose scope built
     * from this activity's lifecycle disposes the subscription at the matching lifecycle end
     * event.
     */
    private void initData() {
        HttpApiService.api.promoCode(Config.push_hand + "/PushHand/Index/promoCode")
                .compose(HttpApiService.schedulersDataTransformer(Schedulers.io()))
                .flatMap(new Function<Data<PromoCode>, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(Data<PromoCode> promoCodeData) throws Exception {
                        PromoCode data = promoCodeData.getData();
                        if (data != null) {
                            List<String> promoTexts = data.getList();
                            if (!DataUtil.listIsNull(promoTexts)) {
                                for (String text : promoTexts) {
                                    if (!TextUtils.isEmpty(text)) {
                                        // Everything from the first ¥ onward is wrapped in a
                                        // colored font tag, so "Earn ¥5 today" becomes "Earn <font
                                        // color='#ff5c30'>¥5 today</font>". Null or empty strings
                                        // are skipped.
                                        int index = text.indexOf("¥");
                                        if (index < 0) {
                                            // no price part to highlight
                                            scrollTextList.add(text);
                                            continue;
                                        }
                                        StringBuilder builder = new StringBuilder(text.substring(0, index))
                                                .append("<font color='#ff5c30'>")
                                                .append(text.substring(index))
                                                .append("</font>");
                                        scrollTextList.add(builder.toString());
                                    }
                                }
                            }

                            // The QR code is square and sized from ivQrCode's layout-param width,
                            // which is the declared width rather than the measured one.
                            int width = ivQrCode.getLayoutParams().width;
                            return Observable.just(ZXingUtils.createQRCode(data.getQrcode(), width, width));
                        }
                        // With no payload the stream completes without emitting, so the ticker and
                        // the QR image stay unset.
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle())))
                .subscribe(new BaseObserver<Bitmap>() {
                    // Runs on the main thread because of observeOn, after flatMap has finished
                    // filling scrollTextList.
                    @Override
                    protected void fire(Bitmap bitmap) throws Exception {
                        ivQrCode.setImageBitmap(bitmap);
                        if (!DataUtil.listIsNull(scrollTextList)) {
                            scrollTextView.setTextList(scrollTextList);
                            scrollTextView.startAutoScroll();
                        }
                    }
                });
    }

    /**
     * Launches this screen from the given activity through ViewUtils.
     */
    public static void start(FragmentActivity activity) {
        ViewUtils.startActivity(new Intent(activity, PromotionCodeActivity.class), activity);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_promotion_code;
    }

    @Override
    public void onClick(View v) {
        // Save and share both capture the current poster card through getCardViewBitamp. They
        // differ only in what fire does with the bitmap.
        switch (v.getId()) {
            case R.id.btnSaveToPhoto:
                getCardViewBitamp().compose(HttpApiService.schedulersTransformer())
                        .as(HttpApiService.autoDisposable(this.getLifecycle()))
                        .subscribe(new BaseObserver<Bitmap>(this, true) {
                            @Override
                            protected void fire(Bitmap bitmap) {
                                ViewUtils.showToast("保存相册成功");
                                // The bitmap is turned into bytes by ShareUtils.bmpToByteArray and
                                // copied under a name made of the current time in milliseconds
                                // plus ".png".
                                FileUtils.copy2Gallery(PromotionCodeActivity.this, System.currentTimeMillis() + ".png", ShareUtils.bmpToByteArray(bitmap, false));
                            }
                        });

                break;
            case R.id.btnShareToWxFriend:
                getCardViewBitamp().compose(HttpApiService.schedulersTransformer())
                        .as(HttpApiService.autoDisposable(this.getLifecycle()))
                        .subscribe(new BaseObserver<Bitmap>(this, true) {
                            @Override
                            protected void fire(Bitmap bitmap) {
                                //分享到微信好友
                                ShareUtils.doShareToWXImg(PromotionCodeActivity.this, bitmap, 1);
                            }
                        });
                break;
            case R.id.btn_right_txt:
                // Opens the page from WebUrlHelper.spreadRaiders in WebActivity.
                WebActivity.start(this, WebUrlHelper.spreadRaiders(), true);
                break;
        }
    }

    /**
     * 获取填数据后的海报
     */
    private Observable<Bitmap> getCardViewBitamp() {
        // Observable.just takes a value that is already computed, so the card is drawn at its
        // current width and height at the moment this method is called, on the caller's thread.
        // Only changeColor inside flatMap runs under the schedulers the caller composes.
        return Observable
                .just(ViewUtils.getBitmapFromView(layoutInviteYK, layoutInviteYK.getWidth(), layoutInviteYK.getHeight()))
                .flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(Bitmap bitmap) throws Exception {
                        return Observable.just(PhotoBitmapUtils.changeColor(bitmap));
                    }
                });

    }

}
