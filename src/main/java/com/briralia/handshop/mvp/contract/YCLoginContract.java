/*
 * Declares login by username and password or by token, openId and name, with view outcomes for
 * course activation, going to the home screen, or choosing among several shop ids.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class YCLoginContract {

    public interface View extends IView {

        void activateCourse();//激活课程

        void toMainActivity();//跳转首页

        void bindShopId(String shopIds, String username);//選擇到多店铺时

    }


    public interface Presenter extends IPresenter<View> {

        void login(String username, String password);

        void weChatLogin(String token, String openId, String wxName);
    }
}
