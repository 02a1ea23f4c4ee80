/*
 * Extends the list contracts for managing goods categories: add, update, delete and reorder on the
 * presenter, each with a result callback on the view.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.GoodCategoryInfo;

import java.util.List;

public class GoodCategoryManagerContract {
    public interface Presenter extends ListViewContract.Presenter {
        void addCategory(GoodCategoryInfo name);

        void updateCategory(GoodCategoryInfo name);

        /**
         * The position passed here matches the position parameter of delCategorySuccess and
         * delCategoryFailed, so the view can act on that row.
         */
        void delCategory(long categoryId, int position);

        void updateOrderBy(List<GoodCategoryInfo> goodCategoryInfos);
    }

    public interface View<D> extends ListViewContract.View<D> {
        void delCategorySuccess(int position);

        void addCategorySuccess();

        void updateCategorySuccess(GoodCategoryInfo categoryInfo);

        void getCategoryList(List<GoodCategoryInfo> list);

        void delCategoryFailed(int position, String message);

        void updateOrderBySuc();
    }
}
