/*
 * Manages bargain campaigns in three tabs: ongoing, ended and closed. Each tab is a
 * BargainListFragment created with status 1, 2 or 3, paged through a ViewPager linked to a
 * TabLayout. Switching to the ended or closed tab reloads that list. The ongoing list reloads only
 * when a screen started from here returns result code 120. Tab titles and fragments live in two
 * parallel lists that the inner adapter reads by position.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.BargainListFragment;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.FixedViewPager;

import java.util.ArrayList;

public class BargainAct extends BasicAct {


    private TextView btnBack,txtTitle;
    private ImageView btn_add;
    private TabLayout tablayout;
    private FixedViewPager vp;
    private ArrayList<String> tabStr;
    private ArrayList<Fragment> fragments;
    private ContentPagerAdapter contentPagerAdapter;
    private BargainListFragment openListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, because every findViewById in initView depends on it.
        setContentView(R.layout.win_bargain);
        initView();
    }






    @Override
    protected void initView() {
        findViewById(R.id.bottom_line).setVisibility(View.GONE);
        btnBack =  findViewById(R.id.btn_back);
        txtTitle=  findViewById(R.id.txt_title);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        txtTitle.setText("砍价管理");
        btn_add=findViewById(R.id.btn_add);

        tablayout= findViewById(R.id.tablayout);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        vp=findViewById(R.id.vp);
        // A limit of 3 keeps all three list pages alive while swiping, so each list keeps its
        // loaded state between visits.
        vp.setOffscreenPageLimit(3);
        // Posting defers the indicator sizing until after the tabs have been laid out.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setIndicator(tablayout, 30, 30);
            }
        });

        // Linked before the adapter exists; when initTabView sets the adapter, TabLayout rebuilds
        // its tabs from getPageTitle.
        tablayout.setupWithViewPager(vp);

            initTabView();

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 110 is sent, but onActivityResult checks only the result code.
                BargainChooseProductAct.start(BargainAct.this,110);
            }
        });

    }

    private void initTabView() {
        tabStr=new ArrayList<>();
        tabStr.add("进行中");
        tabStr.add("已结束");
        tabStr.add("已关闭");

        fragments=new ArrayList<>();
        BargainListFragment fragment1 = new BargainListFragment();
        // The fragment returned by newInstance is the one kept and shown, not the instance it was
        // called on.
        openListFragment =fragment1.newInstance(1);
        fragments.add(openListFragment);
        BargainListFragment fragment2 = new BargainListFragment();
        BargainListFragment doneListFragment =fragment2.newInstance(2);
        fragments.add(doneListFragment);
        BargainListFragment fragment3 = new BargainListFragment();
        BargainListFragment closeListFragment =fragment3.newInstance(3);
        fragments.add(closeListFragment);

        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(contentPagerAdapter);


        // Positions 1 and 2 match the ended and closed fragments. Position 0 has no refresh here,
        // so the ongoing list refreshes only through onActivityResult.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if(position==2){
                    closeListFragment.refrensh();
                }
                else if(position==1){
                    doneListFragment.refrensh();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });



    }
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BargainAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns result code 120 refreshes the ongoing list. The null check
        // covers a result arriving before initTabView has created the fragment.
        if (resultCode == 120) {
            //刷新进行中
            if(openListFragment!=null){
                openListFragment.refrensh();
            }

        }
    }

    /**
     * getCount comes from tabStr and getItem from fragments, so both lists must keep the same
     * length and order. With three titles and three fragments, positions 0 to 2 map to statuses 1
     * to 3.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabStr.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tabStr.get(position);
        }

    }





}
