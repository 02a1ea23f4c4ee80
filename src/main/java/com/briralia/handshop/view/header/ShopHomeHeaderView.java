/*
 * Builds the shop home header: the shop name and logo, a hint bar, upgrade, preview and share
 * buttons, and a three-column grid of statistic cells. The constructor inflates the layout, binds
 * the views, wires the grid's click handlers and fills the grid with zero counts. Callers then
 * push real numbers through updateShopStatisticsMenus and hint data through showHint and
 * setHintToUrl. Clicks on the hint read back the tags that setHintToUrl or openHtml stored on
 * tvHint and pass them through toExecute. The account tier from AccountHelper decides the button
 * label, the grid contents and where each click leads.
 */
package com.briralia.handshop.view.header;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.activity.GoodsListManagerAct;
import com.briralia.handshop.activity.MiniAppManagerAct;
import com.briralia.handshop.activity.ShopInfoAct;
import com.briralia.handshop.activity.VipUpgradeAct;
import com.briralia.handshop.activity.VisitorManagementActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.dialog.UseShopIdDialog;
import com.briralia.handshop.helper.OpenOrShareShopHelper;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomBgLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeHeaderView extends LinearLayout implements View.OnClickListener {
    /**
     * The hosting context, cast in the constructor, and used to start every activity and dialog
     * this header opens.
     */
    FragmentActivity activity;
    @BindView(R.id.ivShopIcon)
    ImageView ivShopIcon;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.btnUpgradeVip)
    CustomBgLinearLayout btnUpgradeVip;
    @BindView(R.id.btnShareShop)
    TextView btnShareShop;
    @BindView(R.id.rvShopStatistics)
    RecyclerView rvShopStatistics;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.btnCloseTips)
    ImageView btnCloseTips;
    @BindView(R.id.layoutHint)
    LinearLayout layoutHint;
    @BindView(R.id.btnPreViewShop)
    TextView btnPreViewShop;
    @BindView(R.id.tvLabel)
    TextView tvLabel;

    /**
     * Cell names used both to build MenuItems and as switch labels in the click handlers, so each
     * must be a compile-time constant.
     */
    final String visitor = "访客数";
    final String shopDynamic = "店铺动态";
    final String onlineProducts = "在售商品";
    final String releaseProducts = "发布商品";
    /**
     * Stored as a MenuItem description to mark the visitor cell that counts mini-program likes
     * rather than shop visits.
     */
    final String biZanXcx = "必赞小程序";

    private Unbinder mUnbinder;
    MenuAdapter shopStatisticsAdapter = new MenuAdapter(null);
    BaseQuickAdapter.OnItemClickListener onItemClickListener;
    /**
     * Cleared only by the close button, so showHint keeps the hint bar hidden after the user has
     * closed it.
     */
    boolean isShowHint = true;

    public ShopHomeHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The view must be inflated inside a FragmentActivity, or this cast throws
        // ClassCastException.
        this.activity = (FragmentActivity)context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_shop_home_header, this, true);
        // Binding must come after inflation so the ids resolve, and before any of the field uses
        // below.
        mUnbinder = ButterKnife.bind(this);

        // Handlers are attached before the adapter is set, so the first cells are clickable as
        // soon as they are shown.
        initAdapterClickListener(shopStatisticsAdapter);

        rvShopStatistics.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvShopStatistics.setAdapter(shopStatisticsAdapter);
        // Seeds the grid with three zero-count cells until real figures arrive.
        updateShopStatisticsMenus(0,0,0,0,0);

        btnPreViewShop.setOnClickListener(this);
        btnShareShop.setOnClickListener(this);
        tvHint.setOnClickListener(this);
        btnCloseTips.setOnClickListener(this);
        btnUpgradeVip.setOnClickListener(this);
        ivShopIcon.setOnClickListener(this);
        updateShopInfo();

        // Label tiers match the btnUpgradeVip branches in onClick: new or basic users see an
        // upgrade prompt, pro accounts see a join prompt, and any other account gets a disabled
        // button with a member badge.
        if (AccountHelper.getUser().isNewUser() || AccountHelper.getUser().isBasicEdition()){
            tvLabel.setText("升级成为VIP  ");
            ViewUtils.setTextDrawableRight(activity,tvLabel, R.drawable.upgrade_icon_home);
        }else {
            if (AccountHelper.getUser().isProAccount()) {
                tvLabel.setText("加入有客商盟  ");
                ViewUtils.setTextDrawableRight(activity, tvLabel, R.drawable.add_icon_home);
            }else {
                btnUpgradeVip.setEnabled(false);
                tvLabel.setText("  有客商盟会员");
                ViewUtils.setTextDrawableLeft(activity,tvLabel, R.drawable.member_icon_home);
            }
        }
    }

    public void showHint(String hint) {
        // Visibility follows isShowHint rather than the text, so an empty hint still shows the bar
        // unless it was closed.
        ViewUtils.setVisible(layoutHint, isShowHint);
        ViewUtils.setHtmlText(tvHint, hint);
    }

    /**
     * Stores a non-empty hint as tvHint's tag and, when isOpen is true, routes it. The value
     * "to_audit" opens the mini-app manager, and any other value is opened as a web page titled
     * from the TAG_TITLE tag, or with an empty title if none was stored.
     */
    public void openHtml(String hint, boolean isOpen) {
        if (!TextUtils.isEmpty(hint)) {
            tvHint.setTag(hint);
            if (isOpen) {
                if (hint.equals("to_audit")) {
                    MiniAppManagerAct.start(activity);
                } else {
                    String title = (String)tvHint.getTag(R.id.TAG_TITLE);
                    WebActivity.start(activity, hint, TextUtils.isEmpty(title) ? "" : title);
                }
            }
        }
    }

    /**
     * Saves the target and title on tvHint, where the tvHint click later reads them through
     * toExecute and openHtml.
     */
    public void setHintToUrl(String hint, String title) {
        tvHint.setTag(hint);
        tvHint.setTag(R.id.TAG_TITLE, title);
    }

    public void updateShopInfo() {
        ViewUtils.setText(tvShopName, AccountHelper.getUser().getOrgName());
        ImageProxy.loadAsCircleCrop(AccountHelper.getUser().getLogo(), ivShopIcon,
            R.drawable.def_head_icon_round);
    }

    private void initAdapterClickListener(MenuAdapter adapter) {
        onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem item = (MenuItem)adapter.getItem(position);
                // Switching on the name string needs the item to be non-null and to carry one of
                // the constant names; any other name is ignored.
                switch (item.name) {
                    case visitor:
                        // The mini-program visitor cell, marked by the biZanXcx description, does
                        // nothing when tapped.
                        if (!biZanXcx.equals(item.getDesc())){
                            ViewUtils
                                .startActivity(
                                    new Intent(activity, VisitorManagementActivity.class),
                                    activity);
                            ClickEventStatisticsUtil.eventStatisticsUtil("home_visitor");
                        }
                        break;
                    case shopDynamic:
                        GoodsListManagerAct.startDynamicManager(activity);
                        ClickEventStatisticsUtil.eventStatisticsUtil("home_moments");
                        break;
                    case onlineProducts:
                    case releaseProducts:
                        GoodsListManagerAct.startGoodsManager(activity);
                        ClickEventStatisticsUtil.eventStatisticsUtil("home_commodity");
                        break;
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tips icon reacts here; convert registers it as the child view for every
                // cell.
                if (view.getId() == R.id.btnTips) {
                    MenuItem item = (MenuItem)adapter.getItem(position);
                    switch (item.name) {
                        case visitor:
                            // New users get a visitor explanation that mentions deduplicated
                            // visits, and everyone else gets the plain total-visitors text.
                            if (AccountHelper.getUser().isNewUser()) {
                                SimpleDialog
                                    .buildConfirmDialog("访客数",
                                        "免费用户的访客数为用户访问你的有客小店店铺去重后总人数。", "我知道了",
                                        null, getContext(), null).setCenterGravity().show(activity);
                            } else {
                                SimpleDialog
                                    .buildConfirmDialog("访客数", "即店铺的总访问人数", "我知道了", null,
                                        getContext(), null).setCenterGravity().show(activity);
                            }
                            break;
                        case shopDynamic:
                            SimpleDialog
                                .buildConfirmDialog("店铺动态", "已发布的动态数量", "我知道了", null,
                                    activity, null).setCenterGravity().show(activity);
                            break;
                        case onlineProducts:
                        case releaseProducts:
                            SimpleDialog
                                .buildConfirmDialog("在售商品", "店内上架中在售的商品总数量", "我知道了", null,
                                    activity, null).setCenterGravity().show(activity);
                            break;
                    }
                }
            }
        });
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Always builds exactly three cells, one row of the 3-column grid. For example, a new
     * unauthorized user with visitorCount 10, onlineProductCount 7, likeXcxCount 3 and
     * dynamicCount 2 gets visitor 3 (marked biZanXcx), shopDynamic 2 and onlineProducts 7. An
     * account that is not new gets visitor 10, shopDynamic 2 and onlineProducts 7.
     */
    public void updateShopStatisticsMenus(int visitorCount, int publishProductCount,
                                          int onlineProductCount, int likeXcxCount,
                                          int dynamicCount) {
        AccountHelper.getUser().isBasicEdition();
        boolean isNewUser = AccountHelper.getUser().isNewUser();
        List<MenuItem> menus = new ArrayList<>(3);
        if (isNewUser) {
            menus.add(
                    new MenuItem(visitor, likeXcxCount, MenuAdapter.ITEM_TYPE_STATISTICS,biZanXcx));
            // An authorized new user gets a second visitor cell with the real visitor count in
            // place of the dynamics cell.
            if (DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())) {
                menus.add(
                    new MenuItem(visitor, visitorCount, MenuAdapter.ITEM_TYPE_STATISTICS,""));
            }else {
                menus.add(
                    new MenuItem(shopDynamic, dynamicCount, MenuAdapter.ITEM_TYPE_STATISTICS));
            }
        } else {
            menus.add(
                    new MenuItem(visitor, visitorCount, MenuAdapter.ITEM_TYPE_STATISTICS,""));
            menus.add(new MenuItem(shopDynamic, dynamicCount, MenuAdapter.ITEM_TYPE_STATISTICS));
        }
        menus.add(
            new MenuItem(onlineProducts, onlineProductCount, MenuAdapter.ITEM_TYPE_STATISTICS));
        // Replaces the whole list, so each call discards the previous cells.
        shopStatisticsAdapter.setNewData(menus);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvHint:
                // New users are sent to the upgrade flow no matter what target the hint holds.
                if (AccountHelper.getUser().isNewUser()) {
                    PackageUpgradeHelper.startUpgrade(activity);
                } else {
                    toExecute((String)tvHint.getTag());
                }
                break;
            case R.id.btnCloseTips:
                // Recording the close stops later showHint calls from showing the bar again.
                isShowHint = false;
                ViewUtils.setGone(layoutHint);
                break;
            case R.id.btnUpgradeVip:
                // A new user goes to payment with the value 6, a basic user to the VIP upgrade,
                // and a pro account to an alliance web page. Any other account does nothing here,
                // and its button is disabled in the constructor.
                if (AccountHelper.getUser().isNewUser()) {
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_becomevip");
                    ConfirmPayActivity.start(activity, 6);
                } else if (AccountHelper.getUser().isBasicEdition()) {
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_becomevip");
                    VipUpgradeAct.start(activity);
                } else if (AccountHelper.getUser().isProAccount()){
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_joininalliance");
                    WebActivity.start(activity, WebUrlHelper.youkenAlliance(), true);
                }
                break;
            case R.id.btnPreViewShop:
                OpenOrShareShopHelper.openShop(activity, AccountHelper.getUser().getOrgId());
                ClickEventStatisticsUtil.eventStatisticsUtil("home_openshop");
                break;
            case R.id.btnShareShop:
                OpenOrShareShopHelper.shareShop(activity);
                ClickEventStatisticsUtil.eventStatisticsUtil("home_share");
                break;
            case R.id.ivShopIcon:
                ShopInfoAct.start(activity);
                ClickEventStatisticsUtil.eventStatisticsUtil("home_logo");
                break;
            case R.id.btnDakaShuo:
                ClickEventStatisticsUtil.eventStatisticsUtil("home_ biggie");
                WebActivity.start(activity, WebUrlHelper.dakaShuo(activity));
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty target does nothing. When AccountHelper reports both values as 2, the
     * renewal flow runs instead of the target: renew type 2 opens renewal payment, type 3 applies
     * the renewal, and any other type does nothing. Otherwise "useTeYueaccount" shows the
     * merchant-id dialog, and anything else is opened through openHtml.
     */
    public void toExecute(String execute) {
        if (TextUtils.isEmpty(execute)) {
            return;
        }

        if (AccountHelper.getIsOpeningRenewal() == 2 && AccountHelper.getIsExpire() == 2) {
            switch (AccountHelper.getRenewType()) {
                case 2:
                    ConfirmPayActivity.startRenew(activity);
                    break;
                case 3:
                    PackageUpgradeHelper.applyRenew(activity).subscribe();
                    break;
            }
        } else if (execute.equals("useTeYueaccount")) {
            UseShopIdDialog.with(activity).setShopId(AccountHelper.getUser().getMchid())
                .setLifecycle(activity.getLifecycle()).setTitle(" 可快速使用已有商户号：").show();
        } else {
            openHtml(execute, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds only once. After this the bound view fields are null and are not bound again if
        // this instance is reattached.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
        public static final int ITEM_TYPE_STATISTICS = 1;

        public MenuAdapter(List<MenuItem> data) {
            super(R.layout.item_home_menu1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            // The new-user state is read again for each cell, so it reflects the account as it is
            // at bind time.
            boolean isNew = AccountHelper.getUser().isNewUser();
            helper.setText(R.id.tvName, item.getName());
            boolean isShowTips = visitor.equals(item.getName())
                ? true
                : false;
            boolean isVaildXcx = biZanXcx.equals(item.getDesc());
            // A missing amount is shown as "0" rather than "null".
            String name = item.getAmount() == null ? String.valueOf(0) : item.getAmount() + "";
            // The label shows only on a new user's visitor cell that holds the real visitor count,
            // not the mini-program likes cell.
            boolean isShowLabel = isNew && isShowTips && !isVaildXcx ;
            helper.setVisible(R.id.labelXcx, isShowLabel)
                .setText(R.id.tvAmount, name).addOnClickListener(R.id.btnTips);
            ViewUtils.setVisible(helper.getView(R.id.btnTips), true);
            if (!isNew){
                // Only accounts that are not new get the extra horizontal padding around the
                // amount.
                helper.getView(R.id.tvAmount).setPadding(DesityUtil.dip2px(5),0,DesityUtil.dip2px(11.5f),0);
            }
        }
    }

}
