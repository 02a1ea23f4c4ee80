/*
 * Presenter for the merchant's "mine" screen. It loads shop data into the cached user, then loads
 * agent info, which in turn triggers the shop-promotion ("spread power") request. It also loads
 * pay/freight settings, the online customer-service switch and the app version, and builds the
 * user detail used for customer service. Every request reads `view.getLifecycle()` (and often
 * `view.getContext()`), so `takeView` must run before any of them; results go back through the
 * `MineDianShangContrtact.View` callbacks. Account-binding work is handed to an inner
 * `AccountManagerPresenter`.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.AppVersion;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.mvp.contract.AccountManagerContract;
import com.briralia.handshop.mvp.contract.MineDianShangContrtact;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.math.BigDecimal;

import org.json.JSONObject;

public class MineDianShangPresenter implements MineDianShangContrtact.Presenter {


    /**
     * Set by `takeView` and cleared by `dropView`. Every request method dereferences it to bind
     * the request to the screen lifecycle, and every callback uses it to deliver results.
     */
    MineDianShangContrtact.View             view;

    public MineDianShangPresenter() {
    }

    /**
     * Inner presenter that handles account binding. It shares this presenter's view only when that
     * view also implements the account-manager contract.
     */
    private AccountManagerPresenter accountManagerPresenter = new AccountManagerPresenter();

    @Override
    public void takeView(MineDianShangContrtact.View view) {
        this.view = view;
        // Only views that also implement `AccountManagerContract.View` are forwarded, so the inner
        // presenter gets a view only for screens implementing both contracts.
        if (view instanceof AccountManagerContract.View) {
            accountManagerPresenter.takeView((AccountManagerContract.View) view);
        }
    }

    @Override
    public void dropView() {
        view = null;
        // Detaches the inner presenter as well, whether or not `takeView` forwarded a view to it.
        accountManagerPresenter.dropView();
    }

    public void getBindStatus() {
        accountManagerPresenter.getBindStatus(false);
    }

    /**
     * Starts the shop-info request and then calls `getAgentInfo()` straight after subscribing. The
     * two requests therefore run side by side, and the agent request does not wait for the shop
     * data to arrive.
     */
    @Override
    public void getShopInfo() {
        HttpApiService.api.getShopInfo()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), false) {
                    // Failures are ignored here: the view gets no callback and keeps what it
                    // already shows.
                    @Override
                    public void onError(int responseCode, String errorMessage) {

                    }

                    @Override
                    public void onSucceed(JsonNode data) {
                        try {
                            // Re-parsing the Jackson node through its string form lets the
                            // org.json `opt*` getters supply defaults for absent keys. For
                            // example, a missing `orgId` becomes 0, a missing `isOpenPay` becomes
                            // false and a missing `logo` becomes an empty string.
                            JSONObject res = new JSONObject(data.toString());
                            boolean enableCs = res.optBoolean("enableCs");
                            boolean isOpenPay = res.optBoolean("isOpenPay");
                            String logo = res.optString("logo");
                            String orgName = res.optString("orgName");
                            long orgId = res.optLong("orgId");
                            int orgXcxType = res.optInt("orgXcxType");
                            String indexQrCode = res.optString("indexQrCode");
                            String address = res.optString("address");
                            int goodsRecommendNum = res.optInt("goodsRecommendNum");
                            int goodsTopNum = res.optInt("goodsTopNum");

                            // The cached user is mutated in place and then written back with
                            // `updateUserCache`. Other readers of `AccountHelper.getUser()` then
                            // see the new shop fields, although the view itself is only told the
                            // name and logo.
                            User user = AccountHelper.getUser();
                            user.setHasUnReceiveCoupon(res.optInt("hasUnReceiveCoupon"));
                            user.setHasUnUseCoupon(res.optInt("hasUnUseCoupon"));
                            user.setEnableCs(enableCs);
                            user.setOpenPay(isOpenPay);
                            user.setLogo(logo);
                            user.setOrgId(orgId);
                            user.setOrgName(orgName);
                            user.setAddress(address);
                            user.setIndexQrCode(indexQrCode);
                            user.setGoodsRecommendNum(goodsRecommendNum);
                            user.setGoodsTopNum(goodsTopNum);
                            AccountHelper.updateUserCache(user);

                            view.onReceiveShopInfo(orgName, logo);
                        } catch (Exception e) {
                            // Any exception, such as a parse error or a null cached user, is only
                            // printed; `onReceiveShopInfo` is then not called.
                            e.printStackTrace();
                        }
                    }

                });
        //更新代理信息
        getAgentInfo();
    }

    /**
     * Runs only when `PreferUtil` reports the account is not an assist account; otherwise no
     * request is made and `view.spreadPower` is never called. It is invoked from both the success
     * and error paths of `getAgentInfo`.
     */
    private void spreadPower() {
        //店铺推广 助力
        if (!PreferUtil.getInstance().isAssistAccount()) {
            // The full URL is `Config.push_hand` followed by the fixed path
            // `/PushHand/Index/spreadPower`, with 1 as the second argument.
            HttpApiService.createLifecycleRequest(HttpApiService.api.spreadPower(Config.push_hand + "/PushHand/Index/spreadPower",
                    1), view.getLifecycle()).subscribe(new RequestObserver<JsonNode>() {
                @Override
                public void onSucceed(JsonNode data) throws Exception {
                    // Reads the four keys with `JsonNode.get`, so each key must be present for the
                    // call to reach the view. `spread_money` is taken as a long and the other text
                    // fields as strings.
                    view.spreadPower(data.get("spread_power").asInt(), data.get("spread_people").asText(),
                            data.get("spread_money").asLong(),
                            data.get("rebate_quota").asText());
                }

                @Override
                public void onError(int responseCode, String errorMessage) {
                    // Uses `RequestObserver`'s default error handling, unlike the empty handlers
                    // used for shop info and freight.
                    super.onError(responseCode, errorMessage);
                }
            });
        }
    }

    @Override
    public void checkAppVersionUpdate() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.checkAppVersionUpdate(),view.getLifecycle())
                .subscribe(new RequestObserver<AppVersion>() {
                    @Override
                    public void onSucceed(AppVersion data) throws Exception {
                        // Passes the server's version number and name straight through; any
                        // comparison with the installed version is left to the view.
                        view.onReceiveAppVersionUpdateInfo(data.getVersionNo(),data.getVersionName());
                    }
                });
    }


    /**
     * 获取店铺的代理信息
     */
    @Override
    public void getAgentInfo() {
        // Bound to the view lifecycle through `createLifecycleRequest`. It is also triggered
        // automatically by `getShopInfo`.
        HttpApiService.createLifecycleRequest(HttpApiService.api.agentPhone(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode result) throws Exception {
                        // A null result is reported exactly like a failed request (null name, null
                        // phone, status -1), so the view cannot tell "no agent" from "request
                        // failed".
                        if(result != null){
                            JSONObject jsonObject = new JSONObject(result.toString());
                            String agentName = jsonObject.optString("userName");
                            String agentPhone = jsonObject.optString("phone");
                            int status = jsonObject.optInt("serviceStatus");
                            view.getAgentInfoSuc(agentName, agentPhone, status);
                        } else {
                            view.getAgentInfoSuc(null, null, -1);
                        }

                        // Runs after the agent result has been delivered. If building the
                        // `JSONObject` throws, this line is not reached from the success path.
                        spreadPower();
                    }

                    @Override
                    public void onError(int responseCode, String errorMessage) {
                        super.onError(responseCode, errorMessage);
                        //处理未设置的状态
                        view.getAgentInfoSuc(null, null, -1);

                        spreadPower();
                    }
                });
    }

    @Override
    public void getShopFreight() {
        // Fetches the pay settings. Only the freight and the mailed-package price are passed to
        // the view; errors are dropped silently.
        HttpApiService.api.getPaySettings()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), false) {
                    @Override
                    public void onError(int responseCode, String errorMessage) {

                    }

                    @Override
                    public void onSucceed(JsonNode data) {
                        try {
                            JSONObject res = new JSONObject(data.toString());
                            int cashOnDelivery = res.optInt("cashOnDelivery", 1);
                            int defaultPayMethod = res.optInt("defaultPayMethod", 1);
                            int delivery = res.optInt("delivery", 1);
                            int payAtStore = res.optInt("payAtStore", 1);
                            int selfPickUp = res.optInt("selfPickUp", 1);
                            int weixinPay = res.optInt("weixinPay", 1);

                            // Each amount arrives as a string, with "0" used when the key is
                            // absent, and is converted to a `BigDecimal` by
                            // `StringUtil.changeF2Y`.
                            BigDecimal freight = StringUtil.changeF2Y(res.optString("freight", "0"));
                            BigDecimal mailedPackagePrice = StringUtil.changeF2Y(res.optString("mailedPackagPrice", "0"));

                            // The two amounts are formatted differently. `toString` and
                            // `toEngineeringString` match for plain values but differ with
                            // exponents; for example, `BigDecimal("1E+4")` gives "1E+4" versus
                            // "10E+3".
                            view.onShopFreightInfoChange(freight.toString(), mailedPackagePrice.toEngineeringString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getQiYuSwitchStatus() {
        // The switch value comes from `enableBonlineCs`, which is 0 when the key is missing.
        // Errors are ignored.
        HttpApiService.api.getQiYuSwicthStatus()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), false) {
                    @Override
                    public void onError(int responseCode, String errorMessage) {

                    }

                    @Override
                    public void onSucceed(JsonNode data) {
                        try {
                            JSONObject res = new JSONObject(data.toString());
                            int status = res.optInt("enableBonlineCs");

                            view.onReceiveQiYuSwitchStatus(status);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public Observable<QiYuUserInfo> getUserDetailInfo() {
        // Returns a cold `Observable` that makes no request until the caller subscribes and
        // manages disposal. The id sent is the cached `orgId` with the text "00001" appended; for
        // example, `orgId` 42 becomes "4200001".
        return HttpApiService.api.getUserDetailInfo(Config.qiYuUserInfoUrl,
                AccountHelper.getUser().getOrgId() + "00001")
                .flatMap(new Function<HttpResult<JsonNode>, ObservableSource<QiYuUserInfo>>() {
                    @Override
                    public ObservableSource<QiYuUserInfo> apply(HttpResult<JsonNode> jsonNodeHttpResult) throws Exception {
                        try {
                            // `getData()` unwraps the raw `HttpResult` here. That is why the chain
                            // ends with `schedulersTransformer` rather than the data-unwrapping
                            // transformer used elsewhere.
                            JSONObject userInfo = new JSONObject(jsonNodeHttpResult.getData().toString());
                            String name = userInfo.optString("truename");
                            String mobile = userInfo.optString("mobile");
                            String orderno = userInfo.optString("orderno");
                            String memberId = userInfo.optString("uid");
                            String account = userInfo.optString("notify_account");
                            String mpType = userInfo.optString("ptitle");
                            String mpPrice = userInfo.optString("price_total");
                            int registerType = userInfo.optInt("dzc");
                            long payTime = userInfo.optLong("paytime");
                            String leaderName = userInfo.optString("parent_nickname");
                            String mpName = userInfo.optString("xcx_name");
                            String failReason = userInfo.optString("fail_reason");

                            // `mpStatus` is always passed as 0 here; every other field comes from
                            // the response, with the `opt*` defaults of "" or 0 for absent keys.
                            return Observable.just(new QiYuUserInfo(name, mobile, orderno,
                                    memberId, account, mpType, mpPrice, payTime, registerType,
                                    leaderName, 0, failReason, mpName));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached only when parsing threw. The user sees a toast, and the stream
                        // ends with an `IllegalStateException` carrying the same text.
                        ViewUtils.showToast("拉取用户信息失败!");
                        return Observable.error(new IllegalStateException("拉取用户信息失败!"));
                    }
                }).compose(HttpApiService.schedulersTransformer());
    }

    /**
     * Mutable holder with public fields for the customer-service user detail. Constructor
     * arguments follow field declaration order, with `payTime` before `registerType`, and callers
     * must pass them in that order.
     */
    public static class QiYuUserInfo {
        public String name;
        public String mobile;
        public String orderno;
        public String  memberId;
        public String account;
        public String mpType;
        public String mpPrice;
        public long   payTime;
        public int registerType;
        public String leaderName;
        public int mpStatus;
        public String failReason;
        public String mpName;//小程序名称

        public QiYuUserInfo(String name, String mobile, String orderno, String memberId, String account,
                            String mpType, String mpPrice, long payTime, int registerType,
                            String leaderName, int mpStatus, String failReason,
                            String mpName) {
            this.name = name;
            this.mobile = mobile;
            this.orderno = orderno;
            this.memberId = memberId;
            this.account = account;
            this.mpType = mpType;
            this.mpPrice = mpPrice;
            this.payTime = payTime;
            this.registerType = registerType;
            this.leaderName = leaderName;
            this.mpStatus = mpStatus;
            this.failReason = failReason;
            this.mpName = mpName;
        }
    }

}
