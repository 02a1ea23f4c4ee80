/*
 * Drives the shop's package-upgrade, feature-permission and store-renewal prompts for a
 * FragmentActivity, mostly by reading the current user from AccountHelper and then opening a
 * screen or a dialog. Most checks return RxJava Observables of Boolean for callers to chain. Many
 * of these streams end empty instead of emitting false when a dialog has already dealt with the
 * case. Shared state lives in PreferUtil user settings: a pending order id under
 * "UPGRADE_PRODUCTID" and the cached server upgrade result under TAG_UPDATE_INFO.
 * checkPackageUpgradeStatus writes that cache, and showUpgradeConfirmDialogIfNeed and
 * showPackageUpgradeFinishDialog read and clear it. checkShopIsExpire is the shared expiry gate
 * that runs before checkFuncPermission, checkFuncPremission2 and the basic-edition branch of
 * haveXcxPerssion decide access.
 */
package com.briralia.handshop.helper;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.activity.GetExperiencePermissionActivity;
import com.briralia.handshop.activity.LaunchAct;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.OpenSmallProgramNowActivity;
import com.briralia.handshop.activity.VipUpgradeAct;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.ExpireAutonomyRenewDialog;
import com.briralia.handshop.dialog.LoadingDialog;
import com.briralia.handshop.dialog.NeedResigteSmallProgramDialog;
import com.briralia.handshop.dialog.OneMonthExpireRenewDialog;
import com.briralia.handshop.dialog.OpenStaffCodeDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.dialog.StoreRenewDialog;
import com.briralia.handshop.dialog.UpgradeVipDialog;
import com.briralia.handshop.dialog.VipUpgradeDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.UpgradeResp;
import com.briralia.handshop.modle.Res.WebLoginInfoData;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.PermissionUtils;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageUpgradeHelper {
    /**
     * Holds the server's upgrade result as a JSON string. A non-empty value means the finish-tips
     * dialog is still owed, and it is reset to "" once that dialog is built.
     */
    public static final String TAG_UPDATE_INFO = "PackageUpgradeInfo";  //缓存的升级结果信息

    /**
     * Status codes matched against WebLoginInfoData.getStatus() in rapidRegister. Codes 1 to 4
     * leave the user where they are, while 5 and any unlisted value open the returned registration
     * URL.
     */
    public static final int ACCOUNT_AUDITING = 1;

    public static final int ACOUNT_PROXY = 2;

    public static final int ACCOUNT_COMPLETE = 3;

    public static final int ACCOUNT_WXAPP_TISHEN = 4;

    public static final int ACCOUNT_WXAPP_INFO_IMPERFECT = 5;

    /**
     * Not listed in rapidRegister's switch, so a status of 7 falls to the default branch and opens
     * the URL.
     */
    static final int ACCOUNT_REGISTER_COMPLETE = 7;    //注册成功，未授权

    /**
     * 显示版本更新结果对话框，统计用户是否完成更新动作并向上汇报更新动作是否生效
     * @param activity
     */
    public static void showUpgradeConfirmDialogIfNeed(@NonNull FragmentActivity activity) {
        // A non-empty order id means a purchase was started earlier and its outcome has not yet
        // been asked about.
        String orderId = PreferUtil.getInstance().getUserAppSetting("UPGRADE_PRODUCTID", "");
        if(!TextUtils.isEmpty(orderId)) {
            // Returning before the key is cleared keeps the order id stored, so the question is
            // asked on the next non-launch screen instead.
            if(activity instanceof LaunchAct) {
                return;
            }
            // The id is cleared before the user answers, so cancelling or dismissing the dialog
            // does not bring the prompt back.
            PreferUtil.getInstance().putUserAppSetting("UPGRADE_PRODUCTID", "");
            SimpleDialog.buildConfirmDialog("是否已完成购买？","已完成","取消",activity).setCenterGravity().showDialog(activity)
                    .flatMap(b ->{
                        if(b) {
                            ClickEventStatisticsUtil.eventStatisticsUtil("upgrade_popup_done");
                            return  checkPackageUpgradeStatus(activity,orderId);
                        }
                        ClickEventStatisticsUtil.eventStatisticsUtil("upgrade_popup_cancle");
                        return Observable.empty();
                    }).as(HttpApiService.autoDisposable(activity.getLifecycle())).subscribe(new BaseObserver<Boolean>() {});
        } else if(!TextUtils.isEmpty(PreferUtil.getInstance().getUserAppSetting(TAG_UPDATE_INFO, ""))
                && (activity instanceof MainActivity)) {
            // Reached only when no order is pending, and only on MainActivity, so cached tips left
            // by a successful check appear on the main screen.
            showPackageUpgradeFinishDialog(activity);
        }


    }


    /**
     * Always emits true for any response that reaches the map, so the Boolean only marks
     * completion. The real outcome is shown through the success or not-found dialog.
     */
    public static Observable<Boolean> checkPackageUpgradeStatus(@NonNull FragmentActivity activity,String orderId) {
        return HttpApiService.createRequest(HttpApiService.api.getUpgradeResultInfo(orderId))
                .map(new Function<Data<JsonNode>, Boolean>() {
                    @Override
                    public Boolean apply(Data<JsonNode> data) throws Exception {
                        // DataUtil.isOpen on resultCode decides success. The whole data node is
                        // stored as text so that showPackageUpgradeFinishDialog can later read its
                        // "updateContent" field.
                        if(DataUtil.isOpen(data.getData().get("resultCode").asInt())) { //升级成功
                            //将服务端返回的结果缓存起来，下次启动的时候显示
                            PreferUtil.getInstance().putUserAppSetting(TAG_UPDATE_INFO,data.getData().toString());
                            // The success dialog ends in a logout, and the cached result waits for
                            // the next MainActivity launch.
                            PackageUpgradeHelper.showUpgradeSuccessDialog(activity);
                        } else {
                            // The not-found dialog can re-run this same check with the same order
                            // id.
                            PackageUpgradeHelper.showUpgradeNotFoundDialog(activity,orderId);
                        }
                        return true;
                    }
                });
    }

    /**
     * Shows the dialog that asks the user to register the mini program. Its result is not
     * observed.
     */
    public static void showXcxUnregisteredDialog(FragmentActivity activity) {
        NeedResigteSmallProgramDialog dialogBuilder= new NeedResigteSmallProgramDialog();
        dialogBuilder.show(activity);
    }

    /**
     * 更换版本成功提示
     * @param activity
     */
    public static void showUpgradeSuccessDialog(FragmentActivity activity) {
        // The dialog cannot be cancelled, and fire ignores the Boolean, so any answer logs the
        // user out to load the new package.
        SimpleDialog.buildConfirmDialog("恭喜更换版本成功","重新登录商户APP后即可体验新版本的全部功能", "重新登录",null,activity)
                .setCenterGravity().setCanCancel(false).showDialog(activity).subscribe(new BaseObserver<Boolean>() {
            @Override
            protected void fire(Boolean aBoolean) {
                GetExperiencePermissionActivity.logout(activity);
            }
        });
    }

    public static void showUpgradeNotFoundDialog(FragmentActivity activity,String orderId) {
        SimpleDialog.buidDialog(R.layout.dialog_upgrade_not_found).showDialog(activity).subscribe(new BaseObserver<Boolean>() {
            @Override
            protected void fire(Boolean aBoolean) {
                // A true answer re-runs checkPackageUpgradeStatus, which may show this dialog
                // again, so the user can keep retrying until the server reports success.
                if(aBoolean) {
                    checkPackageUpgradeStatus(activity,orderId).subscribe(new BaseObserver<Boolean>() {});
                }
            }
        });

    }

    /**
     *   开通小程序
     * @param activity
     */
    public static void showOpenProSmallProgramDialog(@NonNull FragmentActivity activity) {
        // New users on channel version 5 go straight to the pay screen with argument 15. Every
        // other account sees UpgradeVipDialog.
        if(AccountHelper.getUser().isNewUser() && AccountHelper.getUser().getChannelVersion() == 5) {
            ConfirmPayActivity.start(activity,15);
            return;
        }
        UpgradeVipDialog.showDialog(activity);

    }

    /**
     *  rx回调的升级小程序的弹框
     * @param activity
     * @return
     */
    public static ObservableSubscribeProxy<Integer> rxShowOpenProSmallProgramDialog(@NonNull FragmentActivity activity){
        // Returns the dialog's Integer result already wrapped for subscription, so the caller can
        // only subscribe to it.
        return UpgradeVipDialog.rxShowDialog(activity);
    }

    /**
     *   升级VIP弹框
     * @param activity
     */
    public static void showVipUpgradeDialog(FragmentActivity activity) {
        new VipUpgradeDialog(activity).show();
    }

    /**
     * Same dialog as showVipUpgradeDialog, but the user's answer is delivered as a stream.
     */
    public static Observable<Boolean> rxShowVipUpgradeDialog(FragmentActivity activity) {
        return new VipUpgradeDialog(activity).rxShow();
    }

    /**
     * Presets the package type on the dialog before showing it.
     */
    public static Observable<Boolean> rxShowVipUpgradeDialog(FragmentActivity activity,int specifyPackageType) {
        return new VipUpgradeDialog(activity).setSpecifyPackageType(specifyPackageType).rxShow();
    }

    /**
     * Returns true and shows the open dialog as a side effect when the user is new. Otherwise it
     * returns false and shows nothing.
     */
    public static boolean experiencePeriodIsOver(@NonNull FragmentActivity activity){
        if(AccountHelper.getUser().isNewUser()){
            showOpenProSmallProgramDialog(activity);
            return  true;
        }
        return false;
    }

    /**
     * 默认值为 showDialogIfExperience = true, checkBasicEdition = false
     * @param activity
     * @return
     */
    public static Observable<Boolean> checkFuncPermission(FragmentActivity activity) {
        return checkFuncPermission(activity,true, false);
    }

    /**
     * 统一检查功能权限
     *
     * @param activity
     * @param showDialogIfExperience true 体验版弹出重定向对话框, false 体验版由调用方处理并重定向
     * @param checkBasicEdition true 基础版弹出升级VIP对话框并视为无权限
     * @return true 有权限 false 无权限
     */
    public static Observable<Boolean> checkFuncPermission(FragmentActivity activity, boolean showDialogIfExperience, boolean checkBasicEdition) {
        // The checks run in order (new user, basic edition, expiry, authorization), and the first
        // that fails decides the result. New users with showDialogIfExperience false get true at
        // once and skip the expiry and authorization checks.
        boolean newUser = AccountHelper.getUser().isNewUser();
        if (newUser) {
            if (showDialogIfExperience) {
                showOpenProSmallProgramDialog(activity);
                return Observable.just(false);
            } else {
                return Observable.just(true);
            }
        } else if (checkBasicEdition && AccountHelper.getUser().isBasicEdition()) {
            showVipUpgradeDialog(activity);
            return Observable.just(false);
        }
        // Passing cancelRenewContinueFunc false means that cancelling a frameType 1 renew dialog
        // completes empty, so this map never runs and the caller gets no value. A true result,
        // meaning a renew flow was entered, maps to false.
        return checkShopIsExpire(activity,null,false).map(shopIsExpire -> {
            if (shopIsExpire) {
                return false;
            }
            // Authorization is checked only after the shop is found not expired, so an expired
            // shop never shows the registration dialog.
            if (!AccountHelper.getUser().isAuthorized()) {
                new NeedResigteSmallProgramDialog().show(activity);
                return false;
            }

            return  true;
        });
    }

    /**
     * 小程序的检测支付开通状态
     *
     *
     * @return
     */
    public static Observable<Boolean> checkFuncPremission2(FragmentActivity activity, String name) {
        // Runs the gates in order: expiry and authorization, org pay status, the payment-settings
        // switch. It emits true only when all pass. The stream ends empty when the shop is
        // expired, unauthorized or lacks org pay, and it emits false only when the weixinPay
        // switch is off.
        return checkShopIsExpire(activity, null, false).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean shopIsExpire) throws Exception {

                if (shopIsExpire) {
                    return Observable.empty();
                }

                if (!AccountHelper.getUser().isAuthorized()) {
                    new NeedResigteSmallProgramDialog().show(activity);
                    return Observable.empty();
                }

                // Reads isOpenPay from the org info; its result feeds the map below that builds
                // the explanation dialog.
                return HttpApiService.api.orgInfo().map(res -> res.getData().isOpenPay()).compose(HttpApiService.schedulersTransformer());
            }
        }).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean wxPayIsOpen) throws Exception {
                if (!wxPayIsOpen) {
                    // The activity name is spliced into the message. For example, a name of "拼团"
                    // produces "发布拼团活动需要先开通微信支付…".
                    String msg = "发布" + name + "活动需要先开通微信支付，请使用电脑端在「商户后台-小程序管理-支付设置」菜单中开通微信支付。";

                    SpannableString spannableString = null;
                    View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_refundfaill, null);
                    TextView tvTitle = contentView.findViewById(R.id.tvTitle);
                    TextView tvRemark = contentView.findViewById(R.id.tvRemark);
                    TextView etInput = contentView.findViewById(R.id.etInput);

                    tvTitle.setText("请开通微信支付");
                    ViewUtils.setHtmlText(tvRemark, msg);

                    // Spans start at params[0].length(), which is the index of the newline, so the
                    // bold style and the 16dp size cover the newline and the whole second line.
                    // With a six-character label, both spans run from index 6 to the end of the
                    // text.
                    String text = "商户后台地址\nmerchant.example";
                    String[] params = text.split("\n");
                    spannableString = new SpannableString(text);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), params[0].length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(16, true), params[0].length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    etInput.setText(spannableString);

                    SimpleDialog buidDialog = SimpleDialog.buidDialog(contentView);
                    buidDialog.setDialogPadding(((int) DesityUtil.getDpValue(20)),0,((int) DesityUtil.getDpValue(20)),0);
                    // The dialog cannot be cancelled, so the user must close it through its own
                    // view.
                    buidDialog.setCanCancel(false);
                    buidDialog.setSize(DesityUtil.dip2px(320), -2);
                    buidDialog.show(activity);
                    // This false becomes an empty stream in the next flatMap, so this dialog is
                    // the only feedback the user gets.
                    return false;
                }
                return true;
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean wxPayIsOpen) throws Exception {

                if (!wxPayIsOpen) {
                    return Observable.empty();
                }
                // A second, separate flag: even with org pay open, the shop's "weixinPay" payment
                // setting must also be on.
                return HttpApiService.api.getPaySettings().map(res -> DataUtil.isOpen(res.getData().get("weixinPay").asInt()))
                        .compose(HttpApiService.schedulersTransformer());
            }
        }).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean weixinPayIsOpen) throws Exception {

                if (!weixinPayIsOpen) {
                    CommonConfirmDialog.buildKnow(activity, false)
                            .setAlertStr("请开启微信支付")
                            .setRemark(name + "活动需要先开启微信支付开关。请在「店铺中心-" +
                                    "支付/收款方式设置」菜单中勾选微信支付。")
                            .show();
                }

                // Emits the switch flag itself. This is the only stage of the chain that can emit
                // false.
                return weixinPayIsOpen;
            }
        });


    }

    /**
     * 查询是否有小程序的功能权限
     *
     * @param activity
     * @return true 有权限，false无权限
     */
    public static boolean haveXcxPerssion(FragmentActivity activity, boolean checkBasicEdition) {
        AccountHelper.getUser().getAccountType();
        // The answer is synchronous. The basic-edition branch returns false at once and decides
        // later whether to show a dialog.
        if (AccountHelper.getUser().isNewUser()) {
            showOpenProSmallProgramDialog(activity);
            return false;
        } else if (checkBasicEdition && AccountHelper.getUser().isBasicEdition()) {
            // This overload uses cancelRenewContinueFunc true, so cancelling a frameType 1 renew
            // dialog emits false and the VIP dialog follows. A confirmed renewal, or any frameType
            // other than 1, emits true and suppresses the VIP dialog.
            checkShopIsExpire(activity).subscribe(new BaseObserver<Boolean>(activity, true) {
                @Override
                protected void fire(Boolean b) throws Exception {
                    if (!b)
                        new VipUpgradeDialog(activity).show();
                }
            });
            return false;
        } else if (AccountHelper.getUser().isNewUser() && !DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())){
            showXcxUnregisteredDialog(activity);
            return false;
        }else {
            return true;
        }
    }

    /**
     * 升级从此入口进入
     *
     * @param activity
     */
    public static boolean showPackageUpgradeDialog(FragmentActivity activity, boolean checkBasicEdition) {
        // True means a prompt was shown or scheduled and the caller should stop its action.
        return !haveXcxPerssion(activity, checkBasicEdition);
    }

    /**
     * 一键注册
     *
     * @param activity
     */
    public static void rapidRegister(FragmentActivity activity) {
        // Sends the saved login account and password. Only a successful response is acted on,
        // because onError is empty.
        HttpApiService.createLifecycleRequest(HttpApiService.api.accountStatus(PreferUtil.getInstance().getLoginAccount(), PreferUtil.getInstance().getUserPassword()), activity.getLifecycle())
                .subscribe(new RequestObserver<WebLoginInfoData>(activity, false, true) {
                    @Override
                    public void onSucceed(WebLoginInfoData data) {
                        //判断是否已注册，没有注册的利用获取到的网址进行打开
                        String url = data.getUrl() + "&isapp=2";
                        // "&isapp=2" is appended with a leading ampersand, so the server URL is
                        // expected to already carry a query string.
                        switch (data.getStatus()) {
                            case ACCOUNT_AUDITING:
                            case ACOUNT_PROXY:
                            case ACCOUNT_COMPLETE:
                            case ACCOUNT_WXAPP_TISHEN:
                                break;
                            case ACCOUNT_WXAPP_INFO_IMPERFECT:
                            default:
                                WebActivity.start(activity, url, true);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
    }

    public static void showPackageUpgradeFinishDialog(FragmentActivity activity) {


        try {
            // An empty or malformed cached string throws JSONException here, which is caught
            // below. Because the cache is only cleared further down, a bad value stays stored and
            // is tried again on the next call.
            JSONObject jsonObject = new JSONObject(PreferUtil.getInstance().getUserAppSetting(TAG_UPDATE_INFO, ""));
            // Splits on ";" into list rows. "A;B;C" gives three rows, while a missing field gives
            // "" and therefore a single empty row.
            List<String> strings = Arrays.asList(jsonObject.optString("updateContent").split(";"));
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_package_upgrade_success_tips,null);
            RecyclerView rv = contentView.findViewById(R.id.rv1);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            VersionDescAdapter adapter = new VersionDescAdapter(R.layout.item_function_desc, strings);
            rv.setAdapter(adapter);

            // Cleared before the dialog shows, so the tips appear once even if the dialog never
            // reports a result.
            PreferUtil.getInstance().putUserAppSetting(TAG_UPDATE_INFO, "");

            SimpleDialog buidDialog = SimpleDialog.buidDialog(contentView);
            buidDialog.setSize(-1, -1);
            buidDialog.rxShow(activity).subscribe(new BaseObserver<Boolean>() {
                @Override
                protected void fire(Boolean aBoolean) {
                    // After closing, screens other than MainActivity navigate home.
                    if (!(activity instanceof MainActivity)) {
                        ViewUtils.toHome(activity);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds each string from updateContent to the tvItemName text of one row.
     */
    public static class VersionDescAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public VersionDescAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvItemName, item);
        }
    }

    /**
     * open  Activity by entrance
     *
     * @param activity
     * @return true  -> 已打开升级页面    false 无需操作
     */
    public static boolean startUpgrade(FragmentActivity activity) {
        // Returns true whenever a screen was opened. New users and basic-edition users are sent to
        // an upgrade screen, while any other account gets false and nothing is shown.
        if (AccountHelper.getUser().isNewUser()) {  //临时账户

            if (!AccountHelper.getUser().isNewUser() && !DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())) {  //未授权
                OpenSmallProgramNowActivity.start(activity);
            } else {
                VipUpgradeAct.start(activity);
            }
            return true;
        } else if (AccountHelper.getUser().isBasicEdition()) {
            VipUpgradeAct.start(activity);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否续费
     *
     * @param activity
     * @return
     */
    public static Observable<Boolean> checkShopIsExpire(FragmentActivity activity) {
        // With cancelRenewContinueFunc true, cancelling the renew dialog emits false instead of
        // completing empty.
        return checkShopIsExpire(activity, null, true);
    }

    /**
     * 是否续费
     * 标准版 基础版 进阶版
     * @param activity
     * @param overrideMessage        未使用，始终显示服务端返回的文本
     * @param cancelRenewContinueFunc 取消续费时是否仍发出 false
     * @return true - 应该进入续费流程，false - 无需进入续费流程
     */
    public static Observable<Boolean> checkShopIsExpire(FragmentActivity activity, String overrideMessage, boolean cancelRenewContinueFunc) {
        // Only pro, basic and advanced accounts are checked. Any other account emits false without
        // a network call.
        if (!(AccountHelper.getUser().isProAccount() || AccountHelper.getUser().isBasicEdition() || AccountHelper.getUser().isAdvancedAccount())) {
            return Observable.just(false);
        }
        return HttpApiService.api.getIsExpireTimePoByOrgId()
                .compose(HttpApiService.schedulersDataTransformer())
                .flatMap(new Function<Data<JsonNode>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Data<JsonNode> jsonNodeData) throws Exception {
                        JsonNode jsonNode = jsonNodeData.getData();

                        // A null data node falls through to false.
                        if (jsonNode != null) {
                            // If resultType, isOpeningRenewal or isExpire is missing, get returns
                            // null and the call throws. onErrorResumeNext below turns that into
                            // false.
                            int resultType = (jsonNode.get("resultType")).asInt();
                            int isOpeningRenewal = jsonNode.get("isOpeningRenewal").asInt();
                            int isExpire = jsonNode.get("isExpire").asInt();

                            // A prompt needs both isOpeningRenewal and isExpire to equal 2. In
                            // that case "message" must also be present, or the same error path
                            // applies.
                            if (isOpeningRenewal == 2 && isExpire == 2) {
                                String message = jsonNode.get("message").asText();

                                // frameType defaults to 1 when the field is absent.
                                int frameType = 1;
                                if (jsonNode.has("frameType")) {
                                    frameType = jsonNode.get("frameType").asInt();
                                }
                                // Only resultType 2 or 3 shows the renew dialog. Other types fall
                                // through to false.
                                if (resultType == 2 || resultType == 3) {
                                    int finalFrameType = frameType;

                                    return showStoreRenewDialog(activity, message).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                            // A confirm (which has already opened the renew pay
                                            // screen) emits true. A cancel with a frameType other
                                            // than 1 also emits true, for example frameType 2,
                                            // which makes checkFuncPermission block the feature. A
                                            // cancel with frameType 1 emits false when
                                            // cancelRenewContinueFunc is true, and empty
                                            // otherwise.
                                            if (aBoolean || finalFrameType != 1) {
                                                return Observable.just(true);
                                            } else {
                                                if (!cancelRenewContinueFunc) {
                                                    return Observable.empty();
                                                }
                                                return Observable.just(false);
                                            }

                                        }
                                    });
                                }
                            }

                        }
                        return Observable.just(false);
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                        return Observable.just(false);
                    }
                });

    }


    /**
     * On confirm, opens the renewal pay screen and emits true. On cancel it only emits false.
     */
    public static Observable<Boolean> showStoreRenewDialog(FragmentActivity activity, String message) {
        return new StoreRenewDialog(activity).setMessage(message).rxShow().flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    ConfirmPayActivity.startRenew(activity);
                    return Observable.just(true);
                } else {
                    return Observable.just(false);
                }
            }
        });
    }

    /**
     * 续费
     * @param activity
     * @return
     */
    public static Observable<Boolean> applyRenew(FragmentActivity activity) {
        // Shared across the stages below: filled after the renew request succeeds, then read in
        // the last stage for the agent's mobile number.
        UpgradeResp upgradeResp = new UpgradeResp();
        return SimpleDialog.buildConfirmDialog(activity.getString(R.string.str_renew_explain),
                activity.getString(R.string.str_renew_explain_content),
                activity.getString(R.string.str_sure_renew),
                activity.getString(R.string.ysf_cancel), activity).rxShow(activity)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {

                        if (aBoolean) {
                            //调用续费接口
                            LoadingDialog loadingDialog = new LoadingDialog(activity);
                            // The loading dialog is dismissed on a response, on an error, or when
                            // the subscription is disposed early.
                            loadingDialog.verticalShow("请稍候...");
                            // doOnDispose covers the case where the caller cancels before the
                            // request answers.
                            return HttpApiService.api.reNew().doOnDispose(()->
                                    loadingDialog.dismiss()).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).flatMap(
                                            new Function<HttpResult<UpgradeResp>, ObservableSource<Boolean>>() {
                                                @Override
                                                public ObservableSource<Boolean> apply(HttpResult<UpgradeResp> upgradeRespHttpResult) throws Exception {
                                                    loadingDialog.dismiss();
                                                    // Without agent info the stream ends empty, so no
                                                    // call prompt or permission request follows.
                                                    if (upgradeRespHttpResult != null && upgradeRespHttpResult.getData() != null && upgradeRespHttpResult.getData().getAgent_info() != null) {
                                                        upgradeResp.setAgent_info(upgradeRespHttpResult.getData().getAgent_info());
                                                        // The second dialog shows the agent's name and
                                                        // mobile. Its answer feeds the permission stage.
                                                        return SimpleDialog.buildConfirmDialog(String.format(activity.getString(R.string.format_renew_apply_tips), upgradeResp.getAgent_info().getTruename(), upgradeResp.getAgent_info().getMobile()), activity.getString(R.string.str_call), activity.getString(R.string.ysf_cancel), activity).rxShow(activity);
                                                    } else {
                                                        return Observable.empty();
                                                    }

                                                }
                                            }
                                    ).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                                        @Override
                                        public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                                            // Errors dismiss the loading dialog and end the stream
                                            // empty instead of failing the caller.
                                            loadingDialog.dismiss();
                                            return Observable.empty();
                                        }
                                    });
                        } else {
                            // Declining the first dialog emits false, which passes unchanged
                            // through the next two stages.
                            return Observable.just(false);
                        }

                    }
                }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                // A false from either dialog skips the phone permission request.
                if (!aBoolean) {
                    return Observable.just(false);
                }
                // After a confirmed call, only the permission result decides what is emitted from here on.
                return PermissionUtils.requestPhonePS(activity);
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                // A true value here can only come after the agent info was stored, so
                // getAgent_info is set. ACTION_CALL needs the phone permission requested just
                // before. The stream emits true even when the mobile number is empty and no call
                // is placed.
                if (aBoolean) {
                    if (!TextUtils.isEmpty(upgradeResp.getAgent_info().getMobile())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + upgradeResp.getAgent_info().getMobile()));
                        activity.startActivity(intent);
                    }
                    return Observable.just(true);
                } else {
                    return Observable.just(false);
                }
            }
        });
    }

    /**
     * 自主续费拨打电话
     *
     * @param activity
     * @return
     */
    public static Observable<Boolean> showExpireAutonomyRenewDialog(FragmentActivity activity) {
        // Maps the clicked view id to a Boolean, which is true only when the id is btnOk.
        return ExpireAutonomyRenewDialog
                .rxShowDialog(activity).flatMap(integer -> Observable.just(integer == R.id.btnOk));
    }

    /**
     *   开通门店员工码弹窗
     * @param activity
     */
    public static void  showOpenStaffCodeDialog(@NonNull FragmentActivity activity){
        OpenStaffCodeDialog dialog = new OpenStaffCodeDialog();
        // The click result is only logged, and the subscription is bound to the activity
        // lifecycle.
        dialog.rxShow(activity).as(HttpApiService.autoDisposable(activity.getLifecycle()))
                .subscribe(integer -> {
                    int id = integer;
                    if (id == R.id.btnDetail) {
                        Log.i("wasd","-----------------了解详情");
                    } else if (id == R.id.btnOk) {
                        Log.i("wasd","-----------------开通员工码");
                    }
                });
    }

    //到期提醒只剩一个月的
    public static void showOneMonthExpireRenewDialog(@NonNull FragmentActivity activity){
        OneMonthExpireRenewDialog dialog = new OneMonthExpireRenewDialog();
        // The emitted value is ignored, and the subscription is bound to the activity lifecycle.
        dialog.rxShow(activity).as(HttpApiService.autoDisposable(activity.getLifecycle()))
                .subscribe(aBoolean -> {

                });
    }
}
