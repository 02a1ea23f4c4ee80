/*
 * Shows the estimated-reward screen with two tabs. getFragments and getTabNames return lists in
 * the same order: index 0 is the type 1 fragment with the tab 获得奖励, and index 1 is the type 2
 * fragment with 扣除奖励.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.briralia.handshop.fragment.EstimateRewardFragment;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预估奖励: the estimated spread rewards, gained (type 1) and deducted (type 2), one
 * EstimateRewardFragment tab each.
 */
public class EstimateRewardActivity extends ViewPagerAct {

    @Override
    protected void initView() {
        super.initView();
        txtTitle.setText("预估奖励");
    }

    @Override
    public List<Fragment> getFragments() {
        // The order here must match getTabNames, since a tab takes its name from the same index.
        List<Fragment> list = new ArrayList<>();
        list.add(EstimateRewardFragment.newInstance(1, 0));
        list.add(EstimateRewardFragment.newInstance(2, 0));
        return list;
    }

    @Override
    public List<String> getTabNames() {
        List<String> list = new ArrayList<>();
        list.add("获得奖励");
        list.add("扣除奖励");
        return list;
    }

    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, EstimateRewardActivity.class), activity);
    }
}
