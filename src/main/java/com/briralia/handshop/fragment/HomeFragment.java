/*
 * Builds the shop home screen: three menu grids (shop statistics, shop menu, promotion menu), a
 * push-visitor summary, a hint bar and a floating move-task button. The presenter fills the screen
 * through the contract callbacks; onResume asks it for shop data each time, and updateView writes
 * the counts into the statistics items. Most menu items, whatever grid they sit in, share one
 * click listener that routes by the item's label string, so the label constants at the bottom
 * double as switch keys. EventBus events drive the floating move-task button and the message red
 * dot between registration in initView and unregistration in onDestroyView.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.AlreadyUsedCouponActivity;
import com.briralia.handshop.activity.CouponManagerActivityV2;
import com.briralia.handshop.activity.GoodsListManagerAct;
import com.briralia.handshop.activity.MarketingToolsActivity;
import com.briralia.handshop.activity.MemberCenterActivity;
import com.briralia.handshop.activity.MiniAppManagerAct;
import com.briralia.handshop.activity.MyMembersActivity;
import com.briralia.handshop.activity.NewGoodsActivityManagerAct;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.activity.OrderManagerAct;
import com.briralia.handshop.activity.SeckillListActivity;
import com.briralia.handshop.activity.ShopCenterActivity;
import com.briralia.handshop.activity.ShopInfoAct;
import com.briralia.handshop.activity.ShopSmallProgramCodeActivity;
import com.briralia.handshop.activity.ShoukuanmaAct;
import com.briralia.handshop.activity.SystemMessageActivity;
import com.briralia.handshop.activity.VisitorManagementActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.activity.YamOrderListActivity;
import com.briralia.handshop.activity.ZxingCaptureAct;
import com.briralia.handshop.dialog.HomeFragmentUserGuideDialog;
import com.briralia.handshop.dialog.PostersDialog;
import com.briralia.handshop.dialog.ReleaseDialog;
import com.briralia.handshop.dialog.ShareDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.modle.MoveShopOperationEvent;
import com.briralia.handshop.modle.MoveShopStatusInfo;
import com.briralia.handshop.modle.Res.MoveTaskInfo;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.PosterInfo;
import com.briralia.handshop.modle.Res.ShopData;
import com.briralia.handshop.modle.Res.VisitorInfo;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.HomePageContrtact;
import com.briralia.handshop.mvp.presenter.HomePagePresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.service.BackgroundMoveService;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImeiUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.MoveTaskDragView;
import com.briralia.handshop.view.PileLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePagePresenter> implements HomePageContrtact.View {


    /**
     * Preference key for the first-run guide; while it reads false, showFloatTipsIfNeed shows the
     * guide dialog before checking posters.
     */
    public static final String HOME_GUIDE = "HOME_GUIDE";
    public static final int DISABLE_TEXT_COLOR = Color.parseColor("#b2b2b2");
    public static final float DISABLE_IMG_ALPHA = 0.5F;
    @BindView(R.id.ivSystemMsgRed)
    View ivSystemMsgRed;

    @BindView(R.id.rvShopStatistics)
    RecyclerView rvShopStatistics;
    @BindView(R.id.layoutVisitorHeadIcons)
    PileLayout layoutVisitorHeadIcons;
    @BindView(R.id.tvNoVisitor)
    TextView tvNoVisitor;
    @BindView(R.id.layoutPushVisitors)
    LinearLayout layoutPushVisitors;
    @BindView(R.id.rvRromotionMenu)
    RecyclerView rvPromotionMenu;
    @BindView(R.id.rvShopMenu)
    RecyclerView rvShopMenu;
    @BindView(R.id.btnSystemMsg)
    View btnSystemMsg;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.ivShopIcon)
    ImageView ivShopIcon;
    @BindView(R.id.btnGoToPush)
    LinearLayout btnGoToPush;
    @BindView(R.id.btnFloatMoveTask)
    MoveTaskDragView btnFloatMoveTask;
    @BindView(R.id.btnWXSunCode)
    View btnWXSunCode;
    @BindView(R.id.layoutHint)
    LinearLayout layoutHint;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.btnCloseTips)
    ImageView btnCloseTips;
    @BindView(R.id.scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvPushVisitor)
    TextView tvPushVisitor;
    @BindView(R.id.btnDakaShuo)
    View btnDakaShuo;
    @BindView(R.id.rootView)
    FrameLayout rootView;

    MenuAdapter promotionMenuAdapter;
    MenuAdapter shopStatisticsAdapter;
    MenuAdapter shopMenuAdapter;
    /**
     * Last push-visitor count shown; updatePushVisitorData reads it to decide whether an empty
     * update may replace a non-empty display.
     */
    public int currentPushCount;
    /**
     * Set by showWXSunCodeBtn and later loaded as an image by shareXcx, so the share button only
     * works after this has been filled.
     */
    String sunCode;

    /**
     * Reveals the hint bar and renders the hint as HTML; the bar stays visible until btnCloseTips
     * hides it.
     */
    @Override
    public void showHint(String hint) {
        ViewUtils.setVisible(layoutHint);
        ViewUtils.setHtmlText(tvHint, hint);
    }

    /**
     * Always stores a non-empty value as the hint's tag, so a later tap on tvHint passes it to the
     * presenter; only when toWeb is true does it also navigate at once. The literal "to_audit"
     * opens the mini-app manager instead of a web page.
     */
    @Override
    public void openHtml(String html, boolean toWeb) {
        if (!TextUtils.isEmpty(html)) {
            tvHint.setTag(html);
            if (toWeb) {
                if (html.equals("to_audit")) {
                    MiniAppManagerAct.start(getActivity());
                } else {
                    WebActivity.start(getActivity(), html, "");
                }
            }
        }
    }

    @Override
    public void setHintToUrl(String tips, String url) {
        tvHint.setTag(tips);
    }

    /**
     * The url stored as the tag here is what onViewClicked later reads for btnDakaShuo, so this
     * must run before that button can be tapped.
     */
    @Override
    public void showDakaShuo(String dakeShuoUrl) {
        ViewUtils.setVisible(btnDakaShuo);
        btnDakaShuo.setTag(dakeShuoUrl);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initView() {

        // These four views start hidden; showWXSunCodeBtn, updatePushVisitorData, showHint and
        // showDakaShuo each reveal their own one later.
        ViewUtils.setGone(btnWXSunCode, btnGoToPush, layoutHint, btnDakaShuo);
        // Shared by all three grids. Each case label is an item name, so renaming a constant
        // without updating the matching menu item silently drops its click. The upgrade helper is
        // given the item's professional-edition flag; when it returns true, navigation stops
        // there.
        BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem item = (MenuItem) adapter.getItem(position);
                if (PackageUpgradeHelper.showPackageUpgradeDialog(getActivity(), item.isShowProfessionalEditionLabel)) {
                    return;
                }
                FragmentActivity activity = getActivity();
                switch (item.name) {
                    // Literal strings here equal SERVER_MARKET, MEMBER_CENTER and SHOP_CENTER;
                    // they must stay identical to the names used in createShopMenus.
                    case "服务市场":
                        WebActivity.start(getActivity(), "http://h5-staging.example/servicesMarket/marketplace.html#/?app_type=1");
                        break;
                    case "会员中心":
                        ViewUtils.startActivity(new Intent(getContext(), MemberCenterActivity.class), HomeFragment.this.getActivity());
                        break;
                    case "店铺中心":
                        ViewUtils.startActivity(new Intent(getContext(), ShopCenterActivity.class), getActivity());
                        break;
                    // The label constants are final String fields initialised with literals, which
                    // makes them compile-time constants and so legal case labels even though they
                    // are instance fields.
                    case SHOP_STATISTICS_VISITOR:
                        ViewUtils.startActivity(new Intent(getActivity(), VisitorManagementActivity.class), HomeFragment.this.getActivity());
                        break;
                    case SHOP_STATISTICS_ONLINE_PRODUCTS:
                        GoodsListManagerAct.startGoodsManager(activity);
                        break;
                    case SHOP_STATISTICS_REGISTER_MEMBER:
                        MyMembersActivity.start(activity);
                        break;
                    // Order screen choice: YAM accounts get their own list, otherwise non-basic
                    // editions get the new order screen and basic editions the old one.
                    case ORDER_MANAGEMENT:
                        if (AccountHelper.getUser().isYAMAccount()) {
                            YamOrderListActivity.start(HomeFragment.this.getActivity());
                        } else if (!AccountHelper.getUser().isBasicEdition()) {
                            OrderManagerAct.startNewOrder(HomeFragment.this.getActivity());
                        } else {
                            OrderManagerAct.startOldOrder(HomeFragment.this.getActivity());
                        }
                        break;
                    case BARGAIN_MANAGEMENT:
                        NewGoodsActivityManagerAct.startBargain(HomeFragment.this.getActivity());
                        break;
                    case GROUP_SHOPPING_MANAGEMENT:
                        NewGoodsActivityManagerAct.startPingtuan(HomeFragment.this.getActivity());
                        break;
                    case TIME_LIMIT_PURCHASE:
                        SeckillListActivity.start(HomeFragment.this.getActivity());
                        break;
                    // Basic edition opens the used-coupon list; other editions open the coupon
                    // manager.
                    case COUPON:
                        if (AccountHelper.getUser().isBasicEdition()) {
                            AlreadyUsedCouponActivity.start(HomeFragment.this.getActivity());
                        } else {
                            CouponManagerActivityV2.start(HomeFragment.this.getActivity());
                        }
                        break;
                    case FACE_PAYMENT:
                        WebActivity.start(getActivity(), Config.h5RootUrl + "facerec/rec.html#/initPage", true);
                        break;
                }

            }
        };
        shopStatisticsAdapter = new MenuAdapter(createShopStatisticsMenus());
        // Fires for child views registered in MenuAdapter.convert, which registers btnTips only on
        // statistics items, so only the statistics grid reaches this. Each tips button opens a
        // centred explanation dialog; the product text differs by edition.
        shopStatisticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btnTips) {
                    MenuItem item = (MenuItem) adapter.getItem(position);
                    switch (item.name) {
                        case SHOP_STATISTICS_VISITOR:
                            SimpleDialog.buildConfirmDialog(SHOP_STATISTICS_VISITOR, "访问店铺小程序的总用户数。\n即小程序用户访问数", "我知道了", null, getActivity(), null).setCenterGravity().show(getActivity());
                            break;
                        case SHOP_STATISTICS_ONLINE_PRODUCTS:
                            SimpleDialog.buildConfirmDialog(SHOP_STATISTICS_ONLINE_PRODUCTS, AccountHelper.getUser().isBasicEdition() ? "店内在售的商品总数量" : "店内在售的商品和预约服务的总数量", "我知道了", null, getActivity(), null).setCenterGravity().show(getActivity());
                            break;
                        case SHOP_STATISTICS_REGISTER_MEMBER:
                            SimpleDialog.buildConfirmDialog(SHOP_STATISTICS_REGISTER_MEMBER, "已注册的会员的用户总数，即使用\n手机号注册会员卡的总数量", "我知道了", null, getActivity(), null).setCenterGravity().show(getActivity());
                            break;
                    }
                }
            }
        });
        shopMenuAdapter = new MenuAdapter(createShopMenus());
        promotionMenuAdapter = new MenuAdapter(createRromotionMenus());
        shopStatisticsAdapter.setOnItemClickListener(listener);
        shopMenuAdapter.setOnItemClickListener(listener);
        promotionMenuAdapter.setOnItemClickListener(listener);
        // Span count equals the item count so each statistics or shop item takes one column in a
        // single row: 2 columns for basic edition (no member item), 3 otherwise, and 5 for the
        // shop menu. The promotion grid is fixed at 4.
        rvShopStatistics.setLayoutManager(new GridLayoutManager(getContext(), shopStatisticsAdapter.getData().size()));
        rvShopMenu.setLayoutManager(new GridLayoutManager(getContext(), shopMenuAdapter.getData().size()));
        rvPromotionMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvShopStatistics.setAdapter(shopStatisticsAdapter);
        rvPromotionMenu.setAdapter(promotionMenuAdapter);
        rvShopMenu.setAdapter(shopMenuAdapter);
        ViewUtils.setText(tvShopName, AccountHelper.getUser().getOrgName());
        ViewUtils.setRoundImageURI(ivShopIcon, AccountHelper.getUser().getLogo(), R.drawable.def_head_icon_round);

        // Passing null changes nothing, since updateView only writes when data is present; items
        // keep the zero amounts they were built with.
        updateView(null);
        showFloatTipsIfNeed();
        // The root's height is only known after layout, so the drag bound for the floating button
        // is set on the first global layout; removing the listener inside keeps it to a single
        // run.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                btnFloatMoveTask.setMMaxHeight(rootView.getHeight());
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Registration must stay paired with the unregister in onDestroyView; EventBus rejects
        // registering the same subscriber twice, so another register here without that unregister
        // would fail.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the floating button directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveStatusChanged(MoveShopStatusInfo statusInfo) {
        btnFloatMoveTask.updateStatus(statusInfo);
    }

    /**
     * Operation 2 shows the floating move-task button; 3 or 5 hide it; any other value leaves it
     * as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperation(MoveShopOperationEvent event) {
        int operation = event.getOperation();
        if (operation == 2) {
            btnFloatMoveTask.show();
        } else if (operation == 3 || operation == 5) {
            btnFloatMoveTask.hide();
        }
    }

    /**
     * Queries the move task on an io thread and handles the result on the main thread, disposed
     * with the fragment lifecycle. Only a successful reply with data whose status is 1 starts
     * BackgroundMoveService with polling enabled and posts operation 2, which onOperation turns
     * into showing the floating button.
     */
    private void checkMoveTaskInfo() {
        HttpApiService.api.queryMoveTask().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<HttpResult<MoveTaskInfo>>() {
                    @Override
                    protected void fire(HttpResult<MoveTaskInfo> taskInfoHttpResult) {
                        if (taskInfoHttpResult.isSuccess() && taskInfoHttpResult.getData() != null) {
                            if (taskInfoHttpResult.getData().getStatus() == 1) {
                                // The reply may arrive after the activity starts finishing, so
                                // starting the service is skipped then.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().startService(new Intent(getContext(), BackgroundMoveService.class).putExtra("startPollQuery", true));
                                    EventBus.getDefault().post(new MoveShopOperationEvent(2));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Chains two popups in order: first the user guide, only while HOME_GUIDE is unset, then at
     * most one poster dialog per day per shop. No scheduler is set, so the chain starts on the
     * calling thread and each step waits for the previous emission.
     */
    private void showFloatTipsIfNeed() {
        Observable.just(true).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (!PreferUtil.getInstance().getAppBooleanSetting(HOME_GUIDE)) {
                    return new HomeFragmentUserGuideDialog().rxShow(getActivity());
                } else {
                    return Observable.just(true);
                }
            }
        }).flatMap(new Function<Boolean, ObservableSource<ArrayList<PosterInfo>>>() {

            // The key includes the org id, so each shop has its own record. Today's yyyyMMdd
            // string is compared with the stored one; a match completes empty, so no poster
            // request is made and fire never runs.
            @Override
            public ObservableSource<ArrayList<PosterInfo>> apply(Boolean aBoolean) throws Exception {
                //每天只显示一次弹框
                String lastShowDate = PreferUtil.getInstance().getAppSetting("POSTER_SHOW_TIME_" + AccountHelper.getUser().getOrgId(), "");
                String current = TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis());
                if (current.equals(lastShowDate)) {
                    return Observable.empty();
                }

                return PostersDialog.getPosters();
            }
        }).subscribe(new BaseObserver<ArrayList<PosterInfo>>() {
            @Override
            protected void fire(ArrayList<PosterInfo> posterInfos) {
                // An empty or null poster list shows nothing. Today's date string is handed to the
                // dialog, the same yyyyMMdd form read back above.
                if (!DataUtil.listIsNull(posterInfos)) {
                    PostersDialog.build(posterInfos).show(getActivity(), TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis()));
                }
            }
        });

    }

    /**
     * Updates the push-visitor row. When the count is 0, the url list is null and a non-zero count
     * is already shown, the call is ignored so a blank update cannot erase real data; for example
     * with 12 shown, (0, null) is dropped but (0, empty list) switches to the no-visitor text. A
     * positive count is appended with its unit; zero appends nothing.
     */
    public void updatePushVisitorData(int pushVisitorCount, List<String> headIconUrls) {
        if (pushVisitorCount == 0 && headIconUrls == null && currentPushCount != 0) {
            return;
        }
        this.currentPushCount = pushVisitorCount;
        boolean basicEdition = AccountHelper.getUser().isBasicEdition();
        String text = new StringBuffer().append("<font color='#222222'>可推送访客&nbsp;&nbsp;</font>").append("<font color='#555555'>").append(pushVisitorCount > 0 ? pushVisitorCount + "人" : "").append("</font>").toString();
        ViewUtils.setHtmlText(tvPushVisitor, text);
        ViewUtils.setVisible(layoutVisitorHeadIcons, pushVisitorCount > 0);
        ViewUtils.setVisible(tvNoVisitor, pushVisitorCount == 0);
        tvNoVisitor.setText(basicEdition ? "暂无访客" : "暂无可推送访客，赶紧去推广小程序吧！");
        ViewUtils.setVisible(btnGoToPush, !basicEdition);
        // The second child of btnGoToPush is dimmed to DISABLE_IMG_ALPHA and shown only for basic
        // edition.
        View ivPushLogo = btnGoToPush.getChildAt(1);
        ivPushLogo.setAlpha(DISABLE_IMG_ALPHA);
        ViewUtils.setVisible(ivPushLogo, basicEdition);
        // The helper gets a limit of 10 along with the urls for the pile of head icons.
        layoutVisitorHeadIcons.setNewData(VisitorInfo.getValidIconUrls(headIconUrls, 10));
    }

    /**
     * Stores the code for shareXcx and shows its button only when the code is non-empty, so null
     * or "" hides it.
     */
    public void showWXSunCodeBtn(String sunCode) {
        this.sunCode = sunCode;
        ViewUtils.setVisible(btnWXSunCode, !TextUtils.isEmpty(sunCode));
    }

    /**
     * The register-member item is added only for non-basic editions, so this list has 2 items for
     * basic and 3 otherwise, and the grid's column count follows that size. Inside that branch
     * basicEdition is always false, so that item's flag is always false.
     */
    private List<MenuItem> createShopStatisticsMenus() {
        boolean basicEdition = AccountHelper.getUser().isBasicEdition();
        List<MenuItem> shopStatisticsMenus = new ArrayList<>(3);
        shopStatisticsMenus.add(new MenuItem(SHOP_STATISTICS_VISITOR, 0, MenuAdapter.ITEM_TYPE_STATISTICS, false));
        //如果是专业版本，才显示会员
        if (!AccountHelper.getUser().isBasicEdition()) {
            shopStatisticsMenus.add(new MenuItem(SHOP_STATISTICS_REGISTER_MEMBER, 0, MenuAdapter.ITEM_TYPE_STATISTICS, basicEdition));
        }
        shopStatisticsMenus.add(new MenuItem(SHOP_STATISTICS_ONLINE_PRODUCTS, 0, MenuAdapter.ITEM_TYPE_STATISTICS, basicEdition));

        return shopStatisticsMenus;
    }

    /**
     * Order management is inserted by index after the first two adds. Basic edition puts it at 1,
     * giving shop center, order, member center, face payment, service market; other editions put
     * it at 2, giving shop center, member center, order, face payment, service market.
     */
    private List<MenuItem> createShopMenus() {
        List<MenuItem> shopMenus = new ArrayList<>(5);
        shopMenus.add(new MenuItem(SHOP_CENTER, R.drawable.dpzx, false, MenuAdapter.ITEM_TYPE_SHOP_MENU));
        boolean basicEdition = AccountHelper.getUser().isBasicEdition();
        shopMenus.add(new MenuItem(MEMBER_CENTER, R.drawable.hyzz, basicEdition, MenuAdapter.ITEM_TYPE_SHOP_MENU));
        shopMenus.add(basicEdition ? 1 : 2, new MenuItem(ORDER_MANAGEMENT, R.drawable.ddgl, false, MenuAdapter.ITEM_TYPE_SHOP_MENU));
        shopMenus.add(new MenuItem(FACE_PAYMENT, R.drawable.slzf, false, MenuAdapter.ITEM_TYPE_SHOP_MENU));
        shopMenus.add(new MenuItem(SERVER_MARKET, R.drawable.fwsc, false, MenuAdapter.ITEM_TYPE_SHOP_MENU));
        return shopMenus;
    }

    /**
     * Coupon goes first for basic edition (coupon, bargain, group, time-limited) and last
     * otherwise (bargain, group, time-limited, coupon). In basic edition the other three carry the
     * professional flag, so their labels show and clicks go through the upgrade helper.
     */
    private List<MenuItem> createRromotionMenus() {
        List<MenuItem> rromotionMenus = new ArrayList<>(3);
        boolean basicEdition = AccountHelper.getUser().isBasicEdition();
        rromotionMenus.add(new MenuItem(BARGAIN_MANAGEMENT, R.drawable.kjgl, basicEdition, MenuAdapter.ITEM_TYPE_PROMOTION_MENU));
        rromotionMenus.add(new MenuItem(GROUP_SHOPPING_MANAGEMENT, R.drawable.ptgl, basicEdition, MenuAdapter.ITEM_TYPE_PROMOTION_MENU));
        rromotionMenus.add(new MenuItem(TIME_LIMIT_PURCHASE, R.drawable.xsg, basicEdition, MenuAdapter.ITEM_TYPE_PROMOTION_MENU));
        rromotionMenus.add(basicEdition ? 0 : 3, new MenuItem(COUPON, R.drawable.yhq1, false, MenuAdapter.ITEM_TYPE_PROMOTION_MENU));
        return rromotionMenus;
    }

    @Override
    protected IPresenter getPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }


    /**
     * Reloads shop data on every return to the screen, scrolls back to the top and re-checks the
     * message red dot with no notice data.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getShopData();
        nestedScrollView.scrollTo(0, 0);
        showSystemMsRedDot(null);
    }

    /**
     * Null data is ignored. Items are looked up by name; the member count is written only for
     * non-basic editions, matching createShopStatisticsMenus, which adds that item only then. One
     * notifyDataSetChanged redraws all amounts.
     */
    public void updateView(ShopData data) {
        if (data != null) {
            HomeFragment.getMenuItemByName(shopStatisticsAdapter.getData(), SHOP_STATISTICS_VISITOR).setAmount(data.getVisitorCount());
            HomeFragment.getMenuItemByName(shopStatisticsAdapter.getData(), SHOP_STATISTICS_ONLINE_PRODUCTS).setAmount(data.getGoodsCount());
            if (!AccountHelper.getUser().isBasicEdition()) {//如果是专业版本，才显示会员
                HomeFragment.getMenuItemByName(shopStatisticsAdapter.getData(), SHOP_STATISTICS_REGISTER_MEMBER).setAmount(data.getMemberCount());
            }
            shopStatisticsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNewNotice(NoticeData data) {

    }

    /**
     * Linear search returning the first item whose name matches; a null or empty list, or no
     * match, yields null.
     */
    public static MenuItem getMenuItemByName(List<MenuItem> data, String name) {
        if (DataUtil.listIsNull(data)) {
            return null;
        }
        for (MenuItem item : data) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Also subscribed to NoticeData, so each notice re-checks the dot. It only acts for assist
     * accounts; for others the dot keeps its current state. The unread count must be above zero to
     * show it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSystemMsRedDot(NoticeData data) {
        if (PreferUtil.getInstance().isAssistAccount()) {
            if (PreferUtil.getInstance().getAssistAccountMsgUnreadCount() > 0) {
                showMsgRedDot(View.VISIBLE);
            } else {
                showMsgRedDot(View.GONE);
            }
        }
    }

    @Override
    public void onCustomerStateChange(int basicCutomerCount) {

    }

    @Override
    public void onOrderStateChange(int newOrderCount) {

    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the red dot.
     */
    @Override
    public void showMsgRedDot(int visible) {
        ivSystemMsgRed.setVisibility(visible);
    }

    @OnClick({R.id.btnSystemMsg,
            R.id.btnWXSunCode,
            R.id.btnDakaShuo,
            R.id.btnRelease,
            R.id.tvPushVisitor,
            R.id.tvMarketingTools,
            R.id.btnScan,
            R.id.tvHint,
            R.id.btnCloseTips,
            R.id.btnShopInfo,
            R.id.btnReceiptQRCode,
            R.id.layoutPushVisitors,
            R.id.btnGuide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDakaShuo:
                // Double quotes are stripped from the stored tag, then device id and user token
                // are appended as query parameters.
                String url = ((String) btnDakaShuo.getTag()).replace("\"", "") + "?deviceID=" + ImeiUtil.getImei(getContext()) + "&authorization=" + AccountHelper.getUser().getToken();
                WebActivity.start(getActivity(), url);
                break;
            case R.id.tvHint:
                // The tag is whatever openHtml or setHintToUrl stored last; the presenter decides
                // what to run with it.
                mPresenter.toExecute((String) tvHint.getTag());
                break;
            case R.id.btnCloseTips:
                ViewUtils.setGone(layoutHint);
                break;
            case R.id.tvMarketingTools:
                MarketingToolsActivity.start(getActivity());
                break;
            case R.id.btnGuide:
                SystemMessageActivity.start(getActivity());
                break;
            // The filter's push status is set to 1 before opening the visitor list.
            case R.id.layoutPushVisitors:
                VisitorFilterData filterData = new VisitorFilterData();
                filterData.setPushStatus(1);
                VisitorManagementActivity.start(getActivity(), filterData);
                break;
            case R.id.tvPushVisitor:
                SimpleDialog.buildConfirmDialog("可推送访客", "最近7天内浏览店铺小程序的访客\n(因微信推送机制问题，群发活动后\n可能会出现可推送访客减少的情况)", "我知道了", null, getActivity(), null).setCenterGravity().show(getActivity());
                break;
            // The dot is hidden locally when opening messages; showSystemMsRedDot may show it
            // again on the next resume or notice.
            case R.id.btnSystemMsg:
                SystemMessageActivity.start(getActivity());
                showMsgRedDot(View.GONE);
                break;
            // New users choose between the two share options, where result 1 shares the code image
            // and any other result opens the code page; other users share the image at once. The
            // break inside the if keeps new users from also reaching the direct share below.
            case R.id.btnWXSunCode:
                if (AccountHelper.getUser().isNewUser()) {
                    ShareDialog.build(getActivity()).setTv1Str(getString(R.string.str_share_xcx))
                            .setTv2Str(getString(R.string.str_share_shop_poster))
                            .rxShow().subscribe(result -> {
                        if(result == 1){
                            shareXcx();
                        } else {
                            ShopSmallProgramCodeActivity.start(getActivity());
                        }
                    });
                    break;
                }
                shareXcx();
                break;
            case R.id.btnShopInfo:
                ShopInfoAct.start(getActivity());
                break;
            case R.id.btnReceiptQRCode:
                ShoukuanmaAct.start(getActivity());
                break;
            case R.id.btnScan:
                // The scanner returns its result through a subscription; a result without data
                // does nothing, otherwise the serialized goods under the "goods" extra opens the
                // release screen.
                ZxingCaptureAct.startActivityForResult(getActivity()).subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                        if (activityResultInfo.getData() != null) {
                            Goods goods = (Goods) activityResultInfo.getData().getSerializableExtra("goods");
                            NewGoodsReleaseAct.scanReleaseGoods(getActivity(), goods);
                        }
                    }
                });
                break;
            case R.id.btnRelease:
                new ReleaseDialog().show(getActivity());
                break;
        }
    }

    /**
     * Glide's submit returns a future; fromFuture blocks on it, so the wait runs on an io thread
     * and the bitmap is delivered on the main thread for sharing. The subscription is tied to the
     * lifecycle so a late load does not share after the fragment goes away.
     */
    private void shareXcx(){
        Observable.fromFuture(Glide.with(this)
                .asBitmap()
                .load(ImageProxy.makeHttpUrl(sunCode))
                .submit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Bitmap>() {
                    @Override
                    protected void fire(Bitmap bitmap) {
                        ShareUtils.doShareToWXImg(getContext(), bitmap, 1);
                    }
                });
    }

    @Override
    public void showServiceMarket() {

    }

    /**
     * One adapter class serves all three grids; the item type picks one of three row layouts.
     * Items must carry one of these three types, since only these are registered.
     */
    static class MenuAdapter extends BaseMultiItemQuickAdapter<MenuItem, BaseViewHolder> {
        public static final int ITEM_TYPE_STATISTICS = 1;
        public static final int ITEM_TYPE_SHOP_MENU = 2;
        public static final int ITEM_TYPE_PROMOTION_MENU = 3;

        public MenuAdapter(List<MenuItem> data) {
            super(data);
            addItemType(ITEM_TYPE_STATISTICS, R.layout.item_home_menu1);
            addItemType(ITEM_TYPE_SHOP_MENU, R.layout.item_home_menu2);
            addItemType(ITEM_TYPE_PROMOTION_MENU, R.layout.item_home_menu3);

        }

        /**
         * Statistics rows show the amount, or "0" while it is null, and register btnTips as a
         * child click so the tips listener in initView receives it. The other rows show the icon
         * and show the edition label only when the item is flagged, always at half opacity.
         */
        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            helper.setText(R.id.tvName, item.getName());
            if (item.getItemType() == ITEM_TYPE_STATISTICS) {
                helper.setText(R.id.tvAmount, item.getAmount() == null ? String.valueOf(0) : "" + item.getAmount())
                        .addOnClickListener(R.id.btnTips);
            } else {
                helper.setVisible(R.id.tvProEdition, item.isShowProfessionalEditionLabel);
                helper.getView(R.id.tvProEdition).setAlpha(0.5f);
                helper.setImageResource(R.id.ivIcon, item.getIcon());
            }


        }
    }

    /**
     * These names are shown as item text and also compared in the click switches and
     * getMenuItemByName, so each must stay unique and match exactly.
     */
    final String SHOP_STATISTICS_VISITOR = "访客";
    final String SHOP_STATISTICS_REGISTER_MEMBER = "注册会员";
    final String SHOP_STATISTICS_ONLINE_PRODUCTS = "在售商品";


    final String SHOP_CENTER = "店铺中心";
    final String MEMBER_CENTER = "会员中心";
    final String ORDER_MANAGEMENT = "订单管理";
    final String FACE_PAYMENT = "刷脸支付";
    final String SERVER_MARKET = "服务市场";

    final String BARGAIN_MANAGEMENT = "砍价";
    final String GROUP_SHOPPING_MANAGEMENT = "拼团";
    final String TIME_LIMIT_PURCHASE = "限时购";
    final String COUPON = "券";

}
