/*
 * Shows three DistributionRankListFragment pages, created with 1, 2 and 3, as tabs under one
 * title, relying on ViewPagerAct for the pager and tab setup. The order of getFragments must match
 * the order of getTabNames, because both lists are read by position.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.DistributionRankListFragment;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DistributionRankListActivity extends ViewPagerAct {


    public static void start(FragmentActivity activity) {
        ViewUtils.startActivity(new Intent(activity, DistributionRankListActivity.class),activity);
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows the divider lines under the title bar and under the tab menu.
        findViewById(R.id.titleBarLine).setVisibility(View.VISIBLE);
        findViewById(R.id.tabMenuLine).setVisibility(View.VISIBLE);
        tablayout.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_50);
        txtTitle.setText(getString(R.string.str_rank_list));
        // With a limit of 3, all three pages stay alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DistributionRankListFragment.newInstance(1));
        fragments.add(DistributionRankListFragment.newInstance(2));
        fragments.add(DistributionRankListFragment.newInstance(3));
        return fragments;
    }

    @Override
    public List<String> getTabNames() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.str_today_rank_list));
        tabTitles.add(getString(R.string.str_total_rank_list));
        tabTitles.add(getString(R.string.str_order_master));
        return tabTitles;
    }
}
