package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.ArrayList;

/**
 * Goods manager screen: only the category filter comes from here; the lists use
 * GoodsListContract.
 */
public class GoodsListMnagerContract {

    public interface View extends IView {

        void setCategoryList(ArrayList<Classification> categoryList);
    }

    public interface Presenter extends IPresenter<View> {

        void categoryList();
    }
}
