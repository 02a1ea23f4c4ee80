package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IPresenter;

/**
 * Lists the pages an icon can point to, one page type at a time.
 */
public class AssignWxAppContract {

    public interface View<D> extends ListViewContract.View<D> {
    }

    public interface Presenter extends IPresenter<View> {

        void loadData(int pageEnter, int pageType);
    }
}
