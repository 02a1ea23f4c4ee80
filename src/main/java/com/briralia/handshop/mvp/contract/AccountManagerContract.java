/*
 * Pairs the presenter and view for an account screen. The presenter asks for WeChat binding info,
 * binding status (with an isSmartHand flag) and a refreshXcxInfo call, and the view receives each
 * result through its matching success callback; no failure callbacks are declared.
 */
package com.briralia.handshop.mvp.contract;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.modle.Res.BindStatusResp;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class AccountManagerContract {

    public interface Presenter extends IPresenter<AccountManagerContract.View>{
        void getBindWeChatInfo();
        void getBindStatus(boolean isSmartHand);

        void refreshXcxInfo();
    }

    public interface View extends IView{

        void getBindStatusSuccess(BindStatusResp resp);

        void refreshXcxInfoSuc(String appId,String nickName,int isOpen,long expireTime,String principal,int verifyType);
        void getBindWeChatInfoSuccess(JsonNode nickName);
    }
}
