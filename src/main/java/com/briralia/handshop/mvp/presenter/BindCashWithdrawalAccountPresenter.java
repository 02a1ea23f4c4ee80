/*
 * Presenter for binding a withdrawal bank account: it reads the phone binding status, sends a
 * verification code to a phone once a captcha is solved, validates bank details with checkBand and
 * binds them with bindBand. The band calls post to a URL built from Config.push_hand, and a result
 * that reaches fire unsuccessful shows its message as a toast. takeView must run first, since each
 * call reads the view.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.Config;
import com.briralia.handshop.dialog.TencentCaptchaDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.Res.BindStatusResp;
import com.briralia.handshop.mvp.contract.BindCashWithdrawalAccountContract;
import com.briralia.handshop.utils.MD5Util;
import com.briralia.handshop.utils.ViewUtils;

public class BindCashWithdrawalAccountPresenter implements BindCashWithdrawalAccountContract.Presenter {
    /**
     * Set by takeView and cleared by dropView; every method here dereferences it, including
     * through the FragmentActivity cast.
     */
    private BindCashWithdrawalAccountContract.View view;

    @Override
    public void getBindStatus() {
        HttpApiService.api.getBindStatus()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<Data<BindStatusResp>>(view.getContext(), true, true) {
                    @Override
                    protected void fire(Data<BindStatusResp> data) throws Exception {
                        BindStatusResp bindStatus = data.getData();
                        // bindPhone is reduced to a boolean by comparing with 1: a value of 1
                        // gives true, while 0, 2 or any other value gives false.
                        view.getBindStatusSuc(bindStatus.getBindPhone() == 1, bindStatus.getPhone());
                    }
                });
    }

    @Override
    public void sendMobileVerificationCode(String phone) {
        // The cast means the view must be a FragmentActivity, or this throws ClassCastException
        // before any request is made. Each captcha result the dialog emits starts its own code
        // request, sending the phone, an MD5 of the phone joined to a fixed suffix, and the
        // captcha's ticket and randstr.
        new TencentCaptchaDialog().rxShow((FragmentActivity) view)
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(captcha -> HttpApiService.api.getValidCode(phone, MD5Util.GetMD5Code(phone + "SIGN_SALT_PLACEHOLDER"), captcha.getTicket(),
                        captcha.getRandstr())
                        .compose(HttpApiService.schedulersTransformer())
                        .as(HttpApiService.autoDisposable(view.getLifecycle()))
                        .subscribe(new BaseObserver<HttpResult>(view.getContext(), true, true) {
                            @Override
                            protected void fire(HttpResult result) {
                                // fire can receive an HttpResult whose isSuccess is false, so this
                                // branch separates a business failure, which only toasts the
                                // server message, from success.
                                if (result.isSuccess()) {
                                    view.sendMobileVerificationCodeSuc(phone);
                                } else {
                                    ViewUtils.showToast(result.getMsg());
                                }
                            }
                        }));
    }

    @Override
    public void bindBand(String name, String cardNo, String telPhone, String verifyCode) {
        // Arguments go in the order name, card number, phone, verify code, sent to
        // Config.push_hand plus the bindBand path; only a successful result reaches bindBandSuc.
        HttpApiService.api.bindBand(Config.push_hand + "/pushHand/Reward/bindBand", name, cardNo, telPhone,
                verifyCode)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(view.getContext(), true, true) {
                    @Override
                    protected void fire(HttpResult result) throws Exception {
                        if (result.isSuccess()) {
                            view.bindBandSuc();
                        } else {
                            ViewUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void checkBand(String name, String cardNo, String telPhone) {
        // Same shape as bindBand without the verify code; success calls bandInfoVaild, and a
        // failure toasts the server message.
        HttpApiService.api.checkBand(Config.push_hand + "/pushHand/Reward/checkBand", name, cardNo,
                telPhone)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(view.getContext(), true, true) {
                    @Override
                    protected void fire(HttpResult result) throws Exception {
                        if (result.isSuccess()) {
                            view.bandInfoVaild();
                        } else {
                            ViewUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void takeView(BindCashWithdrawalAccountContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
