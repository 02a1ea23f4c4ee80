/*
 * Gold coin exchange screen. Three GoldCoinTransactionFragment pages, created with indices 0, 1
 * and 2, sit in a view pager that is kept in step with the tab layout. The right title button
 * opens the exchange rules page in WebActivity. initView fills the fragments list before setting
 * the adapter, and ContentPagerAdapter reads its pages and page count from that list.
 */
package com.briralia.handshop.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.GoldCoinTransactionFragment;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.FixedViewPager;
import com.briralia.handshop.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class GoldCoinsTransactionActivity extends BasicAct {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    FixedViewPager viewPager;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;


    List<Fragment> fragments;


    @Override
    protected void initView() {
        txtTitle.setText("金币兑换申请");
        ViewUtils.setVisible(btnRightTxt);
        btnRightTxt.setText("兑换规则");

        // A limit of 3 keeps all three pages alive while swiping, instead of destroying and
        // recreating them.
        viewPager.setOffscreenPageLimit(3);
        // The two listeners work in both directions: swiping selects the matching tab, and tapping
        // a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        fragments = new ArrayList<>();
        fragments.add(GoldCoinTransactionFragment.newInstance(0));
        fragments.add(GoldCoinTransactionFragment.newInstance(1));
        fragments.add(GoldCoinTransactionFragment.newInstance(2));
        // The adapter is set only after the list is filled because getCount reads
        // fragments.size(); an empty list here would show no pages, and a null one would throw.
        ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(contentPagerAdapter);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_gold_coins_transaction;
    }

    @OnClick(R.id.btn_right_txt)
    public void onViewClicked() {
        WebActivity.start(this, "http://rules.example/home1.html#hi=1&g=&c=1", "金币兑换规则");

    }


    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
