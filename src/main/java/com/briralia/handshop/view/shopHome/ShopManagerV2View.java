/*
 * Builds the home screen's function shortcuts as swipeable pages of up to ten icons in five
 * columns, with a sliding page indicator. loadData first shows the menu cached in the local
 * LitePal store, then fetches the list from the server. It redraws the menu with that list and
 * saves it back to the cache, with the request bound to the host activity's lifecycle. Each icon
 * tap is routed by its function name, matched against the label constants, to an activity, a web
 * page or a helper, and most taps also log a statistics event. New or basic-edition users are
 * first sent to intro pages for a few marketing functions.
 */
package com.briralia.handshop.view.shopHome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.AlreadyUsedCouponActivity;
import com.briralia.handshop.activity.CouponManagerActivity;
import com.briralia.handshop.activity.GoodsListManagerAct;
import com.briralia.handshop.activity.NewGoodsActivityManagerAct;
import com.briralia.handshop.activity.SeckillListActivity;
import com.briralia.handshop.activity.ShopCenterActivity;
import com.briralia.handshop.activity.SystemMessageActivity;
import com.briralia.handshop.activity.ToWeChatLearningActivity;
import com.briralia.handshop.activity.UpsteramActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.helper.WeiZhiHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.navigator.HomeMenuIconNavigator;
import com.briralia.handshop.others.GridLayoutScrollEnabledManager;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.LitepalCRUUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShopManagerV2View extends LinearLayout {

    /**
     * These labels are the switch cases in onItemClickListener. Matching is exact string equality,
     * so a server name that differs by even one character or space falls through every case and
     * the tap does nothing. shopManager and goodsManager hold the same text, and only goodsManager
     * is used as a case.
     */
    final String visitor = "访客数";
    final String shopDynamic = "动态管理";
    final String onlineProducts = "在售商品";
    final String releaseProducts = "发布商品";
    final String shopCenter = "店铺中心";
    final String shopManager = "商品管理";
    final String orderManagement = "订单管理";
    final String memberCenter = "会员中心";
    final String marketingTools = " 营销工具";

    final String clientData = "客户数据";
    final String marketing = "营销推广";
    final String exclusiveKf = "专属客服";
    final String coupon = "优惠券";

    final String templateCenter = "店铺模板";
    final String facePay = "刷脸支付";
    final String serverMarKet = "服务市场";
    final String wechatRobot = "社群机器人";

    final String college = "有客商学院";
    final String upstreamStore = "上游货源";
    final String bargainManagement = "砍价";
    final String groupShoppingManagement = "拼团";
    final String timeLimitPurchase = "限时购";
    final String goodsManager = "商品管理";
    final String affiliateDistribution = "会员分销";
    final String staffCode = "员工码";
    final String weChatLive = "小程序直播";
    final String hostingMoney = "托管赚钱";
    final String biZanXcx = "必赞小程序";

    final String proEditionDesc = "- VIP -";

    FragmentActivity activity;

    ViewPager viewPager;

    LinearLayout indicatorLayout;

    View indicator;

    public ShopManagerV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Any context that is not a FragmentActivity throws ClassCastException at construction.
        // The activity is used to start screens and to bind requests to its lifecycle.
        activity = (FragmentActivity) context;

        LayoutInflater.from(getContext()).inflate(R.layout.shop_manager_v2_view, this, true);
        viewPager = findViewById(R.id.viewPager);
        indicatorLayout = findViewById(R.id.indicatorLayout);
        indicator = findViewById(R.id.indicator);
    }

    public void loadData() {
        // Observable.just(true) only triggers the chain. The cached menu is read on the io
        // scheduler, drawn on the main thread, and then the network request is made.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Boolean, ObservableSource<List<HomeMenuIconNavigator>>>() {
                    @Override
                    public ObservableSource<List<HomeMenuIconNavigator>> apply(Boolean aBoolean) throws Exception {
                        // The LitePal read runs off the main thread, and its result is cast to the
                        // menu type.
                        return Observable.just((List<HomeMenuIconNavigator>) LitepalCRUUtil.findAllData(HomeMenuIconNavigator.class));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<HomeMenuIconNavigator>>() {
                    @Override
                    public void accept(List<HomeMenuIconNavigator> homeMenuIconNavigators) throws Exception {
                        // The cached menu is drawn first so icons appear before the network
                        // replies. An empty cache leaves the pager invisible until the server data
                        // arrives.
                        initMenuIcon(homeMenuIconNavigators);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<HomeMenuIconNavigator>, ObservableSource<HttpResult<List<HomeMenuIconNavigator>>>>() {
                    @Override
                    public ObservableSource<HttpResult<List<HomeMenuIconNavigator>>> apply(List<HomeMenuIconNavigator> homeMenuIconNavigators) throws Exception {
                        // The cached list is not used here; the server request is always made
                        // after the cache is drawn.
                        return HttpApiService.api.indexIconList();
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(activity.getLifecycle()))
                .subscribe(new RequestObserver<List<HomeMenuIconNavigator>>() {
                    @Override
                    public void onSucceed(List<HomeMenuIconNavigator> data) throws Exception {
                        // The server list redraws the pager with a new adapter. It is then saved,
                        // so the next loadData shows it from the cache.
                        initMenuIcon(data);
                        HomeMenuIconNavigator.save(data);
                    }
                });
    }

    /**
     * INVISIBLE, not GONE, keeps the pager's space in the layout when there is no menu.
     */
    private void initMenuIcon(List<HomeMenuIconNavigator> menuList) {

        if (!DataUtil.listIsNull(menuList)) {
            viewPager.setVisibility(VISIBLE);
            indicatorLayout.setVisibility(VISIBLE);
            initMmpManagerMenu(menuList);
        } else {
            viewPager.setVisibility(View.INVISIBLE);
        }
    }


    private void initMmpManagerMenu(List<HomeMenuIconNavigator> menuList) {
        MenuPagerAdapter pagerAdapter = new MenuPagerAdapter(menuList);
        // The indicator track gets 16dp per page. For example, 23 items make 3 pages, so the track
        // is 48dp wide.
        indicatorLayout.getLayoutParams().width = DesityUtil.dip2px(16) * pagerAdapter.getCount();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator moves by its own width per page. With a 16dp indicator, page 2 is
                // shifted by 32dp, so this relies on the indicator being one slot wide.
                float indicatorWidth = indicator.getWidth();
                // The selected page is remembered so a later redraw can return to it.
                pagePosition = position;
                indicator.setTranslationX(indicatorWidth * position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This restores the page chosen before a redraw, such as when the server list replaces the
        // cached one. ViewPager clamps the value if the new list has fewer pages.
        viewPager.setCurrentItem(pagePosition);
    }

    /**
     * This field is shared between the page listener and initMmpManagerMenu, and it lasts as long
     * as the view.
     */
    int pagePosition = 0;

    /**
     * Each page is a new RecyclerView that shows a ten-item slice of the menu list.
     */
    class MenuPagerAdapter extends PagerAdapter {

        List<HomeMenuIconNavigator> menuItemList;
        int size;
        int pagerCount;

        public MenuPagerAdapter(List<HomeMenuIconNavigator> menuItemList) {
            this.menuItemList = menuItemList;
            size = menuItemList.size();
            // The page count is the list size divided by ten, rounded up, so 23 gives 3 and 10
            // gives 1. The constructor runs after initMenuIcon has set the indicator VISIBLE, so a
            // single page hides it again here.
            pagerCount = (int) Math.ceil(size / 10f);
            indicatorLayout.setVisibility(pagerCount > 1 ? VISIBLE : GONE);
        }

        @Override
        public int getCount() {
            return pagerCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(params);
                recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
                // The grid has five columns, so a full page of ten items shows as two rows.
                GridLayoutScrollEnabledManager layoutManager = new GridLayoutScrollEnabledManager(container.getContext(), 5);
                recyclerView.setLayoutManager(layoutManager);
                MenuAdapter menuAdapter = new MenuAdapter();
                // All pages share the single listener field declared below. It is set by the field
                // initializer, so it exists before any page is created.
                menuAdapter.setOnItemClickListener(onItemClickListener);
                recyclerView.setAdapter(menuAdapter);
                // For 23 items, page 2 starts at 20 and end is clamped from 30 to 23, which gives
                // items 20–22.
                int start = position * 10;
                int end = start + 10;

                // subList gives a view backed by menuItemList, so that list must not be
                // structurally changed while pages exist.
                List<HomeMenuIconNavigator> pageMenuItemList = menuItemList.subList(start, end > size ? size : end);
                menuAdapter.setNewData(pageMenuItemList);
            }
            // The same object has to be added and returned, because isViewFromObject compares by
            // identity.
            container.addView(recyclerView);
            return recyclerView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Binds one menu entry to its icon, title, corner mark and colored caption.
     */
    class MenuAdapter extends BaseQuickAdapter<HomeMenuIconNavigator, BaseViewHolder> {
        public MenuAdapter() {
            super(R.layout.item_home_fun_manager);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeMenuIconNavigator navigator) {

            helper.setText(R.id.tvName, navigator.getTitle());
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            ImageProxy.loadWithCenterInside(navigator.getIcon(), ivIcon, R.drawable.view_erro_noradius_shape);
            TextView tvDesc = helper.getView(R.id.tvDesc);
            TextView tvCornerMark = helper.getView(R.id.tvCornerMark);

            // The corner mark is shown only when it has text, and is otherwise set to GONE.
            if (!TextUtils.isEmpty(navigator.getCornerMark())) {
                tvCornerMark.setText(navigator.getCornerMark());
                tvCornerMark.setVisibility(VISIBLE);
            } else {
                tvCornerMark.setVisibility(GONE);
            }

            // getHemColor must not be null here, because it is trimmed directly.
            String hemColor = navigator.getHemColor().trim();

            // Only strings that pass checkColor are parsed, since Color.parseColor throws on input
            // it cannot read. Otherwise the text keeps its existing color.
            if (ColorUtil.checkColor(hemColor)) {
                tvDesc.setTextColor(Color.parseColor(hemColor));
            }

            // An empty caption leaves tvDesc's existing text in place.
            if (!TextUtils.isEmpty(navigator.getHem())) {
                tvDesc.setText(navigator.getHem());
            }
        }
    }

    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Each page has its own adapter, so the position is within that page's slice and not
            // the whole list.
            HomeMenuIconNavigator item = (HomeMenuIconNavigator) adapter.getItem(position);
            // 新用户或基础版：部分功能先跳转介绍页
            if (AccountHelper.getUser().isNewUser() || AccountHelper.getUser().isBasicEdition()) {
                // For new or basic-edition users, the matched cases below return at once, so the
                // general switch never runs for them. Names not listed here fall through to the
                // general switch.
                switch (item.getFunctionName()) {
                    case groupShoppingManagement:
                        WebActivity.start(activity, WebUrlHelper.pintuanSummary(), true);
                        return;
                    case bargainManagement:
                        WebActivity.start(activity, WebUrlHelper.bargainSummary(), true);
                        return;
                    case timeLimitPurchase:
                        WebActivity.start(activity, WebUrlHelper.timeLimitSummary(), true);
                        return;
                    case affiliateDistribution: {
                        // The event is logged before the expiry check, whatever its result.
                        ClickEventStatisticsUtil.eventStatisticsUtil("home_retail");
                        PackageUpgradeHelper.checkShopIsExpire(activity)
                                .subscribe(new BaseObserver<Boolean>(activity, true) {
                                    @Override
                                    protected void fire(Boolean aBoolean) throws Exception {
                                        // The intro page opens only when checkShopIsExpire emits
                                        // false. When it emits true, this branch opens nothing.
                                        if (!aBoolean) {
                                            WebActivity.start(activity, WebUrlHelper.affiliateDistributionSummary(), true);
                                        }
                                    }
                                });
                        // The method returns straight away, so for these users the general
                        // affiliateDistribution case, which has no expiry check, is never reached.
                        return;
                    }
                }
            }

            // A function name that matches no case does nothing.
            switch (item.getFunctionName()) {
                case coupon: {
                    /**
                     * 人群判断条件：为VIP领券跳转领券，为基础版使用记录跳转使用记录
                     */
                    if(!AccountHelper.getUser().isBasicEdition()){
                        CouponManagerActivity.start(activity);
                    }else {
                        AlreadyUsedCouponActivity.start(activity);
                    }
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_main_coupon");
                    // return and break act the same here, because nothing follows the switch.
                    return;
                }
                case shopDynamic:
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_main_moments");
                    GoodsListManagerAct.startDynamicManager(activity);
                    break;
                case orderManagement:
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_order");
                    WebActivity.start(activity, WebUrlHelper.orderManager(), true);
                    break;
                case clientData:
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_client");
                    WebActivity.start(activity, WebUrlHelper.clientDataSummary(), true);
                    break;
                case marketing:
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_popularize");
                    WebActivity.start(activity, WebUrlHelper.funSummary(), true);
                    break;
                case exclusiveKf: {
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_1v1service");
                    ToWeChatLearningActivity.start(activity);
                    break;
                }
                case templateCenter:
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_templates_free");
                    // The 0 is passed as given to openTemplateCenter.
                    ShopCenterActivity.openTemplateCenter(activity, 0);
                    break;
                // 店铺中心点击跳转
                case shopCenter: {
                    Intent intent = new Intent(getContext(), ShopCenterActivity.class);
                    ViewUtils.startActivity(intent, activity);
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_main_shopcenter");
                    break;
                }
                case bargainManagement:
                    NewGoodsActivityManagerAct.startBargain(activity);
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_main_bargain");
                    break;
                case groupShoppingManagement:
                    NewGoodsActivityManagerAct.startPingtuan(activity);
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_main_grouppurchase");
                    break;
                case timeLimitPurchase:
                    SeckillListActivity.start(activity);
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_main_limited");
                    break;
                case goodsManager:
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_management");
                    GoodsListManagerAct.startGoodsManager(activity);
                    break;
                case affiliateDistribution:
                    WebActivity.start(activity, WebUrlHelper.affiliateDistributionSummary(), true);
                    break;
                case wechatRobot: {
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_main_group");
                    WeiZhiHelper.toWeizhiIndexPage(activity);
                    break;
                }
                case facePay: {
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_main_face");
                    // The page URL is Config.h5RootUrl with a fixed path added.
                    WebActivity.start(activity, Config.h5RootUrl + "facerec/rec.html#/initPage", true);
                    break;

                }
                case upstreamStore: {
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_upstream");
                    UpsteramActivity.start(activity);
                    break;
                }
                case college: {
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_main_college");
                    SystemMessageActivity.start(activity);
                    break;
                }
                case serverMarKet: {
                    // This call uses the two-argument overload of WebActivity.start, unlike the
                    // other web pages, which pass true as a third argument.
                    WebActivity.start(activity, Config.h5RootUrl + "servicesMarket/marketplace.html#/index?apptype");
                    break;
                }
                case staffCode: {
                    WebActivity.start(activity, WebUrlHelper.staffCodeSummary(), true);
                    break;
                }
                case weChatLive: {
                    // The live summary URL is built from the current user's getXcxLive value.
                    WebActivity.start(activity, WebUrlHelper.videoLiveSummary(AccountHelper.getUser().getXcxLive()), true);
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_live");
                    break;
                }
                case hostingMoney: {
                    // The event is logged before the account check, so it is recorded on both
                    // branches.
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_makemoney");
                    // Advanced accounts, or users whose getEnableTangZuan is 2, go through the
                    // expiry check and open the make-money page only if the shop is not expired.
                    // All other users get the alliance page.
                    if (AccountHelper.getUser().isAdvancedAccount()
                            || AccountHelper.getUser().getEnableTangZuan() == 2) {
                        PackageUpgradeHelper.checkShopIsExpire(activity)
                                .subscribe(new BaseObserver<Boolean>(activity, true) {
                                    @Override
                                    protected void fire(Boolean aBoolean) throws Exception {
                                        if (!aBoolean) {
                                            WeiZhiHelper.reclineMakeMoney(activity);
                                        }

                                    }
                                });
                    } else {
                        WebActivity.start(activity, WebUrlHelper.youkenAlliance(), true);
                    }

                    break;
                }
            }
        }
    };
}
