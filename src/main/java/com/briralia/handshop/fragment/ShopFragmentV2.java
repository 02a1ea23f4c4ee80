/*
 * Drives a shop home screen: on each resume it asks the presenter for orders, visitors, members,
 * shop config, news and articles, and the ShopContract.View callbacks write each result into the
 * bound views or the two embedded lists. The "daka shuo" news grid and the course/article list
 * both go through update methods that build their adapter on first call and show or hide their
 * section by whether data arrived. A new-user gift package banner with a countdown is shown by
 * showNewUserGiftPackage, which stores the package in a field when views are not bound yet so
 * initView can show it later. Click handlers log a statistics event, then open a screen only after
 * the account checks (new user, authorized, basic edition, function permission) allow it.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.BannerPushActivity;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.activity.MemberCenterActivity;
import com.briralia.handshop.activity.MyMembersActivity;
import com.briralia.handshop.activity.OrderManagerAct;
import com.briralia.handshop.activity.SystemMessageActivity;
import com.briralia.handshop.activity.SystemMessageDetailActivity;
import com.briralia.handshop.activity.VisitorManagementActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.activity.YamOrderListActivity;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.helper.StaffCodeHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Res.DakaShuoInfo;
import com.briralia.handshop.modle.Res.MemberCenterData;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.OrderStatusStatisticsResp;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.ShopContract;
import com.briralia.handshop.mvp.presenter.ShopPresenter;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImeiUtil;
import com.briralia.handshop.utils.MGridDividerItemDecoration;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CountDownTextView;
import com.briralia.handshop.view.CustomBgLinearLayout;
import com.briralia.handshop.view.TitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 店铺第二版
 */
public class ShopFragmentV2 extends BaseFragment<ShopContract.Presenter> implements ShopContract.View {

