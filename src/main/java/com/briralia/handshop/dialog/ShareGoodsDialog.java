/*
 * Wraps a ShareLayout that prepares share content for a goods item and emits the user's share
 * choice. Each show overload fills a GoodsShareInfo with shareDirectly, goods or goodsId,
 * shareType and optional images or coupon fields. It then hands that to show(GoodsShareInfo),
 * which displays the dialog only after checkAndUpdate delivers a result. Share events from the
 * layout go into publishSubject, which rxShow creates, and every event dismisses the dialog.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.View;

import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.GoodsShareInfo;
import com.briralia.handshop.view.ShareLayout;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShareGoodsDialog extends BaseDialog {

    private int shareType;
    ShareLayout shareLayout;
    View layoutContent;

    public ShareGoodsDialog(Context context) {
        super(context);
    }

    public static ShareGoodsDialog build(Context context) {
        return new ShareGoodsDialog(context);
    }

    public static void shareCoupon(Context context, String couponId, Goods goods, BigDecimal couponMoney) {
        ShareGoodsDialog shareGoodsDialog = new ShareGoodsDialog(context);

        GoodsShareInfo goodsShareInfo = new GoodsShareInfo();
        // Coupon sharing is a non-direct share that carries couponId and couponMoney along with
        // the goods.
        goodsShareInfo.shareDirectly = false;
        goodsShareInfo.goods = goods;
        goodsShareInfo.shareType = 4;
        goodsShareInfo.couponId = couponId;
        goodsShareInfo.couponMoney = couponMoney;
        shareGoodsDialog.show(goodsShareInfo);
    }

    public ShareGoodsDialog setShareInfo(GoodsShareInfo goodsShareInfo) {
        shareLayout.setShareInfo(goodsShareInfo);
        return this;
    }

    @Override
    protected void initView() {

        findViewById(R.id.btnCancle).setOnClickListener(view -> {
            dismiss();
        });
        shareLayout = (ShareLayout) findViewById(R.id.shareLayout);

        // Subscribes once per initView, so one dialog instance keeps forwarding layout events
        // across repeated shows.
        shareLayout.observeShareEvent().subscribe(new BaseObserver<Integer>() {
            @Override
            protected void fire(Integer data) {
                // -1 is not forwarded but still closes the dialog. For example, if the layout
                // emits -1, the rxShow subscriber sees nothing and the dialog dismisses.
                if (data != -1 && publishSubject != null)
                    publishSubject.onNext(data);
                ShareGoodsDialog.this.dismiss();
            }

            @Override
            public void onComplete() {
                // The layout's completion is passed on, so rxShow subscribers also complete.
                if (publishSubject != null)
                    publishSubject.onComplete();
                super.onComplete();
            }
        });

        layoutContent = findViewById(R.id.layoutContent);

    }

    public void show(Goods goods, String imageUrl) {
        GoodsShareInfo goodsShareInfo = new GoodsShareInfo();
        // A direct share carries exactly one image, and takes its shareType from goods.getType().
        goodsShareInfo.shareDirectly = true;
        goodsShareInfo.goods = goods;

        goodsShareInfo.shareImages = new ArrayList<>();
        goodsShareInfo.shareImages.add(imageUrl);

        goodsShareInfo.shareType = goods.getType();
        show(goodsShareInfo);
    }

    public void show(Goods goods, int shareType) {
        GoodsShareInfo goodsShareInfo = new GoodsShareInfo();
        goodsShareInfo.shareDirectly = false;
        goodsShareInfo.goods = goods;
        goodsShareInfo.shareType = shareType;
        show(goodsShareInfo);
    }

    public void show(Long goodsId, int shareType) {
        GoodsShareInfo goodsShareInfo = new GoodsShareInfo();
        goodsShareInfo.shareDirectly = false;
        goodsShareInfo.goodsId = goodsId;
        goodsShareInfo.shareType = shareType;
        show(goodsShareInfo);
    }

    public void show(GoodsShareInfo goodsShareInfo) {
        // show() is called inside fire, so the dialog appears only once checkAndUpdate delivers a
        // value.
        shareLayout.setShareInfo(goodsShareInfo).showNewLabel(false).checkAndUpdate().subscribe(new BaseObserver<Boolean>(getContext(), true) {
            @Override
            protected void fire(Boolean data) {
                ShareGoodsDialog.this.show();
            }
        });
    }

    public Observable<Integer> rxShow(GoodsShareInfo goodsShareInfo) {
        // The subject is created after show() is called. As a PublishSubject it passes on only
        // events emitted after the caller subscribes.
        show(goodsShareInfo);
        return observeShareEvent();
    }

    /**
     * 监听分享结果
     */
    PublishSubject<Integer> publishSubject;

    /**
     * Replaces any earlier subject without completing it, so only the most recent rxShow caller
     * gets later events.
     */
    private Observable<Integer> observeShareEvent() {
        publishSubject = PublishSubject.create();
        return publishSubject;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_goods_share;
    }


}
