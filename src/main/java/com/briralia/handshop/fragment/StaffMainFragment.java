/*
 * Hosts the staff main page as a two-tab bar, a home tab and a mine tab, each with a title and a
 * selected and an unselected icon. initView fills the inherited fragment, title and icon lists in
 * matching order, builds one tab entity per fragment by index, and hands the fragments to a
 * FragmentTabHandler that swaps them inside the tab content container. Tab taps, the initial call
 * and new intents all switch pages through showTab.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briralia.handshop.R;
import com.briralia.handshop.StaffMineFragment;
import com.briralia.handshop.modle.TabEntity;

import java.util.ArrayList;

public class StaffMainFragment extends BaseMainPageFragment {

    public static StaffMainFragment newInstance() {
        return new StaffMainFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_staff_main;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        fragments.add(StaffHomeFragment.newInstance());
        fragments.add(new StaffMineFragment());
        mTitles.add("首页");
        mIconSelectIds.add(R.drawable.dp_xz);
        mIconUnselectIds.add(R.drawable.dp_wxz);
        mTitles.add("我的");
        mIconSelectIds.add(R.drawable.wd_xz);
        mIconUnselectIds.add(R.drawable.wd_wxz);

        mTabLayout = (CommonTabLayout) findViewById(R.id.ctb);

        // The title and icon lists need at least as many entries as fragments, or get(i) throws.
        for (int i = 0; i < fragments.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), mIconSelectIds.get(i), mIconUnselectIds.get(i)));
        }
        fragmentController = new FragmentTabHandler<>(getActivity(), fragments, R.id.main_act_tabcontent);
        fragmentController.setShowAnimation(false);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Shows the first tab on start, so a page is visible before any tap.
        showTab(0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Without the selectTabPosition extra the current tab is kept; with it, the page at that
        // index is shown.
        if (intent.hasExtra("selectTabPosition")) {
            int pos = intent.getIntExtra("selectTabPosition", 0);
            showTab(pos);
        }
    }

    @Override
    public void setMenuDotVisibility(int menuIndex, boolean isVisible, int num){

    }
}