    /**
     * ButterKnife views from fragment_shop_v2; they are null until the layout is bound, which
     * showNewUserGiftPackage checks through tvCountDown.
     */
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.layoutToUnderstand)
    CustomBgLinearLayout layoutToUnderstand;
    @BindView(R.id.layoutDakaShuo)
    View layoutDakaShuo;
    @BindView(R.id.imgShopConsulatationTips)
    ImageView imgShopConsulatationTips;
    @BindView(R.id.layoutSystemMessage)
    View layoutSystemMessage;
    @BindView(R.id.rvDaKaShuo)
    RecyclerView rvDaKaShuo;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvWaitSendGoodNum)
    TextView tvWaitSendGoodNum;
    @BindView(R.id.tvWaitReceiveGoodNum)
    TextView tvWaitReceiveGoodNum;
    @BindView(R.id.tvCompleteNum)
    TextView tvCompleteNum;
    @BindView(R.id.tvCloseNum)
    TextView tvCloseNum;
    @BindView(R.id.tvVisitorNum)
    TextView tvVisitorNum;
    @BindView(R.id.tv7DayVisitorNum)
    TextView tv7DayVisitorNum;
    @BindView(R.id.tvYesterdayVisitorNum)
    TextView tvYesterdayVisitorNum;
    @BindView(R.id.tvNormalMemberNum)
    TextView tvNormalMemberNum;
    @BindView(R.id.tvSuperMemberNum)
    TextView tvSuperMemberNum;
    @BindView(R.id.tvMemberNum)
    TextView tvMemberNum;
    @BindView(R.id.layoutConsulatationContainer)
    CustomBgLinearLayout layoutConsulatationContainer;
    @BindView(R.id.tvCountDown)
    CountDownTextView tvCountDown;
    @BindView(R.id.viewLineToUnderstand)
    View viewLineToUnderstand;

    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;

    /**
     * Gift package that arrived before the views were bound; initView shows it once the layout
     * exists. It is only written, never cleared, so a later rebinding of the view would show it
     * again.
     */
    private XcxPackageInfo xcxPackageInfo;

    /**
     * Factory with no arguments; the fragment reads no bundle, so all its data comes from
     * AccountHelper and the presenter.
     */
    public static ShopFragmentV2 newInstance() {
        return new ShopFragmentV2();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_shop_v2;
    }

    /**
     * A new ShopPresenter each time; its results come back through the ShopContract.View callbacks
     * implemented below, and onResume drives its requests through mPresenter.
     */
    @Override
    protected IPresenter getPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void initView() {

        // Title bar is styled as a white, immersive top bar with no back button, since this screen
        // is a tab root rather than a pushed page.
        titleBar.enableImmersiveStatusBar()
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setTitleBarColor(getResources().getColor(R.color.white))
                .setBackBtnVisibility(View.GONE);

        // Passing null lists here hides both list sections and creates their adapters before any
        // server data arrives, so later callbacks only need to feed data.
        updateShopInfo();

        // A package stored by showNewUserGiftPackage while tvCountDown was still null is replayed
        // after a 500 ms timer on the main thread; the subscription is bound to the fragment
        // lifecycle so it does not fire after the fragment is gone.
        if (xcxPackageInfo != null) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(aLong -> {
                        showNewUserGiftPackage(xcxPackageInfo);
                    });
        }

        // The tips image is resized to match its width only after the first layout pass, when its
        // width is known; the listener removes itself so the resize runs once per registration.
        imgShopConsulatationTips.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgShopConsulatationTips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewUtils.matchWidthAutoZoom(imgShopConsulatationTips);
            }
        });

    }

    /**
     * Resets both list sections to their empty, hidden state; both update methods are safe to call
     * repeatedly because adapters are only created once.
     */
    public void updateShopInfo() {
        updateSystemMessageList(null);
        updateDakaShuoList(null, null);

    }

    /**
     * Shows the promo banner only when AccountHelper.getIsAppFriendAdOpen() returns exactly 2; any
     * other value hides it. The image is loaded at its original size so its real aspect ratio can
     * drive the view's height.
     */
    public void banner() {
        if (AccountHelper.getIsAppFriendAdOpen() == 2) {
            ivBanner.setVisibility(View.VISIBLE);
            ImageProxy.with(getActivity()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .load(AccountHelper.getAppFriendAdBanner())
                    .into(ivBanner, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // Returning false lets Glide carry on with its usual failure handling
                            // on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // Scales the banner to full width using the loaded drawable's
                            // proportions; returning false still lets Glide set the drawable into
                            // ivBanner itself.
                            ViewUtils.matchWidthAutoZoom(ivBanner, drawable);
                            return false;
                        }
                    });
        } else {
            ivBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Countdown ticking is started here and stopped in onPause, so it only runs while the
        // fragment is visible.
        tvCountDown.start();
        // Every section is re-requested on each resume, so data stays current after returning from
        // any screen this fragment opens; results arrive asynchronously in the *Suc callbacks.
        mPresenter.getNews();
        mPresenter.getArticles();
        mPresenter.getOrderNum(1);
        mPresenter.getShopConfig();
        banner();

        // Unauthorized accounts get no visitor request; the three counters are shown as "0" and
        // the consultation container keeps whatever visibility it last had.
        if (AccountHelper.getUser().isAuthorized()) {
            mPresenter.getVisitorCount(-1);
        } else {
            tvVisitorNum.setText("0");
            tv7DayVisitorNum.setText("0");
            tvYesterdayVisitorNum.setText("0");
        }
        mPresenter.getSuperMemberInfo();
        // Team member count is requested for the current user's org id; the result lands in
        // getTeamMemberListSuc.
        mPresenter.getTeamMemberList(AccountHelper.getUser().getOrgId());


    }

    @Override
    public void onPause() {
        super.onPause();
        tvCountDown.stop();
    }

    @Override
    public void getOrderNumSuc(OrderStatusStatisticsResp resp) {
        // 待发货订单数量：waitDeliverCount;待收货订单数量：waitReceiveCount;已完成订单：completeCount；已关闭订单：closeCount;

        tvWaitSendGoodNum.setText(String.valueOf(resp.getWaitDeliverCount()));
        // Each count is written as plain decimal text straight from the response, with no
        // formatting or cap.
        tvWaitReceiveGoodNum.setText(String.valueOf(resp.getWaitReceiveCount()));
        tvCompleteNum.setText(String.valueOf(resp.getCompleteCount()));
        tvCloseNum.setText(String.valueOf(resp.getCloseCount()));
    }

    @Override
    public void getVisitorCountSuc(long totalCount, long sevenCount, long todCount, int consulatationState) {
        // The three visitor counters come straight from the presenter; note todCount is what fills
        // the yesterday label.
        tvVisitorNum.setText(String.valueOf(totalCount));
        tv7DayVisitorNum.setText(String.valueOf(sevenCount));
        tvYesterdayVisitorNum.setText(String.valueOf(todCount));

        // The consultation entry is shown only when DataUtil.isOpen accepts consulatationState.
        // When shown, the tips image is resized again after layout, because a GONE container gives
        // it no width to match.
        if (DataUtil.isOpen(consulatationState)) {
            layoutConsulatationContainer.setVisibility(View.VISIBLE);
            imgShopConsulatationTips.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imgShopConsulatationTips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewUtils.matchWidthAutoZoom(imgShopConsulatationTips);
                }
            });
        } else {
            layoutConsulatationContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void getCanPushVisitoryCountSuc(long count) {

    }

    @Override
    public void getShopConfigSuc(int toUnderstand, int imageId) {

        // Toggles the "to understand" entry and its divider line together so the divider never
        // shows without the entry.
        if (DataUtil.isOpen(toUnderstand)) {
            viewLineToUnderstand.setVisibility(View.VISIBLE);
            layoutToUnderstand.setVisibility(View.VISIBLE);
        } else {
            viewLineToUnderstand.setVisibility(View.GONE);
            layoutToUnderstand.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSuperMemberInfoSuc(MemberCenterData data) {
        // Normal members are derived as total minus super members, e.g. 10 members with 3 super
        // shows 7 normal and 3 super.
        tvNormalMemberNum.setText(String.valueOf(data.getMembersCount() - data.getSuperMemberCount()));
        tvSuperMemberNum.setText(String.valueOf(data.getSuperMemberCount()));
    }

    @Override
    public void getTeamMemberListSuc(long count) {
        tvMemberNum.setText(String.valueOf(count));
    }

    @Override
    public void getNewsSuc(List<DakaShuoInfo> infos, String url) {
        // The url travels with the list and is stored on layoutDakaShuo's tag for the "more"
        // button.
        updateDakaShuoList(infos, url);
    }

    @Override
    public void getArticles(List<NoticeData> list) {
        updateSystemMessageList(list);
    }

    /**
     * Needs bound views; if tvCountDown is null the package is stored for initView instead. When
     * bound, the banner is only set up if the countdown is not already aimed at this package's
     * coupon end time, so repeated calls for the same package do not restart it.
     */
    public void showNewUserGiftPackage(XcxPackageInfo info) {
        if (tvCountDown != null) {
            if (tvCountDown.getEndTime() != info.getCouponEndTime()) {
                // Shows the countdown strip and pushes the main content down by 70 dp so the strip
                // does not cover it.
                View layoutExperienceCountDown = findViewById(R.id.layoutExperienceCountDown);
                layoutExperienceCountDown.setVisibility(View.VISIBLE);
                View content = findViewById(R.id.layoutContent);

                ((FrameLayout.LayoutParams) content.getLayoutParams()).topMargin = DesityUtil.dip2px(70f);

                // The delayed transition on the container animates the strip appearing and the
                // content shifting down.
                FrameLayout layoutContainer = (FrameLayout) findViewById(R.id.layoutContainer);
                TransitionManager.beginDelayedTransition(layoutContainer);
                ImageView ivIcon = (ImageView) findViewById(R.id.imgPackageIcon);
                ImageProxy.load(info.getIcon(), ivIcon, R.drawable.shape_type3);
                TextView tvPackageName = (TextView) findViewById(R.id.tvPackageName);
                tvPackageName.setText(info.getName());
                TextView tvPackagePrice = (TextView) findViewById(R.id.tvPackagePrice);
                // Price uses an HTML format string with a small currency symbol;
                // StringUtil.getPriceRmbAutoRemoveDecimal formats the amount before it is
                // inserted.
                tvPackagePrice.setText(StringUtil.fromHtml(
                        String.format(getString(R.string.format_price_small_symbol), StringUtil.getPriceRmbAutoRemoveDecimal(info.getPrice()))
                ));
                TextView tvPackageOriginalPrice = (TextView) findViewById(R.id.tvPackageOriginalPrice);
                // OR-ing the strike-through flag into the existing paint flags keeps other flags
                // and makes repeated calls harmless.
                tvPackageOriginalPrice.getPaint().setFlags(tvPackageOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPackageOriginalPrice.setText(String.format(getString(R.string.format_price), StringUtil.getPriceRmbAutoRemoveDecimal(info.getMarkingPrice())));

                // The countdown is tied to the fragment lifecycle and ends at the coupon end time;
                // onFinish undoes the setup by resetting the top margin to 0, hiding the strip and
                // animating the change.
                tvCountDown.startCountDown(getLifecycle(), info.getCouponEndTime(), new CountDownTextView.SimpleCountDownListener() {
                    @Override
                    public void onFinish() {
                        ((FrameLayout.LayoutParams) content.getLayoutParams()).topMargin = 0;
                        layoutExperienceCountDown.setVisibility(View.GONE);

                        TransitionManager.beginDelayedTransition(layoutContainer);
                    }
                });

            }
        } else {
            xcxPackageInfo = info;
        }
    }

    @OnClick({R.id.layoutStaffCode, R.id.layoutMember,
            R.id.layoutRankList, R.id.layoutConsulatation, R.id.btnExperienceNow,
            R.id.ivBanner, R.id.layoutExperienceNow, R.id.layoutSystemMessage, R.id.btnToUnderstand})
    public void onMemberManagerClick(View view) {
        // One handler for several unrelated entries; each case logs its statistics event and then
        // opens its target screen. Both "experience now" views share one branch that opens
        // ConfirmPayActivity with 6.
        switch (view.getId()) {
            case R.id.btnExperienceNow:
            case R.id.layoutExperienceNow:
                ClickEventStatisticsUtil.eventStatisticsUtil("rookie_top_buy");
                ConfirmPayActivity.start(getActivity(), 6);
                break;
            case R.id.btnToUnderstand:
                // The live summary page URL is built from the user's xcxLive value.
                WebActivity.start(getActivity(), WebUrlHelper.videoLiveSummary(AccountHelper.getUser().getXcxLive()), true);
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_order_live");
                break;
            case R.id.layoutConsulatation:
                WebActivity.start(getActivity(), WebUrlHelper.youkenAlliance(), true);
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_visitor_allianceask");
                break;
            case R.id.ivBanner:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_momentsad");
                BannerPushActivity.start(getActivity());
                break;
            case R.id.layoutMember:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_staff_staffdata");
                StaffCodeHelper.openTeam(getActivity());
                break;
            case R.id.layoutRankList:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_staff_ranking");
                StaffCodeHelper.openRank(getActivity());
                break;
            case R.id.layoutStaffCode:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_staff_staffcode");
                StaffCodeHelper.openStaffCode(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 订单
     */
    @OnClick({R.id.layoutCloseOrder, R.id.layoutAllOrder,
            R.id.layoutCompleteOrder, R.id.layoutWaitReceiveGood, R.id.layoutWaitSendGood})
    public void onOrderAboutClicked(View view) {
        // Order screens open only after PackageUpgradeHelper.checkFuncPermission emits true; false
        // does nothing here. The clicked view is captured so the switch runs inside the async
        // callback.
        PackageUpgradeHelper.checkFuncPermission(getActivity())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(getActivity(), true, true) {
                    @Override
                    protected void fire(Boolean p1) throws Exception {
                        if (p1) {

                            switch (view.getId()) {
                                case R.id.layoutCloseOrder:
                                    ClickEventStatisticsUtil.eventStatisticsUtil("shop_order_closed");
                                    // Each order entry passes its own orderType to startOrder; the
                                    // all-orders and wait-send entries both pass 2.
                                    startOrder(9);
                                    break;
                                case R.id.layoutAllOrder:
                                    ClickEventStatisticsUtil.eventStatisticsUtil("shop_order_all");
                                    startOrder(2);
                                    break;
                                case R.id.layoutCompleteOrder:
                                    ClickEventStatisticsUtil.eventStatisticsUtil("shop_order_done");
                                    startOrder(6);
                                    break;
                                case R.id.layoutWaitReceiveGood:
                                    ClickEventStatisticsUtil.eventStatisticsUtil("shop_order_pickup");
                                    startOrder(4);
                                    break;
                                case R.id.layoutWaitSendGood:
                                    ClickEventStatisticsUtil.eventStatisticsUtil("shop_order_deliver");
                                    startOrder(2);
                                    break;


                                default:
                                    break;
                            }

                        }
                    }
                });

    }


    @OnClick({R.id.layoutVisitor, R.id.btnVisitorDetail, R.id.layout7DayVisitor,
            R.id.layoutYesterdayVisitor, R.id.layoutMyMember,  R.id.layoutSuperMember, R.id.imgSuperMemberI, R.id.layoutNormalMember, R.id.imgNormalMemberI,
            R.id.layoutMoreSetting})
    public void onClicked(View view) {

        // New users are stopped before any branch runs, so none of these entries, including the
        // info dialogs, opens for them.
        if (AccountHelper.getUser().isNewUser()) {
            //小程序新用功能锁定
            PackageUpgradeHelper.showOpenProSmallProgramDialog(getActivity());
            return;
        }

        switch (view.getId()) {
            case R.id.layoutVisitor:
            case R.id.btnVisitorDetail:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_visitor_all");
                // Visitor screens need an authorized account; otherwise the unregistered dialog is
                // shown instead.
                if (AccountHelper.getUser().isAuthorized()) {
                    VisitorManagementActivity.start(getActivity(), 1);
                } else {
                    PackageUpgradeHelper.showXcxUnregisteredDialog(getActivity());
                }

                break;
            case R.id.imgSuperMemberI:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_order_svipmember");

                // Info dialog with a single acknowledge button; the result is subscribed only so
                // the dialog is shown and is otherwise ignored.
                CommonConfirmDialog.buildKnow(getActivity(), true)
                        .setAlertStr(getString(R.string.str_super_member_explain))
                        .rxShow()
                        .subscribe();
                break;
            case R.id.imgNormalMemberI:
                CommonConfirmDialog.buildKnow(getActivity(), true)
                        .setAlertStr(getString(R.string.str_normal_member_explain))
                        .rxShow()
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe();

                break;
            case R.id.layout7DayVisitor:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_visistor_7days");
                if (AccountHelper.getUser().isAuthorized()) {
                    // Opens visitor management pre-filtered by a date range value (2 here, 1 for
                    // the yesterday entry).
                    VisitorFilterData filterData = new VisitorFilterData();
                    filterData.setDateRange(2);
                    VisitorManagementActivity.start(getActivity(), filterData);
                } else {
                    PackageUpgradeHelper.showXcxUnregisteredDialog(getActivity());
                }

                break;
            case R.id.layoutYesterdayVisitor:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_visitor_yesterday");
                if (AccountHelper.getUser().isAuthorized()) {
                    VisitorFilterData filterData = new VisitorFilterData();
                    filterData.setDateRange(1);
                    VisitorManagementActivity.start(getActivity(), filterData);
                } else {
                    PackageUpgradeHelper.showXcxUnregisteredDialog(getActivity());
                }
                break;
            case R.id.layoutMyMember:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_order_member");
                // Member screens go through checkMemberManagerAuth, which shows its own upgrade or
                // unregistered dialog when it returns false.
                if (checkMemberManagerAuth())
                    ViewUtils.startActivity(new Intent(getActivity(), MyMembersActivity.class), getActivity());
                break;
            case R.id.layoutMoreSetting:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_order_more");
                if (checkMemberManagerAuth())
                    ViewUtils.startActivity(new Intent(getActivity(), MemberCenterActivity.class), getActivity());
                break;
            case R.id.layoutNormalMember:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_order_normalmember");
                if (checkMemberManagerAuth()){
                    // The normal and super member entries open the same member list with type 1 or
                    // 2.
                    MyMembersActivity.start(getActivity(), 1);
                }
                break;
            case R.id.layoutSuperMember:
                if (checkMemberManagerAuth()){
                    MyMembersActivity.start(getActivity(), 2);
                }
                break;

            default:

        }
    }
    /**
     * Handles the two "more" links of the list sections.
     */
    @OnClick({R.id.btnMoreDakaShuo,R.id.btnStudyMore})
    public void onNewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnMoreDakaShuo:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_master_all");
                // The base URL is the one stored on layoutDakaShuo's tag by updateDakaShuoList;
                // double quotes are stripped, then the device ID and the user's token are appended
                // as query parameters.
                String someUrl = layoutDakaShuo.getTag().toString();
                someUrl = someUrl.replace("\"","");
                String url = someUrl + "?deviceID=" + ImeiUtil.getImei(getContext()) + "&authorization=" + AccountHelper.getUser().getToken();
                WebActivity.start(getActivity(), url);
                break;
            case R.id.btnStudyMore:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_college_more");
                // The course "more" link opens the full message list, while single rows open their
                // detail page.
                SystemMessageActivity.start(getActivity());
                break;

        }
    }

    /**
     * Checks run in order: a basic-edition account gets the VIP upgrade dialog even if it is also
     * unauthorized, and only an account passing both checks returns true.
     */
    public boolean checkMemberManagerAuth() {

        if (AccountHelper.getUser().isBasicEdition()) {
            PackageUpgradeHelper.showVipUpgradeDialog(getActivity());
            return false;
        }

        if (!AccountHelper.getUser().isAuthorized()) {
            PackageUpgradeHelper.showXcxUnregisteredDialog(getActivity());
            return false;
        }
        return true;
    }

    /**
     * YAM accounts always get their own order list and ignore orderType; other accounts get
     * OrderManagerAct with 3 for non-basic or 4 for basic edition, plus the given orderType.
     */
    private void startOrder(int orderType) {
        if (AccountHelper.getUser().isYAMAccount()) {
            YamOrderListActivity.start(getActivity());
        } else if (!AccountHelper.getUser().isBasicEdition()) {
            OrderManagerAct.start(getActivity(), 3, orderType);
        } else {
            OrderManagerAct.start(getActivity(), 4, orderType);
        }
    }

    /**
     * Adapters are created lazily by the update methods when their RecyclerView has no adapter
     * yet.
     */
    CourseListAdapter courseListAdapter;
    DakaShuoAdapter dakaShuoListAdapter;

    public void updateSystemMessageList(List<NoticeData> data) {
        // Section visibility is decided by whether the list has data, and the adapter is only fed
        // when the section is visible. A null or empty list therefore hides the section and leaves
        // the old rows in the adapter.
        ViewUtils.setVisible(layoutSystemMessage, !DataUtil.listIsNull(data));
        if (rvCourse.getAdapter() == null) {
            courseListAdapter = new CourseListAdapter(R.layout.item_course_info, null);
            rvCourse.setAdapter(courseListAdapter);
            rvCourse.setLayoutManager(new LinearLayoutManager(getContext()));
            // Clicking a row and clicking its btnStudy child both open the same article detail
            // page with the item's id and log the same event.
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ClickEventStatisticsUtil.eventStatisticsUtil("shop_college_article");
                    SystemMessageDetailActivity.start(getActivity(), ((NoticeData) adapter.getItem(position)).getId());
                }
            });
            courseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ClickEventStatisticsUtil.eventStatisticsUtil("shop_college_article");

                    SystemMessageDetailActivity.start(getActivity(), ((NoticeData) adapter.getItem(position)).getId());
                }
            });


        }
        if (ViewUtils.isVisible(layoutSystemMessage)) courseListAdapter.setNewData(data);
    }

    public void updateDakaShuoList(List<DakaShuoInfo> data, String url) {
        ViewUtils.setVisible(layoutDakaShuo, !DataUtil.listIsNull(data));
        // The url is stored even when the list is empty, so the "more" button always reads the
        // latest value.
        layoutDakaShuo.setTag(url);
        if (rvDaKaShuo.getAdapter() == null) {
            dakaShuoListAdapter = new DakaShuoAdapter(R.layout.item_daka_shuo, null);
            rvDaKaShuo.setAdapter(dakaShuoListAdapter);
            // Three-column grid with a 10 dp divider; the decoration is added only once, together
            // with the adapter, so repeated updates do not stack spacing.
            rvDaKaShuo.addItemDecoration(new MGridDividerItemDecoration(DesityUtil.getDpValue(10), 0));
            rvDaKaShuo.setLayoutManager(new GridLayoutManager(getContext(), 3));
            dakaShuoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ClickEventStatisticsUtil.eventStatisticsUtil("shop_master_article");
                    DakaShuoInfo info = (DakaShuoInfo) adapter.getItem(position);
                    // "&isPush=2" is appended directly to the item URL, so it relies on the URL
                    // already carrying a query string.
                    WebActivity.start(getActivity(), info.getUrl() + "&isPush=2");
                }
            });
        }
        if (ViewUtils.isVisible(layoutDakaShuo)) dakaShuoListAdapter.setNewData(data);
    }

    /**
     * Course rows show the notice title and register btnStudy as a child click target, which is
     * why the fragment sets an item child click listener.
     */
    public static class CourseListAdapter extends BaseQuickAdapter<NoticeData, BaseViewHolder> {

        public CourseListAdapter(int layoutResId, @Nullable List<NoticeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeData item) {
            helper.setText(R.id.tvTitle,item.getTitle())
                    .addOnClickListener(R.id.btnStudy);
        }
    }

    /**
     * Grid cells show a title and an icon with rounded corners.
     */
    public static class DakaShuoAdapter extends BaseQuickAdapter<DakaShuoInfo, BaseViewHolder> {

        public DakaShuoAdapter(int layoutResId, @Nullable List<DakaShuoInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DakaShuoInfo item) {

            // The icon is reset to the default drawable first so a recycled cell does not keep the
            // previous item's picture; then the item's image is loaded with the same default as
            // fallback.
            helper.setText(R.id.tvTitle, item.getTitle())
                    .setImageResource(R.id.ivIcon, R.drawable.ic_default_color);

            // A 7 dp radius is converted to pixels and used for all four corners.
            int roundRadius = DesityUtil.dip2px(7);
            ViewUtils.setImageURI(
                    (ImageView) helper.getView(R.id.ivIcon),
                    new int[]{roundRadius, roundRadius, roundRadius, roundRadius},
                    item.getImageUrl(), R.drawable.ic_default_color);
        }
    }

}
