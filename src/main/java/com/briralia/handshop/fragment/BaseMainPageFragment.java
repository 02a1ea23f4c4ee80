/*
 * Abstract base for a main page that switches child fragments through a tab bar. It keeps the tab
 * entries, titles and selected and unselected icon ids. Subclasses fill these lists and set
 * mTabLayout, fragments and fragmentController. showTab keeps the tab bar and the shown fragment
 * on the same index.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMainPageFragment extends BaseFragment {
    protected ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();
    List<Integer> mIconUnselectIds = new ArrayList<>();
    List<Integer> mIconSelectIds = new ArrayList<>();

    protected ArrayList<Fragment> fragments;
    protected FragmentTabHandler fragmentController;
    protected CommonTabLayout mTabLayout;

    public FragmentTabHandler getFragmentController() {
        return fragmentController;
    }

    public abstract void setMenuDotVisibility(int show, boolean isShow, int goodsPublishStatus);

    public void showTab(int index) {
        // Does nothing until a subclass has set both the tab layout and the controller.
        if (mTabLayout != null && fragmentController != null) {
            mTabLayout.setCurrentTab(index);
            fragmentController.showTab(index);
        }
    }

    public abstract void onNewIntent(Intent intent);
}
