/*
 * Shows a fixed code image and three tappable texts, each copying one fixed payee detail (a name,
 * a bank branch and an account number) to the clipboard and confirming with a toast. ButterKnife
 * wires the views and clicks through @BindView and @OnClick, and every click target goes to
 * onViewClicked, which branches on the view id. The consultation button opens a separate screen
 * instead of copying anything.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.PhotoBitmapUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.YKButton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class LargeAmountScanQrcodePayActivity extends BasicAct {

    @BindView(R.id.ivBarCode)
    ImageView ivBarCode;
    @BindView(R.id.btnOnlineConsultation)
    YKButton btnOnlineConsultation;

    /**
     * The amount travels as the EXTRA_AMOUNT extra. No request code is used, so no result comes
     * back to the caller.
     */
    public static void start(Activity activity, long amount) {
        ViewUtils.startActivity(new Intent(activity, LargeAmountScanQrcodePayActivity.class)
                .putExtra(IntentExtraConstants.EXTRA_AMOUNT, amount), activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_large_amount_scan_qrcode_pay;
    }

    @Override
    protected void initView() {

    }

    /**
     * Every id listed here must exist in the layout, because the binding looks each one up as
     * required.
     */
    @OnClick({R.id.tvCopyName, R.id.tvCopyOpen, R.id.tvCopyAccount, R.id.btnOnlineConsultation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCopyName:
                ViewUtils.copyData("深圳柚安米科技有限公司", getApplicationContext());
                ViewUtils.showToast("已复制到剪切板");
                break;
            case R.id.tvCopyOpen:
                ViewUtils.copyData("招商银行深圳车公庙支行", getApplicationContext());
                ViewUtils.showToast("已复制到剪切板");
                break;
            case R.id.tvCopyAccount:
                ViewUtils.copyData("755924942010701", getApplicationContext());
                ViewUtils.showToast("已复制到剪切板");
                break;
            case R.id.btnOnlineConsultation:
                ToWeChatLearningActivity.start(this, 19);
                break;
        }
    }

    private Observable<Bitmap> getCardViewBitamp() {
        return Observable.just(ViewUtils.getBitmapFromView(ivBarCode, ivBarCode.getWidth(), ivBarCode.getHeight()))
                .flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(Bitmap bitmap) throws Exception {
                        return Observable.just(PhotoBitmapUtils.changeColor(bitmap));
                    }
                });
    }

}
