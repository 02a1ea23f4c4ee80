/*
 * Hosts order-list fragments in two view pagers, one for each top tab button, and binds a sliding
 * tab strip to whichever pager is visible. The launch helpers put the order type, staff name,
 * personnel id and other values into the intent, and initView reads them to decide which
 * fragments, titles and buttons appear. The presenter reports per-status counts, which become the
 * tab titles, and a refund count, which shows or hides a red dot. The selected state of the first
 * top tab is the shared switch that picks type 1 or 2 for every presenter call, search and filter.
 * The tabStr list supplies both the page count and the titles to both adapters.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.NewOrderListFragment;
import com.briralia.handshop.helper.AppPermissionHelper;
import com.briralia.handshop.modle.Res.OrderStatusStatisticsData;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.mvp.contract.OrderManagerContract;
import com.briralia.handshop.mvp.presenter.OrderManagerPresenter;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.FixedViewPager;
import com.briralia.handshop.view.OrderFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the filter drawer's listener and the fragments' list listener, so
 * filter state and the current fragment are all reached through this one object.
 */
public class OrderManagerAct extends BasicAct<OrderManagerPresenter> implements View.OnClickListener, OrderManagerContract.View, OrderFilterView.FilterListener, NewOrderListFragment.OrderListListener {
    /**
     * Used here only as intent defaults: a missing orderType falls back to 1, which matches none
     * of the setup cases, and a missing myself falls back to 2.
     */
    private static final int WAIT_PICK = 1;
    private static final int HAS_PICK = 2;

    private TextView btnBack, tvTitle;

    public static final int ORDER_TYPE_NEW = 3;
    public static final int ORDER_TYPE_OLD = 4;
    public static final int ORDER_TYPE_STAFF_RANKING = 5;//排行榜
    public static final int ORDER_TYPE_STAFF = 6;//个人订单
    /**
     * Read from the intent; it selects the setup branch in initView and decides whether onResume
     * fetches refund counts.
     */
    private int orderType;
    /**
     * Given to the first goods fragment, and used after setup to preselect page 1 for 6 or page 2
     * for 9; the default 0 leaves the first page.
     */
    private int defaultOrderTab;

    private DrawerLayout drawerLayout;
    /**
     * Both adapters share this list, and its size is their page count, so it must hold as many
     * entries as the visible fragment list before that pager is bound or notified.
     */
    private ArrayList<String> tabStr = new ArrayList<>();  //tab各种状态的文案汇总
    private View layouBtnTitle, layoutHint;
    private ImageView btnCloseTips;
    private TextView tabGoods, tabReserve, tvFilter, tvHint;
    private View btnRefund;

    private FrameLayout layoutMenu;
    private ImageView ivRed;
    private EditText etSearchContent;
    private SlidingTabLayout tablayout;
    boolean isAddSecretary;
    String kfNickName;
    private OrderFilterView orderFilterView;
    /**
     * Holds the criteria from the filter view; isFilter(false) sets it to null, so null means
     * unfiltered.
     */
    OrderSearchReq orderSearchReq;

    private ArrayList<NewOrderListFragment> goodsFragments = new ArrayList<>();
    private ArrayList<NewOrderListFragment> yuyueFragments = new ArrayList<>();

    private FixedViewPager goodsViewPage, yuyueViewPage;
    private ContentPagerAdapter goodsContentPagerAdapter, yuyueContentPagerAdapter;

    OrderStatusStatisticsData orderStatusStatisticsData;
    /**
     * The sub-tab position is remembered per top tab; it is restored when switching back and
     * compared in onTabSelect to detect a real change.
     */
    int currentTabGoods = 0, currentTabReserve = 0;

    String staffName;
    int    myself;
    /**
     * Zero means no personnel scope: presenter calls then receive null instead of an id, and the
     * search hint includes phone numbers.
     */
    long   personnelOrgId = 0L;

    @Override
    protected int layoutId() {
        return R.layout.win_order_manager;
    }

