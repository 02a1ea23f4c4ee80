/*
 * Shared base for goods list fragments that turns taps on a row's child views into sharing,
 * activity detail, editing, the more-settings menu, member settings, tips and activity releases.
 * Taps arrive through onItemChildClickListener, which subclasses attach to their adapter. The more
 * menu is built from the item's type and the user's edition, and the chosen entry is dispatched by
 * its label in moreSettingItemClick. Screens opened for editing report back through
 * resultConsumer, which reloads the list unless the result was a cancel. The adapter, empty view,
 * refresh layout and presenter come from ListViewFragment.
 */
package com.briralia.handshop.fragment;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.BargainDetailAct;
import com.briralia.handshop.activity.MemberSettingAct;
import com.briralia.handshop.activity.NewGoodsActivityManagerAct;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.activity.NewReleaseDynamicActivity;
import com.briralia.handshop.activity.NewYuyueReleaseAct;
import com.briralia.handshop.activity.PingtuanInfoAct;
import com.briralia.handshop.activity.QrcodeMiniAppPathAct;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.MarketingSettingDailog;
import com.briralia.handshop.dialog.MoreFunDialog;
import com.briralia.handshop.dialog.MoreSettingDialog;
import com.briralia.handshop.dialog.ShareGoodsDialog;
import com.briralia.handshop.dialog.ShareGuideDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.mvp.contract.GoodsListBaseContract;
import com.briralia.handshop.mvp.presenter.GoodsListBasePresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public abstract class GoodsListBaseFragment extends ListViewFragment<Goods, GoodsListBasePresenter> implements GoodsListBaseContract.View<Goods> {
    /**
     * Passed to PingtuanInfoAct.start as the request code, so that screen's result comes back to
     * this fragment.
     */
    protected final int RESULT_CODE_REFRESH = 1212;
    /**
     * Each label is both the text shown in the more menu and the case key in moreSettingItemClick,
     * so changing a text changes the matching as well.
     */
    final String MENU_MARKETING_SETTINGS = "营销设置";
    final String MENU_MEMBER_SETTINGS = "会员设置";
    final String MENU_MINIAPP_PATH = "小程序路径";
    final String MENU_SHELF = "上架";
    final String MENU_OBTAINED = "下架";
    final String MENU_DELETE = "删除";
    /**
     * Created on the first share and then reused for later shares.
     */
    private ShareGoodsDialog shareGoodsDialog;

    @Override
    public void editGoods(Goods goods, int position) {
        // Type 1 opens NewGoodsReleaseAct and type 3 opens NewYuyueReleaseAct, both in edit mode.
        // Type 2 opens NewReleaseDynamicActivity by id. Any other type does nothing. Each result
        // feeds resultConsumer.
        switch (goods.getType()) {
            case 1:
                NewGoodsReleaseAct.startEdit(this, goods, NewGoodsReleaseAct.class).subscribe(resultConsumer);
                break;
            case 2:
                NewReleaseDynamicActivity.start(getActivity(), goods.getId()).subscribe(resultConsumer);
                break;
            case 3:
                NewYuyueReleaseAct.startEdit(this, goods, NewYuyueReleaseAct.class).subscribe(resultConsumer);
                break;
        }
    }

    @Override
    public void removeItem(int position) {
        adapter.remove(position);
        // Once the last row is removed, the empty view is shown again.
        if (adapter.getData().size() <= 0) {
            ViewUtils.setVisible(viewEmpty);
        }
    }


    protected BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Goods goods = (Goods) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.btnShare:
                    // A false stored share state means the guide has not been shown. The guide
                    // dialog then runs first, and sharing goes on only when its rxShow emits.
                    // Otherwise true is emitted at once.
                    Observable.just(PreferUtil.getInstance().getShareState())
                            .map(shareState -> !shareState)
                            .flatMap(isShowShareGuide -> {
                                if (isShowShareGuide) {
                                    return new ShareGuideDialog(getContext()).rxShow();
                                } else {
                                    return Observable.just(true);
                                }
                            })
                            .subscribe(new BaseObserver<Boolean>() {
                                @Override
                                protected void fire(Boolean aBoolean) {
                                    // Recorded before the share dialog opens, so a later share can
                                    // skip the guide.
                                    PreferUtil.getInstance().flagShare();
                                    if (shareGoodsDialog == null) {
                                        shareGoodsDialog = new ShareGoodsDialog(getActivity());
                                    }
                                    shareGoodsDialog.show(goods, goods.getType());
                                }
                            });
                    break;
                case R.id.tv_activity:
                    // A positive bargain end time routes to BargainDetailAct by activity id.
                    // Anything else goes to PingtuanInfoAct with the pintuan id and the refresh
                    // request code.
                    if (goods.getBargainEndTime() > 0) {
                        BargainDetailAct.start(getActivity(), goods.getActivityId());
                    } else {
                        PingtuanInfoAct.start(GoodsListBaseFragment.this, goods.getPintuanActivityId(), RESULT_CODE_REFRESH);
                    }
                    break;
                case R.id.txt_edit: {
                    // Editing does not start here. The presenter checks the item's lock first.
                    mPresenter.goodsIsLock(goods, position);
                }
                break;
                case R.id.txt_more:
                    moreSetting(goods, position);
                    break;
                case R.id.tvMemberSetting:
                    // Opens only while the experience period is still running; otherwise the tap
                    // is ignored.
                    if (!PackageUpgradeHelper.experiencePeriodIsOver(getActivity())) {
                        MemberSettingAct.start(GoodsListBaseFragment.this, goods).subscribe(resultConsumer);
                    }
                    break;
                case R.id.contentPanel:
                    // The tip shows only when the stored preference allows it. It tells the user
                    // to view details in the mini program and to use Edit to change content.
                    if (PreferUtil.getInstance().getShowTip())
                        CommonConfirmDialog.buildKnow(getActivity(), true)
                                .setAlertStr("请在小程序中查看详情，如需修改内容请点击「编辑」。")
                                .show();
                    break;
                case R.id.tvReleaseAssemble:
                    // The order of checks matters. New and basic-edition users get the upgrade
                    // dialog. Authorized users reach the pintuan manager. Everyone else sees the
                    // unregistered dialog.
                    if (AccountHelper.getUser().isNewUser() || AccountHelper.getUser().isBasicEdition()) {
                        PackageUpgradeHelper.showOpenProSmallProgramDialog(getActivity());
                    } else if (AccountHelper.getUser().isAuthorized()) {
                        NewGoodsActivityManagerAct.startPingtuan(getActivity());
                    } else {
                        PackageUpgradeHelper.showXcxUnregisteredDialog(getActivity());
                    }
                    break;
                case R.id.tvReleaseCutDown:
                    // Same gating as the pintuan release above, but it opens the bargain manager.
                    if (AccountHelper.getUser().isNewUser() || AccountHelper.getUser().isBasicEdition()) {
                        PackageUpgradeHelper.showOpenProSmallProgramDialog(getActivity());
                    } else if (AccountHelper.getUser().isAuthorized()) {
                        NewGoodsActivityManagerAct.startBargain(getActivity());
                    } else {
                        PackageUpgradeHelper.showXcxUnregisteredDialog(getActivity());
                    }
                    break;
            }

        }
    };


    public void moreSetting(Goods goods, int position) {
        // Worked example: a type 1 item from a user who is not new, with status 2, gets member,
        // marketing, path, put on shelf and delete, which is five entries. A type 2 item from the
        // same user gets marketing, path and delete.
        List<MenuItem> list = new ArrayList<>();
        if (goods.getType() == 1) {
            // Member settings exists only for type 1. The third argument is true for basic-edition
            // or new users.
            list.add(new MenuItem(MENU_MEMBER_SETTINGS, AccountHelper.getUser().isNewUser() ? R.drawable.hyfx : R.drawable.goods_menu_member_set
                    , AccountHelper.getUser().isBasicEdition() || AccountHelper.getUser().isNewUser() ? true : false));

        }

        // The icon and the third argument both depend only on whether the user is new.
        list.add(new MenuItem(MENU_MARKETING_SETTINGS, AccountHelper.getUser().isNewUser() ? R.drawable.goods_menu_marke_vip : R.drawable.goods_menu_marke, AccountHelper.getUser().isNewUser()));

        list.add(new MenuItem(MENU_MINIAPP_PATH, R.drawable.goods_menu_mini_app_path, false));
        // The unbraced outer if takes the inner if as its whole body. New users and type 2 items
        // get no shelf toggle.
        if (!AccountHelper.getUser().isNewUser())
            if (goods.getType() != 2) {
                // Status 2 shows the put-on-shelf label; any other status shows the take-off
                // label.
                list.add(new MenuItem(goods.getStatus() == 2 ? MENU_SHELF : MENU_OBTAINED, R.drawable.goods_menu_online, false));
            }
        list.add(new MenuItem(MENU_DELETE, R.drawable.goods_menu_del, false));
        // Each menu item the dialog emits is forwarded with the goods and the row position
        // captured here.
        MoreSettingDialog.build(getActivity())
                .setMenuList(list).rxShow()
                .subscribe(new BaseObserver<MenuItem>() {
                    @Override
                    protected void fire(MenuItem menuItem) throws Exception {
                        moreSettingItemClick(menuItem, goods, position);
                    }
                });
    }

    protected void moreSettingItemClick(MenuItem menuItem, Goods goods, int position) {
        // Matching is by label text. An unknown label returns without doing anything.
        switch (menuItem.getName()) {
            case MENU_MINIAPP_PATH:
                QrcodeMiniAppPathAct.start(getActivity(), goods);
                break;
            case MENU_SHELF:
            case MENU_OBTAINED:
                showUpdateProductStatusDialog(goods);
                break;
            case MENU_DELETE:
                // Deletes straight away with no confirmation step. The presenter receives id,
                // position and type.
                mPresenter.goodsDel(goods.getId(), position, goods.getType());

                break;
            case MENU_MARKETING_SETTINGS:
                if (AccountHelper.getUser().isNewUser()) {
                    PackageUpgradeHelper.showOpenProSmallProgramDialog(getActivity());
                } else {
                    marketingSettings(goods, position);
                }
                break;
            case MENU_MEMBER_SETTINGS:
                if (AccountHelper.getUser().isNewUser()) {
                    // New users are sent to the H5 page with type=1 rather than to the setting
                    // screen.
                    WebActivity.start(getActivity(), Config.h5RootUrl + "/oneClickAuth/pintuanActivityPage.html?type=1", true);
                } else {
                    // If the permission check fails, nothing opens.
                    if (!PackageUpgradeHelper.haveXcxPerssion(getActivity(), true)) return;
                    MemberSettingAct.start(this, goods).subscribe(resultConsumer);
                }

                break;
            default:
                return;
        }


    }

    private void showUpdateProductStatusDialog(Goods productInfo) {
        // A status of 2 means the item is offline. Example: status 2 makes isOnLine false, so the
        // dialog asks to put the item on the shelf, the request sends 1, and the toast reports
        // that it went on the shelf.
        boolean isOnLine = productInfo.getStatus() != 2;
        String formateStr = !isOnLine ? "是否上架商品   " + productInfo.getName() + "?" : "是否下架商品   " + productInfo.getName() + "?";
        SimpleDialog.buildConfirmDialog(formateStr, "确认", "取消", getActivity())
                .setCenterGravity()
                .rxShow(getActivity())
                .flatMap(flag -> {
                    if (flag) {
                        return HttpApiService.createRequest(HttpApiService.api.updateProductStatus(productInfo.getId(), isOnLine ? 2 : 1));
                    }
                    // Cancelling completes empty, so no request is sent and onSucceed never runs.
                    return Observable.empty();
                })
                .subscribe(new RequestObserver<JsonNode>(getActivity(), true) {
                    @Override
                    public void onSucceed(JsonNode result) throws Exception {
                        ViewUtils.showToast(!isOnLine ? "上架成功" : "下架成功");
                        // Reloads the list so the row shows its new status.
                        ViewUtils.refreshDelayed(refreshLayout);
                    }
                });
    }

    private MoreFunDialog mFunDialog;

    private void marketingSettings(Goods goods, int position) {
        // The click event is logged before the dialog opens.
        ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_yingxiaosettings");
        new MarketingSettingDailog(getContext()).show(goods, new ParamCallBack<Boolean>() {
            @Override
            public void onCall(Boolean o) {
                // Whatever the callback's Boolean value is, only the edited row is redrawn.
                adapter.notifyItemChanged(position);
            }
        });
    }

    Consumer<ActivityResultInfo> resultConsumer = new Consumer<ActivityResultInfo>() {
        @Override
        public void accept(ActivityResultInfo activityResultInfo) throws Exception {
            // Any code other than RESULT_CANCELED triggers a reload, including custom result
            // codes.
            if (activityResultInfo.getResultCode() != Activity.RESULT_CANCELED) {
                autoRefresh();
            }
        }
    };

}
