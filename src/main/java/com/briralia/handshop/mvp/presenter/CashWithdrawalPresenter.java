/*
 * Presenter for cash withdrawal: getCashNum asks whether a withdrawal is allowed today and, if the
 * server reports power as 1, chains into getBindStatus, whose result tells the view whether a
 * phone is bound. Alongside that, it loads the account holder, card and withdrawable amount, sends
 * a phone code after a captcha, and confirms a withdrawal amount. Requests are bound to the view's
 * lifecycle through HttpApiService, and takeView must come before any call.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.TencentCaptchaDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.Res.BindStatusResp;
import com.briralia.handshop.mvp.contract.CashWithdrawalContract;
import com.briralia.handshop.utils.MD5Util;
import com.briralia.handshop.utils.ViewUtils;

import org.json.JSONObject;

public class CashWithdrawalPresenter implements CashWithdrawalContract.Presenter {

    /**
     * Bound by takeView and set to null by dropView; every method here reads it.
     */
    private CashWithdrawalContract.View view;

    @Override
    public void getCashWithdrawalInfo() {

        // Built with createLifecycleRequest rather than compose and as, so the chain setup comes
        // from that helper, given the view's lifecycle.
        HttpApiService.createLifecycleRequest(HttpApiService.api.cashWithdrawal(Config.push_hand + "/pushHand/Reward/cashWithdrawal"),
                view.getLifecycle())
                .subscribe(new BaseObserver<Data<JsonNode>>(view.getContext(), true, true) {
                    @Override
                    protected void fire(Data<JsonNode> data) throws Exception {
                        // The JsonNode is reserialised and parsed with org.json to use its opt
                        // getters, where a missing key gives an empty string or 0. For example,
                        // {"truename":"A","can_money":1500} yields truename A, an empty bankcard
                        // and canMoney 1500.
                        JSONObject object = new JSONObject(data.getData().toString());
                        String truename = object.optString("truename");
                        String bankcard = object.optString("bankcard");
                        long canMoney = object.optLong("can_money");
                        view.getCashWithdrawalInfoSuc(truename, bankcard, canMoney);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // super runs first so BaseObserver's own error handling still happens; the
                        // view then gets the same code and message.
                        super.onError(code, msg);
                        view.getCashWithdrawalInfoFail(code, msg);
                    }
                });
    }

    @Override
    public void cashWithdrawal(long money) {
        // money is sent exactly as the long given, with no conversion here; an unsuccessful result
        // toasts the server message.
        HttpApiService.api.confirmCash(Config.push_hand + "/pushHand/Reward/confirmCash", money)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult<JsonNode>>(view.getContext(), true, true) {
                    @Override
                    protected void fire(HttpResult<JsonNode> result) throws Exception {
                        if (result.isSuccess()) {
                            view.cashWithdrawalSuc();
                        } else {
                            ViewUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getBindStatus() {
        HttpApiService.api.getBindStatus()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<Data<BindStatusResp>>(view.getContext(), true, true) {
                    @Override
                    protected void fire(Data<BindStatusResp> data) throws Exception {
                        BindStatusResp bindStatus = data.getData();
                        // A bindPhone of 1 becomes true; any other value, such as 0, becomes
                        // false.
                        view.getBindStatusSuc(bindStatus.getBindPhone() == 1, bindStatus.getPhone());

                    }
                });
    }

    @Override
    public void sendMobileVerificationCode(String phone) {
        // The cast requires the view to be a FragmentActivity. Each captcha result triggers a code
        // request signed with an MD5 of the phone plus a fixed suffix, sent with the captcha
        // ticket and randstr.
        new TencentCaptchaDialog().rxShow((FragmentActivity) view)
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(captcha -> HttpApiService.api.getValidCode(phone, MD5Util.GetMD5Code(phone + "SIGN_SALT_PLACEHOLDER"), captcha.getTicket(),
                        captcha.getRandstr())
                        .compose(HttpApiService.schedulersTransformer())
                        .as(HttpApiService.autoDisposable(view.getLifecycle()))
                        .subscribe(new BaseObserver<HttpResult>(view.getContext(), true, true) {
                            @Override
                            protected void fire(HttpResult result) {
                                if (result.isSuccess()) {
                                    view.sendMobileVerificationCodeSuc(phone);
                                } else {
                                    ViewUtils.showToast(result.getMsg());
                                }
                            }
                        }));
    }


    @Override
    public void getCashNum() {
        HttpApiService.api.getCashNum(Config.push_hand + "/pushHand/Reward/getCashNum")
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult<JsonNode>>(view.getContext(), true, true) {
                    @Override
                    protected void fire(HttpResult<JsonNode> result) throws Exception {
                        if (result.isSuccess()) {
                            //获取数据
                            JsonNode data = result.getData();
                            // On success there are three outcomes: {"power":1} leads to
                            // getBindStatus, {"power":0} or any other number shows the daily-limit
                            // toast, and data without power does nothing at all.
                            if (data.has("power")) {
                                if (data.get("power").asInt() == 1) {
                                    //可提现
                                    getBindStatus();
                                } else {
                                    //不可提现
                                    ViewUtils.showToast(view.getContext().getString(R.string.str_today_cash_num_use_up));
                                }
                            }

                        } else {
                            // A failed result shows the server message instead of the daily-limit
                            // string.
                            ViewUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void takeView(CashWithdrawalContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
