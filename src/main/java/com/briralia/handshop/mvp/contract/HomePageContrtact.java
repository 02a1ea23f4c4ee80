/*
 * Presenter and view for a home page. The presenter checks customer-read and new-order state for a
 * shop id, runs a URL, and queries service market status. The view shows state changes, links,
 * hints and red dots.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class HomePageContrtact {
    public interface Presenter extends IPresenter<View>{
        void checkCustomerReadStatus(long shopId);
        void checkNewOrder(long shopId);
        void toExecute(String url);
        void serviceMarketStatus();
    }

    public interface View<D> extends IView{
        void onOrderStateChange(int state);
        void onCustomerStateChange(int state);
        void showDakaShuo(String dakashuoLink);
        void openHtml(String url, boolean isOutLink);
        void setHintToUrl(String hint, String url);
        void showHint(String hint);
        void showMsgRedDot(int count);
        void showServiceMarket();//显示功能市场红点
    }
}
