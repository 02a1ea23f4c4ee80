/*
 * One internal listener, added in the constructor, forwards scroll and selection events to a
 * single replaceable callback; scroll-state changes are not forwarded. Both touch entry points
 * catch IllegalArgumentException from ViewPager and report the event as not handled instead of
 * crashing.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that reports page changes to one ViewPagerCallback and survives the pointer-index
 * errors ViewPager throws on some multi-touch sequences.
 */
public class FixedViewPager extends ViewPager {

    /**
     * While this is null, page events are dropped.
     */
    private ViewPagerCallback viewPagerCallback;

    public FixedViewPager(Context context) {
        this(context, null);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (viewPagerCallback != null) {
                    viewPagerCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (viewPagerCallback != null) {
                    viewPagerCallback.onPageSelected(position);
                }
            }
        });
    }

    /**
     * Replaces any earlier callback; null stops forwarding.
     */
    public void setViewPagerCallback(ViewPagerCallback viewPagerCallback) {
        this.viewPagerCallback = viewPagerCallback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting lets the event continue to the child page.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failed event is reported as unconsumed, so the pager does not handle it.
            return false;
        }
    }

    public interface ViewPagerCallback {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }
}
