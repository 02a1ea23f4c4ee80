/*
 * Lists used coupons, loaded through AlreadyUserCouponPresenter and shown by
 * YouHuiQuanManagerAdapter, expanding all groups after each refresh and showing a centred empty
 * message when there is nothing to list.
 */
package com.briralia.handshop.fragment;

import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.YouHuiQuanManagerAdapter;
import com.briralia.handshop.mvp.presenter.AlreadyUserCouponPresenter;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

public class AlreadyUsedCouponFragment extends ListViewFragment<MultiItemEntity, AlreadyUserCouponPresenter> {


    @Override
    public BaseQuickAdapter getAdapter() {
        return new YouHuiQuanManagerAdapter(null);
    }

    @Override
    protected AlreadyUserCouponPresenter getPresenter() {
        return new AlreadyUserCouponPresenter();
    }

    /**
     * Expands every group right after the new data is set, so grouped entries show their children
     * without a tap.
     */
    @Override
    public void refreshing(List<MultiItemEntity> datas) {
        super.refreshing(datas);
        adapter.expandAll();
    }

    @Override
    protected View getEmptyView() {
        // Uses centre gravity with a 0 offset, unlike the dynamic list's top placement with an
        // 80dp offset.
        return ViewUtils.getDefaultView(R.drawable.empty_data,
                "暂时没有核销记录哦", Gravity.CENTER, 0);
    }
}
