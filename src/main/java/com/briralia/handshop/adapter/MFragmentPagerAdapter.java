/*
 * Feeds a fixed list of fragments and optional titles to a ViewPager through FragmentPagerAdapter.
 * The page count follows the fragment list.
 */
package com.briralia.handshop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MFragmentPagerAdapter extends FragmentPagerAdapter {
    String[] mTitles;
    List<Fragment> mFragments;

    public MFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null titles array needs at least as many entries as there are fragments. A null
        // array gives every page an empty title.
        if (mTitles != null) {
            return mTitles[position];
        } else {
            return "";
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
