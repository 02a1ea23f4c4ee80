/*
 * Shows the shop center as three four-column grids of menu entries and routes each tap to the
 * matching settings or management screen. The grids are built by updateView, first with zero
 * counts from initView and again on each resume once the shopCenterData request returns its
 * counts. One shared item-click listener is given to all three adapters, so initView must assign
 * it before updateView first creates them. Some entries open directly, while the rest wait for a
 * Boolean from PackageUpgradeHelper.checkFuncPermission before the screen is chosen by the entry's
 * name. For new users outside channel versions 5 and 6, a draggable floating view is shown and
 * sized once the first layout pass finishes.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.helper.WeiZhiHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DragContainer;

import java.util.ArrayList;
import java.util.List;

public class ShopCenterActivity extends BasicAct {
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.ibFloat) AppCompatImageButton ibFloat;
    @BindView(R.id.dragView) DragContainer dragView;

    @BindView(R.id.btnRenew) TextView btnRenew;
    @BindView(R.id.btnUpgrade) TextView btnUpgrade;
    @BindView(R.id.layoutContent) NestedScrollView layoutContent;
    @BindView(R.id.rvReleaseManager) RecyclerView rvReleaseManager;
    @BindView(R.id.rvShopTools) RecyclerView rvShopTools;
    @BindView(R.id.rvOtherFunctions) RecyclerView rvOtherFunctions;
    MainMenuAdapter otherFunctionsAdapter;
    MainMenuAdapter releaseManagerAdapter;
    MainMenuAdapter shopToolsAdapter;
    MainMenuAdapter rvShequnFunctionsAdapter;
    /**
     * Each entry's display name is also its routing key: both the click switch and the adapter's
     * label switch match on these exact strings, so editing one changes both the text shown and
     * which branch runs. Being final and set from literals makes them constants that can be used
     * as case labels, and the embedded \n splits a label over two lines.
     */
    final String productManager = "商品管理";
    final String dynamicManager = "动态管理";
    final String reserveServiceManager = "预约服务管理";
    final String classificationManager = "分类管理";
    final String iconNavigator = "图标导航";
    final String sayHello = "打招呼";
    final String templateSwitch = "云模板切换";
    final String freightSettings = "配送和运费\n设置";
    final String sameCityDeliverySettings = "同城配送\n设置";
    final String payAndDelivery = "支付/收款\n方式设置";
    final String salesAndInventorySettings = "库存和销量\n设置";
    final String shopLabels = "店铺保证标签";
    final String ticketPrinter = "小票打印机";
    final String shopClone = "克隆店铺";
    final String mmpFunctionSetting = "小程序功能\n入口";

    final String mmpWeiZhiGroupSetting = "小程序进群";

    BaseQuickAdapter.OnItemClickListener onItemClickListener;
    /**
     * An entry whose desc equals this text counts as a pro-only entry. The click handler sends
     * that flag to the permission check, and the adapter draws this text in gold instead of gray.
     */
    final String proEditionDesc = "- VIP -";

    @Override
    protected int layoutId() {
        return R.layout.activity_shop_center_new;
    }

    /**
     * Returns false for any new user. Otherwise, when the feature is pro-only and the user is on
     * the basic edition, it shows the upgrade dialog and returns false; in every other case it
     * returns true.
     */
    private boolean haveNewUserPermission(boolean isProEdition){
        if(AccountHelper.getUser().isNewUser()){
            return false;
        }
        if(isProEdition && AccountHelper.getUser().isBasicEdition()) {
            PackageUpgradeHelper.showPackageUpgradeDialog(this, true);
            return false;
        }
        return true;
    }
    @Override
    protected void initView() {
        txtTitle.setText("店铺中心");
        // The floating drag view appears only for new users whose channel version is neither 6 nor
        // 5; everyone else gets it GONE.
        if(AccountHelper.getUser().isNewUser() && AccountHelper.getUser().getChannelVersion() != 6
                && AccountHelper.getUser().getChannelVersion() != 5){
            dragView.setVisibility(View.VISIBLE);
            dragView.setDragType(2);
            //页面布局结束后，才能获取到高度
            FrameLayout layoutRoot = findViewById(R.id.layoutRoot);
            layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // onGlobalLayout fires on every layout pass, so the listener removes itself
                    // first and the drag bounds are set only once.
                    layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    dragView.setMarginTop(DesityUtil.dip2px(50));
                    // The root's measured height is only known after layout, which is why the
                    // bounds are set here and not straight away in initView.
                    dragView.setMMaxHeight(layoutRoot.getMeasuredHeight());
                    dragView.setMMaxWidth(getResources().getDisplayMetrics().widthPixels);
                }
            });
        }else {
            dragView.setVisibility(View.GONE);
        }
        onItemClickListener = (adapter, view, position) -> {
            MenuItem item = (MenuItem) adapter.getItem(position);
            // Entries that return here skip the permission check. The classification entry takes
            // the direct path only for new users; for everyone else it breaks out, as do names not
            // listed, and falls through to the permission check below.
            switch (item.getName()) {
                case productManager:
                    ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_pm");//商品管理
                    GoodsListManagerAct.startGoodsManager(this);
                    return;
                case dynamicManager:
                    ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_mm");//动态管理
                    GoodsListManagerAct.startDynamicManager(this);
                    return;
                case templateSwitch://云模板切换
                    ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_templates");
                    openTemplateCenter(this, 1);
                    return;
                case classificationManager:
                    if(!AccountHelper.getUser().isNewUser()){
                        break;
                    }
                    ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_sortmanagement");//分类管理
                    GoodCategoryManagerActivity.start(this);
                    return;
                case mmpWeiZhiGroupSetting:
                    WxAppToWxchatroomActivity.start(this);
                    return;
            }
            // The third argument is true only when the entry's desc equals proEditionDesc. The
            // request is disposed with the activity's lifecycle, so a result that arrives after
            // destruction does nothing.
            PackageUpgradeHelper.checkFuncPermission(ShopCenterActivity.this, true,
                    proEditionDesc.contentEquals(item.getDesc()))
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<Boolean>(ShopCenterActivity.this, true, true) {
                @Override
                protected void fire(Boolean aBoolean) throws Exception {
                    // A false result means the user may not open this function, so nothing is
                    // launched.
                    if(!aBoolean){
                        return;
                    }
                    // Only entries that reached the permission check are matched here. Names
                    // already handled by the first switch never arrive, apart from the
                    // classification entry for users who are not new.
                    switch (item.getName()) {
                        case classificationManager:
                            ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_sortmanagement");//分类管理
                            GoodCategoryManagerActivity.start(ShopCenterActivity.this);
                            break;
                        case iconNavigator:
                            ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_iconguide");
                            NewIconNavigatorActivity.start(ShopCenterActivity.this);
                            break;
                        case sayHello:
                            ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_sayhi");
                            SayHelloAct.start(ShopCenterActivity.this);
                            break;
                        case freightSettings:
                            ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_freight");
                            //运费设置
                            ViewUtils.startActivity(new Intent(ShopCenterActivity.this,DeliveryFreightSettingActivity.class), ShopCenterActivity.this);
                            break;
                        case sameCityDeliverySettings:
                            SameCityDeliverySettingActivity.Companion.start(ShopCenterActivity.this);
                            break;
                        case payAndDelivery:
                            ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_payment");
                            //支付和收款方式
                            ViewUtils.startActivity(new Intent(ShopCenterActivity.this,PayReceivablesSettingActivity.class), ShopCenterActivity.this);
                            break;
                        case salesAndInventorySettings:
                            ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_inventory");
                            //库存设置
                            InventorySetAct.start(ShopCenterActivity.this);
                            break;
                        case shopLabels:
                            ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_ensuretags");
                            //店铺保障标签
                            ViewUtils.startActivity(new Intent(ShopCenterActivity.this, ShopLabelsSettingsActivity.class), ShopCenterActivity.this);
                            break;
                        case ticketPrinter:
                            ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_printer");
                            //小票打印机
                            PrintManagerAct.start(ShopCenterActivity.this);
                            break;
                        case shopClone: //克隆店铺
                            ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_cloneshop");
                            // Cloning first calls hasXcx and opens the clone screen only from
                            // onSucceed, so a failed request leaves the user on this page.
                            HttpApiService.createLifecycleRequest(HttpApiService.api.hasXcx(), getLifecycle()).subscribe(new RequestObserver<JsonNode>(ShopCenterActivity.this, true) {
                                @Override
                                public void onSucceed(JsonNode jsonNodes) {
                                    MyCloneCodeActivity.start(ShopCenterActivity.this);
                                }
                            });
                            break;
                        case mmpFunctionSetting:
                            ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_mpentrance");
                            ViewUtils.startActivity(new Intent(ShopCenterActivity.this, MmpFunctionSettingActivity.class), ShopCenterActivity.this);
                            break;
                        case reserveServiceManager:
                            GoodsListManagerAct.startReserveManager(ShopCenterActivity.this);
                            break;
                    }
                }
            });
        };
        // Fills the grids straight away with zero counts so the menus are usable before
        // shopCenterData answers. It has to come after the listener is assigned, because
        // updateView attaches the listener when it creates the adapters.
        updateView(0, 0, 0);
    }




    /**
     * Users who are neither new nor on the basic edition get the page under Config.h5RootUrl.
     * Everyone else gets the page under h5RootUrlBasic, with their orgId added as a query
     * parameter.
     */
    public static void openTemplateCenter(FragmentActivity activity, int type){
        if (!AccountHelper.getUser().isNewUser() && !AccountHelper.getUser().isBasicEdition()) {
            WebActivity.start(activity, Config.h5RootUrl + "clonePC/dePC.html#/selTem", "");
        } else {
            WebActivity.start(activity, Config.h5RootUrlBasic + "#/selectTemle?orgId=" + AccountHelper.getUser().getOrgId(), "");
        }
    }

    /**
     * The badge text proEditionRightText stays empty for new users. For users who are not new, it
     * is "- VIP -" on the basic edition and empty otherwise, so only non-new basic users see the
     * gold VIP marks.
     */
    private void updateView(int goodsCount, int contentCount, int momentsCount) {

        boolean isBasicFunction = AccountHelper.getUser().isBasicEdition();
        String proEditionRightText = "";
        if(!AccountHelper.getUser().isNewUser()){
            if(isBasicFunction) {
                proEditionRightText = proEditionDesc;
            } else {
                proEditionRightText = "";
            }
        }
        // The release grid's adapter stands in for all three: adapters and grid layouts are
        // created on the first call only, and later calls just replace the data.
        if(rvReleaseManager.getAdapter() == null) {

            releaseManagerAdapter = new MainMenuAdapter(null);
            releaseManagerAdapter.setOnItemClickListener(onItemClickListener);
            rvReleaseManager.setAdapter(releaseManagerAdapter);
            rvReleaseManager.setLayoutManager(new GridLayoutManager(ShopCenterActivity.this, 4));

            shopToolsAdapter = new MainMenuAdapter(null);
            shopToolsAdapter.setOnItemClickListener(onItemClickListener);
            rvShopTools.setAdapter(shopToolsAdapter);
            rvShopTools.setLayoutManager(new GridLayoutManager(ShopCenterActivity.this, 4));

            otherFunctionsAdapter = new MainMenuAdapter(null);
            otherFunctionsAdapter.setOnItemClickListener(onItemClickListener);
            rvOtherFunctions.setAdapter(otherFunctionsAdapter);
            rvOtherFunctions.setLayoutManager(new GridLayoutManager(ShopCenterActivity.this, 4));
        }
        List<MenuItem> releaseList_1 = new ArrayList();

        //商品管理,内容管理,预约服务,分类管理
        releaseList_1.add(new MenuItem(productManager, R.drawable.spgl, goodsCount + ""));
        releaseList_1.add(new MenuItem(dynamicManager, R.drawable.dtgl, momentsCount + ""));
        // Basic-edition users see the badge text here, which is empty if they are also new. Other
        // new users see nothing, and the rest see the count. For example, a non-new professional
        // user with contentCount 3 sees "3".
        releaseList_1.add(new MenuItem(reserveServiceManager, R.drawable.yyfw, isBasicFunction ? proEditionRightText : (AccountHelper.getUser().isNewUser() ? "" : contentCount + "")));
        releaseList_1.add(new MenuItem(classificationManager, R.drawable.flgl, proEditionRightText));

        List<MenuItem> toolList_2 = new ArrayList();
        //图标导航,打招呼,云模板切换
        toolList_2.add(new MenuItem(iconNavigator, R.drawable.tbdh, proEditionRightText));
        toolList_2.add(new MenuItem(sayHello, R.drawable.dzh, proEditionRightText));
        // Only professional-edition users get the free-templates caption; everyone else sees no
        // caption.
        toolList_2.add(new MenuItem(templateSwitch, R.drawable.ymg, AccountHelper.getUser().isProfessionalEdition() ? "500+免费模板" : ""));

        List<MenuItem> otherList_3 = new ArrayList();
        //配送和运费,支付/收款方式,库存和销量,店铺保证标签,小票打印机,克隆店铺,小程序功能入口
        otherList_3.add(new MenuItem(freightSettings, R.drawable.yunfei, ""));
        otherList_3.add(new MenuItem(payAndDelivery, R.drawable.peisong, ""));
        otherList_3.add(new MenuItem(salesAndInventorySettings, R.drawable.kc, ""));
        otherList_3.add(new MenuItem(shopLabels, R.drawable.dpbzbq, proEditionRightText));
        otherList_3.add(new MenuItem(ticketPrinter, R.drawable.printer, proEditionRightText));
        otherList_3.add(new MenuItem(shopClone, R.drawable.dpklm, ""));
        otherList_3.add(new MenuItem(mmpFunctionSetting, R.drawable.xiaochengxu, ""));//小程序功能入口


        // setNewData replaces each adapter's whole list, so repeated calls rebuild the menus
        // instead of appending to them.
        releaseManagerAdapter.setNewData(releaseList_1);
        shopToolsAdapter.setNewData(toolList_2);
        otherFunctionsAdapter.setNewData(otherList_3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the upgrade and renew buttons are shown only to new users, checked again on each
        // resume.
        ViewUtils.setVisible(btnUpgrade, AccountHelper.getUser().isNewUser());
        ViewUtils.setVisible(btnRenew, AccountHelper.getUser().isNewUser());
        // The counts are fetched again every time the screen comes back into view.
        getShopData();
    }


    public void getShopData() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.shopCenterData(), getLifecycle()).subscribe(new RequestObserver<JsonNode>() {
            @Override
            public void onSucceed(JsonNode jsonNodes) {
                // The content is revealed on success and on error alike, so a failed request still
                // shows the grids, keeping whatever counts they last had (zeros at first).
                ViewUtils.setVisible(layoutContent);
                updateView(DataUtil.jsonNodeToInt(jsonNodes.get("goodsCount")), DataUtil.jsonNodeToInt(jsonNodes.get("appointmentCount")),DataUtil.jsonNodeToInt(jsonNodes.get("momentsCount")));
            }

            @Override
            public void onError(int code, String error) {
                ViewUtils.setVisible(layoutContent);
            }
        });
    }

    private void toWeizhiIndexPage() {
        WeiZhiHelper.toWeizhiIndexPage(this);
    }

    /**
     * Only ITEM_TYPE_MENU has a layout registered, so every entry is drawn with
     * item_shop_center_menu.
     */
    class MainMenuAdapter extends BaseMultiItemQuickAdapter<MenuItem, BaseViewHolder> {

        public static final int ITEM_TYPE_MENU = 0;
        public static final int ITEM_TYPE_TITLE = 1;

        public MainMenuAdapter(List<MenuItem> data) {
            super(data);
            addItemType(ITEM_TYPE_MENU, R.layout.item_shop_center_menu);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            helper.setText(R.id.tvName, item.getName());
            if (item.getItemType() == ITEM_TYPE_MENU) {
                if (!TextUtils.isEmpty(item.getRightText())) {
                    item.getRightText();
                }
                helper.setImageResource(R.id.ivIcon, item.getIcon()).setText(R.id.tvName, item.getName())
                        .setText(R.id.tvDesc, item.getDesc())
                        .setVisible(R.id.tvDesc, !TextUtils.isEmpty(item.getDesc()));
                // "- VIP -" is drawn in gold and any other non-empty desc in gray. An empty desc
                // is already hidden by the previous call.
                if(!TextUtils.isEmpty(item.getDesc())) {
                    if (item.getDesc().equals(proEditionDesc)) {
                        helper.setTextColor(R.id.tvDesc, ColorUtil.getColor(R.color.golden));
                    } else {
                        helper.setTextColor(R.id.tvDesc, ColorUtil.getColor(R.color.gray_aaaaaa));
                    }

                }
            }

            // View holders are recycled, so each branch sets the corner label's visibility itself.
            // The default branch hides it so a label from an earlier binding does not linger.
            switch (item.getName()) {
                case templateSwitch:
                    helper.setVisible(R.id.ivLabel, true).setImageResource(R.id.ivLabel, R.drawable.hot);
                    break;
                case freightSettings:
                    helper.setVisible(R.id.ivLabel, true).setImageResource(R.id.ivLabel, R.drawable.ic_new_shop_delivery);
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) helper.getView(R.id.ivLabel).getLayoutParams();
                    // The freight icon's label is moved 10dp to the left by changing the existing
                    // layout params in place.
                    p.leftMargin = DesityUtil.dip2px(-10);
                    break;
                case productManager:
                case dynamicManager:
                case classificationManager: {
                    // The "free" label on these three entries shows only for new users.
                    helper.setVisible(R.id.ivLabel, AccountHelper.getUser().isNewUser()).setImageResource(R.id.ivLabel, R.drawable.free);
                    break;
                }
                default:
                    helper.setVisible(R.id.ivLabel, false);
            }
        }
    }

    @OnClick({R.id.btnUpgrade, R.id.ibFloat, R.id.btnRenew})
    public void onViewClicked(View view) {
        // Upgrade and renew open the same dialog and differ only in the statistics event they log.
        switch (view.getId()) {
            case R.id.ibFloat:
                ToWeChatLearningActivity.start(this);//进入小程序学习指南页面
                break;
            case R.id.btnUpgrade://升级
                ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_shoptools_becomevip");
                PackageUpgradeHelper.showOpenProSmallProgramDialog(ShopCenterActivity.this);
                break;
            case R.id.btnRenew://续费
                ClickEventStatisticsUtil.eventStatisticsUtil("shopcenter_commontools_becomevip");
                PackageUpgradeHelper.showOpenProSmallProgramDialog(ShopCenterActivity.this);
                break;
        }
    }



}
