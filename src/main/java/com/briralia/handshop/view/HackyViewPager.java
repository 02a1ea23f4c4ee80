package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of zoomable pictures: a zoom gesture inside a page can make ViewPager's touch handling
 * throw a pointer-index error, which FixedViewPager swallows.
 */
public class HackyViewPager extends FixedViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
