/*
 * Home screen of the shop-owner app. It shows the shop header, an upgrade button, a three-cell
 * statistics grid, a four-column grid of management menu entries, a system-notice list and an
 * article grid, and each tap opens a matching screen. initView builds one shared menu click
 * listener, registers with the default EventBus and calls updateAccountInfo. That method rebuilds
 * every section from the cached user in AccountHelper, creating each adapter on its first call and
 * swapping only data later. The presenter answers through the HomePageContrtact.View callbacks,
 * and tvHint's tags carry the hint URL and title between openHtml, setHintToUrl and the hint
 * click.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.AlreadyUsedCouponActivity;
import com.briralia.handshop.activity.CouponManagerActivity;
import com.briralia.handshop.activity.GoodsListManagerAct;
import com.briralia.handshop.activity.MarketingToolsActivity;
import com.briralia.handshop.activity.MemberCenterActivity;
import com.briralia.handshop.activity.MiniAppManagerAct;
import com.briralia.handshop.activity.MyMembersActivity;
import com.briralia.handshop.activity.NewGoodsActivityManagerAct;
import com.briralia.handshop.activity.OrderManagerAct;
import com.briralia.handshop.activity.SeckillListActivity;
import com.briralia.handshop.activity.ShopCenterActivity;
import com.briralia.handshop.activity.ShopInfoAct;
import com.briralia.handshop.activity.ShopSmallProgramCodeActivity;
import com.briralia.handshop.activity.SystemMessageActivity;
import com.briralia.handshop.activity.SystemMessageDetailActivity;
import com.briralia.handshop.activity.VisitorManagementActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.activity.YamOrderListActivity;
import com.briralia.handshop.dialog.AuthorizedSuccessTipsDialog;
import com.briralia.handshop.dialog.PostersDialog;
import com.briralia.handshop.dialog.ShareDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.helper.WeiZhiHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.modle.MoveShopOperationEvent;
import com.briralia.handshop.modle.MoveShopStatusInfo;
import com.briralia.handshop.modle.Res.DakaShuoInfo;
import com.briralia.handshop.modle.Res.GetShareInfoResp;
import com.briralia.handshop.modle.Res.MoveTaskInfo;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.PosterInfo;
import com.briralia.handshop.modle.Res.ShopData;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.HomePageContrtact;
import com.briralia.handshop.mvp.presenter.HomePagePresenter;
import com.briralia.handshop.service.BackgroundMoveService;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImeiUtil;
import com.briralia.handshop.utils.MGridDividerItemDecoration;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.popwindow.ScanPopup;
import com.briralia.handshop.view.poster.SmallProgramShareView;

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
import org.json.JSONObject;

public class HomeFragment1 extends BaseFragment<HomePagePresenter> implements HomePageContrtact.View {
    public static final float DISABLE_IMG_ALPHA = 0.5f;
    public static final int DISABLE_TEXT_COLOR = Color.parseColor("#b2b2b2");
    public static final String HOME_GUIDE = "HOME_GUIDE";
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvUpgrade)
    TextView tvUpgrade;
    @BindView(R.id.btnCloseTips)
    ImageView btnCloseTips;
    @BindView(R.id.layoutHint)
    LinearLayout layoutHint;
    @BindView(R.id.btnRenew)
    ImageView btnRenew;
    @BindView(R.id.layoutSystemMessage)
    View layoutSystemMessage;
    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;
    @BindView(R.id.rvMmpManager)
    RecyclerView rvMmpManager;
    @BindView(R.id.rvShopStatistics)
    RecyclerView rvShopStatistics;
    @BindView(R.id.ivShopIcon)
    ImageView ivShopIcon;
    @BindView(R.id.btnRelease)
    ImageView btnRelease;
    @BindView(R.id.layoutDakaShuo)
    View layoutDakaShuo;
    @BindView(R.id.rvDaKaShuo)
    RecyclerView rvDaKaShuo;
    /**
     * Adapters stay null until the first update call for their list creates them; later calls only
     * replace their data.
     */
    CourseListAdapter courseListAdapter;
    MenuAdapter mmpManagerMenuAdapter;
    MenuAdapter shopStatisticsAdapter;
    /**
     * Shared by the management grid and the statistics grid. It must be built before
     * updateAccountInfo runs, because both grids attach it when their adapters are created.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener;
    DakaShuoAdapter dakaShuoListAdapter;
    /**
     * These label strings are also the switch keys in the item click listener, the tips dialog and
     * MenuAdapter.convert. Changing a label's text changes which branch a tap takes.
     */
    final String visitor = "访客数";//访问我的店铺人员
    final String registerMember = "注册会员";//电商注册过的人数
    final String onlineProducts = "在售商品";//正在出售的商品数量
    final String releaseProducts = "发布商品";
    final String releaseDynamic = "发布动态";
    final String shopCenter = "店铺中心";//店铺中心
    final String orderManagement = "订单管理";//订单管理
    final String memberCenter = "会员中心";//会员中心
    /**
     * The leading space is part of the key: the literal case " 营销工具" in the click listener matches
     * this exact value.
     */
    final String marketingTools = " 营销工具";//营销工具
    final String coupon = "优惠券";//优惠券
    final String templateCenter = "云模板中心";//模板中心
    final String facePay = "刷脸支付";//刷脸支付
    final String serverMarKet = "服务市场";//服务市场
    final String wechatRobot = "社群机器人";//社群机器人
    final String bargainManagement = "砍价";
    final String groupShoppingManagement = "拼团";
    final String timeLimitPurchase = "限时购";
    final String biZanXcx = "必赞小程序";

    /**
     * Once the close button sets this to false, later showHint calls keep the hint bar hidden for
     * the rest of this fragment instance.
     */
    boolean isShowHint = true;

    public static HomeFragment1 newInstance() {
        return new HomeFragment1();
    }

    public void updateView(ShopData shopData) {

    }

    @Override
    public void showHint(String content) {
        // The text is still updated while the bar is hidden, so it is current if the bar is shown
        // again.
        ViewUtils.setVisible(layoutHint, isShowHint);
        ViewUtils.setHtmlText(tvHint, content);
    }

    @Override
    public void openHtml(String url, boolean isRelease) {
        if (TextUtils.isEmpty(url)) return;
        tvHint.setTag(url);
        if (isRelease) {
            if (url.equals("to_audit")) {
                MiniAppManagerAct.start(getActivity());
            } else {
                String title = (String) tvHint.getTag(R.id.TAG_TITLE);
                WebActivity.start(getActivity(), url, TextUtils.isEmpty(title) ? "" : title);
            }
        }
    }

    @Override
    public void setHintToUrl(String url, String title) {
        tvHint.setTag(url);
        tvHint.setTag(R.id.TAG_TITLE, title);
    }

    @Override
    protected void initView() {
        // Sizes the spacer view to the system status bar height.
        statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext().getApplicationContext());
        // Hidden until the presenter calls showHint.
        ViewUtils.setGone(layoutHint);
        onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            // Dispatches on the item's label. The first-level cases open their screens directly.
            // The default case first checks the lock and then picks the screen in a second switch
            // on the same label. Labels matching no inner case, such as the service-market entry,
            // do nothing here.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem menuItem = (MenuItem) adapter.getItem(position);
                FragmentActivity activity = getActivity();
                switch (menuItem.name) {
                    case visitor:
                        // New users can get two visitor cells. The one whose desc is biZanXcx is
                        // display-only, and only the other opens visitor management.
                        if (!biZanXcx.equals(menuItem.getDesc())) {
                            ViewUtils.startActivity(new Intent(getActivity(), VisitorManagementActivity.class), getActivity());
                        }
                        break;
                    case registerMember:
                        MyMembersActivity.start(activity);
                        break;
                    case onlineProducts:
                    // Falls through on purpose. releaseProducts replaces onlineProducts for new
                    // users who are not authorized, and both open the goods manager.
                    case releaseProducts:
                        GoodsListManagerAct.startGoodsManager(activity);
                        break;
                    case releaseDynamic:
                        GoodsListManagerAct.startDynamicManager(activity);
                        break;
                    case shopCenter:
                        ViewUtils.startActivity(new Intent(getContext(), ShopCenterActivity.class), getActivity());
                        break;
                    case " 营销工具":
                        // New users who are not authorized see the package upgrade dialog instead
                        // of the marketing tools.
                        if (AccountHelper.getUser().isNewUser() && !DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())) {
                            PackageUpgradeHelper.showPackageUpgradeDialog(activity, true);
                        } else {
                            MarketingToolsActivity.start(getActivity());
                        }
                        break;
                    default:
                        // Locked items need a permission check first, and a failed check returns
                        // without navigating. The flag passed in is true only when the item
                        // carries the professional-edition tag that createMmpManagerMenus gives to
                        // non-new basic-edition users.
                        if (menuItem.isLock && !PackageUpgradeHelper.haveXcxPerssion(activity, "专业版".equals(menuItem.getDesc()))) {
                            return;
                        }
                        switch (menuItem.name) {
                            case templateCenter:
                                ShopCenterActivity.openTemplateCenter(getActivity(), 0);
                                break;
                            case wechatRobot:
                                WeiZhiHelper.toWeizhiIndexPage(getActivity());
                                break;
                            case groupShoppingManagement:
                                NewGoodsActivityManagerAct.startPingtuan(getActivity());
                                break;
                            case bargainManagement:
                                NewGoodsActivityManagerAct.startBargain(getActivity());
                                break;
                            case memberCenter:
                                ViewUtils.startActivity(new Intent(getContext(), MemberCenterActivity.class), getActivity());
                                break;
                            case coupon:
                                // Basic-edition accounts get the used-coupon screen instead of
                                // coupon management.
                                if (!AccountHelper.getUser().isBasicEdition()) {
                                    CouponManagerActivity.start(getActivity());
                                } else {
                                    AlreadyUsedCouponActivity.start(getActivity());
                                }
                                break;
                            case timeLimitPurchase:
                                SeckillListActivity.start(getActivity());
                                break;
                            case facePay:
                                WebActivity.start(getActivity(), Config.h5RootUrl + "facerec/rec.html#/initPage", true);
                                break;
                            case serverMarKet:
                                WebActivity.start(getActivity(), Config.h5RootUrl + "servicesMarket/marketplace.html#/index?apptype");
                                break;
                            case orderManagement:
                                // Account type is checked first, and edition only for non-YAM
                                // accounts. Non-basic accounts open the new order list and basic
                                // accounts the old one.
                                if (AccountHelper.getUser().isYAMAccount()) {
                                    YamOrderListActivity.start(getActivity());
                                } else {
                                    if (!AccountHelper.getUser().isBasicEdition()) {
                                        OrderManagerAct.startNewOrder(getActivity());
                                    } else {
                                        OrderManagerAct.startOldOrder(getActivity());
                                    }
                                }
                                break;
                        }
                        break;
                }
            }
        };

        // Runs the daily poster check once each time the view is initialised.
        showFloatTipsIfNeed();

        // Needed for the @Subscribe methods to receive posted events on the main thread.
        EventBus.getDefault().register(this);

        updateAccountInfo();
        updateShopInfo();
    }

    /**
     * Rebuilds every account-dependent section from the cached user. The statistics reset to zero,
     * and the notice and article sections hide because null lists are passed, until the presenter
     * supplies real data. The service-market request comes last because showServiceMarket appends
     * to the management list, which updateMmpManagerMenu has just replaced.
     */
    public void updateAccountInfo() {
        // The trial-expired notice is shown only to new users.
        ViewUtils.setVisible(tvDesc, AccountHelper.getUser().isNewUser());
        if (ViewUtils.isVisible(tvDesc)) {
            tvDesc.setText("店铺试用体验已到期，为避免影响使用，请及时购买");
        }
        updateOpenXcxBtn();
        updateUpgradeTipsBtn();
        updateMmpManagerMenu();
        updateShopStatisticsMenus(0, 0, 0, 0, 0);
        updateSystemMessageList(null);
        updateDakaShuoList(null, null);
        mPresenter.serviceMarketStatus();
    }

    /**
     * The first call creates the adapter, attaches the shared listener and sets a 4-column grid.
     * Every call then replaces the whole list, which drops an appended service-market item until
     * showServiceMarket adds it again.
     */
    private void updateMmpManagerMenu() {
        List<MenuItem> menuItems = createMmpManagerMenus();
        if (rvMmpManager.getAdapter() == null) {
            mmpManagerMenuAdapter = new MenuAdapter(null);
            rvMmpManager.setAdapter(mmpManagerMenuAdapter);
            mmpManagerMenuAdapter.setOnItemClickListener(onItemClickListener);
            rvMmpManager.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
        mmpManagerMenuAdapter.setNewData(menuItems);
    }

    public void updateShopInfo() {
        ViewUtils.setText(tvShopName, AccountHelper.getUser().getOrgName());
        // Loads the shop logo circle-cropped, falling back to the round default head icon.
        ImageProxy.loadAsCircleCrop(AccountHelper.getUser().getLogo(), ivShopIcon, R.drawable.def_head_icon_round);
    }

    /**
     * Picks the upgrade button's label and icon from the account state. New users get the
     * renew-package label. Other users get the template-center label when not on the basic
     * edition, and the switch-to-professional label when they are.
     */
    private void updateOpenXcxBtn() {
        String upgradeStr;
        int upgradeIcon;
        if (AccountHelper.getUser().isNewUser()) {
            if (AccountHelper.getUser().isNewUser() || DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())) {
                upgradeStr = "续订套餐";
                upgradeIcon = R.drawable.xuding;
            } else {
                upgradeStr = "升级小程序";
                upgradeIcon = R.drawable.xcxup;
            }
        } else {
            if (!AccountHelper.getUser().isBasicEdition()) {
                upgradeStr = "云模板中心";
                upgradeIcon = R.drawable.xcxymb;
            } else {
                upgradeStr = "更换专业版";
                upgradeIcon = R.drawable.xcxup;
            }
        }
        tvUpgrade.setText(upgradeStr);
        ViewUtils.setCompoundDrawables(tvUpgrade, 5, upgradeIcon, 0, 0, 0);
    }

    /**
     * The renew button shows only for basic-edition accounts. An icon id of 0 means it stays
     * hidden.
     */
    private void updateUpgradeTipsBtn() {
        boolean showUpgradeTips = AccountHelper.getUser().isBasicEdition();
        int upgradeTipIcon = 0;
        if (showUpgradeTips) {
            upgradeTipIcon = R.drawable.icon_upgrade_xcx;
        }
        ViewUtils.setVisible(btnRenew, upgradeTipIcon > 0);
        if (upgradeTipIcon > 0) {
            btnRenew.setImageResource(upgradeTipIcon);
        }
    }

    /**
     * Builds the three statistics cells. The parameters are counts that shadow the label fields,
     * which is why labels are read as this.x. For example, a non-new, non-basic user with (12, 5,
     * 30, 0, 7) gets [visitor 12, registerMember 5, onlineProducts 30]. A new authorized user gets
     * two visitor cells (visitorXcx tagged biZanXcx, then visitor) plus onlineProducts. The list
     * is returned so callers can look cells up with getMenuItemByName.
     */
    public List<MenuItem> updateShopStatisticsMenus(int visitor, int registerMember, int onlineProducts,
                                                    int visitorXcx, int releaseDynamic) {

        boolean isTrial = AccountHelper.getUser().isBasicEdition();
        boolean isNewUser = AccountHelper.getUser().isNewUser();
        // Capacity 3 matches the three cells that each branch adds.
        List<MenuItem> list = new ArrayList<>(3);
        if (isNewUser) {
            list.add(new MenuItem(this.visitor, visitorXcx, MenuAdapter.ITEM_TYPE_STATISTICS, "必赞小程序"));
            if (DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())) {
                list.add(new MenuItem(this.visitor, visitor, MenuAdapter.ITEM_TYPE_STATISTICS, ""));
            } else {
                list.add(new MenuItem(this.releaseDynamic, releaseDynamic, MenuAdapter.ITEM_TYPE_STATISTICS));
            }
        } else {
            list.add(new MenuItem(this.visitor, visitor, MenuAdapter.ITEM_TYPE_STATISTICS, ""));
            if (isTrial) {
                list.add(new MenuItem(this.releaseDynamic, releaseDynamic, MenuAdapter.ITEM_TYPE_STATISTICS));
            } else {
                list.add(new MenuItem(this.registerMember, registerMember, MenuAdapter.ITEM_TYPE_STATISTICS));
            }
        }
        // New users who are not authorized see the releaseProducts label, but the cell still
        // carries the onlineProducts count.
        list.add(new MenuItem(isNewUser && !DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized()) ? releaseProducts : this.onlineProducts, onlineProducts, MenuAdapter.ITEM_TYPE_STATISTICS));

        // Created once and reused. Child clicks on the tips button open explanation dialogs, plain
        // item clicks go to the shared listener, and the grid has three columns.
        if (rvShopStatistics.getAdapter() == null) {
            shopStatisticsAdapter = new MenuAdapter(null);
            shopStatisticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // convert registers btnTips as the only child click target and shows it only
                    // to non-new users, so only those users reach these dialogs.
                    if (view.getId() == R.id.btnTips) {
                        String name = ((MenuItem) adapter.getItem(position)).name;
                        // The literals equal the label fields, and a label without a case opens no
                        // dialog.
                        switch (name) {
                            case "访客数":
                                SimpleDialog.buildConfirmDialog("访客", "即访问店铺小程序的总用户数", "我知道了", null, getActivity(), null).setCenterGravity().show(getActivity());
                                break;
                            case "发布动态":
                                SimpleDialog.buildConfirmDialog("发布动态", "已发布的动态总数量", "我知道了", null, getActivity(), null).setCenterGravity().show(getActivity());
                                break;
                            case "在售商品":
                                SimpleDialog.buildConfirmDialog("在售商品", "店内上架中在售的商品总数量", "我知道了", null, getActivity(), null).setCenterGravity().show(getActivity());
                                break;
                            case "注册会员":
                                SimpleDialog.buildConfirmDialog("注册会员", "已注册成为会员的用户总数，即使用手机号领取会员卡的总人数", "我知道了", null, getActivity(), null).setCenterGravity().show(getActivity());
                                break;
                        }
                    }
                }
            });
            shopStatisticsAdapter.setOnItemClickListener(onItemClickListener);
            rvShopStatistics.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvShopStatistics.setAdapter(shopStatisticsAdapter);
        }
        shopStatisticsAdapter.setNewData(list);
        return list;
    }

    /**
     * A null or empty list hides the section and leaves the adapter's old data untouched. Only a
     * visible section receives new data.
     */
    public void updateSystemMessageList(List<NoticeData> noticeDataList) {
        ViewUtils.setVisible(layoutSystemMessage, !DataUtil.listIsNull(noticeDataList));
        if (rvCourse.getAdapter() == null) {
            courseListAdapter = new CourseListAdapter(R.layout.item_course_info, null);
            rvCourse.setAdapter(courseListAdapter);
            rvCourse.setLayoutManager(new LinearLayoutManager(getContext()));
            // Tapping either the row or its btnStudy child opens the notice detail for that
            // notice's id.
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SystemMessageDetailActivity.start(getActivity(), ((NoticeData) adapter.getItem(position)).getId());
                }
            });
            courseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SystemMessageDetailActivity.start(getActivity(), ((NoticeData) adapter.getItem(position)).getId());
                }
            });
        }
        if (ViewUtils.isVisible(layoutSystemMessage)) {
            courseListAdapter.setNewData(noticeDataList);
        }
    }

    /**
     * The "more" URL is stored on the layout's tag even when the list is empty, and the
     * more-button click reads it from there. List handling follows the same hide-or-replace rule
     * as updateSystemMessageList, in a 3-column grid with 10dp dividers.
     */
    public void updateDakaShuoList(List<DakaShuoInfo> dakaShuoInfoList, String moreUrl) {
        ViewUtils.setVisible(layoutDakaShuo, !DataUtil.listIsNull(dakaShuoInfoList));
        layoutDakaShuo.setTag(moreUrl);
        if (rvDaKaShuo.getAdapter() == null) {
            dakaShuoListAdapter = new DakaShuoAdapter(R.layout.item_daka_shuo, null);
            rvDaKaShuo.setAdapter(dakaShuoListAdapter);
            rvDaKaShuo.addItemDecoration(new MGridDividerItemDecoration(DesityUtil.getDpValue(10), 0));
            rvDaKaShuo.setLayoutManager(new GridLayoutManager(getContext(), 3));
            dakaShuoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DakaShuoInfo dakaShuoInfo = (DakaShuoInfo) adapter.getItem(position);
                    // Appends isPush=2 to the item URL with an ampersand before opening it.
                    WebActivity.start(getActivity(), dakaShuoInfo.getUrl() + "&isPush=2");
                }
            });
        }
        if (ViewUtils.isVisible(layoutDakaShuo)) {
            dakaShuoListAdapter.setNewData(dakaShuoInfoList);
        }
    }

    /**
     * Queries the store-move task on the io scheduler, handles the result on the main thread, and
     * disposes with the fragment lifecycle. Only a successful result with status 1, while the
     * activity is still alive, starts BackgroundMoveService with the poll flag and posts a
     * MoveShopOperationEvent with code 2.
     */
    private void checkMoveTaskInfo() {
        HttpApiService.api.queryMoveTask().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<HttpResult<MoveTaskInfo>>() {
                    @Override
                    protected void fire(HttpResult<MoveTaskInfo> httpResult) {
                        //任务状态为1时启动后台轮询服务
                        if (httpResult.isSuccess() && httpResult.getData() != null && httpResult.getData().getStatus() == 1
                                && getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().startService(new Intent(getContext(), BackgroundMoveService.class)
                                    .putExtra("startPollQuery", true));
                            EventBus.getDefault().post(new MoveShopOperationEvent(2));
                        }
                    }
                });
    }

    private void showFloatTipsIfNeed() {
        // The first flatMap only passes the value on. The second reads the per-organisation key
        // POSTER_SHOW_TIME_<orgId> and returns an empty Observable when it equals today's yyyyMMdd
        // string, so fire never runs. Otherwise it fetches the posters. A non-empty list is shown
        // with today's date in that same yyyyMMdd format.
        Observable.just(true).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                return Observable.just(true);
            }
        }).flatMap(new Function<Boolean, ObservableSource<ArrayList<PosterInfo>>>() {
            @Override
            public ObservableSource<ArrayList<PosterInfo>> apply(Boolean aBoolean) throws Exception {
                String lastShowDate = PreferUtil.getInstance()
                        .getAppSetting("POSTER_SHOW_TIME_" + AccountHelper.getUser().getOrgId(), "");
                //当天已展示过海报则不再请求
                if (TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis()).equals(lastShowDate)) {
                    return Observable.empty();
                }
                return PostersDialog.getPosters();
            }
        }).subscribe(new BaseObserver<ArrayList<PosterInfo>>() {
            @Override
            protected void fire(ArrayList<PosterInfo> posterInfos) {
                if (!DataUtil.listIsNull(posterInfos)) {
                    PostersDialog.build(posterInfos)
                            .show(getActivity(), TimeUtil.formatTime("yyyyMMdd", Long.valueOf(System.currentTimeMillis())));
                }
            }
        });
    }

    @OnClick({R.id.btnMoreDakaShuo, R.id.btnOpenMyShop, R.id.btnShare, R.id.btnShopInfo, R.id.btnRelease,
            R.id.tvHint, R.id.btnStudyMore, R.id.btnUpgrade, R.id.btnCloseTips, R.id.btnRenew
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMoreDakaShuo:
                String url = (String) layoutDakaShuo.getTag();
                // The stored URL has its double quotes stripped, then gets deviceID and
                // authorization query parameters appended after a question mark. The tag comes
                // from updateDakaShuoList.
                String moreUrl = url.replace("\"", "") + "?deviceID=" + ImeiUtil.getImei(getContext()) + "&authorization=" + AccountHelper.getUser().getToken();
                WebActivity.start(getActivity(), moreUrl);
                break;
            case R.id.btnUpgrade:
                // startUpgrade returning true means it handled the tap. Otherwise the template
                // center opens.
                if (PackageUpgradeHelper.startUpgrade(getActivity())) {
                    return;
                } else {
                    ShopCenterActivity.openTemplateCenter(getActivity(), 0);
                }
                break;
            case R.id.btnCloseTips:
                isShowHint = false;
                ViewUtils.setGone(layoutHint);
                break;
            case R.id.btnRenew:
                PackageUpgradeHelper.startUpgrade(getActivity());
                break;
            case R.id.btnOpenMyShop:
                // Non-new users who are not authorized only see the unregistered dialog, and no
                // request is sent.
                if (!AccountHelper.getUser().isNewUser() && !DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())) {
                    PackageUpgradeHelper.showXcxUnregisteredDialog(getActivity());
                    return;
                }
                // The request is tied to the lifecycle. The response is re-parsed as JSON for
                // appId, pagePathHome and env, and env "online" maps to 0 while any other value
                // maps to 2 in the open call. Parse errors are only printed.
                HttpApiService.createLifecycleRequest(HttpApiService.api.getMyXcxInfo(AccountHelper.getUser().getOrgId()), getLifecycle())
                        .subscribe(new RequestObserver<JsonNode>(getContext(), true) {
                            @Override
                            public void onSucceed(JsonNode data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data.toString());
                                    String appId = jsonObject.optString("appId");
                                    String path = jsonObject.optString("pagePathHome");
                                    String env = jsonObject.optString("env");
                                    ViewUtils.openMiniptogram(getContext(), appId, path, "online".equals(env) ? 0 : 2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            case R.id.btnRelease:
                new ScanPopup(getActivity()).showPopupWindow(view);
                break;
            case R.id.btnShare:
                // Four outcomes. A new user who is not a partition account picks from a share
                // dialog: 1 shares the program card, and any other choice opens the program-code
                // screen. Partition accounts, new or not, share the poster. A non-new user who is
                // not a partition account sees the unregistered dialog.
                if (AccountHelper.getUser().isNewUser()) {
                    if (!AccountHelper.getUser().isPartition()) {
                        ShareDialog.build(getActivity())
                                .setImg1ResId(R.drawable.ic_share_small_program)
                                .setImg2ResId(R.drawable.ic_share_shop_poster)
                                .setTv1Str(getString(R.string.str_share_xcx))
                                .setTv2Str(getString(R.string.str_share_shop_poster))
                                .rxShow().subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                if (integer == 1) {
                                    shareSmallProgramCard();
                                } else {
                                    ShopSmallProgramCodeActivity.start(getActivity());
                                }
                            }
                        });
                    } else {
                        shareIndependentSPPoster();
                    }
                } else {
                    if (!AccountHelper.getUser().isPartition()) {
                        PackageUpgradeHelper.showXcxUnregisteredDialog(getActivity());
                    } else {
                        shareIndependentSPPoster();
                    }
                }
                break;
            case R.id.btnShopInfo:
                ShopInfoAct.start(getActivity());
                break;
            case R.id.btnStudyMore:
                SystemMessageActivity.start(getActivity());
                break;
            case R.id.tvHint:
                // New users go to the upgrade flow. Other users send the presenter the URL stored
                // on tvHint by openHtml or setHintToUrl, which is null if neither has run.
                if (AccountHelper.getUser().isNewUser()) {
                    PackageUpgradeHelper.startUpgrade(getActivity());
                } else {
                    mPresenter.toExecute((String) tvHint.getTag());
                }
                break;
        }
    }

    /**
     * Reads the qrcode field from the response data, renders logo, shop name and QR URL through
     * SmallProgramShareView into a Bitmap, then shares that image. While the poster is built, the
     * observer is given the creating-poster string.
     */
    private void shareIndependentSPPoster() {
        HttpApiService.api.indexQrCode().compose(HttpApiService.schedulersTransformer())
                .flatMap(httpResult -> {
                    String jsonStr = httpResult.getData().toString();
                    JSONObject jo = new JSONObject(jsonStr);
                    String qrCode = jo.optString("qrcode");
                    SmallProgramShareView smallProgramShareView = new SmallProgramShareView(getActivity());
                    return smallProgramShareView.fillDataAndScreen(AccountHelper.getUser().getLogo(),
                            AccountHelper.getUser().getOrgName(), ImageProxy.makeHttpUrl(qrCode));
                })
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Bitmap>(getActivity(), getString(R.string.str_create_poster_ing)) {
                    @Override
                    protected void fire(Bitmap bitmap) throws Exception {
                        ShareUtils.doShareToWXImg(getContext(), bitmap, 1);
                    }
                });
    }

    /**
     * Works in two stages. First it fetches the share info. On success it loads the thumbnail as a
     * Bitmap through Glide's Future, then shares the card, mapping env "test" to 1 and anything
     * else to 0. A failed first call shows the server message as a toast.
     */
    private void shareSmallProgramCard() {
        HttpApiService.api.getShareInfo().compose(HttpApiService.schedulersTransformer())
                .subscribe(new BaseObserver<HttpResult<GetShareInfoResp>>(getActivity(), true, true) {
                    @Override
                    protected void fire(HttpResult<GetShareInfoResp> httpResult) throws Exception {
                        if (httpResult.isSuccess()) {
                            GetShareInfoResp getShareInfoResp = httpResult.getData();
                            Observable.fromFuture(Glide.with(getActivity())
                                    .asBitmap()
                                    .load(httpResult.getData().getThumbData())
                                    .submit())
                                    .compose(HttpApiService.schedulersTransformer())
                                    .as(HttpApiService.autoDisposable(getLifecycle()))
                                    .subscribe(new BaseObserver<Bitmap>(getActivity(), true, true) {
                                        @Override
                                        protected void fire(Bitmap bitmap) throws Exception {
                                            ShareUtils.shareSmallProgram(
                                                    getContext(),
                                                    "http://help.shop.example/",
                                                    "test".equals(getShareInfoResp.getEnv()) ? 1 : 0,
                                                    getShareInfoResp.getAppId(),
                                                    getShareInfoResp.getPagePath(),
                                                    getShareInfoResp.getTitle(),
                                                    getShareInfoResp.getDesc(),
                                                    bitmap);
                                        }
                                    });
                        } else {
                            ViewUtils.showToast(httpResult.getMsg());
                        }
                    }
                });
    }

    private void showAuthorizedSuccessTips() {
        new AuthorizedSuccessTipsDialog().show(getActivity());
    }

    /**
     * Copies only the partition flag from the fresh organisation info into the cached user and
     * saves the cache. A partition account gets the success tips dialog, and then every section is
     * rebuilt through updateAccountInfo.
     */
    public void refreshOrgInfo() {
        HttpApiService.api.orgInfo().compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Data<User>>() {
                    @Override
                    protected void fire(Data<User> userData) throws Exception {
                        User u = userData.getData();
                        AccountHelper.getUser().setPartition(u.isPartition());
                        AccountHelper.initLoginUserCache(AccountHelper.getUser());
                        if (u.isPartition()) {
                            showAuthorizedSuccessTips();
                        }
                        updateAccountInfo();
                    }
                });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void onCustomerStateChange(int count) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveStatusChanged(MoveShopStatusInfo moveShopStatusInfo) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperation(MoveShopOperationEvent operationEvent) {
    }

    @Override
    public void onOrderStateChange(int count) {

    }

    @Override
    public void showDakaShuo(String s) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNewNotice(NoticeData featureInfo) {
    }

    @Override
    public void showMsgRedDot(int unReadCount) {

    }


    /**
     * 辅助账号有未读消息时显示小红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSystemMsRedDot(NoticeData noticeData) {
        if (PreferUtil.getInstance().isAssistAccount()) {
            if (PreferUtil.getInstance().getAssistAccountMsgUnreadCount() > 0) {
                showMsgRedDot(View.VISIBLE);
            } else {
                showMsgRedDot(View.GONE);
            }
        }
    }

    @Override
    protected IPresenter getPresenter() {
        return new HomePagePresenter();
    }

    @Override
    public void onResume() {
        // On every resume it asks the presenter for fresh shop data, scrolls back to the top and
        // re-checks the red dot.
        super.onResume();
        mPresenter.getShopData();
        nestedScrollView.scrollTo(0, 0);
        showSystemMsRedDot(null);
    }

    /**
     * Linear search that returns the first item whose label equals name. It returns null for a
     * null or empty list or when nothing matches. With a new authorized user's statistics list,
     * searching the visitor label returns the biZanXcx-tagged cell, because it comes first.
     */
    public static MenuItem getMenuItemByName(List<MenuItem> menuItems, String name) {
        if (!DataUtil.listIsNull(menuItems)) {
            for (MenuItem menuItem : menuItems) {
                if (menuItem.name.equals(name)) {
                    return menuItem;
                }
            }
        }
        return null;
    }

    @Override
    public void showServiceMarket() {
        if (!containsItem(serverMarKet, mmpManagerMenuAdapter.getData())) {
            mmpManagerMenuAdapter.addData(new MenuItem(serverMarKet, R.drawable.ic_service, false, MenuAdapter.ITEM_TYPE_MMP_MANAGER));
        }
    }

    private boolean containsItem(String name, List<MenuItem> items) {
        if (!DataUtil.listIsNull(items)) {
            for (MenuItem item : items) {
                if (name.equals(item.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the eight management entries. New users get the lock icon on every entry except shop
     * center. Non-new basic-edition users get the professional-edition desc on member center,
     * marketing tools and template center. For example, a non-new, non-basic user gets an empty
     * desc and the template entry's free-template desc.
     */
    private List<MenuItem> createMmpManagerMenus() {
        AccountHelper.getUser().getOrgXcxType();
        AccountHelper.getUser().isBasicEdition();
        boolean isNewUser = AccountHelper.getUser().isNewUser();
        int marketingLockIcon = isNewUser ? R.drawable.ic_lock : 0;
        AccountHelper.getUser().isNewUser();
        boolean isBasicEdition = AccountHelper.getUser().isBasicEdition();
        //是否显示专业版标签
        String desc = !AccountHelper.getUser().isNewUser() && isBasicEdition ? "专业版" : "";
        List<MenuItem> list = new ArrayList<>(8);
        list.add(new MenuItem(shopCenter, "", R.drawable.ic_shop, false, 0, MenuAdapter.ITEM_TYPE_MMP_MANAGER));
        list.add(new MenuItem(orderManagement, "", R.drawable.ic_order, true, marketingLockIcon, MenuAdapter.ITEM_TYPE_MMP_MANAGER));
        list.add(new MenuItem(memberCenter, desc, R.drawable.ic_vip, true, marketingLockIcon, MenuAdapter.ITEM_TYPE_MMP_MANAGER));
        list.add(new MenuItem(marketingTools, desc, R.drawable.ic_marketing, true, marketingLockIcon, MenuAdapter.ITEM_TYPE_MMP_MANAGER));
        list.add(new MenuItem(coupon, "", R.drawable.ic_coupon, true, marketingLockIcon, MenuAdapter.ITEM_TYPE_MMP_MANAGER));
        String templateDesc = !TextUtils.isEmpty(desc) ? "专业版" : "500+免费模板";
        list.add(new MenuItem(templateCenter, templateDesc, R.drawable.ic_template, true, marketingLockIcon, MenuAdapter.ITEM_TYPE_MMP_MANAGER));
        list.add(new MenuItem(facePay, "", R.drawable.ic_face, true, marketingLockIcon, MenuAdapter.ITEM_TYPE_MMP_MANAGER));
        list.add(new MenuItem(wechatRobot, "", R.drawable.sqjqr, false, marketingLockIcon, MenuAdapter.ITEM_TYPE_MMP_MANAGER));
        return list;
    }

    /**
     * Binds each notice's title and registers btnStudy as a child click target, which the notice
     * list's child listener handles.
     */
    public static class CourseListAdapter extends BaseQuickAdapter<NoticeData, BaseViewHolder> {
        public CourseListAdapter(int layoutResId, List<NoticeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeData item) {
            helper.setText(R.id.tvTitle, item.getTitle()).addOnClickListener(R.id.btnStudy);
        }
    }

    public static class DakaShuoAdapter extends BaseQuickAdapter<DakaShuoInfo, BaseViewHolder> {
        public DakaShuoAdapter(int layoutResId, List<DakaShuoInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DakaShuoInfo item) {
            // The placeholder is set before loading, so a recycled cell does not keep the previous
            // item's image while the new one loads.
            helper.setText(R.id.tvTitle, item.getTitle()).setImageResource(R.id.ivIcon, R.drawable.ic_default_color);
            ImageProxy.load(item.getImageUrl(), helper.<ImageView>getView(R.id.ivIcon), R.drawable.ic_default_color, 5);
        }
    }

    /**
     * Declared as an inner class so convert can read the fragment's label fields. Each item type
     * is registered with its own layout.
     */
    class MenuAdapter extends BaseMultiItemQuickAdapter<MenuItem, BaseViewHolder> {
        public static final int ITEM_TYPE_STATISTICS = 1;
        public static final int ITEM_TYPE_MMP_MANAGER = 2;
        public static final int ITEM_TYPE_PROMOTION_MENU = 3;

        public MenuAdapter(List<MenuItem> data) {
            super(data);
            addItemType(ITEM_TYPE_STATISTICS, R.layout.item_home_menu1);
            addItemType(ITEM_TYPE_MMP_MANAGER, R.layout.item_mmp_manager);
            addItemType(ITEM_TYPE_PROMOTION_MENU, R.layout.item_home_menu3);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            // Account state is read at bind time, so rebinding after an account change updates the
            // cells.
            boolean isNewUser = AccountHelper.getUser().isNewUser();
            helper.setText(R.id.tvName, item.getName());
            boolean isVisitor = visitor.equals(item.getName());
            boolean isBizan = biZanXcx.equals(item.getDesc());
            switch (item.getItemType()) {
                case ITEM_TYPE_STATISTICS:
                    // A null amount is shown as "0".
                    String strAmount = item.getAmount() == null ? "0" : item.getAmount() + "";
                    helper.setVisible(R.id.labelBizhan, isVisitor && isNewUser && isBizan)//访客数、新用户且是必赞小程序时显示标签
                            .setVisible(R.id.labelXcx, isVisitor && isNewUser && !isBizan)
                            .setText(R.id.tvAmount, strAmount)
                            .addOnClickListener(R.id.btnTips);
                    // The tips button and the extra amount padding (5dp left, 11.5dp right) apply
                    // only to non-new users.
                    ViewUtils.setVisible(helper.getView(R.id.btnTips), !isNewUser);
                    if (!isNewUser)
                        (helper.getView(R.id.tvAmount)).setPadding(DesityUtil.dip2px(5), 0, DesityUtil.dip2px(11.5f), 0);
                    break;
                // The desc view is shown only when the desc is non-empty, because
                // BaseViewHolder.setGone makes the view visible when its flag is true.
                case ITEM_TYPE_MMP_MANAGER:
                    // label is the lock mark's drawable, 0 (no mark) when the item is open.
                    helper.setImageResource(R.id.ivIcon, item.getIcon())
                            .setImageResource(R.id.ivLabel, item.label)
                            .setText(R.id.tvDesc, item.getDesc())
                            .setGone(R.id.tvDesc, !TextUtils.isEmpty(item.getDesc()));
                    break;
            }
        }
    }
}
