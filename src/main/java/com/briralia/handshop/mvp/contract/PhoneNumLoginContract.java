/*
 * Presenter and view for phone-number login: checking a number, logging in with a verification
 * code, and binding a phone alone or together with WeChat ids.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class PhoneNumLoginContract {
    public interface Presenter extends IPresenter<View>{
        void hasPhone(String phoneNum);
        void checkPhoneExist(String phoneNum);
        void verificationCodeLogin(String phoneNum,String verifyCode);

        //绑定手机账号,并绑定微信
        void bindPhoneAndLogin(String phoneNum,String verifyCode,String weChatOpenId,String unionId);
        void bindPhone(String phoneNum);
    }

    public interface View extends IView{
        public void phoneNumAlreadyBind();

        /**
         * Passes back the checked number together with a hasBind flag.
         */
        void checkPhoneExistSuc(String phoneNum,boolean hasBind);

        void bindPhoneNumSuccess(String phoneNum);
    }
}
