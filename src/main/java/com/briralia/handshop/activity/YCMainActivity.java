/*
 * Main tabbed screen: a drawer, a bottom tab bar and a FragmentTabHandler that swaps fragments
 * into R.id.main_act_tabcontent. onCreate registers with EventBus, passes the stored token to the
 * application's initOss, sets up the drawer and builds the tabs. onDestroy unregisters from
 * EventBus. updateTabView creates the fragment list, derives a title and two icons for each
 * fragment from its type, and feeds the same index order to both the tab bar and the handler. The
 * tab bar and the handler must stay on the same index, so tab changes go through showTab. A back
 * press exits to the home screen only when it comes within two seconds of the previous one.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.AlldynamicFilterFragment;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.fragment.HomeFragment1;
import com.briralia.handshop.fragment.IMMessageFragment;
import com.briralia.handshop.fragment.MineFragment;
import com.briralia.handshop.fragment.WebFragment;
import com.briralia.handshop.modle.TabEntity;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YCMainActivity extends BasicAct {

    @BindView(R.id.ctb)
    CommonTabLayout mTabLayout;

    @BindView(R.id.layoutMenu)
    public FrameLayout rightMenuLayout;

    /**
     * Decides which fragment is visible; its current tab index must match mTabLayout's selected
     * tab.
     */
    public FragmentTabHandler fragmentController;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<Fragment> fragments;

    /**
     * Parallel lists filled in updateTabView: index i holds the title and icons for
     * fragments.get(i).
     */
    List<String> mTitles = new ArrayList<>();
    List<Integer> mIconUnselectIds = new ArrayList<>();
    List<Integer> mIconSelectIds = new ArrayList<>();

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * Time in milliseconds of the last back press that showed the toast. Starting at 0 means the
     * first press always shows the toast.
     */
    private long firstTime = 0;

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        HandshopApplication.getInstance().initOss(PreferUtil.getInstance().getToken(), this);
        ViewUtils.initDrawerLayout(drawerLayout);

        updateTabView(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    private void updateTabView(Bundle savedInstanceState) {
        // After a recreation the FragmentManager restores the old fragments. They are removed here
        // so they don't stay attached next to the new instances created below.
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (!DataUtil.listIsNull(fragments)) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : fragments) {
                    transaction.remove(fragment);
                }
                transaction.commit();
            }
        }
        // The order of the adds fixes the tab order: 0 is the dynamic-goods feed, 1 is the web
        // page, 2 is the mine page.
        fragments = new ArrayList<>();
        fragments.add(AlldynamicFilterFragment.newInstance(1));
        fragments.add(WebFragment.newInstance("", "", "", false));

        fragments.add(new MineFragment());
        // Chooses the title and icons by fragment type. With the list above, tab 0 gets "商品动态" and
        // tab 2 gets "我的". Tab 1, the WebFragment, falls to the else branch and gets an empty
        // title and transparent icons.
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomeFragment1) {
                mTitles.add("店铺");
                mIconSelectIds.add(R.drawable.dp_xz);
                mIconUnselectIds.add(R.drawable.dp_wxz);
            } else if (fragment instanceof AlldynamicFilterFragment) {
                mTitles.add("商品动态");
                mIconSelectIds.add(R.drawable.spdt_xz);
                mIconUnselectIds.add(R.drawable.spdt_wxz);
            } else if (fragment instanceof IMMessageFragment) {
                mTitles.add("消息");
                mIconSelectIds.add(R.drawable.xx_xz);
                mIconUnselectIds.add(R.drawable.xx_wxz);
            } else if (fragment instanceof MineFragment) {
                mTitles.add("我的");
                mIconSelectIds.add(R.drawable.wd_xz);
                mIconUnselectIds.add(R.drawable.wd_wxz);
            } else {
                mTitles.add("");
                mIconSelectIds.add(R.drawable.ic_transparent);
                mIconUnselectIds.add(R.drawable.ic_transparent);
            }
        }

        // Looks up the same id that @BindView already bound, so this reassigns the same view.
        mTabLayout = findViewById(R.id.ctb);

        // Each fragment added exactly one entry to each of the three lists, so index i exists in
        // all of them.
        for (int i = 0; i < fragments.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), mIconSelectIds.get(i), mIconUnselectIds.get(i)));
        }

        fragmentController =
            new FragmentTabHandler(this, fragments, R.id.main_act_tabcontent);
        fragmentController.setShowAnimation(false);

        fragmentController.preload(4);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Selecting the web tab doesn't switch content. The tab bar is reset to the
                // handler's current tab, so if tab 0 is shown, tapping tab 1 leaves tab 0
                // selected.
                if (fragmentController.getFragment(position) instanceof WebFragment) {
                    mTabLayout.setCurrentTab(fragmentController.getCurrentTab());
                } else {
                    showTab(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        // Shows the first tab on start, which keeps the tab bar and the handler in sync from the
        // beginning.
        showTab(0);
    }

    /**
     * Sets the tab bar and the handler to the same position. Calling only one of them would let
     * the highlighted tab and the visible fragment diverge.
     */
    private void showTab(int position) {
        mTabLayout.setCurrentTab(position);
        fragmentController.showTab(position);
    }

    public void updateStatusBar(Fragment fragment) {
        // Only the fragment being shown may change the status bar; calls from hidden fragments are
        // ignored.
        if (fragmentController.getCurrentFragment() != fragment)
            return;
        if (fragment instanceof MineFragment || fragment instanceof IMMessageFragment) {
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setDarkMode(this);
        }
    }

    /**
     * Inflates a tab item with no parent, so layout params are set explicitly. A weight of 1 makes
     * items share the row width equally. The icon is placed through
     * ViewUtils.setCompoundDrawables.
     */
    private View createTabItem(String title, int icId) {
        final View vi = LayoutInflater.from(this).inflate(R.layout.item_main_tab, null);
        RadioButton radioBtn = vi.findViewById(R.id.radioBtn);
        radioBtn.setText(title);
        ViewUtils.setCompoundDrawables(radioBtn, 0, 0, icId, 0, 0);
        vi.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        return vi;
    }


    /**
     * Moves the element at index 1 to the front whenever an AlldynamicFilterFragment is present,
     * for example [A, B, C] becomes [B, A, C]. The list is changed in place and returned. When the
     * check passes the list must hold at least two elements, or remove(1) throws.
     */
    private ArrayList<Fragment> resortFragment(ArrayList<Fragment> fragments) {
        boolean hasDynamic = false;
        for (Fragment fragment : fragments) {
            if (fragment instanceof AlldynamicFilterFragment) {
                hasDynamic = true;
            }
        }

        if (hasDynamic) {
            fragments.add(0, fragments.remove(1));
        }

        return fragments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the target class on the caller's intent, so any extras the caller already put on it are
     * kept.
     */
    public static void start(FragmentActivity activity, Intent intent) {
        intent.setClass(activity, YCMainActivity.class);
        ViewUtils.startActivity(intent, activity);
    }


    @Override
    public void onBackPressed() {
        // An open image viewer consumes the back press first.
        if (imageWatcherHelper != null && imageWatcherHelper.handleBackPressed()) {
            return;
        }
        // Example: with firstTime 0, a press at 10000 ms gives a gap of 10000, so the toast shows
        // and firstTime becomes 10000. A press at 11500 ms gives 1500 and takes the exit branch.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
            ViewUtils.showToast("再按一次返回键退出程序");
            firstTime = secondTime;//更新firstTime
        } else {//两次按键小于2秒时，退出应用
            // Opens the launcher instead of finishing, so this activity is not destroyed and stays
            // in its task.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }


}
