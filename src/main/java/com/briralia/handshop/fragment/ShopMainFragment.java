/*
 * Runs the app's bottom-tab main page. It builds a five-slot tab bar (home, VIP area or shop, a
 * placeholder web slot, messages, mine) whose title and icon lists run parallel to the fragment
 * list, and it switches child fragments through the inherited tab handler. After the first layout
 * pass it runs a chained RxJava sequence of startup dialogs: upgrade check, guide, pro purchase,
 * account binding, invitation and daily posters. A new-user gift package fetched from the server
 * is shown when the user is on, or later enters, the shop or VIP tab. EventBus events drive
 * service-message notifications and the message-tab dot, and incoming intents can select a tab or
 * swap the shop slot.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ChangeBindWechatActivity;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.dialog.NewFunInvitaionDialog;
import com.briralia.handshop.dialog.NewUserGiftPackageDialog;
import com.briralia.handshop.dialog.PostersDialog;
import com.briralia.handshop.dialog.ReleaseDialog;
import com.briralia.handshop.dialog.UnifiedDialog;
import com.briralia.handshop.dialog.UpgradeSuccessDialog;
import com.briralia.handshop.eventbus.EventMessage;
import com.briralia.handshop.helper.AppUpgradeHelper;
import com.briralia.handshop.helper.ShopCloneHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.Res.BindStatusResp;
import com.briralia.handshop.modle.Res.PosterInfo;
import com.briralia.handshop.modle.TabEntity;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.proto.RespServiceShopProto;
import com.briralia.handshop.qiyu.util.QiyuUtil;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.MessageUtil;
import com.briralia.handshop.utils.NotificationUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.guide.GuideHelper;
import com.briralia.handshop.view.guide.GuideInfo;
import com.briralia.handshop.view.guide.bean.HighlightArea;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses fields and methods it does not declare, such as fragments, mTitles, the icon id lists,
 * mTabEntities, mTabLayout, fragmentController, showTab and mMainHandler, so these come from
 * BaseMainPageFragment.
 */
public class ShopMainFragment extends BaseMainPageFragment {
    private ShopHomeFragment homeFragment;
    private ShopFragmentV2 shopFragment; // 店铺
    private VipAreaFragment vipAreaFragment;
    private IMMessageFragment mMessageFragement;
    /**
     * Release button; it also anchors the one-shot layout listener that starts showSomeDialog.
     */
    private View btnRelease;
    /**
     * True only while the VIP tab shows its enlarged 30dp promotional icon; the first selection of
     * the VIP tab resets the icon and clears both this field and the stored preference.
     */
    private boolean needChangeVipIcon;
    /**
     * Tab shown when initView finishes; 0 is the home slot.
     */
    private int showTabPosition = 0;
    /**
     * Both indexes are 1 because initView puts either the VIP area or the shop, never both, into
     * the second slot; they address that tab's view inside the tab layout.
     */
    private int vipAreaIndex = 1;
    private int shopAreaIndex = 1;
    /**
     * Set by getNewUserGiftPackageInfo and reset to null once showNewUserGiftPackageDialog has
     * used it, so each fetched package is delivered once.
     */
    public XcxPackageInfo xcxPackageInfo;

