/*
 * Declares both sides of phone-code verification: the presenter asks to send a code to a number
 * and to check a number with a code, and the view has a success and a failure callback for each
 * step, with failures carrying a code and message.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class PhoneNumVerificationContract {

    public interface View extends IView {

        /**
         * 验证码验证成功
         */
        void verificationSuccess();

        /**
         * 验证码验证失败
         */
        void verificationFailed(int code, String msg);

        /**
         * 发送验证请求成功
         */
        void sendVerificationCodeSuccess(String phoneNum);

        /**
         * 发送验证请求失败
         */
        void sendVerificationCodeFailed(int code, String msg);

    }


    public interface Presenter extends IPresenter<View> {

        /**
         * 验证码校验
         */
        void checkVerificationCode(String phoneNum, String verifyCode);

        void sendVerificationCode(String phoneNum);
    }
}
