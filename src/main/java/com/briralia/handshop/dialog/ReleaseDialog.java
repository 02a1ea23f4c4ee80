/*
 * Presents a publishing menu and sends each tapped option to its screen, closing the menu first.
 * onViewClicked switches on the view id. Some options are gated by checkAuthority, which sends
 * new-user and basic-edition accounts to a payment or upgrade flow and returns false. Others wait
 * for the asynchronous shop-expiry check and go ahead only when it emits false, and the service
 * option applies both gates in that order. Every branch except close records a click event whether
 * or not navigation happened, and onPause dismisses the menu.
 */
package com.briralia.handshop.dialog;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.activity.MovingActivity;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.activity.NewReleaseDynamicActivity;
import com.briralia.handshop.activity.NewYuyueReleaseAct;
import com.briralia.handshop.activity.OneClickMoveAct;
import com.briralia.handshop.activity.VipUpgradeAct;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.activity.ZxingCaptureAct;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.MoveTaskInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.view.YKButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 发布对话框
 */
public class ReleaseDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_release;
    }

    @BindView(R.id.btnProfessional)
    YKButton btnProfessional;
    @Override
    protected void initView() {
        // The professional button is made visible only for new or basic-edition users; for
        // everyone else it keeps the visibility the layout gives it.
        if (AccountHelper.getUser().isNewUser() || AccountHelper.getUser().isBasicEdition()) {
            btnProfessional.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The menu closes whenever the fragment pauses, for instance when a screen it opened
        // covers it, so it is not still showing when the user returns.
        if (getDialog() != null && getDialog().isShowing())
            dismiss();
    }
    /**
     * Request code passed to the dynamic and service release screens when they are started.
     */
    private final int REQUEST_CODE = 111;
    @OnClick({R.id.ibClose,
            R.id.tvGraspFriendCircle,
            R.id.layoutReleaseDynamic,
            R.id.layoutReleaseGood,
            R.id.layoutReleaseService,
            R.id.layoutGraspFriendCircle,
            R.id.tvOneKeyMove,
            R.id.tvScanEntering})
    public void onViewClicked(View view) {
        // Captured once so the asynchronous callbacks below can still start screens after the
        // dialog has been dismissed, when getActivity could return null.
        FragmentActivity activity = getActivity();
        switch (view.getId()) {
            case R.id.ibClose:
                dismiss();
                break;
            case R.id.tvGraspFriendCircle:
            case R.id.layoutGraspFriendCircle:
                // This option is gated only by the account check, not by shop expiry; the web page
                // opens with the shop's org id appended to the hash route.
                if (checkAuthority()) {
                    dismiss();
                    WebActivity
                            .start(getActivity(), Config.shequnUrl + "#/friendsCircle/friendsCircleDepositStepNew?id=" + AccountHelper.getUser().getOrgId());
                }
                ClickEventStatisticsUtil.eventStatisticsUtil("release_clonewechatmoments");
                break;
            case R.id.layoutReleaseDynamic:
                // The subscription is tied to the activity's lifecycle, and the screen opens only
                // when the emitted flag is false, meaning the shop has not expired; otherwise the
                // dialog stays open.
                checkShopIsExpire().as(HttpApiService.autoDisposable(activity.getLifecycle()))
                    .subscribe(new BaseObserver<Boolean>(activity, true){
                        @Override
                        protected void fire(Boolean aBoolean) throws Exception {
                            if (!aBoolean){
                                ReleaseDialog.this.dismiss();
                                NewReleaseDynamicActivity.start(activity, REQUEST_CODE);
                            }
                        }
                    });

                ClickEventStatisticsUtil.eventStatisticsUtil("release_moments");
                break;
            case R.id.layoutReleaseGood:
                // Same expiry gate as the dynamic option above, with no account check.
                checkShopIsExpire().as(HttpApiService.autoDisposable(activity.getLifecycle()))
                    .subscribe(new BaseObserver<Boolean>(activity, true){
                        @Override
                        protected void fire(Boolean aBoolean) throws Exception {
                            if (!aBoolean){
                                ReleaseDialog.this.dismiss();
                                NewGoodsReleaseAct.start(activity, NewGoodsReleaseAct.class, 0);
                            }
                        }
                    });

                ClickEventStatisticsUtil.eventStatisticsUtil("release_products");
                break;
            case R.id.layoutReleaseService:
                // checkAuthority runs first, and the expiry check runs only if it passes; this
                // subscription is tied to the fragment's lifecycle rather than the activity's.
                if (checkAuthority()){
                    checkShopIsExpire().as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(aBoolean -> {
                            if (!aBoolean){
                                dismiss();
                                NewYuyueReleaseAct.start(activity,NewYuyueReleaseAct.class,REQUEST_CODE);
                            }
                        });
                }

                ClickEventStatisticsUtil.eventStatisticsUtil("release_services");
                break;
            case R.id.tvOneKeyMove:
                // For example, a basic-edition user tapping this sees the upgrade dialog and
                // checkAuthority returns false, so the move screen does not open, yet
                // "release_clone" is still recorded below.
                if (checkAuthority()) {
                    dismiss();
                    OneClickMoveAct.start(getActivity());
                }
                ClickEventStatisticsUtil.eventStatisticsUtil("release_clone");
                break;
            case R.id.tvScanEntering:
                // Scanning needs neither check. A result with no data leaves the dialog open,
                // while a result with data opens the goods release screen prefilled from its
                // "goods" extra.
                ZxingCaptureAct.scanBarCode(getActivity()).subscribe(new BaseObserver<ActivityResultInfo>() {
                    @Override
                    protected void fire(ActivityResultInfo info) {
                        if (info.getData() != null){
                            ReleaseDialog.this.dismiss();
                            Goods goods = (Goods) info.getData().getSerializableExtra("goods");
                            NewGoodsReleaseAct.scanReleaseGoods(activity, goods);
                        }
                    }
                });
                ClickEventStatisticsUtil.eventStatisticsUtil("release_barcode");
                break;
            default:
                break;
        }
    }

    /**
     * 权限检查  如果是体验商户和基础版商户则出现提示弹窗
     * @return 是否可以继续操作
     */
    private boolean checkAuthority() {

        // The new-user test comes first, so an account that is both new and basic-edition follows
        // only this branch.
        if (AccountHelper.getUser().isNewUser()) {
            if (AccountHelper.getUser().getChannelVersion() == 5) {
                ConfirmPayActivity.start(getActivity(), 15);
                return false;
            }
            PackageUpgradeHelper
                    .rxShowOpenProSmallProgramDialog(getActivity())
                    .subscribe(new BaseObserver<Integer>(getActivity(), true, true){
                        @Override
                        protected void fire(Integer integer) throws Exception {
                            // The emitted value is compared with the btnOk id; only that match
                            // closes this menu, and any other value leaves it open.
                            if (integer == R.id.btnOk)
                            ReleaseDialog.this.dismiss();
                        }
                    });

            // Returns false at once, before the user answers the dialog, so the caller never goes
            // ahead for a new user; any further action comes from the dialog's own subscriber.
            return false;
        }

        if (AccountHelper.getUser().isBasicEdition()) {
            PackageUpgradeHelper.rxShowVipUpgradeDialog(getActivity())
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<Boolean>(){
                        @Override
                        protected void fire(Boolean upgrade) throws Exception {
                            // Only a true answer opens the upgrade screen, records the event and
                            // closes the menu.
                            if (upgrade){
                                VipUpgradeAct.start(ReleaseDialog.this.getActivity());
                               ClickEventStatisticsUtil.eventStatisticsUtil("popup_c_upgradenow");
                               ReleaseDialog.this.dismiss();
                            }
                        }
                    });

            return false;
        }
        // Reached only by accounts that are neither new users nor basic edition.
        return true;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    /**
     * 检查店铺是否过期
     * @return 店铺是否过期
     */
    private Observable<Boolean> checkShopIsExpire() {
        // All three expiry-gated options go through this one call, so they pass the same string
        // key and flag to PackageUpgradeHelper.
        return PackageUpgradeHelper.checkShopIsExpire(
            getActivity(), "releaseStoreRenewShowNum",true);
    }


    /**
     * 检查最后一次搬家任务的状态
     */
    private void startWithCheckLastMoveTaskStatus() {
        HttpApiService.api.queryMoveTask().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<HttpResult<MoveTaskInfo>>(getActivity()) {
                    @Override
                    protected void fire(HttpResult<MoveTaskInfo> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            if (result.getData().getStatus() != 1) {
                                OneClickMoveAct.start(ReleaseDialog.this.getActivity());
                            } else {
                                MovingActivity.start(ReleaseDialog.this.getActivity());
                            }
                        } else {
                            OneClickMoveAct.start(ReleaseDialog.this.getActivity());
                        }
                    }
                });
    }
}
