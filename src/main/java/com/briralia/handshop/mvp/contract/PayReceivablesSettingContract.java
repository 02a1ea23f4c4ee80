/*
 * Presenter and view for payment and receiving settings: WeChat pay settings, loading and updating
 * the shop freight config, and whether WeChat pay may be closed.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Res.DeliveryFreightResp;
import com.briralia.handshop.modle.req.DeliveryFreightReq;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class PayReceivablesSettingContract {

    public interface Presenter extends IPresenter<View>{

        void getWeChatPaySeting(int state);

        void getShopConfig();

        void updateShopConfig(DeliveryFreightReq info);

        /**
         * On the view side, closeWechatPay takes a canClose flag, and
         * showCloseWeChatPayFiallDialog is a separate entry.
         */
        void canCloseWxPay();

    }

    public interface View extends IView{

        void getWeChatPaySettingSuc(boolean hasBankAccount,int state);

        void getShopConfigSuc(DeliveryFreightResp info);

        void getShopConfigFailed(int code,String msg);

        void updateShopConfigSuc();

        void closeWechatPay(boolean canClose);

        void showCloseWeChatPayFiallDialog();
    }

}
