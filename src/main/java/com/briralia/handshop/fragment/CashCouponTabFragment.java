/*
 * Hosts the three cash-coupon lists as swipeable pages under a tab strip. It creates one
 * CashCouponFragment per CouponType, in the order started, not started, expired, and pairs each
 * one with the title at the same position.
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

public class CashCouponTabFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    FixedViewPager   viewPager;

    @Override
    protected void initView() {
        // Keep fragments and titles in the same order and of the same length; each title belongs
        // to the fragment at the same index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CashCouponFragment.newInstance(CashCouponFragment.CouponType.UNDERGOING));
        fragments.add(CashCouponFragment.newInstance(CashCouponFragment.CouponType.NOT_STARTED));
        fragments.add(CashCouponFragment.newInstance(CashCouponFragment.CouponType.EXPIRE));
        List<String> titles = new ArrayList<>();
        titles.add("  已开始  ");
        titles.add("  未开始  ");
        titles.add("  已过期  ");

        // getChildFragmentManager nests the pages under this fragment instead of the activity.
        viewPager.setAdapter(new DefaultPagerAdapter(getChildFragmentManager(), fragments, titles));

        // SlidingTabLayout reads its tabs from the pager's adapter, so the adapter must be set
        // first.
        tablayout.setViewPager(viewPager);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_coupon;
    }
}
