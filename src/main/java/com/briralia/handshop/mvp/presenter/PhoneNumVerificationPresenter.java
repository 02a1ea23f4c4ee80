/*
 * Presenter that sends SMS verification codes behind a captcha and checks codes the user enters.
 * Sending first shows a captcha dialog; each captcha result starts a code request, and both
 * streams are bound to the view's lifecycle. The view must be attached first and, for sending,
 * must itself be a FragmentActivity because the dialog is shown on it. It also owns a
 * LoginPresenter to which WeChat login is forwarded.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.dialog.TencentCaptchaDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.mvp.contract.LoginContract;
import com.briralia.handshop.mvp.contract.PhoneNumVerificationContract;
import com.briralia.handshop.utils.MD5Util;
import com.briralia.handshop.utils.ViewUtils;

public class PhoneNumVerificationPresenter implements PhoneNumVerificationContract.Presenter{

    private PhoneNumVerificationContract.View view;

    /**
     * Gets a view only when the attached view implements LoginContract.View.
     */
    private LoginPresenter loginPresenter = new LoginPresenter();

    @Override
    public void sendVerificationCode(String phoneNum) {
        // A new dialog is created on every call, and each captcha result it emits starts its own
        // getValidCode request with that result's ticket and randstr.
        TencentCaptchaDialog dialog = new TencentCaptchaDialog();
        // after the captcha passes, request the code signed with MD5 of phone number plus salt
        dialog.rxShow((FragmentActivity) view)
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(captcha -> HttpApiService.api.getValidCode(phoneNum, MD5Util.GetMD5Code(phoneNum + "VALID_CODE_SALT"), captcha.getTicket(), captcha.getRandstr())
                                                        .compose(HttpApiService.schedulersTransformer())
                                                        .as(HttpApiService.autoDisposable(view.getLifecycle()))
                                                        .subscribe(new BaseObserver<HttpResult>(view.getContext(), true, true) {
                    // A failed result only shows its message as a toast;
                    // sendVerificationCodeFailed is reserved for request errors.
                    @Override
                    protected void fire(HttpResult result) {
                        if (result.isSuccess()) {
                            view.sendVerificationCodeSuccess(phoneNum);
                        } else {
                            ViewUtils.showToast(result.getMsg());
                        }
                    }

                    // Replaces the inherited error handling without calling super, so the view
                    // alone reacts to the error.
                    @Override
                    public void onError(int errCode, String errInfo) {
                        view.sendVerificationCodeFailed(errCode, errInfo);
                    }
                }));
    }

    @Override
    public void checkVerificationCode(String phoneNum, String verificationCode) {
        HttpApiService.api.validCode(phoneNum, verificationCode) .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new RequestObserver<Boolean>(view.getContext(), true, true) {
                    @Override
                    public void onSucceed(Boolean boo) {
                        // A rejected code reaches the view as verificationFailed(-1, ""), while a
                        // request error carries the server's code and message, so the view gets
                        // one failure callback either way.
                        if (boo) {
                            view.verificationSuccess();
                        } else {
                            view.verificationFailed(-1, "");
                        }
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                        // Inherited error handling runs before the view is told.
                        super.onError(errCode, errInfo);
                        view.verificationFailed(errCode, errInfo);
                    }
                });
    }

    public void weChatLogin(String openId, String unionId, String headImgUrl) {
        loginPresenter.weChatLogin(openId, unionId, headImgUrl);
    }

    @Override
    public void takeView(PhoneNumVerificationContract.View view) {
        this.view = view;
        // The same view is also attached to the login presenter when it implements that contract.
        if(view instanceof LoginContract.View){
            loginPresenter.takeView((LoginContract.View) view);
        }
    }

    @Override
    public void dropView() {
        this.view = null;
        loginPresenter.dropView();
    }
}
