/*
 * Turns a scanned barcode into a Goods object for the capture screen. analyzeBarCodeResult looks
 * up the code on the server. On success, the image-text list and the scanned code are attached to
 * the returned goods. On failure, a confirm dialog lets the user either accept a new Goods
 * carrying only the barcode or scan again. Both outcomes return through the view, which must be
 * attached with takeView before scanning and is still used inside the dialog's callback.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.mvp.contract.ZxingCaptureContract;

public class ZxingCapturePresenter implements ZxingCaptureContract.Presenter {

    ZxingCaptureContract.View view;

    @Override
    public void analyzeBarCodeResult(final String result) {

        // The request is tied to the view's ON_DESTROY and is dropped after it.
        HttpApiService.api.appGoodsScan(result)
                .compose(HttpApiService.schedulersParseDataTransformer(new GoodsInfoData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<GoodsInfoData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(GoodsInfoData goodsInfoData) {
                        // The goods object from the response is updated in place before it is
                        // handed back, with the hybrid list from the response set on it.
                        Goods goods = goodsInfoData.getGoods();
                        goods.setImgTextHybridList(goodsInfoData.getGoodsInfoHybrList());
                        // The barcode is set from the scanned string, not taken from the response.
                        goods.setBarCode(result);
                        view.returnBarCodeResult(goods);
                    }

                    // Every error opens the not-found dialog, not only a missing item.
                    @Override
                    public void onError(int resultCode, String msg) {
                        // The message says no goods were found for this barcode. The right button
                        // offers to add the goods by hand and the left button cancels.
                        CommonConfirmDialog.build(view.getContext(),true)
                                .setAlertStr("找不到条形码为" + result + "的商品")
                                .setRightBtnText("手动添加该商品")
                                .setLeftBtnText("取消")
                                .rxShow()
                                .subscribe(new BaseObserver<Boolean>() {
                                    @Override
                                    protected void fire(Boolean confirmed) {
                                        // A confirmed answer returns a new Goods holding only the
                                        // barcode. Any other answer restarts scanning through
                                        // reScan.
                                        if (confirmed){
                                            Goods goods = new Goods();
                                            goods.setBarCode(result);
                                            view.returnBarCodeResult(goods);
                                        } else {
                                            view.reScan();
                                        }
                                    }

                                });


                    }
                });

    }

    @Override
    public void takeView(ZxingCaptureContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }


}
