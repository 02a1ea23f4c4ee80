/*
 * Keeps the attached list view and a type given in the constructor; loadData has an empty body, so
 * a page request sends nothing and leaves the view unchanged.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.mvp.contract.ListViewContract;

public class EstimateRewardPresenter implements ListViewContract.Presenter {
    ListViewContract.View view;
    int type;

    public EstimateRewardPresenter(int type) {
        this.type = type;
    }

    @Override
    public void takeView(ListViewContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void loadData(int index) {
    }
}
