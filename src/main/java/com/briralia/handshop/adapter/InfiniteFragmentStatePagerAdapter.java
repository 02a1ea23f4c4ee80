package com.briralia.handshop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages the items without an end: with two or more items, swiping on past the last one starts
 * again at the first. Page p shows item p % size.
 */
public abstract class InfiniteFragmentStatePagerAdapter<T> extends FragmentStatePagerAdapter {

    private final List<T> data;

    public InfiniteFragmentStatePagerAdapter(FragmentManager fm, List<T> data) {
        super(fm);
        this.data = data;
    }

    public abstract Fragment getFragment(T item, int position);

    @Override
    public Fragment getItem(int position) {
        int index = position % data.size();
        return getFragment(data.get(index), index);
    }

    @Override
    public int getCount() {
        int size = data == null ? 0 : data.size();
        return size > 1 ? Integer.MAX_VALUE : size;
    }
}
