/*
 * Declares the goods release screen. Its presenter adds no methods, and the view supplies the
 * request object, synced product info, moment id, flags and an Observable for merging images,
 * while detail, add and edit results come back through view callbacks.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ReleaseContract {
    public interface View extends IView {
        ReqGoodsAdd getReqGoods();
        OnlineProductInfo getSynGoodsInfo();

        boolean isGenerateFromOthers();

        Observable<Boolean> mergeUploadImages(ArrayList<ImageTextHybrid> hybrids);

        long getMomentId();

        void initGoodDetails(GoodsInfoData data);

        void goodsAddSuccess(Integer id);

        void goodsEditSuccess();

        boolean priceIsGtMemberPrice();

    }

    public interface Presenter extends IPresenter<View> {
    }
}
