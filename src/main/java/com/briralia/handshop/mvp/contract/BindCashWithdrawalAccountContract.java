/*
 * Presenter and view for binding a withdrawal bank account. checkBand validates the card, name and
 * mobile, and bindBand submits the same three values plus a verification code. bandInfoVaild,
 * bindBandSuc, sendMobileVerificationCodeSuc and getBindStatusSuc report each step's success to
 * the view.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class BindCashWithdrawalAccountContract {
    public interface Presenter extends IPresenter<BindCashWithdrawalAccountContract.View>{
        void checkBand(String bankCard,String realName,String mobile);
        void bindBand(String bankCard,String realName,String mobile,String verificationCode);
        void sendMobileVerificationCode(String phone);
        void getBindStatus();
    }

    public interface View extends IView{
        //验证通过
        void bandInfoVaild();

        //绑定成功
        void bindBandSuc();

        void sendMobileVerificationCodeSuc(String mobile);

        void getBindStatusSuc(boolean hasBind,String bankHandName);
    }
}
