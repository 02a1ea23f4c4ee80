/*
 * Lists the running activities of one type and hands the tapped row back to the screen that opened
 * this fragment. The type travels in the fragment's arguments and is read back in getPresenter.
 * From then on it decides both the adapter and what getListType reports.
 */
package com.briralia.handshop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briralia.handshop.adapter.ChooseActivityAdapter;
import com.briralia.handshop.adapter.CouponListAdapter;
import com.briralia.handshop.mvp.contract.ChooseActivityContract;
import com.briralia.handshop.mvp.presenter.ChooseActivityPresenter;
import com.briralia.handshop.utils.JacksonUtil;

/**
 * One tab of ChooseProceedActivity: lists the running activities of one type. A tapped row ends the
 * activity with "objectType" (the type's ordinal) and "data" (the row as JSON).
 */
public class ChooseActivityFragment extends ListViewFragment<Object, ChooseActivityPresenter> implements ChooseActivityContract.View<Object> {

    /**
     * Stays null until getPresenter has run, so getAdapter and getListType depend on that call
     * coming first.
     */
    ChooseActivityContract.ActivityType activityType;

    /**
     * The type goes into the arguments Bundle, not a field, so it survives the fragment being
     * recreated from its arguments.
     */
    public static ChooseActivityFragment newInstance(ChooseActivityContract.ActivityType activityType) {
        ChooseActivityFragment fragment = new ChooseActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("activityType", activityType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ChooseActivityPresenter getPresenter() {
        activityType = (ChooseActivityContract.ActivityType) getArguments().getSerializable("activityType");
        return new ChooseActivityPresenter();
    }

    @Override
    public ChooseActivityContract.ActivityType getListType() {
        return activityType;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The coupon type gets its own adapter; every other type shares ChooseActivityAdapter,
        // which is given the type.
        BaseQuickAdapter listAdapter = activityType == ChooseActivityContract.ActivityType.coupon
                ? new CouponListAdapter() : new ChooseActivityAdapter(activityType);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent data = new Intent();
            // The receiver must map the ordinal back through the same enum order, so reordering
            // ActivityType changes the number each type sends.
            data.putExtra("objectType", activityType.ordinal());
            data.putExtra("data", JacksonUtil.getJsonData(adapter.getItem(position)));
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        });
        return listAdapter;
    }
}
