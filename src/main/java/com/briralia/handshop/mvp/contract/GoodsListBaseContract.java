/*
 * Adds row actions to the paged list contract: the view edits or removes a row by position, and
 * the presenter locks or deletes goods at a position.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Goods;

/**
 * Goods lists with edit and delete on each row.
 */
public class GoodsListBaseContract {

    public interface View<D> extends ListViewContract.View<D> {

        void editGoods(Goods goods, int position);

        void removeItem(int position);
    }

    public interface Presenter extends ListViewContract.Presenter {

        void goodsIsLock(Goods goods, int position);

        void goodsDel(long id, int position, int goodsType);
    }
}
