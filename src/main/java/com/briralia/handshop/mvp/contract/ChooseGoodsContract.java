/*
 * Extends the generic list view contract with access to ChooseGoodsFragment's filter listener.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.fragment.ChooseGoodsFragment;

public class ChooseGoodsContract {
    public interface View<D> extends ListViewContract.View<D>{
       ChooseGoodsFragment.FiltrateListener getFiltrateListener();
    }
}
