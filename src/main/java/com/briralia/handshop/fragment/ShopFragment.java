/*
 * Renders the shop home tab from the cached account in AccountHelper and routes taps to other
 * screens, dialogs and web pages. initView must build the shared menu click listener before
 * updateAccountInfo creates the menu adapters, because both adapters take that listener when they
 * are first created. The account flags (new user, authorized, basic edition, partition, YAM
 * account) decide which menu cells, labels and routes appear. HomePagePresenter drives the hint
 * banner through the View callbacks, which store URLs as tags on tvHint. Network flows (share,
 * poster, org refresh) are bound to the fragment lifecycle through HttpApiService.autoDisposable,
 * except the first call in shareSmallProgramCard.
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

/**
 * Acts as the HomePageContrtact.View for HomePagePresenter, which is created in getPresenter and
 * reached through mPresenter. Several View callbacks have empty bodies here, so presenter calls to
 * them change nothing on screen.
 */
public class ShopFragment extends BaseFragment<HomePagePresenter> implements HomePageContrtact.View {

    public static final String HOME_GUIDE = "HOME_GUIDE";
    public static final int DISABLE_TEXT_COLOR = Color.parseColor("#b2b2b2");
    public static final float DISABLE_IMG_ALPHA = 0.5f;

    @BindView(2131298879)
    TextView tvShopName;
    @BindView(R.id.ivShopIcon)
    ImageView ivShopIcon;
    @BindView(R.id.tvUpgrade)
    TextView tvUpgrade;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.rvMmpManager)
    RecyclerView rvMmpManager;
    @BindView(R.id.rvShopStatistics)
    RecyclerView rvShopStatistics;
    /**
     * Created once in updateSystemMessageList, the first time rvCourse has no adapter, and reused
     * for every later list.
     */
    CourseListAdapter courseListAdapter;
    /**
     * Shared by both MenuAdapter instances. It is assigned in initView before updateAccountInfo
     * runs, so both adapters receive a non-null listener at creation.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener;
    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;
    @BindView(R.id.rvDaKaShuo)
    RecyclerView rvDaKaShuo;
    /**
     * Created once in updateDakaShuoList and reused, like courseListAdapter.
     */
    DakaShuoAdapter dakaShuoListAdapter;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.layoutHint)
    LinearLayout layoutHint;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.btnCloseTips)
    ImageView btnCloseTips;
    @BindView(R.id.layoutSystemMessage)
    View layoutSystemMessage;
    @BindView(R.id.layoutDakaShuo)
    View layoutDakaShuo;
    @BindView(R.id.btnRelease)
    ImageView btnRelease;

    @BindView(R.id.btnRenew)
    ImageView btnRenew;

    /**
     * Both menu adapters are created on the first update of their RecyclerView; later updates only
     * swap data through setNewData.
     */
    MenuAdapter mmpManagerMenuAdapter;
    MenuAdapter shopStatisticsAdapter;

    /**
     * These labels double as routing keys: onItemClick, the tips dialog handler and
     * MenuAdapter.convert all compare MenuItem names against them. Editing a label's text
     * therefore changes which branch a cell takes. They are final fields initialised with
     * literals, so they are constant expressions and can serve as case labels.
     */
    final String visitor = "访客数";
    final String registerMember = "注册会员";
    final String onlineProducts = "在售商品";
    final String releaseProducts = "发布商品";
    final String releaseDynamic = "发布动态";

    final String shopCenter = "店铺中心";
    final String orderManagement = "订单管理";
    final String memberCenter = "会员中心";
    /**
     * The leading space is part of the key, so only a MenuItem whose name has the same leading
     * space matches this case.
     */
    final String marketingTools = " 营销工具";
    final String coupon = "优惠券";


    final String templateCenter = "云模板中心";
    final String facePay = "刷脸支付";
    final String serverMarKet = "服务市场";
    final String wechatRobot = "社群机器人";


    //营销工具

    final String bargainManagement = "砍价";
    final String groupShoppingManagement = "拼团";
    final String timeLimitPurchase = "限时购";

    /**
     * Used as a MenuItem desc rather than a name. It marks the first of the two visitor cells that
     * new users get, so click handling and rendering can tell the two apart.
     */
    final String biZanXcx = "必赞小程序";


    /**
     * Cleared by btnCloseTips and never set back to true in this class, so the banner stays hidden
     * for the rest of this fragment instance even when the presenter sends new tips.
     */
    boolean isShowHint = true;

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    /**
     * The text is still updated while the banner is hidden, so the latest tips are already in
     * place on the TextView.
     */
    @Override
    public void showHint(String htmlTips) {

        ViewUtils.setVisible(layoutHint, isShowHint);
        ViewUtils.setHtmlText(tvHint, htmlTips);
    }

    /**
     * Always stores the URL as the default tag of tvHint, which the tvHint click later passes to
     * the presenter. Navigation happens only when bHtml is true. The value "to_audit" opens the
     * mini app manager; any other value opens a web page titled with the TAG_TITLE text that
     * setHintToUrl stored, or "" if none was stored.
     */
    @Override
    public void openHtml(String htmlUrl, boolean bHtml) {

        if ( TextUtils.isEmpty(htmlUrl)){
            return;
        }

        tvHint.setTag(htmlUrl);

        if (bHtml) {
            if (htmlUrl.equals("to_audit")) {
                MiniAppManagerAct.start(getActivity());
            } else {
                String tips = (String)tvHint.getTag(R.id.TAG_TITLE);
                if (TextUtils.isEmpty(tips)){
                    tips = "";
                }
                WebActivity.start(getActivity(), htmlUrl, tips);
            }
        }
    }

    @Override
    public void showServiceMarket() {

    }

    /**
     * Pairs a URL with its title on tvHint: the default tag holds the URL and the TAG_TITLE key
     * holds the title that openHtml later uses for the web page.
     */
    @Override
    public void setHintToUrl(String htmlUrl, String tips) {

        tvHint.setTag(htmlUrl);
        tvHint.setTag(R.id.TAG_TITLE, tips);
    }

    @Override
    public void onOrderStateChange(int msgId) {

    }

    @Override
    public void showMsgRedDot(int visibility) {

    }

    @Override
    public void onCustomerStateChange(int customerState) {

    }

    /**
     * Sizes the status bar spacer view to the real status bar height. The hint banner stays hidden
     * until the presenter calls showHint.
     */
    @Override
    protected void initView() {
        statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext().getApplicationContext());

        ViewUtils.setGone(layoutHint);


        onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing switches on item.name, so two cells with the same name (such as the two
                // visitor cells new users get) enter the same case and must be told apart by desc.
                MenuItem item = (MenuItem) adapter.getItem(position);
                FragmentActivity activity = getActivity();
                switch (item.name) {
                    case visitor:
                        // The visitor cell whose desc is biZanXcx does nothing when tapped; any
                        // other visitor cell opens visitor management.
                        if (!biZanXcx.equals(item.getDesc())) {
                            Intent intent = new Intent(getActivity(),  VisitorManagementActivity.class);

                            ViewUtils.startActivity(intent, getActivity());
                        }
                        break;
                    case shopCenter:
                        Intent intent = new Intent(getContext(), ShopCenterActivity.class);

                        ViewUtils.startActivity(intent, getActivity());
                        break;

                    case onlineProducts:
                    case releaseProducts:
                        GoodsListManagerAct.startGoodsManager(activity);
                        break;

                    case releaseDynamic:
                        GoodsListManagerAct.startDynamicManager(activity);
                        break;

                    case registerMember:
                        MyMembersActivity.start(activity);
                        break;

                    case marketingTools:
                        // New users who are not authorized get the package upgrade dialog and
                        // never reach the marketing tools screen.
                        if (AccountHelper.getUser().isNewUser()  && !DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())) {
                            PackageUpgradeHelper.showPackageUpgradeDialog(activity, true);
                            return;
                        }
                        MarketingToolsActivity.start(getActivity());
                        break;
                    default:

                        // Locked cells go through a permission check first. The professional flag
                        // depends on the "专业版" desc, which createMmpManagerMenus puts only on the
                        // member center cell for existing basic-edition users.
                        if (item.isLock) {

                            boolean professionalEdition = "专业版".equals(item.getDesc());


                            if (!PackageUpgradeHelper.haveXcxPerssion(activity, professionalEdition)) {    // 判断是否小程序权限
                                return;
                            }
                        }

                        // The same name is matched a second time, after the lock gate; names not
                        // listed here pass through without any action.
                        switch (item.name) {
                            case memberCenter:
                                Intent intent1 = new Intent(getContext(), MemberCenterActivity.class);

                                ViewUtils.startActivity(intent1, getActivity());
                                break;
                            case coupon:

                                // Basic-edition users see only the used-coupon list; every other
                                // user gets the full coupon manager.
                                if (!AccountHelper.getUser().isBasicEdition()) {
                                    CouponManagerActivity.start(getActivity());
                                } else {
                                    AlreadyUsedCouponActivity.start(getActivity());
                                }
                                break;
                            case orderManagement:
                                // A YAM account takes precedence over the edition check, so it
                                // opens the YAM order list even on the basic edition.
                                if (AccountHelper.getUser().isYAMAccount()) {
                                    YamOrderListActivity.start(getActivity());
                                } else if (!AccountHelper.getUser().isBasicEdition()) {
                                    OrderManagerAct.startNewOrder(getActivity());
                                } else {
                                    OrderManagerAct.startOldOrder(getActivity());
                                }
                                break;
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
                            case timeLimitPurchase:
                                SeckillListActivity.start(getActivity());
                                break;
                            case facePay:
                                // Both web entries build their URL from Config.h5RootUrl. Only the
                                // face-pay entry uses the three-argument overload with true.
                                WebActivity.start(getActivity(), Config.h5RootUrl + "facerec/rec.html#/initPage", true);
                                break;
                            case serverMarKet:
                                WebActivity.start(getActivity(), Config.h5RootUrl + "servicesMarket/marketplace.html#/index?apptype");
                                break;
                        }
                }
            }
        };



        // Registering with EventBus is what lets the @Subscribe methods below receive posted
        // NoticeData, MoveShopOperationEvent and MoveShopStatusInfo objects on the main thread.
        EventBus.getDefault().register(this);
        // Runs after the listener assignment above; the adapters created inside updateAccountInfo
        // pick up onItemClickListener at that point.
        updateAccountInfo();
        updateShopInfo();
    }



    /**
     * Rebuilds every account-dependent part of the screen from AccountHelper.getUser(). It is
     * called from initView and again after refreshOrgInfo updates the cached user. The statistics
     * get zero placeholders and both lists get null, so those sections show real data only once
     * later calls supply it. It ends by asking the presenter for the service market status.
     */
    public void updateAccountInfo() {
        // 是否显示新用户提示基本信息
        ViewUtils.setVisible(tvDesc, AccountHelper.getUser().isNewUser());
        // The expiry text is written only when the view was just made visible, so for other users
        // the old text stays on the hidden view.
        if (ViewUtils.isVisible(tvDesc)) {
            tvDesc.setText("店铺试用体验已到期，为避免影响使用，请及时购买");
        }



        updateOpenXcxBtn();
        updateMmpManagerMenu();
        updateShopStatisticsMenus(0, 0, 0, 0, 0);
        updateSystemMessageList(null);
        updateDakaShuoList(null,null);
        mPresenter.serviceMarketStatus();
    }

    private void updateMmpManagerMenu() {

        List<MenuItem> mmpManagerMenuItems = createMmpManagerMenus();
        if (rvMmpManager.getAdapter() == null) {
            mmpManagerMenuAdapter = new MenuAdapter(null);
            rvMmpManager.setAdapter(mmpManagerMenuAdapter);
            mmpManagerMenuAdapter.setOnItemClickListener(onItemClickListener);
            rvMmpManager.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        mmpManagerMenuAdapter.setNewData(mmpManagerMenuItems);
    }

    /**
     * Builds the three management cells. All three are flagged as locked and use 2 as their last
     * argument, the value of ITEM_TYPE_MMP_MANAGER. The lock icon is ic_lock for new users and 0
     * otherwise. Traced cases: a new user gets ic_lock and an empty edition text; an existing
     * basic-edition user gets 0 and "专业版" on the member center cell; an existing non-basic user
     * gets 0 and an empty text.
     */
    private List<MenuItem> createMmpManagerMenus() {
        // menu items
        int xcxType = AccountHelper.getUser().getOrgXcxType();
        boolean bYybOrder = AccountHelper.getUser().isBasicEdition();
        int nLockSrcId = AccountHelper.getUser().isNewUser() ? R.drawable.ic_lock : 0;


        boolean bNewUser = AccountHelper.getUser().isNewUser();

        boolean bBasicEdition = AccountHelper.getUser().isBasicEdition();
        // The edition counts as professional only for an existing (not new) user on the basic
        // edition; this feeds xcxEdition below.
        boolean bProfessionalEdition = !bNewUser && bBasicEdition;  // 专业版

        String xcxEdition = bProfessionalEdition ? "专业版" : "";


        List<MenuItem> menuItems = new ArrayList<>(8);

        menuItems.add(new MenuItem(orderManagement, "", R.drawable.ic_order, true, nLockSrcId, 2));

        // Only this cell carries the edition text as its desc. MenuAdapter.convert shows it under
        // the icon, and onItemClick reads it to pick the permission check mode.
        menuItems.add(new MenuItem(memberCenter, xcxEdition, R.drawable.ic_vip, true, nLockSrcId, 2));

        menuItems.add(new MenuItem(coupon, "", R.drawable.ic_coupon, true, nLockSrcId, 2));


        if(!TextUtils.isEmpty(xcxEdition)){


        }

        return menuItems;
    }

    /**
     * Shows the org name and a circle-cropped logo, falling back to def_head_icon_round when the
     * logo can't be loaded.
     */
    public void updateShopInfo() {
        User user = AccountHelper.getUser();
        ViewUtils.setText(tvShopName, user.getOrgName());
        ImageProxy.loadAsCircleCrop(AccountHelper.getUser().getLogo(), ivShopIcon, R.drawable.def_head_icon_round);
    }

    /**
     * Chooses the upgrade button's label and icon from the account state. New users get "续订套餐"
     * with xuding. Existing non-basic users get "云模板中心" with xcxymb. Existing basic-edition users
     * get "更换专业版" with xcxup.
     */
    private void updateOpenXcxBtn() {
        int imgId;
        String desc;
        if (AccountHelper.getUser().isNewUser()) {
            if (AccountHelper.getUser().isNewUser() || DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())) {
                desc = "续订套餐";
                imgId = R.drawable.xuding;
            } else {
                desc = "升级小程序";
                imgId = R.drawable.xcxup;
            }
        } else {
            if (!AccountHelper.getUser().isBasicEdition()) {
                desc = "云模板中心";
                imgId = R.drawable.xcxymb;
            } else {
                desc = "更换专业版";
                imgId = R.drawable.xcxup;
            }
        }
        tvUpgrade.setText(desc);
        ViewUtils.setCompoundDrawables(tvUpgrade, 5, imgId, 0, 0, 0);
    }

    /**
     * Always builds exactly three statistics cells, chosen by account state. A new authorized user
     * gets visitor (biZanXcx, newUserVisitorAmount), visitor (visitorAmount) and onlineProducts. A
     * new unauthorized user gets visitor (biZanXcx), releaseDynamic (msgCount) and
     * releaseProducts. An existing basic user gets visitor, releaseDynamic and onlineProducts. Any
     * other existing user gets visitor, registerMember (userAmount) and onlineProducts. It returns
     * the list so callers can look up cells, for example with getMenuItemByName.
     */
    public List<MenuItem> updateShopStatisticsMenus(int visitorAmount, int userAmount, int productAmount, int newUserVisitorAmount, int msgCount) {
        boolean bYybUI = AccountHelper.getUser().isBasicEdition();
        boolean isNewUser = AccountHelper.getUser().isNewUser();
        List<MenuItem> menuItems;
        // menu items
        menuItems = new ArrayList<>(3);

        if (isNewUser){
            menuItems.add(new MenuItem(visitor, newUserVisitorAmount, 1, biZanXcx));
            if (DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())) {
                menuItems.add(new MenuItem(visitor, visitorAmount, 1,""));
            }else {
                menuItems.add(new MenuItem(releaseDynamic, msgCount, 1));
            }
        }else {

            menuItems.add(new MenuItem(visitor, visitorAmount, 1,""));

            if (bYybUI){
                menuItems.add(new MenuItem(releaseDynamic, msgCount, 1));
            }else {
                menuItems.add(new MenuItem(registerMember, userAmount, 1));
            }
        }



        // Uses the same test as the new-unauthorized branch above, so those users see
        // releaseProducts where everyone else sees onlineProducts. Both names route to the goods
        // manager.
        menuItems.add(new MenuItem(isNewUser && !DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized()) ? releaseProducts : onlineProducts, productAmount, 1));

        if (rvShopStatistics.getAdapter() == null) {

            shopStatisticsAdapter = new MenuAdapter(null);
            // Taps on a cell's btnTips open an explanation dialog chosen by the cell's name. Both
            // visitor cells share one dialog, and releaseProducts falls to the default case and
            // shows none. MenuAdapter hides btnTips for new users, so these dialogs are reachable
            // only by existing users.
            shopStatisticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.btnTips) {
                        MenuItem item = (MenuItem) adapter.getItem(position);
                        switch (item.name) {
                            case registerMember:

                                SimpleDialog.buildConfirmDialog("注册会员"
                                        , "已注册成为会员的用户总数，即使用手机号领取会员卡的总人数"
                                        , "我知道了", null, getActivity(), null)
                                        .setCenterGravity().show(getActivity());
                                break;
                            case visitor:
                                SimpleDialog.buildConfirmDialog("访客"
                                        , "即访问店铺小程序的总用户数"
                                        , "我知道了", null, getActivity(), null)
                                        .setCenterGravity().show(getActivity());
                                break;
                            case releaseDynamic:

                                SimpleDialog.buildConfirmDialog("发布动态"
                                        , "已发布的动态总数量"
                                        , "我知道了", null, getActivity(), null)
                                        .setCenterGravity().show(getActivity());

                                break;
                            case onlineProducts:

                                SimpleDialog.buildConfirmDialog("在售商品"
                                        , "店内上架中在售的商品总数量"
                                        , "我知道了", null, getActivity(), null)
                                        .setCenterGravity().show(getActivity());
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            // Whole-cell taps go through the same listener as the management menu, so a statistics
            // cell opens visitor management, members, goods or dynamics according to its name.
            shopStatisticsAdapter.setOnItemClickListener(onItemClickListener);
            rvShopStatistics.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvShopStatistics.setAdapter(shopStatisticsAdapter);
        }


        shopStatisticsAdapter.setNewData(menuItems);

        return menuItems;
    }

    /**
     * Section visibility follows the list. Rows are replaced only while the section is visible, so
     * a null or empty list hides the section but leaves the previous rows in the adapter. Tapping
     * a row and tapping its btnStudy child both open the notice detail for that notice's id.
     */
    public void updateSystemMessageList(List<NoticeData> systemMessageList) {
        ViewUtils.setVisible(layoutSystemMessage, !DataUtil.listIsNull(systemMessageList));

        if (rvCourse.getAdapter() == null) {

            courseListAdapter = new CourseListAdapter(R.layout.item_course_info, null);
            rvCourse.setAdapter(courseListAdapter);
            rvCourse.setLayoutManager(new LinearLayoutManager(getContext()));
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NoticeData noticeData = (NoticeData) adapter.getItem(position);
                    SystemMessageDetailActivity.start(getActivity(), noticeData.getId());
                }
            });

            courseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    NoticeData noticeData = (NoticeData) adapter.getItem(position);
                    SystemMessageDetailActivity.start(getActivity(), noticeData.getId());
                }
            });

        }
        if (ViewUtils.isVisible(layoutSystemMessage)) {
            courseListAdapter.setNewData(systemMessageList);
        }
    }

    /**
     * Stores moreUrl as the tag of layoutDakaShuo, where the btnMoreDakaShuo click reads it, even
     * when the list is empty. Rows are replaced only while the section is visible, the same rule
     * as the system message list.
     */
    public void updateDakaShuoList(List<DakaShuoInfo> dakaShuoList,String moreUrl) {
        ViewUtils.setVisible(layoutDakaShuo, !DataUtil.listIsNull(dakaShuoList));

       layoutDakaShuo.setTag(moreUrl);

        if (rvDaKaShuo.getAdapter() == null) {

            dakaShuoListAdapter = new DakaShuoAdapter(R.layout.item_daka_shuo, null);
            rvDaKaShuo.setAdapter(dakaShuoListAdapter);
            // The 10dp divider is added only inside the first-creation branch; adding it on every
            // call would stack one decoration per update.
            rvDaKaShuo.addItemDecoration(new MGridDividerItemDecoration(DesityUtil.getDpValue(10),0));
            rvDaKaShuo.setLayoutManager(new GridLayoutManager(getContext(),3));
            dakaShuoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DakaShuoInfo noticeData = (DakaShuoInfo) adapter.getItem(position);

                    // Appends the parameter with "&", so each item URL is expected to already
                    // contain a query string.
                    WebActivity.start(getActivity(), noticeData.getUrl()+"&isPush=2");
                }
            });

        }
        if (ViewUtils.isVisible(layoutDakaShuo)) {
            dakaShuoListAdapter.setNewData(dakaShuoList);
        }
    }

    @Override
    public void showDakaShuo(String dakaShuoUrl) {


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNewNotice(NoticeData data) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperation(MoveShopOperationEvent operation) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveStatusChanged(MoveShopStatusInfo moveShopStatusInfo) {
    }

    /**
     * Requests the current move task with network work on the io scheduler and the result on the
     * main thread, disposed with the lifecycle. Only status 1, while the activity exists and isn't
     * finishing, starts BackgroundMoveService in polling mode and posts MoveShopOperationEvent(2)
     * to EventBus subscribers.
     */
    private void checkMoveTaskInfo() {
        HttpApiService.api.queryMoveTask()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(HttpApiService.autoDisposable(getLifecycle()))

                .subscribe(new BaseObserver<HttpResult<MoveTaskInfo>>() {
                    @Override
                    protected void fire(HttpResult<MoveTaskInfo> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            if (result.getData().getStatus() == 1
                                    && getActivity() != null && !getActivity().isFinishing()
                            ) {
                                getActivity().startService(new Intent(getContext(), BackgroundMoveService.class).putExtra("startPollQuery", true));
                                EventBus.getDefault().post(new MoveShopOperationEvent(2));
                            }
                        }
                    }
                });

    }

    /**
     * Shows the poster dialog at most once per day for each org. The preference key holds the org
     * id, and when its stored value equals today formatted as yyyyMMdd the chain ends empty with
     * no request. Otherwise the posters are fetched, an empty result is ignored, and the dialog
     * receives today's string in the same format used for the comparison. The first flatMap only
     * passes true through.
     */
    private void showFloatTipsIfNeed() {
        Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return Observable.just(true);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<ArrayList<PosterInfo>>>() {
                    @Override
                    public ObservableSource<ArrayList<PosterInfo>> apply(Boolean aBoolean) throws Exception {
                        String posterShowTime = PreferUtil.getInstance().getAppSetting("POSTER_SHOW_TIME_" + AccountHelper.getUser().getOrgId(), "");
                        if (TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis()).equals(posterShowTime)) {
                            return Observable.empty();
                        }
                        return PostersDialog.getPosters();
                    }
                })
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<ArrayList<PosterInfo>>() {
                    @Override
                    protected void fire(ArrayList<PosterInfo> posters) {
                        if (DataUtil.listIsNull(posters)) {
                            return;
                        }
                        PostersDialog.build(posters).show(getActivity(), TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis()));
                    }
                });
    }


    @Override
    protected IPresenter getPresenter() {
        return new HomePagePresenter();
    }

    public void updateView(ShopData shopData) {

    }

    /**
     * Runs on every resume: it requests fresh shop data, scrolls back to the top and refreshes the
     * message dot by calling the subscriber directly with a null notice.
     */
    @Override
    public void onResume() {
        super.onResume();

        mPresenter.getShopData();
        nestedScrollView.scrollTo(0, 0);

        showSystemMsRedDot(null);
    }

    /**
     * Linear search that returns the first item whose name matches; it returns null for an empty
     * list or when nothing matches. For a new user's statistics list, "访客数" returns the biZanXcx
     * visitor cell, because it is added first.
     */
    public static MenuItem getMenuItemByName(List<MenuItem> menuItems, String menuItemName) {
        if (DataUtil.listIsNull(menuItems)) {
            return null;
        }
        for (MenuItem item : menuItems) {
            if (item.name.equals(menuItemName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Serves both as an EventBus subscriber for NoticeData and as a direct call from onResume; the
     * argument is never read. Only assistant accounts are affected: an unread count above 0
     * requests a visible dot, and 0 requests GONE.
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

    /**
     * Compares through getName() and returns false for an empty list or when no name matches.
     */
    private boolean containsItem(String itemName, List<MenuItem> menuItemList) {
        if (!DataUtil.listIsNull(menuItemList)) {
            for (MenuItem item : menuItemList) {
                if (itemName.equals(item.getName())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * One handler serves every bound button and dispatches on the clicked view's id; ids without a
     * case do nothing.
     */
    @OnClick({2131298654, 2131296505, 2131296636, 2131296682, 2131296676, 2131296603, 2131296724, 2131296643,
            2131296696, 2131296590})
    public void onViewClicked(View view) {
        switch (view.getId()) {



            case R.id.btnCloseTips:

                // Hides the banner now and, through the flag, on every later showHint call.
                isShowHint = false;
                ViewUtils.setGone(layoutHint);
                break;

            case R.id.btnMoreDakaShuo:
                // The stored URL has its double quotes stripped and then gets the device id and
                // the user's token appended as query parameters with "?", so the stored URL must
                // not already contain a query string.
                String urlr = (String) layoutDakaShuo.getTag();
                urlr = urlr.replace("\"","");
                String stemp = urlr+"?deviceID="+ImeiUtil.getImei(getContext())+"&authorization="+AccountHelper.getUser().getToken();
                WebActivity.start(getActivity(),stemp);
                break;
            case R.id.btnOpenMyShop:
                // Only new or authorized users can open their mini program. Everyone else gets the
                // unregistered dialog with no request.
                if (AccountHelper.getUser().isNewUser() || DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())) {

                    HttpApiService.createLifecycleRequest(HttpApiService.api.getMyXcxInfo(AccountHelper.getUser().getOrgId()), getLifecycle()).subscribe(new RequestObserver<JsonNode>(getContext(), true) {
                                @Override
                                public void onSucceed(JsonNode data) {
                                    try {
                                        JSONObject json = new JSONObject(data.toString());
                                        String xcxAppId = json.optString("appId");
                                        String xcxPath =  json.optString("pagePathHome");
                                        String xcxEnv = json.optString("env");

                                        // The env field selects the launch mode: "online" maps to
                                        // 0 and any other value, including a missing one, maps to
                                        // 2. JSON parse failures are only printed.
                                        ViewUtils.openMiniptogram(getContext(), xcxAppId, xcxPath, "online".equals(xcxEnv) ? 0 : 2);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }else {
                    PackageUpgradeHelper.showXcxUnregisteredDialog(getActivity());

                }

                break;

            case R.id.btnRenew:
                PackageUpgradeHelper.startUpgrade(getActivity());
                break;

            case R.id.btnUpgrade:
                // When startUpgrade returns true it has handled the tap; otherwise the tap falls
                // back to the template center.
                if (PackageUpgradeHelper.startUpgrade(getActivity())) {
                    return;
                }

                ShopCenterActivity.openTemplateCenter(getActivity(), 0);
                break;
            case R.id.btnStudyMore:
                SystemMessageActivity.start(getActivity());
                break;
            case R.id.btnRelease:
                new ScanPopup(getActivity()).showPopupWindow(view);
                break;


            case R.id.btnShare:

                // A new non-partition user picks between two share options: choice 1 shares the
                // mini program card and any other choice opens the program code screen. Partition
                // accounts always share the poster, whether new or not. Existing non-partition
                // users get the unregistered dialog.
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
            case R.id.tvHint:

                // New users are always sent to upgrade; the presenter never sees their hint taps.
                if (AccountHelper.getUser().isNewUser()) {
                    PackageUpgradeHelper.startUpgrade(getActivity());
                    return;
                }

                // Hands the presenter the URL that setHintToUrl or openHtml left as tvHint's
                // default tag.
                mPresenter.toExecute((String) tvHint.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the QR code data, reads its "qrcode" field and renders SmallProgramShareView with
     * the logo, org name and the absolute QR URL. The rendered Bitmap is shared as an image with
     * mode 1 while a progress message is shown.
     */
    private void shareIndependentSPPoster() {
        HttpApiService.api.indexQrCode()
                .compose(HttpApiService.schedulersTransformer())
                .flatMap(result -> {
                    String qrcodeUrl = new JSONObject(result.getData().toString()).optString("qrcode");

                    return new SmallProgramShareView(getActivity())
                            .fillDataAndScreen(AccountHelper.getUser().getLogo(), AccountHelper.getUser().getOrgName(), ImageProxy.makeHttpUrl(qrcodeUrl));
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
     * Works in two stages: it first fetches the share info, and on success loads the thumbnail
     * bitmap, then shares the mini program card. An env of "test" maps to 1 and anything else to
     * 0. A failed response shows the server message as a toast.
     */
    private void shareSmallProgramCard() {
        HttpApiService.api.getShareInfo()
                .compose(HttpApiService.schedulersTransformer())
                .subscribe(new BaseObserver<HttpResult<GetShareInfoResp>>(getActivity(), true, true) {
                    @Override
                    protected void fire(HttpResult<GetShareInfoResp> result) throws Exception {
                        if (result.isSuccess()) {
                            GetShareInfoResp shareInfo = result.getData();

                            // fromFuture waits on Glide's submitted load on the thread chosen by
                            // schedulersTransformer, so the bitmap is ready before the inner fire
                            // runs.
                            Observable.fromFuture(Glide.with(getActivity())
                                    .asBitmap()
                                    .load(result.getData().getThumbData())
                                    .submit()
                            )
                                .compose(HttpApiService.schedulersTransformer())
                                    .as(HttpApiService.autoDisposable(getLifecycle()))
                                    .subscribe(new BaseObserver<Bitmap>(getActivity(), true, true) {
                                        @Override
                                        protected void fire(Bitmap bitmap) throws Exception {
                                            ShareUtils.shareSmallProgram(getContext(),"http://help.example/"
                                                    , "test".equals(shareInfo.getEnv()) ? 1 : 0, shareInfo.getAppId(), shareInfo.getPagePath()
                                                    , shareInfo.getTitle(), shareInfo.getDesc(), bitmap);
                                        }
                                    });
                        } else {
                            ViewUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    private void showAuthorizedSuccessTips() {
        new AuthorizedSuccessTipsDialog().show(getActivity());
    }

    /**
     * Copies only the partition flag from the fresh org info onto the cached user and saves that
     * user back through initLoginUserCache. It shows the authorized tips when the flag is set,
     * then rebuilds the account-dependent UI.
     */
    public void refreshOrgInfo() {
        HttpApiService.api.orgInfo()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Data<User>>() {
                    @Override
                    protected void fire(Data<User> data) throws Exception {
                        User user = data.getData();
                        AccountHelper.getUser().setPartition(user.isPartition());
                        AccountHelper.initLoginUserCache(AccountHelper.getUser());
                        if (user.isPartition()) {
                            showAuthorizedSuccessTips();
                        }
                        updateAccountInfo();
                    }
                });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_v2;
    }

    /**
     * Each cell shows the title and the image with a 5dp radius on all four corners, falling back
     * to ic_default_color.
     */
    public static class DakaShuoAdapter extends BaseQuickAdapter<DakaShuoInfo, BaseViewHolder> {

        public DakaShuoAdapter(int layoutResId, List<DakaShuoInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DakaShuoInfo item) {
            helper.setText(R.id.tvTitle, item.getTitle());
            int radius = DesityUtil.dip2px(5);
            ViewUtils.setImageURI((ImageView)helper.getView(R.id.ivIcon),new int[]{radius,radius,radius,radius}, item.getImageUrl(), R.drawable.ic_default_color);
        }
    }


    /**
     * Registers btnStudy as a child click target; without it, the child click listener set in
     * updateSystemMessageList would never fire.
     */
    public static class CourseListAdapter extends BaseQuickAdapter<NoticeData, BaseViewHolder> {
        public CourseListAdapter(int layoutResId, List<NoticeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeData item) {
            helper.setText(R.id.tvTitle, item.getTitle())
                    .addOnClickListener(R.id.btnStudy);
        }
    }

    /**
     * Picks a row layout from each MenuItem's item type and is non-static so convert can read the
     * fragment's label fields. Statistics cells use item_home_menu1 and management cells use
     * item_mmp_manager.
     */
    class MenuAdapter extends BaseMultiItemQuickAdapter<MenuItem, BaseViewHolder> {
        public static final int ITEM_TYPE_STATISTICS = 1;
        public static final int ITEM_TYPE_MMP_MANAGER = 2;
        public static final int ITEM_TYPE_PROMOTION_MENU = 3;

        public MenuAdapter(List<MenuItem> datas) {
            super(datas);
            addItemType(ITEM_TYPE_STATISTICS, R.layout.item_home_menu1);
            addItemType(ITEM_TYPE_MMP_MANAGER, R.layout.item_mmp_manager);
            addItemType(ITEM_TYPE_PROMOTION_MENU, R.layout.item_home_menu3);
        }

        /**
         * Statistics cells mark the biZanXcx visitor cell and the other visitor cell with separate
         * labels, for new users only. A null amount is shown as "0". btnTips is shown only to
         * existing users, who also get extra padding on the amount. All other types show the icon
         * and the desc, for example "专业版" under the member center cell.
         */
        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            boolean isNewUser = AccountHelper.getUser().isNewUser();
            helper.setText(R.id.tvName, item.getName());
            switch (item.getItemType()) {
                case ITEM_TYPE_STATISTICS:


                    boolean isVisitor = visitor.equals(item.getName());
                    boolean bShowBZ = isVisitor && isNewUser && biZanXcx.equals(item.getDesc());
                    boolean bShowXcx = isVisitor && isNewUser && !biZanXcx.equals(item.getDesc());

                    String amountStr;
                    if (item.getAmount() == null) {
                        amountStr = String.valueOf(0);
                    } else {
                        amountStr = item.getAmount() + "";
                    }
                    helper.setVisible(R.id.labelBizhan, bShowBZ)
                            .setVisible(R.id.labelXcx, bShowXcx)
                            .setText(R.id.tvAmount, amountStr)
                            .addOnClickListener(R.id.btnTips);
                    ViewUtils.setVisible(helper.getView(R.id.btnTips), !isNewUser);
                    if (!isNewUser) {
                        // The padding is applied only in the branch where btnTips is visible, 5dp
                        // on the left and 11.5dp on the right.
                        helper.getView(R.id.tvAmount).setPadding(DesityUtil.dip2px(5), 0, DesityUtil.dip2px(11.5f), 0);
                    }
                    break;
                default:
                    helper.setImageResource(R.id.ivIcon, item.getIcon())
                            .setText(R.id.tvDesc, item.getDesc());
                    break;
            }
        }
    }

}