    @Override
    protected void initView() {
        orderType = getIntent().getIntExtra("orderType", WAIT_PICK);
        defaultOrderTab = getIntent().getIntExtra("defaultOrderTab", 0);
        staffName = getIntent().getStringExtra("staffName");
        myself = getIntent().getIntExtra("myself", HAS_PICK);
        personnelOrgId=getIntent().getLongExtra("personnelOrgId",0L);

        btnBack = findViewById(R.id.btn_back);
        tabGoods = findViewById(R.id.tab1);
        tabReserve = findViewById(R.id.tab2);
        btnRefund = findViewById(R.id.btnRefund);
        tvFilter = findViewById(R.id.tvFilter);
        tvTitle = findViewById(R.id.txt_title);
        layoutHint = findViewById(R.id.layoutHint);
        tvHint = findViewById(R.id.tvHint);
        btnCloseTips = findViewById(R.id.btnCloseTips);
        layouBtnTitle = findViewById(R.id.layouBtnTitle);
        // Marks the first top tab selected before anything reads it; most branches below test
        // tabGoods.isSelected(), so the goods pager and type 1 are the starting state.
        tabGoods.setSelected(true);
        tablayout = findViewById(R.id.tablayout);
        goodsViewPage = findViewById(R.id.goodsViewPage);
        drawerLayout = findViewById(R.id.drawerLayout);
        layoutMenu = findViewById(R.id.layoutMenu);
        ivRed = findViewById(R.id.ivRed);
        orderFilterView = findViewById(R.id.orderFilterView);
        etSearchContent = findViewById(R.id.etSearchContent);
        ViewUtils.initDrawerLayout(drawerLayout);

        yuyueViewPage = findViewById(R.id.yuyueViewPage);
        goodsFragments = new ArrayList<>();
        // Each fragment gets list type 1 and a status code, and only the first one also receives
        // defaultOrderTab. The page order 2, 6, 9 is what the defaultOrderTab switch relies on
        // when it maps 6 to position 1 and 9 to position 2.
        goodsFragments.add(NewOrderListFragment.newInstance(1, 2,defaultOrderTab,personnelOrgId, myself, this));
        goodsFragments.add(NewOrderListFragment.newInstance(1, 6,personnelOrgId, myself, this));
        goodsFragments.add(NewOrderListFragment.newInstance(1, 9,personnelOrgId, myself, this));
        goodsContentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), goodsFragments);
        goodsViewPage.setAdapter(goodsContentPagerAdapter);
        // With three pages and a limit of three, every goods page stays alive once created.
        goodsViewPage.setOffscreenPageLimit(3);

        // Only the ORDER_TYPE_NEW branch shows the top tab buttons and builds the second fragment
        // list and its adapter.
        switch (orderType) {
            case ORDER_TYPE_NEW:
                //新订单统计
                layouBtnTitle.setVisibility(View.VISIBLE);
                yuyueFragments = new ArrayList<>();
                // Status codes run 5, 1, 6, 9, 15 in page order; refreshingStatusStatistics writes
                // its counted titles in this same order.
                yuyueFragments.add(NewOrderListFragment.newInstance(2, 5,personnelOrgId, myself, this));
                yuyueFragments.add(NewOrderListFragment.newInstance(2, 1,personnelOrgId, myself, this));
                yuyueFragments.add(NewOrderListFragment.newInstance(2, 6,personnelOrgId, myself, this));
                yuyueFragments.add(NewOrderListFragment.newInstance(2, 9,personnelOrgId, myself, this));
                yuyueFragments.add(NewOrderListFragment.newInstance(2, 15,personnelOrgId, myself, this));
                yuyueContentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), yuyueFragments);
                yuyueViewPage.setAdapter(yuyueContentPagerAdapter);
                // With five pages and a limit of three, the last page is outside the kept range
                // while the first page is shown, so it may be destroyed and recreated.
                yuyueViewPage.setOffscreenPageLimit(3);
                break;
            case ORDER_TYPE_OLD:
                //旧订单统计
                tvTitle.setVisibility(View.VISIBLE);

                break;
            case ORDER_TYPE_STAFF_RANKING:
            case ORDER_TYPE_STAFF:
                // Both staff types show the passed staff name as the title and hide the refund
                // button.
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(staffName);
                btnRefund.setVisibility(View.GONE);
                break;

        }

        tabGoods.setOnClickListener(this);
        tabReserve.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnRefund.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        orderFilterView.setFilterListener(this);
        etSearchContent.setOnClickListener(this);
        layoutHint.setOnClickListener(this);
        btnCloseTips.setOnClickListener(this);

        //tablayout监听器
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Compared against the stored position of the top tab shown; any
                // change of position clears the active filter.
                if ((tabGoods.isSelected() ? currentTabGoods : currentTabReserve) != position) {
                    isFilter(false);
                }
                // Stores the new position for whichever top tab is active, after the comparison
                // above has used the old one.
                if (tabGoods.isSelected()) {
                    currentTabGoods = position;
                } else {
                    currentTabReserve = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Binds the tab strip to the goods pager; tabName runs inside it first, so the adapter
        // reports three pages.
        initGoodsOrder();
        // First statistics request, for type 1; its result arrives in refreshingStatusStatistics
        // and replaces the plain titles with counted ones.
        mPresenter.statusStatistics(1,personnelOrgId>0L?personnelOrgId:null,myself);
        // Example: startMyself with personnelOrgId 42 gives the hint without phone number; the
        // default 0 keeps it.
        etSearchContent.setHint(personnelOrgId<=0?"  搜索商品标题 | 昵称 | 手机号 | 订单号":"  搜索商品标题 | 昵称 | 订单号");

        // Runs after the pager is bound, so setCurrentTab can move to that page; currentTabGoods
        // is updated too, so switching back later restores the same page.
        switch (defaultOrderTab){
            case 6:
                currentTabGoods=1;
                tablayout.setCurrentTab(1);
                break;
            case 9:
                currentTabGoods=2;
                tablayout.setCurrentTab(2);
                break;
        }
        AppPermissionHelper.checkPermissionOfNotification(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refund counts are requested on every resume, except for the two staff types, so the red
        // dot is refreshed when returning from other screens.
        if(orderType!=OrderManagerAct.ORDER_TYPE_STAFF&&orderType!=OrderManagerAct.ORDER_TYPE_STAFF_RANKING) {
            mPresenter.refundStatusStatistics();
        }
    }

    @Override
    public void refresh() {
        // Re-requests statistics for the active top tab, 1 or 2, with the same personnel scoping
        // as the other calls.
        mPresenter.statusStatistics(tabGoods.isSelected() ? 1 : 2,personnelOrgId>0L?personnelOrgId:null,myself);
    }

    @Override
    protected OrderManagerPresenter initPresenter() {
        return new OrderManagerPresenter();
    }

    private void initGoodsOrder() {
        // tabName must run before setViewPager: the adapter's count is the size of tabStr, so a
        // stale list would give the strip the wrong number of pages.
        tabName();
        goodsViewPage.setVisibility(View.VISIBLE);
        yuyueViewPage.setVisibility(View.GONE);
        tablayout.setTabSpaceEqual(true);
        tablayout.setViewPager(goodsViewPage);
        // Restores the goods sub-tab last chosen.
        tablayout.setCurrentTab(currentTabGoods);
        if (tabGoods.isSelected()) {
            goodsContentPagerAdapter.notifyDataSetChanged();
        } else {
            yuyueContentPagerAdapter.notifyDataSetChanged();
        }
    }


    private void initYuYueOrder() {
        tabName();
        yuyueViewPage.setVisibility(View.VISIBLE);
        goodsViewPage.setVisibility(View.GONE);
        // The five reservation titles use natural widths rather than equal spacing.
        tablayout.setTabSpaceEqual(false);
        tablayout.setViewPager(yuyueViewPage);
        // The adapter is notified after binding so the pager picks up the five-page count from
        // tabStr; then the remembered reservation sub-tab is restored.
        yuyueContentPagerAdapter.notifyDataSetChanged();
        tablayout.setCurrentTab(currentTabReserve);
    }

    @Override
    public void refreshingStatusStatistics(OrderStatusStatisticsData data) {
        // Rebuilds tabStr with counts for the active top tab, keeping the same number and order of
        // entries that tabName produced, so page counts stay unchanged; the strip then redraws its
        // titles from the adapter.
        this.orderStatusStatisticsData = data;
        tabStr.clear();
        if (tabGoods.isSelected()) {
            tabStr.add(" 进行中(" + data.getIngCount() + ")");
            tabStr.add(" 已完成(" + data.getCompleteCount() + ")");
            tabStr.add(" 已关闭(" + data.getCloseCount() + ")");

            // Only the first and third goods fragments receive breakdown lists; the completed page
            // gets none.
            goodsFragments.get(0).setOrderTypeStatisticsList(data.getOrderIngList());
            goodsFragments.get(2).setOrderTypeStatisticsList(data.getOrderCloseList());
            //布置tab文案
            boolean hasNumber = data.getIngCount() > 10000 || data.getCompleteCount() > 10000 || data.getCloseCount() > 10000;
            tablayout.setTabSpaceEqual(!hasNumber);
        } else {
            // Order matches the reservation fragments' status codes 5, 1, 6, 9, 15; the fourth
            // title uses the overall close count.
            tabStr.add(" 待确认(" + data.getOrderTypeStatistics(5).getCount() + ")");
            tabStr.add(" 待付款(" + data.getOrderTypeStatistics(1).getCount() + ")");
            tabStr.add(" 已完成(" + data.getOrderTypeStatistics(6).getCount() + ")");
            tabStr.add(" 已关闭(" + data.getCloseCount() + ")");
            tabStr.add(" 已退款(" + data.getOrderTypeStatistics(15).getCount() + ")");
            tablayout.setTabSpaceEqual(false);
        }
        tablayout.notifyDataSetChanged();
    }

    @Override
    public void orderCount(int orderCount) {
        // Passes the count to the filter view for display.
        orderFilterView.setOrderCount(orderCount);
    }

    @Override
    public void refundCount(int refundCount) {
        // Shows the red dot for any positive refund count and hides it for zero or below.
        this.ivRed.setVisibility(refundCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSecretaryInfo(boolean isAdd, String kfNickName) {
        // Stored for the hint click: when added, it opens the secretary info screen with this
        // nickname, otherwise the add screen.
        isAddSecretary = isAdd;
        this.kfNickName = kfNickName;
        if (isAdd) {
            ViewUtils.setHtmlText(tvHint, "       您已添加过小秘书<font color='#f54945'>" + kfNickName + "</font>,点击去咨询");
        } else {
            ViewUtils.setHtmlText(tvHint, "       老收不到消息推送，点这<font color='#f54945'>加小秘书</font>，微信通知你");
        }
    }

    /**
     * Plain titles are used until statistics arrive: three for the goods tab and five for the
     * other, matching each fragment list's size.
     */
    private void tabName() {
        tabStr.clear();
        if (tabGoods.isSelected()) {
            tabStr.add("进行中");
            tabStr.add("已完成");
            tabStr.add("已关闭");
        } else {
            tabStr.add("待确认");
            tabStr.add("待付款");
            tabStr.add("已完成");
            tabStr.add("已关闭");
            tabStr.add("已退款");
        }
    }


    @Override
    public void onClick(View v) {
        // All click listeners registered in initView are routed here by view id.
        switch (v.getId()) {
            case R.id.etSearchContent:
                //搜索订单
                SearchOrderActivity.start(this, tabGoods.isSelected() ? 1 : 2,personnelOrgId,myself);
                break;

            case R.id.btnRefund:
                RefundManagerActivity.start(this);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tab1:
                // Does nothing when already selected; otherwise the filter is cleared before
                // switching, so no criteria from the previous list carry over.
                if (!tabGoods.isSelected()) {
                    isFilter(false);
                    etSearchContent.setHint("  搜索商品标题 | 昵称 | 手机号 | 订单号");
                    tabGoods.setSelected(true);
                    tabReserve.setSelected(false);
                    tabGoods.setTextColor(Color.parseColor("#ffffff"));
                    tabReserve.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
                    initGoodsOrder();
                    // Statistics for the newly chosen type are requested after a delay, not at
                    // once.
                    delayedStatusStatistics(1);
                }
                break;
            case R.id.tab2:
                if (!tabReserve.isSelected()) {
                    isFilter(false);
                    etSearchContent.setHint("  搜索预约标题 | 昵称 | 手机号 | 订单号");
                    tabReserve.setSelected(true);
                    tabGoods.setSelected(false);
                    tabGoods.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
                    tabReserve.setTextColor(Color.parseColor("#ffffff"));
                    initYuYueOrder();
                    delayedStatusStatistics(2);
                }
                break;

            case R.id.layoutHint:
                if (isAddSecretary) {
                    SecretaryInfoActivity.start(this, kfNickName);
                } else {
                    AddSecretaryActivity.start(this,2);
                }
                break;
            case R.id.btnCloseTips: {
                // The tag records the hidden state alongside the visibility change.
                layoutHint.setTag(View.GONE);
                layoutHint.setVisibility(View.GONE);
            }
            break;
            case R.id.tvFilter:
                // The first argument is true only for ORDER_TYPE_NEW (3); the drawer opens with
                // the active type and the status of the visible fragment.
                orderFilterView.open(orderType==3, tabGoods.isSelected() ? 1 : 2, drawerLayout, getCurrentFragement().getStatus());
                break;

        }
    }

    private NewOrderListFragment getCurrentFragement() {
        // Picks from the list belonging to the selected top tab, indexed by that pager's current
        // page.
        return tabGoods.isSelected() ? goodsFragments.get(goodsViewPage.getCurrentItem()) : yuyueFragments.get(yuyueViewPage.getCurrentItem());
    }

    //新建任务 800毫秒后执行
    public void delayedStatusStatistics(int type) {
        // Posts to the main handler; type is captured when the task is posted, so each click
        // requests the type chosen at that moment.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.statusStatistics(type,personnelOrgId>0L?personnelOrgId:null,myself);
            }
        }, 800);
    }


    /**
     * Takes fragments from its own list but its page count and titles from the activity's tabStr;
     * the two must have equal length or getItem can go out of range.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        private List<NewOrderListFragment> list;

        public ContentPagerAdapter(FragmentManager fm, List<NewOrderListFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from tabStr, not from list.
            return tabStr.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabStr.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }


    @Override
    public void isFilter(boolean filtered) {
        // Clearing drops orderSearchReq at once, so getSearchReq returns null right after; the
        // colour, icon and filter-view reset are posted to the main handler and run later.
        if (!filtered) {
            orderSearchReq = null;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (filtered) {
                    tvFilter.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
                    ViewUtils.setTextDrawableRight(OrderManagerAct.this, tvFilter, R.drawable.icon_shaixuanlan);
                } else {
                    tvFilter.setTextColor(Color.parseColor("#616980"));
                    orderFilterView.clean();
                    ViewUtils.setTextDrawableRight(OrderManagerAct.this, tvFilter, R.drawable.spdd_sx_normal);
                }
            }
        });
    }


    /**
     * The launch helpers below all open this activity through ViewUtils; values they leave out
     * fall back to the defaults in initView.
     */
    public static void startNewOrder(Activity activity) {
        start(activity, ORDER_TYPE_NEW);
    }

    public static void startMyself(Activity activity, long personnelOrgId) {
        //个人订单
        Intent intent = new Intent(activity, OrderManagerAct.class);
        // Scopes the lists to one personnel id with myself set to 1 and a fixed title.
        intent.putExtra("personnelOrgId", personnelOrgId);
        intent.putExtra("staffName", "订单明细");
        intent.putExtra("myself", 1);
        intent.putExtra("orderType", ORDER_TYPE_STAFF);
        ViewUtils.startActivity(intent, activity);
    }

    public static void startPersonnelRanking(Activity activity, long personnelOrgId,String staffName) {
        //排行榜
        Intent intent = new Intent(activity, OrderManagerAct.class);
        // Sets no myself extra, so initView defaults it to 2.
        intent.putExtra("personnelOrgId", personnelOrgId);
        intent.putExtra("staffName", staffName);
        intent.putExtra("orderType", ORDER_TYPE_STAFF_RANKING);
        ViewUtils.startActivity(intent, activity);
    }

    public static void startOldOrder(Activity activity) {
        start(activity, ORDER_TYPE_OLD);
    }

    private static void start(Activity activity, int orderType) {
        // Sends only orderType; defaultOrderTab stays 0 and staffName null.
        Intent intent = new Intent(activity, OrderManagerAct.class);
        intent.putExtra("orderType", orderType);
        ViewUtils.startActivity(intent, activity);
    }

    public static void start(Activity activity, int orderType, int defaultOrderTab) {
        // A defaultOrderTab of 6 or 9 preselects the second or third goods page.
        Intent intent = new Intent(activity, OrderManagerAct.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("defaultOrderTab", defaultOrderTab);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    public void setOrderSearchReq(OrderSearchReq orderSearchReq) {
        // The stored criteria are cleared again by isFilter(false) whenever the top tab or sub-tab
        // changes.
        this.orderSearchReq = orderSearchReq;
    }

    @Override
    public OrderSearchReq getSearchReq() {
        return orderSearchReq;
    }

    @Override
    public long getPersonnelOrgId() {
        return personnelOrgId;
    }

    @Override
    public String staffName() {
        return staffName;
    }

    @Override
    public void orderListSearchCount(List<MultiItemEntity> list) {
        // Forwards the list to the presenter with the active type, the visible fragment's status
        // and the personnel scope.
        mPresenter.orderListSearchCount(list, tabGoods.isSelected() ? 1 : 2, getCurrentFragement().getStatus(),personnelOrgId,myself);
    }

    @Override
    public void orderListSearch(List<MultiItemEntity> list) {
        // Hands the list to the fragment on screen, together with the active type and that
        // fragment's own status.
        getCurrentFragement().filterOrder(list, tabGoods.isSelected() ? 1 : 2, getCurrentFragement().getStatus());

    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context for the view contract.
        return this;
    }
}
