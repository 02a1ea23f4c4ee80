/*
 * Pages the items in an endless loop. With two or more items the count is Integer.MAX_VALUE, and
 * every page position maps to item position % size. A listener registered on the pager rewrites
 * the positions it reports in the same way before passing them to the outer listener. Each page is
 * a fresh view from getItemView; it is added on instantiate and removed on destroy.
 */
package com.briralia.handshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pages the items in a loop: with two or more items, swiping on past the last one starts again at
 * the first. The page listener is told the item index (page % size), not the page.
 */
public abstract class LoopPagerAdapter<T> extends PagerAdapter {

    protected Context mContext;
    private List<T> data;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    /**
     * This constructor leaves data null and registers no pager listener, so the count stays 0.
     */
    public LoopPagerAdapter() {
    }

    public LoopPagerAdapter(Context context, List<T> data, ViewPager pager) {
        this.mContext = context;
        this.data = data;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    // Positions are reduced to item indexes. With 3 items, page 7 is reported as
                    // 1.
                    onPageChangeListener.onPageScrolled(position % getRealCount(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position % getRealCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The scroll state carries no position, so it is passed on unchanged.
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    protected abstract View getItemView(T data);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    private int getRealCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getCount() {
        // One item gives a count of 1, so a single page does not scroll round.
        return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key that instantiateItem returns, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With 3 items, page 5 shows item 2.
        View view = getItemView(data.get(position % getRealCount()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
