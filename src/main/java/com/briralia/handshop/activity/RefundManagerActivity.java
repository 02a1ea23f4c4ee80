/*
 * Shows refund requests as three tabs over a pager of list fragments. initView fills the tab
 * titles and fragments in matching order, then attaches the adapter and the tab layout. On each
 * resume, and whenever a fragment calls refresh, the presenter is asked for status statistics and
 * answers through refreshingStatusStatistics, which swaps in new titles and redraws the tabs. The
 * adapter counts pages from the titles but serves them from the fragment list, so both lists must
 * stay the same length.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.RefundListFragment;
import com.briralia.handshop.mvp.contract.RefundManagerContract;
import com.briralia.handshop.mvp.presenter.RefundManagerPresenter;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

//退款售后管理
public class RefundManagerActivity extends BasicAct<RefundManagerPresenter> implements RefundManagerContract.View, RefundListFragment.RefreshListener {


    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    FixedViewPager viewPager;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    ContentPagerAdapter contentPagerAdapter;
    /**
     * Tab titles by position; replaced as a whole when statistics arrive.
     */
    List<String> tabName = new ArrayList<>();
    /**
     * Pages by position, filled only in initView.
     */
    List<Fragment> listFragments = new ArrayList<>();

    @Override
    protected RefundManagerPresenter initPresenter() {
        return new RefundManagerPresenter();
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_viewpager;
    }

    @Override
    protected void initView() {
        tabName.add("待处理");
        tabName.add("已退款");
        tabName.add("退款失败");
        txtTitle.setText("退款申请");
        // Each fragment gets a numeric argument and this activity as its RefreshListener, so its
        // refresh calls come back here.
        listFragments.add(RefundListFragment.newInstance(1, this));
        listFragments.add(RefundListFragment.newInstance(4, this));
        listFragments.add(RefundListFragment.newInstance(14, this));
        // The tab layout reads its titles from the pager's adapter, so the adapter must be in
        // place before setViewPager.
        viewPager.setAdapter(contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager()));
        tablayout.setViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the titles are fetched again when the user returns to this
        // screen.
        mPresenter.refundStatusStatistics();
    }

    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, RefundManagerActivity.class), activity);
    }

    @Override
    public void refreshingStatusStatistics(List<String> status) {
        // The list should hold one title per fragment; a longer one would make getCount exceed the
        // three pages getItem can return.
        tabName.clear();
        tabName.addAll(status);
        // Only the tab strip is told to redraw, taking the new titles from the adapter.
        tablayout.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // Reached from a fragment through RefreshListener; fetching statistics again keeps the tab
        // titles in step with the lists.
        mPresenter.refundStatusStatistics();
    }

    @Override
    public Context getContext() {
        return this;
    }


    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabName.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabName.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
