/*
 * The presenter takes a prepared login Observable, a from code and optional WeChat nicknames. The
 * view offers five outcomes: the main screen, course activation, shop creation, shop binding, or
 * an abnormal-account error code.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.http.Data;
import com.briralia.handshop.modle.Res.LoginResp;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import io.reactivex.Observable;

public class GetLoginInfoContract {
    public interface Presenter extends IPresenter<View>{
        void getLoginInfo(Observable<Data<LoginResp>> observable,int from,String... wxNickName);
    }

    public interface View extends IView{
        void toMainActivity();
        void activateCourse();
        void createShop(String shopName);
        void bindShopId(String shopName,String shopId);
        void accountABNormal(String errorCode);
    }
}
