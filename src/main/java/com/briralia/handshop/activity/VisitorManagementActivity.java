/*
 * Hosts the visitor management screen: a segmented tab bar over a fragment container, plus a
 * right-hand text button whose action follows the shown tab. initView builds the fragment list
 * according to whether the account is a staff client, then picks the first tab from the intent
 * extras. setCurrentTab keeps the tab bar, the shown fragment and the button label in step. The
 * shared VisitorFragment records whether it was reached from the visitor source tab:
 * turnToVisitorListTab sets that flag, a tab tap clears it, and onBackPressed reads it to return
 * to the source tab instead of closing.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.fragment.VisitorFragment;
import com.briralia.handshop.fragment.VisitorSourceFragment;
import com.briralia.handshop.fragment.WXGroupFragment;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitorManagementActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;

    @BindView(R.id.sTab)
    SegmentTabLayout sTab;

    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;


    @BindView(R.id.layoutMenu)
    public FrameLayout layoutMenu;

    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;

    public static final int TYPE_STAFF = 1;

    /**
     * Positions index both the segment titles and the non-staff fragment list: 0 is visitor
     * source, 1 is visitor, 2 is the group list.
     */
    public static final int POS_VISITOR_SOURCE = 0;

    public static final int POS_VISITOR = 1;

    VisitorFragment visitorFragment;

    FragmentTabHandler fragmentTabHandler;

    public static final String EXTRA_TYPE = "type";

    private int defaultTab;

    /**
     * Read from EXTRA_TODY with a default of 1, and passed to the visitor fragment only for staff
     * clients.
     */
    private int tody;

    @Override
    protected int layoutId() {
        return R.layout.activity_visitor_management;
    }

    @Override
    protected void initView() {
        defaultTab = getIntent().getIntExtra(IntentExtraConstants.EXTRA_DEFAULT_TAB, POS_VISITOR_SOURCE);
        tody = getIntent().getIntExtra(IntentExtraConstants.EXTRA_TODY, 1);
        btnRightTxt.setText("");
        btnRightTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,13 );
        ViewUtils.setVisible(btnRightTxt, true);
        // Three titles are set even for staff clients, but in that case the tab bar is hidden
        // further down.
        String[] mTitles = {"访客源", "访客", "微信群"};
        sTab.setTabData(mTitles);
        ViewUtils.initDrawerLayout(drawerLayout);
        visitorFragment = VisitorFragment.newInstance();

        List<Fragment> fragmentList = new ArrayList<>();

        // Staff clients get a list holding only the visitor fragment, so for them index 0
        // (POS_VISITOR_SOURCE) shows the visitor list.
        if (AccountHelper.isStaffClient()) {
            visitorFragment.setTody(tody);
            fragmentList.add(visitorFragment);
        } else {
            fragmentList.add(VisitorSourceFragment.newInstance());
            fragmentList.add(visitorFragment);
            fragmentList.add(WXGroupFragment.newInstance());
        }
        // Must be built before any setCurrentTab call, since that method delegates to it.
        fragmentTabHandler = new FragmentTabHandler(this, fragmentList, R.id.layoutContent);

        sTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on a tab clears the from-source flag, so back then closes the screen
                // instead of returning to the source tab.
                visitorFragment.setFromVisitorSource(false);
                setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        if (AccountHelper.isStaffClient()) {
            txtTitle.setText(getString(R.string.str_visitor_list));
            sTab.setVisibility(View.GONE);
            btnRightTxt.setVisibility(View.GONE);
            setCurrentTab(POS_VISITOR_SOURCE);
        } else {
            // Filter data wins over the default tab: when present, the visitor tab opens already
            // filtered. Otherwise defaultTab is used; for example, start(activity, 2) opens the
            // third tab with the help label.
            VisitorFilterData visitorFilterData = (VisitorFilterData) getIntent().getSerializableExtra("filterData");
            if (visitorFilterData != null) {
                visitorFragment.setCurrentDataFilter(visitorFilterData);
                setCurrentTab(POS_VISITOR);
            } else if (defaultTab != POS_VISITOR_SOURCE) {
                setCurrentTab(defaultTab);
            } else {
                setCurrentTab(POS_VISITOR_SOURCE);
            }
        }
    }


    /**
     * @param activity   当前activity
     * @param dataFilter 筛选条件
     */
    public static void start(Activity activity, VisitorFilterData dataFilter) {
        // initView reads this extra back under the same "filterData" key and opens the visitor tab
        // with it.
        Intent intent = new Intent(activity, VisitorManagementActivity.class);
        intent.putExtra("filterData", dataFilter);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * @param activity   当前activity
     */
    public static void start(Activity activity, int defaultTab) {
        Intent intent = new Intent(activity, VisitorManagementActivity.class);
        intent.putExtra(IntentExtraConstants.EXTRA_DEFAULT_TAB, defaultTab);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Sets only the tody extra; whether the staff layout applies is decided by AccountHelper, not
     * by this entry point.
     */
    public static void startStaff(Activity activity, int tody) {
        Intent intent = new Intent(activity, VisitorManagementActivity.class);
        intent.putExtra(IntentExtraConstants.EXTRA_TODY, tody);
        ViewUtils.startActivity(intent, activity);
    }

    private void setCurrentTab(int position) {
        sTab.setCurrentTab(position);
        fragmentTabHandler.showTab(position);
        // Label by position: 0 gives "my favourites", 1 gives "mass-send history", and any other
        // gives "help". onViewClicked opens the page that matches the label.
        btnRightTxt.setText(position == POS_VISITOR_SOURCE ? "我的收藏" : (position == POS_VISITOR ? "群发历史" : "帮助"));
    }


    /**
     * 跳转到访客列表
     *
     * @param visitorFilterData 筛选条件
     */
    public void turnToVisitorListTab(VisitorFilterData visitorFilterData) {
        visitorFragment.setCurrentDataFilter(visitorFilterData);
        visitorFragment.setFromVisitorSource(true);
        setCurrentTab(POS_VISITOR);
    }

    @OnClick({R.id.btn_right_txt})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_right_txt) {
            // Branches on the tab handler's current tab, so the action matches the fragment
            // actually shown.
            if (fragmentTabHandler.getCurrentTab() == POS_VISITOR) {
                PushMessageRecordActivity.start(this);
            } else if (fragmentTabHandler.getCurrentTab() == POS_VISITOR_SOURCE) {
                CollectionVisitorListActivity.start(this);
            } else {
                // Any tab other than 0 and 1, that is the third tab, opens a help web page.
                WebActivity.start(this, "http://s.helpsite.example/app/app-helper.html?timestamp=1548318176", "微信群使用介绍");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Routes the title bar's back button through onBackPressed, so it obeys the same
        // return-to-source rule as the system back key.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns to tab 0 only while the visitor fragment is shown and was reached via
        // turnToVisitorListTab; otherwise the activity closes as usual.
        if (fragmentTabHandler.getCurrentFragment() == visitorFragment && visitorFragment.isFromVisitorSource()) {
            //从访客源进入访客列表时，按返回键回到访客源tab
            setCurrentTab(POS_VISITOR_SOURCE);
            return;
        }
        super.onBackPressed();
    }
}
