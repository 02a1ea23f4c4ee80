package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Res.RechargeInfo;
import com.briralia.handshop.mvp.IView;

public class RechargeReturnSettingContract {

    public interface View extends IView {

        void initData(RechargeInfo rechargeInfo);

        /**
         * The load failed; the screen goes on with an empty RechargeInfo.
         */
        void refreshFail(RechargeInfo rechargeInfo);
    }
}
