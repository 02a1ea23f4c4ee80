/*
 * Drives the shop home screen: the paged dynamics feed, shop statistics, the notification red dot,
 * shop info cached into the current User, renewal state, system notices and a single top hint
 * banner. getShopData fires several independent requests. The expiry response decides the banner:
 * either a renewal hint, or a fall-through to getAccountStatus and then openPay, with each step
 * setting at most one hint and one setHintToUrl target that toExecute later acts on. Requests are
 * bound to the fragment's lifecycle, so takeView must come first.
 */
package com.briralia.handshop.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.dao.ConversationDao;
import com.briralia.handshop.dialog.UseShopIdDialog;
import com.briralia.handshop.eventbus.EventBusUtils;
import com.briralia.handshop.eventbus.EventMessage;
import com.briralia.handshop.fragment.ShopHomeFragment;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.AllDynamicInfo;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.SystemMessages;
import com.briralia.handshop.modle.Res.WebLoginInfoData;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.modle.dynamic.AllDynamicReqData;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.mvp.contract.ShopHomeContract;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopHomePresenter implements ShopHomeContract.Presenter {

    ShopHomeFragment view;
    /**
     * Step value from accountStatus meaning registration is finished; the status constants below
     * are matched against result.getStatus() in getAccountStatus.
     */
    final int ACCOUNT_REGISTER_COMPLETE = 7;
    final int ACCOUNT_AUDITING = 1, ACOUNT_PROXY = 2, ACCOUNT_COMPLETE = 3;
    final int ACCOUNT_WXAPP_TISHEN = 4;//待提交微信审核
    final int ACCOUNT_WXAPP_INFO_IMPERFECT = 5;//小程序资质审核通过，点击 完善基本信息
    /**
     * Set once the account reaches the finished step; from then on getAccountStatus does nothing
     * at all for this presenter instance, not even openPay.
     */
    boolean isRegisterCompleteAccount = false;
    /**
     * Holds the status whose hint getAccountStatus last applied; stays -1 until one is applied.
     */
    int xcxStatus = -1;

    @Override
    public void loadData(final int pageIndex) {
        AllDynamicReqData allDynamicReqData = new AllDynamicReqData();
        allDynamicReqData.setInformationSource(3);
        allDynamicReqData.setPageIndex(pageIndex);
        HttpApiService.createLifecycleRequest(HttpApiService.api.getAllDynamicData(allDynamicReqData), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), false,
                        true) {
                    @Override
                    public void onSucceed(JsonNode result) throws Exception {
                        // The "data" field of the response is re-read as text and parsed into a
                        // list of AllDynamicInfo.
                        List<AllDynamicInfo> list = JacksonUtil.readCollectionValue(
                                (new JSONObject(
                                        result.toString())).optString("data"),
                                ArrayList.class, AllDynamicInfo.class);
                        // Page 1 is always reported as Refreshing; later pages pass the layout's
                        // current state, so the fragment can tell a reload from a further page.
                        RefreshState refreshState = pageIndex == 1
                                ?
                                RefreshState.Refreshing :
                                view.refreshLayout.getState();
                        view.refreshing(list, refreshState);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure the fragment only gets refreshingFail; no partial list is
                        // passed.
                        view.refreshingFail();
                    }
                });
    }
    @Override
    public void takeView(ListViewContract.View view) {
        // The cast requires the view to be a ShopHomeFragment; any other implementation throws
        // ClassCastException here.
        this.view = (ShopHomeFragment) view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }


    public void getShopData() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getShopStatistics(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode result) {
                        try {
                            JSONObject json = new JSONObject(result.toString());
                            // optInt yields 0 for a missing field, so absent counters show as
                            // zero.
                            view.updateShopStatisticsMenus(json.optInt("visitorCount"),
                                    json.optInt("memberCount"),
                                    json.optInt("goodsCount"),
                                    json.optInt("bzVisitorCount"),
                                    json.optInt("pushMoments"));
                        } catch (Exception e) {
                            // A parse failure is only logged; the statistics menus keep their
                            // previous values.
                            e.printStackTrace();
                        }
                    }
                });

        //动能 - 通知红点

        HttpApiService.api.noticeNew().subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResult<NoticeData>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<NoticeData> noticeDataHttpResult) throws Exception {
                        // The red dot turns on when the stored last system message differs from
                        // the new notice, formatted as "typeName:title", or as the title alone
                        // when typeName is empty. Example: stored "Promo:Sale", typeName "Promo",
                        // title "Sale" gives equal strings, so false.
                        String lastSystemMsg = ConversationDao.getSystemMsg();
                        if (noticeDataHttpResult.getData() != null) {
                            NoticeData noticeData = noticeDataHttpResult.getData();
                            String newSystemMsg = TextUtils.isEmpty(noticeData.getTypeName()) ? noticeData.getTitle() :
                                    noticeData.getTypeName() + ":" + noticeData.getTitle();
                            return Observable.just(!StringUtil.equals(lastSystemMsg, newSystemMsg));
                        }
                        // With no notice data the result starts as false, but the next step can
                        // still turn it true.
                        return Observable.just(false);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        // The notice flag is OR-ed with unread conversations: notice false and 3
                        // unread gives true; notice false and 0 unread gives false.
                        int unReadCount = ConversationDao.allUnreadMsgCount();
                        return aBoolean || unReadCount > 0;
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean result) {
                        // Event code 1001 carries the red-dot flag to event bus subscribers.
                        EventBusUtils.post(new EventMessage<>(1001, result));
                    }
                });

        HttpApiService.createLifecycleRequest(HttpApiService.api.getShopInfo(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode result) throws Exception {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        String logo = jsonObject.optString("logo");
                        String orgName = jsonObject.optString("orgName");
                        int enableTangZuan = jsonObject.optInt("enableTangZuan");
                        int enableShiPinDaiHuo = jsonObject.optInt("enableShiPinDaiHuo");
                        User user = AccountHelper.getUser();
                        user.setLogo(logo);
                        user.setOrgName(orgName);
                        // isPartition, when present, also sets isAuthorized to 2 for true and 1
                        // for false; when absent, both keep their cached values.
                        if (jsonObject.has("isPartition")) {
                            boolean isPartition = jsonObject.optBoolean("isPartition");
                            user.setPartition(isPartition);
                            user.setIsAuthorized(isPartition ? 2 : 1);
                        }
                        if (jsonObject.has("personel")) {
                            int personel = jsonObject.optInt("personel");
                            user.setPersonel(personel);
                        }
                        if (jsonObject.has("exampleXcxUserName")) {
                            user.setExampleXcxUserName(jsonObject.optString("exampleXcxUserName"));
                        }
                        if (jsonObject.has("exampleXcxPath")) {
                            user.setExampleXcxPath(jsonObject.optString("exampleXcxPath"));
                        }
                        //优惠券红点
                        int hasUnReceiveCoupon = jsonObject.optInt("hasUnReceiveCoupon");
                        int hasUnUseCoupon = jsonObject.optInt("hasUnUseCoupon");
                        user.setHasUnReceiveCoupon(hasUnReceiveCoupon);
                        user.setHasUnUseCoupon(hasUnUseCoupon);

                        // xcxLive defaults to 1 when missing, unlike the other integers here,
                        // which default to 0.
                        int xcxLive = jsonObject.optInt("xcxLive", 1);
                        user.setXcxLive(xcxLive);
                        AccountHelper.updateUserCache(user);
                        jsonObject.optInt("isAppFriendAdOpen");
                        jsonObject.optString("appFriendAdBanner");
                        // The ad switch and banner are stored in AccountHelper rather than on the
                        // user object.
                        AccountHelper.setIsAppFriendAdOpen(jsonObject.optInt("isAppFriendAdOpen"));
                        AccountHelper.setAppFriendAdBanner(jsonObject.optString("appFriendAdBanner"));
                        // These two flags are written through getUser() after the cache update
                        // above, not on the local user object.
                        AccountHelper.getUser().setEnableTangZuan(enableTangZuan);
                        AccountHelper.getUser().setEnableShiPinDaiHuo(enableShiPinDaiHuo);
                        // Called only after the user fields above are set, so the fragment reads
                        // the new logo and name.
                        view.updateShopInfo();
                    }
                });
        //web到期信息
        HttpApiService.createLifecycleRequest(HttpApiService.api.getIsExpireTimePoByOrgId(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode result) throws Exception {
                        // 续费信息
                        int isOpeningRenewal = result.get("isOpeningRenewal").asInt();
                        int resultType = result.get("resultType").asInt();
                        int isExpire = result.get("isExpire").asInt();
                        // The three renewal values are saved in AccountHelper whether or not a
                        // hint follows.
                        AccountHelper.setIsOpeningRenewal(isOpeningRenewal);
                        AccountHelper.setRenewType(resultType);
                        AccountHelper.setIsExpire(isExpire);
                        //提示 续费
                        if (isOpeningRenewal == 2 && isExpire == 2) {
                            String hint = "<font color='#b37d2c'>店铺账号已到期，为避免影响小程序正常使用，请及时续费  </font><font color='#f0142d'> 立即续订</font>";
                            view.showHint(hint);
                            if (result.has("message")) {
                                String url = result.get("message").asText();
                                view.setHintToUrl(url, "");
                            } else {
                                view.setHintToUrl("", "");
                            }
                        } else {
                            getAccountStatus();
                        }

                    }

                });
        HttpApiService.api.sysNoticeList(
                1,
                20,
                -1, null)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(view.getLifecycle(),
                                Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<SystemMessages>(
                        view.getContext(), false) {
                    @Override
                    public void onSucceed(SystemMessages result) {
                        // The notices in the response's data are handed to the fragment as they
                        // are.
                        view.showNotice(result.getData());
                    }

                    // Errors are ignored, so a failed notice request leaves the notice area
                    // unchanged.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }


    public void getAccountStatus() {
        // Only accounts flagged isToHtmlLogin query the registration status, using the saved login
        // account and password; all other accounts go straight to openPay.
        if (AccountHelper.getUser().isToHtmlLogin()) {
            if (!isRegisterCompleteAccount) {
                HttpApiService.createLifecycleRequest(HttpApiService.api.accountStatus(PreferUtil.getInstance().getLoginAccount(), PreferUtil.getInstance().getUserPassword()), view.getLifecycle())
                        .subscribe(new RequestObserver<WebLoginInfoData>(view.getContext(),false,false) {

                            @Override
                            public void onSucceed(WebLoginInfoData result) {
                                // The finished step marks the account as complete, so later calls
                                // skip the request, and moves on to the payment prompt.
                                if (result.getStep() == ACCOUNT_REGISTER_COMPLETE) {
                                    isRegisterCompleteAccount = true;
                                    openPay();
                                } else {
                                    // "&isapp=2" is appended to the returned URL, which is the
                                    // banner target unless a case below replaces it.
                                    String url = result.getUrl() + "&isapp=2";;
                                    switch (result.getStatus()) {
                                        case 0:
                                            // Status 0 shows no hint but still falls through to
                                            // set the target and xcxStatus.
                                            break;
                                        case ACCOUNT_AUDITING:
                                            view.showHint("<font color='#b37d2c'>小程序正在审核中，点击</font><font color='#f0142d'>查看详情</font>");
                                            break;
                                        case ACOUNT_PROXY:
                                            view.showHint("<font color='#b37d2c'>代注册小程序服务客服处理中，点击 </font><font color='#f0142d'>查看详情</font>");
                                            break;
                                        case ACCOUNT_COMPLETE:
                                            // A completed status returns without setting a target
                                            // or xcxStatus and without calling openPay.
                                            return;
                                        case ACCOUNT_WXAPP_TISHEN:
                                            view.showHint("<font color='#b37d2c'>最后一步，提交微信审核，小程序正式上线！ </font><font color='#f0142d'>去提审</font>");
                                            // "to_audit" replaces the URL; toExecute passes it to
                                            // openHtml, since it is not the merchant-number
                                            // target.
                                            url = "to_audit";
                                            break;
                                        case ACCOUNT_WXAPP_INFO_IMPERFECT:
                                            view.showHint("<font color='#b37d2c'>小程序资质已审核通过，点击去 </font><font color='#f0142d'>完善基本信息</font>");
                                            break;
                                        default:
                                            // Any other status, e.g. 6, falls back to the payment
                                            // prompt, and no target is set here.
                                            openPay();
                                            return;
                                    }
                                    // Reached only for statuses 0, 1, 2, 4 and 5.
                                    view.setHintToUrl(url, "");
                                    xcxStatus = result.getStatus();
                                }

                            }

                            // Errors are ignored, so no banner is shown for this step.
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                            }

                        });
            }
        } else {
            openPay();
        }
    }



    @Override
    public void toExecute(String target) {
        // A null or empty target, e.g. before any hint has set one, does nothing.
        if (TextUtils.isEmpty(target)) {
            return;
        }
        // "useTeYueaccount" is the target set by openPay; it opens a dialog showing the mchid
        // stored there. Any other target, including "to_audit", opens as HTML.
        if (target.equals("useTeYueaccount")) {
            UseShopIdDialog.with(view.getContext()).setShopId(AccountHelper.getUser().getMchid())
                    .setLifecycle(view.getLifecycle())
                    .setTitle(" 可快速使用已有商户号：")
                    .show();
        } else {
            view.openHtml(target, true);
        }
    }

    @Override
    public void serviceMarketStatus() {
        // Assist accounts and new users never query the market status, so the view is not told
        // either way.
        if (!PreferUtil.getInstance().isAssistAccount()
                && !AccountHelper.getUser().isNewUser()) {
            HttpApiService.api.serviceMarketStatus(Config.phpServer + "/api/common/user.php?m=entry")
                    .compose(HttpApiService.schedulersDataTransformer())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(),
                            Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new RequestObserver<Integer>() {
                        @Override
                        public void onSucceed(Integer result) {
                            // Only 1 shows the service market entry; any other value hides it.
                            if(result == 1){
                                view.showServiceMarket(true);
                            }else {
                                view.showServiceMarket(false);
                            }
                        }
                    });
        }
    }

    /**
     * Last step of the banner chain. isOpen 2 sets the merchant-number hint and its special
     * target. Otherwise a WeChat Pay prompt is shown only for partition accounts without pay
     * enabled; in every other case the banner is left as it was.
     */
    private void openPay() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.upWindow(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode result) {
                        //isOpen 为 2 时提示使用已有商户号
                        if (result.get("isOpen").asInt() == 2) {
                            view.setHintToUrl("useTeYueaccount", "");
                            view.showHint("<font color='#b37d2c'> 使用商户号，恢复微信支付、到店买单等功能。 </font><font color='#f0142d'>去使用</font>");
                            // The mchId is kept on the user so that toExecute's dialog can show it
                            // when the hint is tapped.
                            AccountHelper.getUser().setMchid(result.get("mchId").asInt());
                        } else {
                            // Non-partition accounts, and those that already have pay enabled, get
                            // no payment prompt.
                            if (AccountHelper.getUser().isPartition() && !AccountHelper.getUser().isOpenPay()) {
                                view.setHintToUrl("http://help.example/?p=1715&preview=true", "开通微信支付");
                                //提示开通微信支付
                                view.showHint("<font color='#b37d2c'>开通微信支付收银400单，每月可获价值500元朋友圈广告资格 </font><font color='#f0142d'>查看详情</font>");
                            }

                        }
                    }

                });
    }

}
