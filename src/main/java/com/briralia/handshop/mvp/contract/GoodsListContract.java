package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.fragment.GoodsListFragment;

public class GoodsListContract {
    /**
     * Goods list view that also exposes the fragment's FiltrateListener.
     */
    public interface View<D> extends GoodsListBaseContract.View<D> {

        GoodsListFragment.FiltrateListener getFiltrateListener();
    }
}
