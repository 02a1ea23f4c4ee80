/*
 * Builds the coupon screen as three swipeable tabs: coupons that have started, coupons that have
 * not started, and expired coupons. Each tab is a CouponFragment, and the tab strip is linked to
 * the pager so that tabs and pages stay in step.
 */
package com.briralia.handshop.fragment;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.DefaultPagerAdapter;
import com.briralia.handshop.view.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

public class CouponTabFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    FixedViewPager viewPager;


    @Override
    protected void initView() {
        // Fragments and titles are matched by index, so both lists must stay in the same order.
        List<Fragment> data = new ArrayList<>();
        data.add(CouponFragment.newInstance(CouponFragment.CouponType.undergoing));
        data.add(CouponFragment.newInstance(CouponFragment.CouponType.notStarted));
        data.add(CouponFragment.newInstance(CouponFragment.CouponType.expire));
        List<String> titles = new ArrayList<>();
        titles.add("  已开始  ");
        titles.add("  未开始  ");
        titles.add("  已过期  ");
        viewPager.setAdapter(new DefaultPagerAdapter(getChildFragmentManager(), data, titles));
        // Must run after the pager has its adapter, because the tab strip builds its tabs from the
        // adapter's pages and titles.
        tablayout.setViewPager(viewPager);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_coupon;
    }


}
