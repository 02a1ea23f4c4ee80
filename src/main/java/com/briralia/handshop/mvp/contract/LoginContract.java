/*
 * Presenter and view for login by account and password or by WeChat code. hasBind checks a shop
 * id, and the view answers with needBind or notNeedBind, or goes on to the main screen,
 * activation, shop binding or an abnormal-account code.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class LoginContract {
    public interface Presenter extends IPresenter<View> {
        void login(String account, String password);
        void weChatLogin(String code,final String type,final String from);
        void hasBind(String shopId);
    }

    public interface View extends IView {
        void toMainActivity();
        void activateCourse();
        void bindShopId(String shopName,String shopId);
        void notNeedBind();
        void needBind(boolean needBind);
        void accountABNormal(String errorCode);
    }
}
