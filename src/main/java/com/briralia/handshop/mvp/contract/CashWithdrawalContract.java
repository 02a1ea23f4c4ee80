/*
 * Presenter and view for withdrawing money. The view receives the holder name, card number and
 * available balance, and cashWithdrawal submits an amount as a long. Only the info lookup has a
 * failure callback, which carries a code and a message.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class CashWithdrawalContract {
    public interface Presenter extends IPresenter<View>{
        void getCashWithdrawalInfo();
        void cashWithdrawal(long money);
        void sendMobileVerificationCode(String phone);
        void getBindStatus();
        void getCashNum();
    }

    public interface View extends IView{
        void getCashWithdrawalInfoSuc(String userName,String bankCardNo,long availableBalance);

        void getCashWithdrawalInfoFail(int code,String msg);

        void cashWithdrawalSuc();

        void sendMobileVerificationCodeSuc(String phone);

        void getBindStatusSuc(boolean hasBind,String bankCardNo);
    }
}
