/*
 * Presenter and view for the shop owner's own page. Shop info, agent info, app version updates,
 * freight info and QiYu switch status each arrive through their own view callback.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;
import com.briralia.handshop.mvp.presenter.MineDianShangPresenter;

import io.reactivex.Observable;

public class MineDianShangContrtact {

    public interface Presenter extends IPresenter<View> {
        /**
         * Unlike the other presenter methods, this one returns an Observable of the presenter's
         * nested QiYuUserInfo, so the caller subscribes to it instead of waiting for a view
         * callback.
         */
        Observable<MineDianShangPresenter.QiYuUserInfo> getUserDetailInfo();

        void getShopInfo();

        void getAgentInfo();

        void checkAppVersionUpdate();

        void getShopFreight();

        void getQiYuSwitchStatus();
    }

    public interface View<D> extends IView {
        void onReceiveShopInfo(String name, String logo);

        void getAgentInfoSuc(String agentName, String agentPhoneNumber, int agentLevel);

        void onReceiveAppVersionUpdateInfo(int versionCode, String versionName);

        void onShopFreightInfoChange(String freightInfo, String freightDesc);

        void spreadPower(int write, String id, long bindTime, String appCode);

        void onReceiveQiYuSwitchStatus(int status);
    }
}