    /**
     * Registers at construction so pullMessage and showRedDot receive events; the isRegistered
     * check avoids the exception EventBus throws when a subscriber registers twice.
     */
    public ShopMainFragment() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static ShopMainFragment newInstance() {
        ShopMainFragment shopMainFragment = new ShopMainFragment();
        return shopMainFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the clone check and the message reading with a 5000 ms interval
        // are requested again each time, bound to this fragment's lifecycle.
        ShopCloneHelper.checkCloneState(getActivity());
        MessageUtil.getInstance().setRequestInterval(5000L).startReadMessages(getLifecycle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_shop_main;
    }

    @Override
    protected void initView() {
        btnRelease = findViewById(R.id.btnRelease);
        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the key as its own value, recording that the release button has been used
                // before the release dialog opens.
                PreferUtil.getInstance().putAppSetting(FIRST_OPEN_RELEASE, FIRST_OPEN_RELEASE);
                (new ReleaseDialog()).show(getActivity());
                ClickEventStatisticsUtil.eventStatisticsUtil("maintab_release");
            }
        });
        // List order fixes tab positions: 0 home, 1 VIP area or shop, 2 web placeholder, 3
        // messages, 4 mine; pullMessage's tab 3 and the index fields depend on this order.
        fragments = new ArrayList<>();
        fragments.add(homeFragment = ShopHomeFragment.getInstance());

        // New users get the VIP area in slot 1 instead of the shop; only the matching field is
        // assigned and the other stays null, which showNewUserGiftPackageDialog relies on.
        if (AccountHelper.getUser().isNewUser()) {
            fragments.add(vipAreaFragment = VipAreaFragment.newInstance());
        } else {
            fragments.add(shopFragment = ShopFragmentV2.newInstance());
        }

        // The web slot gets an empty title and transparent icons below, and onTabSelect never
        // switches to it.
        fragments.add(WebFragment.newInstance("", "", "", false));
        fragments.add(mMessageFragement = new IMMessageFragment());
        fragments.add(new MineFragment());
        // Fills the three parallel lists in fragment order, so index i in each list describes tab
        // i; every branch adds exactly one entry to each list.
        for (Fragment fragment : fragments) {
            if (fragment instanceof ShopHomeFragment) {
                mTitles.add("首页");
                mIconSelectIds.add(R.drawable.sy_xz);
                mIconUnselectIds.add(R.drawable.sy);
            } else if (fragment instanceof VipAreaFragment) {
                mTitles.add("VIP专区");
                // The large VIP icon is used only for new users whose stored flag still asks for
                // it; needChangeVipIcon remembers this for the resize below and the reset on first
                // selection.
                if (AccountHelper.getUser().isNewUser() && PreferUtil.getInstance().isNeedShowVipMenu()) {
                    needChangeVipIcon = true;
                    mIconUnselectIds.add(R.drawable.ic_bottom_menu_vip);
                } else {
                    mIconUnselectIds.add(R.drawable.ic_bottom_menu_vip_normal);
                }
                mIconSelectIds.add(R.drawable.ic_bottom_menu_vip_selected);
            } else if (fragment instanceof ShopFragmentV2) {
                mTitles.add("店铺");
                mIconSelectIds.add(R.drawable.dp_xz);
                mIconUnselectIds.add(R.drawable.dp_wxz);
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

        mTabLayout = (CommonTabLayout) findViewById(R.id.ctb);

        // Entities are built by index from the parallel lists, which is why each list must hold
        // one entry per fragment.
        for (int i = 0; i < fragments.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), mIconSelectIds.get(i), mIconUnselectIds.get(i)));
        }
        fragmentController = new FragmentTabHandler<Fragment>(getChildFragmentManager(), fragments, R.id.main_act_tabcontent);
        fragmentController.setShowAnimation(false);
        fragmentController.preload(4);
        mTabLayout.setTabData(mTabEntities);

        // Enlarges the VIP tab icon to 30dp with no bottom margin and pins its container to the
        // parent's top; the casts assume the tab layout nests a container, then the tab view, then
        // an icon LinearLayout inside a RelativeLayout.
        if (needChangeVipIcon) {
            LinearLayout ll = (LinearLayout) ((ViewGroup) ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(vipAreaIndex)).getChildAt(0);
            RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
            rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            ImageView iv = ll.findViewById(R.id.iv_tab_icon);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            layoutParams.height = DesityUtil.dip2px(30);
            layoutParams.width = DesityUtil.dip2px(30);
            layoutParams.bottomMargin = 0;
        }


        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting the web placeholder does not switch fragments: the bar is put back on
                // the handler's current tab and nothing else runs.
                Fragment fragment = fragmentController.getFragment(position);
                if (fragment instanceof WebFragment) {
                    mTabLayout.setCurrentTab(fragmentController.getCurrentTab());
                    return;
                }
                // The fragment is switched first; the branches below then set the status bar
                // colour and log the click for the chosen tab.
                showTab(position);

                // Home and mine use the theme colour for the status bar and the other tabs use
                // white; each branch reports its own click event name.
                if (fragment instanceof ShopHomeFragment) {
                    ((MainActivity) getActivity()).setStatusBar(getResources().getColor(R.color.theme_button_color));
                    ClickEventStatisticsUtil.eventStatisticsUtil("maintab_home");
                } else if (fragment instanceof VipAreaFragment) {
                    ((MainActivity) getActivity()).setStatusBar(getResources().getColor(R.color.white));
                    // First visit to the VIP tab: clear the stored flag, swap in the normal icons
                    // at the VIP index, rebuild every tab entity, then undo the earlier layout
                    // change by centring the icon at 20dp with a 2.5dp bottom margin.
                    if (needChangeVipIcon) {
                        PreferUtil.getInstance().setNeedShowVipMenu(false);
                        needChangeVipIcon = false;
                        mIconSelectIds.remove(vipAreaIndex);
                        mIconSelectIds.add(vipAreaIndex, R.drawable.ic_bottom_menu_vip_selected);
                        mIconUnselectIds.remove(vipAreaIndex);
                        mIconUnselectIds.add(vipAreaIndex, R.drawable.ic_bottom_menu_vip_normal);

                        mTabEntities.clear();
                        for (int i = 0; i < fragments.size(); i++) {
                            mTabEntities.add(new TabEntity(mTitles.get(i), mIconSelectIds.get(i), mIconUnselectIds.get(i)));
                        }
                        mTabLayout.setTabData(mTabEntities);
                        mTabLayout.notifyDataSetChanged();
                        // The tab view is looked up again after the tab data is reset instead of
                        // reusing the reference from initView.
                        LinearLayout ll = (LinearLayout) ((ViewGroup) ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(vipAreaIndex)).getChildAt(0);
                        RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
                        rlLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                        ImageView iv = ll.findViewById(R.id.iv_tab_icon);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                        layoutParams.height = DesityUtil.dip2px(20);
                        layoutParams.width = DesityUtil.dip2px(20);
                        layoutParams.bottomMargin = DesityUtil.dip2px(2.5f);
                    }
                    // Both the VIP and shop branches try the gift package, which returns at once
                    // until a package has been fetched.
                    showNewUserGiftPackageDialog();
                    ClickEventStatisticsUtil.eventStatisticsUtil("maintab_vip");
                } else if (fragment instanceof ShopFragmentV2) {
                    ((MainActivity) getActivity()).setStatusBar(getResources().getColor(R.color.white));
                    showNewUserGiftPackageDialog();
                    ClickEventStatisticsUtil.eventStatisticsUtil("maintab_shop");
                } else if (fragment instanceof IMMessageFragment) {
                    ((MainActivity) getActivity()).setStatusBar(getResources().getColor(R.color.white));
                    ClickEventStatisticsUtil.eventStatisticsUtil("maintab_im");
                } else if (fragment instanceof MineFragment) {
                    ((MainActivity) getActivity()).setStatusBar(getResources().getColor(R.color.theme_button_color));
                    ClickEventStatisticsUtil.eventStatisticsUtil("maintab_my");
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Shows the starting tab, position 0 unless showTabPosition was changed first.
        showTab(showTabPosition);


        // Waits for the first global layout so the views the guide measures and highlights have
        // sizes and positions; the listener removes itself first, so showSomeDialog runs once per
        // initView.
        btnRelease.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                btnRelease.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                showSomeDialog();
            }
        });

        // Only new users on channel versions 3, 4 or 5 request the gift package; in this class
        // xcxPackageInfo is otherwise set only by that request.
        if (AccountHelper.getUser().isNewUser()
                && (AccountHelper.getUser().getChannelVersion() == 3
                || AccountHelper.getUser().getChannelVersion() == 4
                || AccountHelper.getUser().getChannelVersion() == 5)) {
            getNewUserGiftPackageInfo();
        }
    }

    /**
     * Each step waits for the previous step's observable to emit; apart from the first, the
     * boolean passed along is ignored and only the order matters. If the upgrade check reports a
     * new version, the chain completes empty, so no later dialog, config request or poster runs.
     * Any error skips the remaining steps and is only printed, and autoDisposable ties the whole
     * chain to this fragment's lifecycle.
     */
    private void showSomeDialog() {
        AppUpgradeHelper.checkNewVersion(getActivity())
                .flatMap(flag -> {
                    if (!flag) { //没有新版本时才显示之后的弹窗
                        // The guide flag is cleared before the guide is built, so the guide is
                        // attempted at most once even if building it fails.
                        if (PreferUtil.getInstance().isNeedShowHomeGuide()) {
                            PreferUtil.getInstance().setNeedShowHomeGuide(false);
                            return showGuide();
                        }
                        return Observable.just(false);
                    } else {
                        return Observable.empty();
                    }
                })
                .flatMap(flag -> { //购买专业版弹窗
                    // Shown once after a pro purchase: the stored flag is reset before the dialog
                    // opens.
                    boolean needShowDialog = PreferUtil.getInstance().getBuyProFlag();
                    if (needShowDialog) {
                        PreferUtil.getInstance().setBuyProFlag(false);
                        return new UpgradeSuccessDialog().rxShow(getActivity());
                    }
                    return Observable.just(false);
                })
                .flatMap(flag -> {
                    // Only main accounts that are not new users and whose stored flag asks for the
                    // check reach the binding request; everyone else passes straight on with
                    // false.
                    if (!PreferUtil.getInstance().isAssistAccount()
                            && PreferUtil.getInstance().isNeedCheckBindWx()
                            && !AccountHelper.getUser().isNewUser()) {
                        return checkShowBindWXDialog();
                    } else {
                        return Observable.just(false);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Boolean b) throws Exception {
                        // The config request runs on the io scheduler; schedulersDataTransformer
                        // then turns its HttpResult into the Data handed to the next step.
                        return HttpApiService.api.orgShopConfig()
                                .subscribeOn(Schedulers.io());
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .flatMap(new Function<Data<JsonNode>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Data<JsonNode> data) throws Exception {
                        // The value 2 opens the invitation dialog and any other value passes false
                        // on. If the field is absent, JsonNode.get returns null, the call throws,
                        // and the error consumer ends the chain before the posters.
                        int enableTangZuanInvite = data.getData().get("enableTangZuanInvite").asInt();
                        if (enableTangZuanInvite == 2) {
                            return new NewFunInvitaionDialog().rxShow(getActivity());
                        }
                        return Observable.just(false);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<ArrayList<PosterInfo>>>() {
                    @Override
                    public ObservableSource<ArrayList<PosterInfo>> apply(Boolean aBoolean) throws Exception {
                        // Posters appear at most once a day per organisation: the day last shown
                        // is stored under a key ending in the org id and compared with today's
                        // yyyyMMdd string, and a match completes the chain empty.
                        String lastShowTime = PreferUtil.getInstance().getAppSetting("POSTER_SHOW_TIME_" + AccountHelper.getUser().getOrgId(), "");
                        String curTime = TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis());
                        if (curTime.equals(lastShowTime)) { //今天已经弹过了
                            return Observable.empty();
                        } else {
                            return PostersDialog.getPosters();
                        }
                    }
                })
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(
                        new Consumer<ArrayList<PosterInfo>>() {
                            @Override
                            public void accept(ArrayList<PosterInfo> posterInfo) throws Exception {
                                // The dialog opens only when DataUtil.listIsNull is false, and it
                                // receives today's yyyyMMdd string along with the posters.
                                if (!DataUtil.listIsNull(posterInfo)) {
                                    PostersDialog.build(posterInfo)
                                            .show(getActivity(), TimeUtil.formatTime("yyyyMMdd", Long.valueOf(System.currentTimeMillis())));
                                }
                            }
                        }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    /**
     * Emits false unless getBindWx is 2; in that case it shows the binding dialog and emits
     * whether OK was pressed. Pressing OK opens ChangeBindWechatActivity, and each button is
     * logged under its own event name.
     */
    private Observable<Boolean> checkShowBindWXDialog() {
        return HttpApiService.api.getBindStatus()
                .compose(HttpApiService.schedulersDataTransformer())
                .flatMap(data -> {
                    if (((BindStatusResp) data.getData()).getBindWx() == 2) {
                        return new UnifiedDialog()
                                .setTitle(getString(R.string.str_is_bind_wx_login))
                                .setMessage(getString(R.string.str_is_bind_wx_login_message))
                                .setBtnOkStr(getString(R.string.str_bind_now))
                                .rxShow(getActivity())
                                .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Integer integer) throws Exception {
                                        // integer is the id of the button that closed the dialog;
                                        // only R.id.btnOk counts as accepting.
                                        if (integer == R.id.btnOk) {
                                            ChangeBindWechatActivity.start(getActivity());
                                            ClickEventStatisticsUtil.eventStatisticsUtil("popup_e_bindingnow");
                                        } else {
                                            ClickEventStatisticsUtil.eventStatisticsUtil("popup_e_cancle");
                                        }
                                        return Observable.just(integer == R.id.btnOk);
                                    }
                                });
                    } else {
                        return Observable.just(false);
                    }
                });

    }

    /**
     * Returns at once when no package was fetched or its coupon end time is not after the server
     * time; an end time equal to the server time counts as expired. Otherwise it hands the package
     * to whichever of the shop or VIP fragment exists, shows the dialog if the stored preference
     * allows, and drops the package so later tab switches do nothing.
     */
    private void showNewUserGiftPackageDialog() { // 新用户入驻礼包弹窗：访问店铺或VIP专区时弹出
        if (xcxPackageInfo == null || xcxPackageInfo.getCouponEndTime() <= Config.serverTime()) {
            return;
        }

        if (shopFragment != null) {
            shopFragment.showNewUserGiftPackage(xcxPackageInfo);
        }

        if (vipAreaFragment != null) {
            vipAreaFragment.showNewUserGiftPackage(xcxPackageInfo);
        }

        if (PreferUtil.getInstance().isNeedShowNewUserGiftPackage()) {
            new NewUserGiftPackageDialog().setXcxPackageInfo(xcxPackageInfo).show(getActivity());
        }
        this.xcxPackageInfo = null;
    }

    /**
     * On success it stores the package and shows it right away only if the shop or VIP tab is
     * current; otherwise the next selection of either tab shows it through onTabSelect.
     */
    public void getNewUserGiftPackageInfo() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), 6, 2), getLifecycle())
                .subscribe(new BaseObserver<Data<XcxPackageInfo>>(getContext(), false, true) {
                    @Override
                    protected void fire(Data<XcxPackageInfo> data) throws Exception {
                        xcxPackageInfo = data.getData();
                        Fragment fragment = fragmentController.getCurrentFragment();
                        if (fragment instanceof ShopFragmentV2 || fragment instanceof VipAreaFragment) {
                            showNewUserGiftPackageDialog();
                        }
                    }
                });
    }

    // 展示新手引导
    private Observable<Boolean> showGuide() {
        // Builds the guide steps in display order: release button; the first management entry with
        // two statistics items; for accounts where sourceFromTB and isProfessionalEdition both
        // hold, management entries 4 to 6 and then entry 3; last, the slot-1 tab. Any exception
        // thrown while building makes the method emit false, so the startup chain goes on without
        // a guide.
        try {
            // margin is the dp_10 dimension in pixels and scrollMargin is its negative, passed in
            // the same argument slot for each single-highlight step and as the y offset in
            // offsetYs4.
            int margin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            int scrollMargin = -margin;
            List<GuideInfo> guideInfos = new ArrayList<>();

            //发布按钮
            View releaseView = findViewById(R.id.imgRelease);
            LinearLayout llReleaseTips = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_home_guide_tips_01, null);
            llReleaseTips.setGravity(Gravity.CENTER);
            ImageView releaseArrow = llReleaseTips.findViewById(R.id.imgArrow);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) releaseArrow.getLayoutParams();
            // The arrow's right margin is half its width minus margin, e.g. a 60px arrow with a
            // 30px margin gives 0px, and a narrower arrow gives a negative margin.
            layoutParams.rightMargin = ViewUtils.getViewWidth(releaseArrow) / 2 - margin;

            guideInfos.add(new GuideInfo
                    (new HighlightArea(releaseView, 0)
                            , llReleaseTips, 0, scrollMargin, 6));
            // 推广统计
            RecyclerView rvShopStatistics = (RecyclerView) getActivity().findViewById(R.id.rvShopStatistics);
            // Views are taken by child position from RecyclerViews in the activity, so they must
            // already be laid out; getChildAt returns null for a position with no child.
            View clPopularize = rvShopStatistics.getChildAt(1);
            View clShopStatistics = rvShopStatistics.getChildAt(2);

            //宣传管理跳转页面
            RecyclerView rvMmpManager = (RecyclerView) getActivity().findViewById(R.id.rvMmpManager);
            View clViewMmpManager = rvMmpManager.getChildAt(0);
            List<HighlightArea> highlightAreas2 = new ArrayList<>();
            highlightAreas2.add(new HighlightArea(clViewMmpManager, 3, margin));
            highlightAreas2.add(new HighlightArea(clPopularize, 3, margin, 0, 0, margin));
            highlightAreas2.add(new HighlightArea(clShopStatistics, 3, 0, margin, margin, 0));

            List<View> views2 = new ArrayList<>();
            View view2 = getLayoutInflater().inflate(R.layout.layout_home_guide_tips_02_1, null);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view2.findViewById(R.id.imgArrow).getLayoutParams();
            // The arrow's left margin is half the first management entry's width, e.g. a 300px
            // entry gives 150px.
            layoutParams2.leftMargin = clViewMmpManager.getWidth() / 2;
            views2.add(view2);
            List<Integer> offsetXs2 = new ArrayList<>();
            offsetXs2.add(0);
            List<Integer> offsetYs2 = new ArrayList<>();
            offsetYs2.add(DesityUtil.dip2px(20));
            List<Integer> tipsGravitys2 = new ArrayList<>();
            tipsGravitys2.add(7);
            guideInfos.add(new GuideInfo(highlightAreas2, views2, offsetXs2, offsetYs2, tipsGravitys2, 0));

            // canShow gates both optional steps, so other accounts see only the release,
            // management and tab steps.
            boolean canShow = AccountHelper.getUser().sourceFromTB() && AccountHelper.getUser().isProfessionalEdition();
            // 秒杀
            if (canShow) {
                View clViewFlashBuy = rvMmpManager.getChildAt(4);
                View clViewCutDown = rvMmpManager.getChildAt(5);
                View clViewPinTuan = rvMmpManager.getChildAt(6);
                List<HighlightArea> highlightAreas4 = new ArrayList<>();
                highlightAreas4.add(new HighlightArea(clViewCutDown, 1));
                highlightAreas4.add(new HighlightArea(clViewFlashBuy, 3, margin, 0, 0, margin));
                highlightAreas4.add(new HighlightArea(clViewPinTuan, 3, 0, margin, margin, 0));

                List<View> views4 = new ArrayList<>();
                LinearLayout llTips4 = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_home_guide_tips_01, null);
                ((TextView) llTips4.findViewById(R.id.tv)).setText(getString(R.string.str_cut_down_pintuan_time_limit_buy_guide));
                ((ImageView) llTips4.findViewById(R.id.imgArrow)).setImageResource(R.drawable.ic_guide_arrow_tr_bl);
                llTips4.setGravity(Gravity.CENTER);
                views4.add(llTips4);
                List<Integer> offsetXs4 = new ArrayList<>();
                offsetXs4.add(0);
                List<Integer> offsetYs4 = new ArrayList<>();
                offsetYs4.add(scrollMargin);
                List<Integer> tipsGravitys4 = new ArrayList<>();
                tipsGravitys4.add(6);
                guideInfos.add(new GuideInfo(highlightAreas4, views4, offsetXs4, offsetYs4, tipsGravitys4, 0));
            }

            if (canShow) {
                View clViewAssistant = rvMmpManager.getChildAt(3);
                LinearLayout llTips3 = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_home_guide_tips_01, null);
                llTips3.setGravity(Gravity.CENTER);
                ((TextView) llTips3.findViewById(R.id.tv)).setText(getString(R.string.str_shequnjiqiren_guide));
                guideInfos.add(new GuideInfo
                        (new HighlightArea(clViewAssistant, 3, margin)
                                , llTips3, 0, scrollMargin, 1));
            }

            // Slot 1 holds the VIP area for new users and the shop otherwise, so the same tab is
            // highlighted either way, with different text.
            View targetView = ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(AccountHelper.getUser().isNewUser() ? vipAreaIndex : shopAreaIndex);
            LinearLayout llApplyTips = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_home_guide_tips_01, null);
            ImageView applyArrow = llApplyTips.findViewById(R.id.imgArrow);
            applyArrow.setImageResource(R.drawable.ic_guide_arrow_tr_bl);
            if (AccountHelper.getUser().isNewUser()) { // 新用户
                ((TextView) llApplyTips.findViewById(R.id.tv)).setText(getString(R.string.str_vip_guide));
            } else {
                ((TextView) llApplyTips.findViewById(R.id.tv)).setText(getString(R.string.str_shop_guide));
            }

            ImageView imgArrow = llApplyTips.findViewById(R.id.imgArrow);
            imgArrow.setImageResource(R.drawable.ic_guide_arrow_tr_bl);
            // The arrow sits near the tab's horizontal centre, less margin: a tab at x 216 that is
            // 216 wide, with margin 30, gives 216 + 108 - 30 = 294. getWidth() / 2 is integer
            // division done before the float add.
            int leftMargin = (int) (targetView.getX() + targetView.getWidth() / 2) - margin;
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) imgArrow.getLayoutParams();
            llp.leftMargin = leftMargin;
            guideInfos.add(new GuideInfo
                    (new HighlightArea(targetView, 0, margin, margin)
                            , llApplyTips, 0, scrollMargin, 6));

            // This observable becomes the first step's result in showSomeDialog.
            return new GuideHelper(getActivity(), guideInfos).rxShow();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.just(false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A tab position extra selects that tab, and the register operation then replaces slot 1
        // with a fresh shop fragment; intents without the extra are checked for a service-chat
        // notification instead.
        if (intent.hasExtra(EXTRA_SELECT_TAB_POSITION)) {
            showTab(intent.getIntExtra(EXTRA_SELECT_TAB_POSITION, 0));
            int operation = intent.getIntExtra(EXTRA_OPERATION, 0);
            if (operation == OPERATION_REGISTER_SMALL_PROGRAM) {
                showShopTab();
            }
        } else {
            checkQiYuIntent(intent);
        }
    }

    /**
     * Replaces slot 1, VIP area or shop, with a new ShopFragmentV2 and points shopFragment at it,
     * so gift packages reach the new instance.
     */
    public void showShopTab() {
        changeTab(1, shopFragment = new ShopFragmentV2(), new TabEntity("店铺", R.drawable.dp_xz, R.drawable.dp_wxz));
    }

    public void checkQiYuIntent(Intent intent) {
        // Opens the chat screen only for intents that carry this notification extra; other intents
        // are ignored.
        if (intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            QiyuUtil.openChatActicity(getActivity(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void pullMessage(RespServiceShopProto.ServiceShopResp resp) {
        // Delivered on an EventBus background thread; the notification work is posted to run
        // through mMainHandler.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PreferUtil.getInstance().isOpenStrongReminder()) {
                    // The notification id is the message creation time cast to int, which keeps
                    // only the low 32 bits of the long, so messages whose times share those bits
                    // reuse one id.
                    int notifyId = (int) resp.getChatMsg().getCreateTime();
                    NotificationUtil notificationUtil = new NotificationUtil(getContext(), notifyId);
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    // Tapping the notification opens MainActivity and asks for tab 3, the message
                    // slot in the order built by initView.
                    intent.putExtra(EXTRA_SELECT_TAB_POSITION, 3);

                    notificationUtil.normal_notification(intent, R.mipmap.ic_launcher, "", "收到一条客服消息", resp.getChatMsg().getContent(), null);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRedDot(EventMessage<Boolean> eventMessage) {
        // Code 1001 events toggle the message-tab marker: true shows a plain dot by passing a
        // count of 1 with showMsg false, and false hides it with a count of 0.
        if (eventMessage.getCode() == 1001) {
            if (eventMessage.getData()) {
                if (mMessageFragement != null) {
                    setMenuDotVisibility(fragments.indexOf(mMessageFragement), false, 1);
                }
            } else {
                if (mMessageFragement != null) {
                    setMenuDotVisibility(fragments.indexOf(mMessageFragement), false, 0);
                }
            }
        }
    }

    @Override
    public void setMenuDotVisibility(int pos, boolean showMsg, int unReadCount) {
        if (unReadCount > 0) {
            if (showMsg) {
                mTabLayout.showMsg(pos, unReadCount);
            } else {
                mTabLayout.showDot(pos);
            }
            UnreadMsgUtils.setSize(mTabLayout.getMsgView(pos), DesityUtil.dip2px(9));
        } else {
            mTabLayout.hideMsg(pos);
        }
    }

    /**
     * Shorthand that always shows the count as a number.
     */
    public void setMenuDotVisibility(int pos, int unReadCount) {
        setMenuDotVisibility(pos, true, unReadCount);
    }

    /**
     * Swaps the fragment at pos, rewrites the three parallel lists at the same index and rebuilds
     * every tab entity; the lists must already hold one entry per fragment, and a pos out of range
     * throws. If pos is the current tab, showTab redisplays it with the new fragment.
     */
    public void changeTab(int pos, Fragment newFragment, TabEntity tabEntity) {
        Fragment oldFragment = fragments.remove(pos);
        fragmentController.remove(oldFragment);
        fragments.add(pos, newFragment);
        if (fragmentController.getCurrentTab() == pos) {
            showTab(pos);
        }

        mTitles.remove(pos);
        mTitles.add(pos, tabEntity.getTabTitle());
        mIconSelectIds.remove(pos);
        mIconSelectIds.add(pos, tabEntity.getTabSelectedIcon());
        mIconUnselectIds.remove(pos);
        mIconUnselectIds.add(pos, tabEntity.getTabUnselectedIcon());

        mTabEntities.clear();
        for (int i = 0; i < fragments.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), mIconSelectIds.get(i), mIconUnselectIds.get(i)));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.notifyDataSetChanged();
    }

    public boolean isCurrentFragment(Fragment fragment) {
        // Compares by identity against the handler's current fragment.
        return fragmentController.getCurrentFragment() == fragment;
    }

    /**
     * Intent extra naming the tab to select; onNewIntent reads it and pullMessage sets it on
     * notification intents.
     */
    public static final String EXTRA_SELECT_TAB_POSITION = "selectTabPosition";
    public static final String EXTRA_OPERATION = "operation";
    public static final String EXTRA_ROUTER = "router";
    public static final int OPERATION_AUTH_SMALL_PROGRAM = 1;
    /**
     * Operation value that makes onNewIntent replace slot 1 with the shop.
     */
    public static final int OPERATION_REGISTER_SMALL_PROGRAM = 2;
    public static final String FIRST_OPEN_RELEASE = "FIRST_OPEN_RELEASE";
}
