/*
 * Drives the shop home screen: it fires network requests bound to the attached ShopFragment's
 * lifecycle and pushes parsed results back through the fragment's update, hint and red-dot
 * methods. getShopData is the main entry point; it loads statistics, news, articles, the notice
 * red dot and shop info, then runs getAccountStatus and serviceMarketStatus, and for new or
 * not-yet-authorized users refetches the account status, calling itself again when that status
 * changes. getAccountStatus and openPay decide which clickable hint banner is shown and which
 * target setHintToUrl binds to it; toExecute later acts on that target. takeView must come before
 * any request method, because every request reads the view's lifecycle or context.
 */
package com.briralia.handshop.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.activity.OpenSmallProgramNowActivity;
import com.briralia.handshop.dao.ConversationDao;
import com.briralia.handshop.dialog.UseShopIdDialog;
import com.briralia.handshop.eventbus.EventBusUtils;
import com.briralia.handshop.eventbus.EventMessage;
import com.briralia.handshop.fragment.ShopFragment;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.DakaShuoInfo;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.WebLoginInfoData;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.mvp.contract.HomePageContrtact;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePagePresenter implements HomePageContrtact.Presenter {
    /**
     * Typed as the concrete ShopFragment because the methods below call fragment methods beyond
     * the contract view, such as getLifecycle, getContext and getActivity.
     */
    ShopFragment view;
    /**
     * Compared against the response's step, while the constants below are compared against its
     * status.
     */
    final int ACCOUNT_REGISTER_COMPLETE = 7;
    final int ACCOUNT_AUDITING = 1;//1小程序在审核中，点击查看详情
    final int ACOUNT_PROXY = 2;//代注册小程序服务客服处理中，点击查看详情
    final int ACCOUNT_COMPLETE = 3;//3：注册已完成，无需任何提示
    final int ACCOUNT_WXAPP_TISHEN = 4;//4：最后一步，提交微信审核，小程序正式上线，点击去提审
    final int ACCOUNT_WXAPP_INFO_IMPERFECT = 5;//5：小程序资质已审核通过，请去完善基本信息
    /**
     * Set once the account reports the final registration step; after that, getAccountStatus sends
     * no request at all for the rest of this presenter's life.
     */
    boolean isRegisterCompleteAccount = false;
    boolean isPullSystemMsg = false;
    /**
     * -1 means no account status has been received yet; getAccountStatus uses this to open the
     * mini program screen only on the first response.
     */
    int xcxStatus = -1;


    @Override
    public void takeView(HomePageContrtact.View view) {
        // Throws ClassCastException for any contract view that is not a ShopFragment.
        this.view = (ShopFragment) view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void checkNewOrder(long recentlyQueryOrder) {
        // Sends the last query time to the server and forwards the response's "status" to the
        // view; the subscription is disposed on ON_DESTROY.
        HttpApiService.api.checkNewOrder(recentlyQueryOrder)
                .compose(HttpApiService.<JsonNode>schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(this.view.getContext(), false) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        try {
                            JSONObject object = new JSONObject(data.toString());
                            // optInt yields 0 when "status" is missing or not numeric, so the view
                            // then receives 0.
                            view.onOrderStateChange(object.optInt("status"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The empty body means a failed request leaves the view unchanged.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    public void checkCustomerReadStatus(long recentlyQueryTime) {
        // Same flow as checkNewOrder, but for customer read state, with the result going to
        // onCustomerStateChange.
        HttpApiService.api.checkCustomerReadStatus(recentlyQueryTime)
                .compose(HttpApiService.<JsonNode>schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(this.view.getContext(), false) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        try {
                            JSONObject object = new JSONObject(data.toString());
                            view.onCustomerStateChange(object.optInt("status"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }


    @Override
    public void toExecute(String url) {
        // A null or empty target does nothing.
        if (TextUtils.isEmpty(url)) return;
        // "useTeYueaccount" is the target openPay binds to the hint; it opens the merchant-id
        // dialog using the mchid that openPay stored on the user, instead of a web page.
        if (url.equals("useTeYueaccount")) {
            UseShopIdDialog.with(view.getContext())
                    .setShopId(AccountHelper.getUser().getMchid())
                    .setLifecycle(view.getLifecycle())
                    .setTitle(" 可快速使用已有商户号：")
                    .show();
        } else {
            // Every other target, including "to_audit" from getAccountStatus and server URLs, goes
            // to openHtml.
            view.openHtml(url, true);
        }


    }

    /**
     * The requests below run in parallel, and their responses can reach the view in any order.
     */
    public void getShopData() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getShopStatistics(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode node) {
                        try {
                            JSONObject object = new JSONObject(node.toString());

                            // Any count missing from the response is shown as 0 because of optInt.
                            view.updateShopStatisticsMenus(object.optInt("visitorCount"),
                                    object.optInt("memberCount"),
                                    object.optInt("goodsCount"),
                                    object.optInt("bzVisitorCount"),
                                    object.optInt("pushMoments")
                            );

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        //获取达人说
        HttpApiService.createLifecycleRequest(HttpApiService.api.getNews(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode node) {
                        // Expects a "data" array and a "bigshotUrl" field; if either key is
                        // absent, node.get returns null and the call that follows throws.
                        List<DakaShuoInfo> dakaShuolist = JacksonUtil.readCollectionValue(node.get("data").toString(), ArrayList.class, DakaShuoInfo.class);
                        String url = node.get("bigshotUrl").asText();
                        view.updateDakaShuoList(dakaShuolist, url);
                    }
                });
        //获取系统消息
        HttpApiService.createLifecycleRequest(HttpApiService.api.getArticles(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode node) {
                        // Here the whole response body is parsed as the list, not a "data" field.
                        List<NoticeData> list = JacksonUtil.readCollectionValue(node.toString(), ArrayList.class, NoticeData.class);
                        view.updateSystemMessageList(list);
                    }
                });
        // Red-dot chain: it fetches the newest notice on the io thread and compares its display
        // text with the system message ConversationDao last stored. For example, typeName "Promo"
        // and title "Sale" give "Promo:Sale", and an empty typeName gives just "Sale"; the dot
        // shows when this differs from the stored text.
        HttpApiService.api.noticeNew()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResult<NoticeData>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<NoticeData> noticeData) throws Exception {
                        String latestMsg = ConversationDao.getSystemMsg();
                        if (noticeData.getData() != null) {
                            NoticeData data = noticeData.getData();
                            return Observable.just(!StringUtil.equals(latestMsg, TextUtils.isEmpty(data.getTypeName()) ? data.getTitle() :
                                    data.getTypeName() + ":" + data.getTitle()));
                        }
                        // With no notice in the result, the dot is hidden.
                        return Observable.just(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        view.showMsgRedDot(aBoolean ? View.VISIBLE : View.GONE);

                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        int unreadCount = ConversationDao.allUnreadMsgCount();
                        // The value posted is true if there is a new notice or any unread
                        // conversation message, even when the notice dot itself is hidden.
                        return aBoolean || unreadCount > 0;
                    }
                })
                .as(AutoDispose.<Boolean>autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean data) {
                        // Broadcasts the combined unread flag under event code 1001 for other
                        // screens' subscribers.
                        EventBusUtils.post(new EventMessage<>(1001, data));
                    }
                });

        HttpApiService.createLifecycleRequest(HttpApiService.api.getShopInfo(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode node) throws Exception {
                        // The cached user is updated before updateShopInfo, so the view can read
                        // the new logo and name from AccountHelper.
                        JSONObject object = new JSONObject(node.toString());
                        String logo = object.optString("logo");
                        String orgName = object.optString("orgName");
                        User user = AccountHelper.getUser();
                        user.setLogo(logo);
                        user.setOrgName(orgName);
                        AccountHelper.updateUserCache(user);
                        view.updateShopInfo();
                    }
                });


        // These two checks run for every user, before the early return below.
        getAccountStatus();
        serviceMarketStatus();
        // Existing users whose authorization flag DataUtil.isOpen accepts stop here; new or
        // not-yet-authorized users get a fresh account-status check.
        if (!AccountHelper.getUser().isNewUser()//新用户
                && DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())//小程序是否有效
        ) {
            return;
        }
        HttpApiService.createLifecycleRequest(HttpApiService.api.getAccountStatus(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode node) throws Exception {
                        JSONObject object = new JSONObject(node.toString());
                        int accountType = object.optInt("accountType");
                        int isAuthorized = object.optInt("isAuthorized");
                        User user = AccountHelper.getUser();
                        // Acts only when accountType or isAuthorized changed, so the recursive
                        // getShopData stops once the server values match the cache: either the
                        // early return above ends it, or this comparison finds them equal.
                        if (user.getAccountType() != accountType || user.getIsAuthorized() != isAuthorized) {
                            user.setAccountType(accountType);
                            user.setIsAuthorized(isAuthorized);
                            AccountHelper.updateUserCache(user);
                            view.updateAccountInfo();
                            // Reloads the whole screen so every section reflects the new account
                            // type.
                            getShopData();
                        }
                    }
                });
    }


    public void getAccountStatus() {
        // Users not in the web-login flow skip the registration status and go straight to the
        // payment hint.
        if (!AccountHelper.getUser().isToHtmlLogin()) {
            openPay();
            return;
        }
        // Queries registration progress using the stored login account and password.
        if (!isRegisterCompleteAccount) {
            HttpApiService.createLifecycleRequest(
                    HttpApiService.api.accountStatus(PreferUtil.getInstance().getLoginAccount(),
                            PreferUtil.getInstance().getUserPassword()),
                    view.getLifecycle())
                    .subscribe(new RequestObserver<WebLoginInfoData>(view.getContext(), false, false) {
                        @Override
                        public void onSucceed(WebLoginInfoData data) {
                            int status = data.getStatus();
                            boolean openSmallProg = false;
                            String url;
                            // The final step means registration is finished; the flag stops later
                            // requests, and the payment hint takes over.
                            if (data.getStep() == ACCOUNT_REGISTER_COMPLETE) {
                                isRegisterCompleteAccount = true;
                                openPay();
                                return;
                            } else {
                                // Assumes the server URL already carries a query string, since the
                                // parameter is joined with "&".
                                url = data.getUrl() + "&isapp=2";
                            }
                            // Statuses 1 and 2 show a hint linked to the server URL, 4 shows a
                            // hint linked to "to_audit", 5 shows a hint and marks the mini program
                            // screen to open, and 0 marks it without a hint. Status 3 returns
                            // without binding anything, and any other value falls back to openPay.
                            switch (status) {
                                case ACCOUNT_WXAPP_INFO_IMPERFECT:
                                    view.showHint("<font color='#b37d2c'>小程序资质已审核通过，点击去 </font>" +
                                            "<font color='#f0142d'>完善基本信息</font>");
                                    openSmallProg = true;
                                    break;
                                case ACCOUNT_WXAPP_TISHEN:
                                    view.showHint("<font color='#b37d2c'>最后一步，提交微信审核，小程序正式上线！ </font>" +
                                            "<font color='#f0142d'>去提审</font>");
                                    url = "to_audit";
                                    break;
                                case ACCOUNT_COMPLETE:
                                    return;
                                case ACCOUNT_AUDITING:
                                    view.showHint("<font color='#b37d2c'>小程序正在审核中，点击</font>" +
                                            "<font color='#f0142d'>查看详情</font>");
                                    break;
                                case ACOUNT_PROXY:
                                    view.showHint("<font color='#b37d2c'>代注册小程序服务客服处理中，点击 </font>" +
                                            "<font color='#f0142d'>查看详情</font>");
                                    break;
                                // No hint text is set here, but the URL is still bound below.
                                case 0:
                                    openSmallProg = true;
                                    break;
                                default:
                                    openPay();
                                    return;
                            }
                            // Reached only for statuses 0, 1, 2, 4 and 5.
                            view.setHintToUrl(url, "");
                            // On any later response only the status is recorded. For example, a
                            // first status of 5 for an existing user opens the screen, and a
                            // second 5 does not. Statuses 3 and the default never set xcxStatus,
                            // so it stays -1 after them.
                            if (!(xcxStatus < 0)) {
                                xcxStatus = data.getStatus();
                                return;
                            }
                            xcxStatus = data.getStatus();
                            // New users never get the mini program screen opened automatically.
                            if (openSmallProg && !AccountHelper.getUser().isNewUser()) {
                                OpenSmallProgramNowActivity.start(view.getActivity());
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
        }
    }

    @Override
    public void serviceMarketStatus() {
        // Assist accounts never get the service-market entry.
        if (PreferUtil.getInstance().isAssistAccount()) return;
        // The full URL is built from Config.phpServer, not a path relative to the API base.
        HttpApiService.api.serviceMarketStatus(Config.phpServer + "/api/common/user.php?m=entry")
                .compose(HttpApiService.<Integer>schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<Integer>() {
                    @Override
                    public void onSucceed(Integer data) {
                        // Any result other than 1 leaves the entry hidden; nothing is hidden here.
                        if (data == 1) {
                            view.showServiceMarket();
                        }

                    }
                });
    }

    /**
     * Decides the payment hint: "isOpen" equal to 2 offers an existing merchant id; otherwise,
     * partition users who have not opened payment get a help link. Any other case sets no hint.
     */
    private void openPay() {

        HttpApiService.createLifecycleRequest(HttpApiService.api.upWindow(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode node) {
                        if (node.get("isOpen").asInt() == 2) {
                            view.setHintToUrl("useTeYueaccount", "");
                            view.showHint("<font color='#b37d2c'> 使用商户号，恢复微信支付、到店买单等功能。 </font>" +
                                    "<font color='#f0142d'>去使用</font>");
                            // Stored on the user returned by getUser so toExecute can pass it to
                            // the dialog; updateUserCache is not called here.
                            AccountHelper.getUser().setMchid(node.get("mchId").asInt());
                        } else if (AccountHelper.getUser().isPartition()
                                && !AccountHelper.getUser().isOpenPay()) {
                            view.setHintToUrl("http://help.store.example/?p=1715&preview=true", "开通微信支付");
                            view.showHint("<font color='#b37d2c'>开通微信支付收钱400单，每月可获价值500元朋友圈广告资格 </font>" +
                                    "<font color='#f0142d'>查看详情</font>");

                        }

                    }
                });
    }
}
