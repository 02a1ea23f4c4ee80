package com.briralia.handshop.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip: the material TabLayout (tabs declared as TabItem children), whose
 * TabLayoutOnPageChangeListener and ViewPagerOnTabSelectedListener keep it and a pager in step.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
