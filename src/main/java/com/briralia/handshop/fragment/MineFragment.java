/*
 * Renders the shop owner's "Mine" page and routes taps to the matching shop, help, service and
 * promotion screens. initView hides the spread block, the online-service entry and the new-version
 * mark, then asks the presenter for version info and the online-service switch. Each onResume
 * reloads the shop info and re-evaluates the coupon red dot. Presenter callbacks fill in the name
 * and logo and reveal the hidden views when their conditions hold. The version result is kept in
 * two fields and passed to Settings when it is opened.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.AccountManagerActivity;
import com.briralia.handshop.activity.BannerPushActivity;
import com.briralia.handshop.activity.FullReturnQuotaActivity;
import com.briralia.handshop.activity.MiniAppManagerAct;
import com.briralia.handshop.activity.MyCouponListActivity;
import com.briralia.handshop.activity.PromotionCodeActivity;
import com.briralia.handshop.activity.ServerMarketActivity;
import com.briralia.handshop.activity.SettingAct;
import com.briralia.handshop.activity.ShopInfoAct;
import com.briralia.handshop.activity.SpreadDataActivity;
import com.briralia.handshop.activity.SpreadRewardActivity;
import com.briralia.handshop.activity.SystemMessageActivity;
import com.briralia.handshop.activity.YamCourseActivity;
import com.briralia.handshop.dialog.PostersDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.Res.PosterInfo;
import com.briralia.handshop.mvp.contract.MineDianShangContrtact;
import com.briralia.handshop.mvp.presenter.MineDianShangPresenter;
import com.briralia.handshop.qiyu.util.QiyuUtil;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;

/**
 * "Mine" tab of a shop account: shop name and logo, spread data, the new-version mark and the
 * entries to the shop's settings screens, all loaded through MineDianShangPresenter. Views are
 * bound by MineFragment_ViewBinding.
 */
public class MineFragment extends BaseFragment<MineDianShangPresenter> implements MineDianShangContrtact.View {

    RelativeLayout layoutUserHead;
    ImageView btnPoster;
    ImageView headView;
    TextView tvName;
    View layoutOnlineService;
    View layoutHelpCenter;
    View layoutServiceManager;
    View imgServiceManagerRedDot;
    View layoutOperateCourse;
    View layoutSmallProgramManager;
    View layoutSetting;
    View layoutShopInfo;
    View layoutAccountManager;
    LinearLayout layoutVipOperation;
    View viewUnreadMessageTips;
    ImageView iv_new;
    ImageView imgAccountManagerNew;
    ImageView imgNewLabel;
    ImageView ivBanner;
    LinearLayout layoutSpreadPower;
    TextView tvSpreadPeople;
    TextView tvSpreadMoney;
    TextView tvQuota;
    TextView btnSpreadCode;
    LinearLayout layoutSpread;
    ImageView imgAppCouponRedPoint;

    /**
     * False until onReceiveAppVersionUpdateInfo runs. It is set true only when the server's
     * version code is above the installed one.
     */
    private boolean hasNewVersion;
    /**
     * Holds whatever name the last version reply carried, even when that version is not newer. It
     * stays null before any reply arrives.
     */
    private String newVersionName;

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MineDianShangPresenter getPresenter() {
        return new MineDianShangPresenter();
    }

    @Override
    protected void initView() {
        // These stay hidden until a callback turns them on: spreadPower with 1, a switch status of
        // 1, or a newer version code.
        ViewUtils.setGone(layoutSpreadPower, layoutOnlineService, iv_new);
        mPresenter.checkAppVersionUpdate();
        mPresenter.getQiYuSwitchStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shop info also reloads the agent info and, after it, the spread data.
        mPresenter.getShopInfo();
        // The dot shows only when the user's flag equals exactly 1; any other value hides it.
        // Checking on every resume lets a change made on another screen show on return.
        ViewUtils.setVisible(imgAppCouponRedPoint, AccountHelper.getUser().getHasUnReceiveCoupon() == 1);
    }

