/*
 * Hosts the Pingtuan management screen: a title bar, three tabs of PingtuanListFragment lists in a
 * ViewPager, and an add button that opens product selection after a permission check. onCreate
 * sets the layout and calls initView, which wires the header, tab layout and pager. initTabView
 * then builds the tab titles and fragments and attaches the adapter. The inner adapter reads both
 * lists, so they must stay the same length. The first list reloads from onActivityResult, and the
 * other two reload when their tab is selected.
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
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.fragment.PingtuanListFragment;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.FixedViewPager;

import java.util.ArrayList;

public class PingtuanManagerAct extends BasicAct {

    /**
     * Kept as a field so onActivityResult can refresh the first tab's list; the other two
     * fragments live only in locals captured by the tab listener.
     */
    private PingtuanListFragment openListFragment;
    private TextView txtTitle,btnBack;
    private TabLayout tablayout;
    private FixedViewPager vp;
    private ArrayList<String> tabStr;
    private ContentPagerAdapter contentPagerAdapter;
    private ArrayList<Fragment> fragments;
    private ImageView btn_add;
    private CommonConfirmDialog commonConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_bargain);
        initView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.bottom_line).setVisibility(View.GONE);
        btnBack = (TextView) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtTitle.setText("拼团管理");

        btn_add = (ImageView) findViewById(R.id.btn_add);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        vp = (FixedViewPager) findViewById(R.id.vp);
        // A limit of 3 keeps all three pages alive, so the fragments referenced here stay attached
        // while other tabs are shown.
        vp.setOffscreenPageLimit(3);
        // Posted so the indicator adjustment runs after the tab layout has been laid out.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setIndicator(tablayout, 30, 30);
            }
        });

        // The adapter is set later in initTabView; once it is attached, the TabLayout reads tab
        // titles from getPageTitle.
        tablayout.setupWithViewPager(vp);

        initTabView();
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check is tied to the activity lifecycle through autoDisposable,
                // so the subscription ends when the screen is destroyed. Only a true result opens
                // product selection, with request code 110.
                PackageUpgradeHelper.checkFuncPremission2(PingtuanManagerAct.this, "拼团")
                        .as(HttpApiService.<Boolean>autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(PingtuanManagerAct.this, true,true) {
                            @Override
                            protected void fire(Boolean granted) throws Exception {
                                if (granted) {
                                    BargainChooseProductAct.start(PingtuanManagerAct.this,110);
                                }
                            }
                        });
            }
        });

    }

    private void showTipDialog() {
        if ( commonConfirmDialog == null ){
            commonConfirmDialog = new CommonConfirmDialog(this, false);
        }
        commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonConfirmDialog.dismiss();
            }
        });
        commonConfirmDialog.getTvCancel().setText("我知道了");
        commonConfirmDialog.setRemark("发布拼团活动需要先开启微信支付，请确认你的小程序在商户后台和设置中已正确配置并开启了微信支付。");
        commonConfirmDialog.setAlertStr("请开启微信支付");
        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.GONE);
        commonConfirmDialog.show();
    }

    private void initTabView() {
        tabStr = new ArrayList<>();
        tabStr.add("进行中");
        tabStr.add("已结束");
        tabStr.add("已关闭");
        fragments = new ArrayList<>();

        openListFragment = new PingtuanListFragment();
        // Position 0 maps to type 1, position 1 to type 2 and position 2 to type 3; a fragment
        // restored by the FragmentManager is reused instead of a new one.
        openListFragment = findOrCreateListFragment(0, 1);
        fragments.add(openListFragment);
        PingtuanListFragment finishListFragment = new PingtuanListFragment();
        finishListFragment = findOrCreateListFragment(1, 2);
        fragments.add(finishListFragment);
        PingtuanListFragment closeListFragment = new PingtuanListFragment();
        closeListFragment = findOrCreateListFragment(2, 3);
        fragments.add(closeListFragment);

        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(contentPagerAdapter);
        PingtuanListFragment finalCloseListFragment = closeListFragment;
        PingtuanListFragment finalFinishListFragment = finishListFragment;
        // Selecting tab 2 or tab 1 reloads that list. Tab 0 is not reloaded here and depends on
        // onActivityResult instead.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 2) {//已关闭
                    finalCloseListFragment.refrensh();
                } else if (position == 1) {//已结束
                    finalFinishListFragment.refrensh();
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

    /**
     * Looks for the tag FragmentPagerAdapter gives its pages, built from the pager id and the
     * position; pager id 5 and position 1 give "android:switcher:5:1". Without this, after
     * recreation the pager would keep showing the restored fragments while these references
     * pointed at new, unattached ones, so refrensh calls would miss the visible lists.
     */
    private PingtuanListFragment findOrCreateListFragment(int position, int type) {
        Fragment restored = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + vp.getId() + ":" + position);
        if (restored instanceof PingtuanListFragment) {
            return (PingtuanListFragment) restored;
        }
        return PingtuanListFragment.newInstance(type);
    }

    /**
     * Serves pages by index straight from fragments and tabStr; the count comes from tabStr, so a
     * size mismatch makes getItem go out of range.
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

    /**
     * Plain start with no request code; results handled by this screen come from the product
     * selection it launches.
     */
    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, PingtuanManagerAct.class), activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Result code 120 from any launched screen reloads the first tab's list; the request code
       // is not checked.
       if (resultCode==120){
           if (openListFragment!=null){
               openListFragment.refrensh();
           }
       }

    }
}
