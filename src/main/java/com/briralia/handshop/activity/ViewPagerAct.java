/*
 * Base screen with a title, a sliding tab strip and a pager of fragments. Subclasses supply the
 * fragments and tab names. initView builds the adapter from them, attaches the tab strip to the
 * pager and passes each page-selection callback to the onSelectedPage hook. Scroll progress is
 * received but ignored.
 */
package com.briralia.handshop.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.FixedViewPager;

import java.util.List;

public abstract class ViewPagerAct extends BasicAct {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    FixedViewPager viewPager;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @Override
    protected int layoutId() {
        return R.layout.activity_viewpager;
    }

    @Override
    protected void initView() {
        // getFragments and getTabNames are each called once here; lists built later are not picked
        // up.
        viewPager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), getFragments(), getTabNames()));
        // Runs after setAdapter so the tabs are built from the adapter's page count and titles.
        tablayout.setViewPager(viewPager);
        viewPager.setViewPagerCallback(new FixedViewPager.ViewPagerCallback() {
            @Override
            public void onPageSelected(int position) {
                onSelectedPage(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

    }

    public abstract List<Fragment> getFragments();

    public abstract List<String> getTabNames();

    /**
     * No-op by default; subclasses override it to react when a page becomes selected.
     */
    public void onSelectedPage(int position){};


    static class ContentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;
        List<String> tabNames;

        public ContentPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, List<String> tabNames) {
            super(fragmentManager);
            this.list = list;
            this.tabNames = tabNames;
        }

        @Override
        public Fragment getItem(int i) {
            // Called by FragmentPagerAdapter only when no fragment for that position is already
            // held by the manager, so the list's instance is reused.
            return list.get(i);
        }

        @Override
        public int getCount() {
            // The count comes from tabNames, so both lists must be the same length: with 3 names
            // and 2 fragments, getItem(2) throws, and with fewer names the extra fragments are
            // never reached.
            return tabNames.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }
}