    /**
     * Dispatches on the clicked view's id; an id with no case does nothing. The head image and the
     * shop-info row share one case. Most entries log a click statistic before launching their
     * screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_view:
            case R.id.layoutShopInfo:
                ClickEventStatisticsUtil.eventStatisticsUtil(ClickEventStatisticsUtil.MY_SHOPINFO);
                ShopInfoAct.start(getActivity());
                break;
            case R.id.layoutOnlineService:
                ClickEventStatisticsUtil.eventStatisticsUtil(ClickEventStatisticsUtil.MY_ONLINESERVICE);
                QiyuUtil.openQiyu(getActivity());
                break;
            case R.id.layoutHelpCenter:
                ClickEventStatisticsUtil.eventStatisticsUtil(ClickEventStatisticsUtil.MY_HELP);
                ViewUtils.startActivity(new Intent(getActivity(), SystemMessageActivity.class), getActivity());
                break;
            case R.id.layoutServiceManager:
                ServerMarketActivity.start(getActivity());
                break;
            case R.id.layoutOperateCourse:
                YamCourseActivity.start(getActivity());
                break;
            case R.id.layoutSmallProgramManager:
                ClickEventStatisticsUtil.eventStatisticsUtil(ClickEventStatisticsUtil.MY_MPM);
                MiniAppManagerAct.start(getActivity());
                break;
            case R.id.layoutSetting:
                ClickEventStatisticsUtil.eventStatisticsUtil(ClickEventStatisticsUtil.MY_SETTINGS);
                // If the version reply has not arrived yet, Settings receives false and null.
                SettingAct.start(getActivity(), hasNewVersion, newVersionName);
                break;
            case R.id.layoutAccountManager:
                ClickEventStatisticsUtil.eventStatisticsUtil(ClickEventStatisticsUtil.MY_AM);
                ViewUtils.startActivity(new Intent(getActivity(), AccountManagerActivity.class), getActivity());
                break;
            case R.id.ivBanner:
                BannerPushActivity.start(getActivity());
                break;
            case R.id.btnSpreadCode:
                PromotionCodeActivity.start(getActivity());
                break;
            case R.id.layoutSpread:
                SpreadRewardActivity.start(getActivity());
                break;
            case R.id.layoutAlreadySpread:
                ViewUtils.startActivity(new Intent(getActivity(), SpreadDataActivity.class), getActivity());
                break;
            case R.id.layoutFullReturnQuota:
                ViewUtils.startActivity(new Intent(getActivity(), FullReturnQuotaActivity.class), getActivity());
                break;
            case R.id.layoutAppCoupon:
                MyCouponListActivity.start(getActivity());
                break;
            case R.id.btnPoster:
                // The posters are fetched asynchronously and the dialog opens only for a non-empty
                // list. The dialog is given today's date formatted as yyyyMMdd.
                PostersDialog.getPosters().subscribe(new BaseObserver<ArrayList<PosterInfo>>() {
                    @Override
                    protected void fire(ArrayList<PosterInfo> posterInfos) {
                        if (!DataUtil.listIsNull(posterInfos)) {
                            PostersDialog.build(posterInfos).show(getActivity(), TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis()));
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveShopInfo(String name, String logo) {
        tvName.setText(name);
        // The logo is circle-cropped, with def_head_icon_round used as the placeholder.
        ImageProxy.loadAsCircleCrop(logo, headView, R.drawable.def_head_icon_round);
    }

    /**
     * Agent info is not shown on this page, so the callback does nothing.
     */
    @Override
    public void getAgentInfoSuc(String agentName, String agentPhoneNumber, int agentLevel) {
    }

    @Override
    public void onReceiveAppVersionUpdateInfo(int versionCode, String versionName) {
        // For example, a server code of 42 against an installed 41 gives true and shows the mark.
        // An equal or lower code gives false and hides it again.
        hasNewVersion = versionCode > AppUtil.getAPPVersionCodeFromAPP(getContext());
        newVersionName = versionName;
        ViewUtils.setVisible(iv_new, hasNewVersion);
    }

    @Override
    public void onShopFreightInfoChange(String freightInfo, String freightDesc) {
    }

    /**
     * spread_power 1 shows the spread block with the people count, the money (in fen) and the
     * rebate quota.
     */
    @Override
    public void spreadPower(int write, String id, long bindTime, String appCode) {
        // The block is visible only for 1, but the three texts are filled in every case, so they
        // are ready if a later call shows the block.
        ViewUtils.setVisible(layoutSpreadPower, write == 1);
        tvSpreadPeople.setText(id);
        tvSpreadMoney.setText(StringUtil.getPriceRMB(bindTime));
        tvQuota.setText(appCode);
    }

    @Override
    public void onReceiveQiYuSwitchStatus(int status) {
        // This undoes the hiding done in initView only when the switch status is 1.
        ViewUtils.setVisible(layoutOnlineService, status == 1);
    }
}
