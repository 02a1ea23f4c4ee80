/*
 * Presenter for phone-number login and binding: it checks whether a number is registered, sends
 * and checks SMS codes, logs in by WeChat identity or by SMS code, and binds a phone to the
 * account. It composes three sub-presenters and hands each the attached view only when the view
 * implements that sub-presenter's contract; dropView releases all of them. The two login methods
 * do not subscribe themselves: they build a stream whose doOnNext stores the token, account and
 * user in PreferUtil and AccountHelper, and pass it to GetLoginInfoPresenter.getLoginInfo, so that
 * storage happens only when that stream is subscribed.
 */
package com.briralia.handshop.mvp.presenter;

import android.text.TextUtils;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.LoginResp;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.mvp.contract.GetLoginInfoContract;
import com.briralia.handshop.mvp.contract.LoginContract;
import com.briralia.handshop.mvp.contract.PhoneNumLoginContract;
import com.briralia.handshop.mvp.contract.PhoneNumVerificationContract;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PhoneNumLoginPresenter implements PhoneNumLoginContract.Presenter{
    private PhoneNumLoginContract.View view;

    /**
     * Handles sending and checking codes; it receives a view only when the attached view
     * implements PhoneNumVerificationContract.View.
     */
    private PhoneNumVerificationPresenter pnvPresenter = new PhoneNumVerificationPresenter();

    /**
     * Receives the prepared login streams; it gets a view only when the attached view implements
     * GetLoginInfoContract.View.
     */
    private GetLoginInfoPresenter getLoginInfoPresenter = new GetLoginInfoPresenter();

    private LoginPresenter loginPresenter = new LoginPresenter();

    @Override
    public void hasPhone(String phoneNumber) {
        HttpApiService.api.hasPhone(phoneNumber)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new RequestObserver<Boolean>(view.getContext(), true, true) {
                    @Override
                    public void onSucceed(Boolean boo) {
                        // A registered number stops here with phoneNumAlreadyBind; only an
                        // unregistered number goes on to get a code through pnvPresenter.
                        if (boo) {
                            view.phoneNumAlreadyBind();
                        } else {
                            sendVerificationCode(phoneNumber);
                        }
                    }
                });

    }

    @Override
    public void bindPhoneAndLogin(String openId, String unionId, String headimgUrl, String phoneNum) {
        // The stream is left unsubscribed and raw-typed so it can be handed to getLoginInfo as it
        // is.
        Observable observable = HttpApiService.api.weChatLogin(openId, unionId, headimgUrl,  phoneNum, Config.umengChannel)
                .compose(HttpApiService.schedulersDataTransformer(Schedulers.io()))
                .doOnNext(new Consumer<Data<LoginResp>>() {
                    @Override
                    public void accept(Data<LoginResp> loginRespData) throws Exception {
                        LoginResp resp = loginRespData.getData();
                        PreferUtil preferUtil = PreferUtil.getInstance();
                        preferUtil.setToken(resp.getToken());
                        String account = resp.getOrgAccount();
                        // When the response has no org account but a non-zero orgId, the account
                        // is made by appending "00001" to the id, so orgId 42 becomes "4200001";
                        // with orgId 0 the empty account is stored.
                        if(TextUtils.isEmpty(account) && resp.getOrgId() != 0) {
                            account = resp.getOrgId() + "00001";
                        }
                        preferUtil.setLoginAccount(account);

                        // The user is assembled from the response plus the headimgUrl and phoneNum
                        // passed in, not from values in the response.
                        User user = new User();
                        user.setToken(resp.getToken());
                        user.setUserId(resp.getUserId());
                        user.setOrgId(resp.getOrgId());
                        user.setToHtmlLogin(resp.isToHtmlLogin());
                        user.setAccount(account);
                        user.setLogo(headimgUrl);
                        user.setPhoneNumber(phoneNum);

                        AccountHelper.updatePersonnelInfo(resp.getPersonnelInfo());
                        // The account is written to the currently cached user before
                        // updateUserCache receives the newly built one.
                        AccountHelper.getUser().setAccount(user.getAccount());
                        AccountHelper.updateUserCache(user);
                    }
                });

        // Passes the stream, the constant 3 and the WeChat identifiers with the phone number; the
        // storage above runs only once getLoginInfo subscribes.
        getLoginInfoPresenter.getLoginInfo(observable, 3, openId,unionId, phoneNum);
    }

    @Override
    public void verificationCodeLogin(String phoneNum, String verificationCode) {
        Observable observable = HttpApiService.api.phoneVerificationCodeLogin(phoneNum, verificationCode)
                .compose(HttpApiService.schedulersDataTransformer(Schedulers.io()))
                .doOnNext(new Consumer<Data<LoginResp>>() {
                    @Override
                    public void accept(Data<LoginResp> loginRespData) throws Exception {

                        // A response without data stores nothing here, but the stream still
                        // reaches getLoginInfo.
                        if(loginRespData.getData() != null) {
                            AccountHelper.getUser().setAccount(loginRespData.getData().getOrgAccount());
                            // The account comes from getOrgAccount as is; the orgId-based fallback
                            // used in bindPhoneAndLogin is not applied on this path.
                            User user  = loginRespData.getData().toUser();
                            AccountHelper.updatePersonnelInfo(loginRespData.getData().getPersonnelInfo());
                            AccountHelper.updateUserCache(user);

                            PreferUtil preferUtil = PreferUtil.getInstance();
                            preferUtil.setToken(user.getToken());
                            preferUtil.setLoginAccount(user.getAccount());
                            // The create-shop URL is only overwritten when a non-empty one
                            // arrives, so an earlier stored URL survives a response without it.
                            if (!TextUtils.isEmpty(loginRespData.getData().getIntentionUrl())){
                                preferUtil.setCreateShopUrl(loginRespData.getData().getIntentionUrl());
                            }
                        }
                    }
                });
        // Same hand-off as bindPhoneAndLogin, with the constant 2 and the phone number and code.
        getLoginInfoPresenter.getLoginInfo(observable, 2, phoneNum, verificationCode);
    }

    @Override
    public void bindPhone(String phoneNumber) {
        // The raw HttpResult is checked in fire; success echoes the bound number to the view, and
        // failure only shows the server message as a toast.
        HttpApiService.api.bindPhone(phoneNumber).compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(view.getContext(), true, true) {
                    @Override
                    protected void fire(HttpResult result) {
                        if (result.isSuccess()) {
                            view.bindPhoneNumSuccess(phoneNumber);
                        } else {
                            ViewUtils.showToast(result.getMsg());
                        }

                    }
                });
    }

    @Override
    public void checkPhoneExist(String phoneNumber) {
        // Same hasPhone request as above, but the view receives the raw answer and decides what to
        // do instead of this presenter.
        HttpApiService.api.hasPhone(phoneNumber)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new RequestObserver<Boolean>(view.getContext(), true, true) {
                    @Override
                    public void onSucceed(Boolean booleanData) {
                        view.checkPhoneExistSuc(phoneNumber, booleanData);
                    }
                });
    }

    /**
     * Works only if takeView gave pnvPresenter a view, i.e. the attached view implements
     * PhoneNumVerificationContract.View.
     */
    public void sendVerificationCode(String phoneNumber) {
        pnvPresenter.sendVerificationCode(phoneNumber);
    }

    public void checkVerificationCode(String phoneNum, String verificationCode) {
        pnvPresenter.checkVerificationCode(phoneNum, verificationCode);
    }

    /**
     * Forwards to the owned LoginPresenter, which has a view only when the attached view
     * implements LoginContract.View.
     */
    public void weChatLogin(String openId, String unionId, String headImgUrl) {
        loginPresenter.weChatLogin(openId, unionId, headImgUrl);
    }

    /**
     * One view object may implement several contracts; each sub-presenter is attached only for the
     * contracts it actually implements.
     */
    @Override
    public void takeView(PhoneNumLoginContract.View view) {
        this.view = view;
        if(view instanceof PhoneNumVerificationContract.View){
            pnvPresenter.takeView((PhoneNumVerificationContract.View) view);
        }
        if(view instanceof GetLoginInfoContract.View){
            getLoginInfoPresenter.takeView((GetLoginInfoContract.View) view);
        }
        if(view instanceof LoginContract.View){
            loginPresenter.takeView((LoginContract.View) view);
        }
    }

    /**
     * All sub-presenters are dropped unconditionally, including any that never received a view.
     */
    @Override
    public void dropView() {
        view = null;
        pnvPresenter.dropView();
        getLoginInfoPresenter.dropView();
        loginPresenter.dropView();
    }
}
