/*
 * Logs a user in by phone and password or by WeChat identity, each as one RxJava chain of three
 * requests: login, organisation info, then a class-code lookup. Steps along the way store the
 * token, account, password and user objects in PreferUtil and AccountHelper. The chain ends in a
 * Boolean: true opens the main screen and false asks the view to activate a course. The view must
 * be attached through takeView before either login method runs, because the chain reads its
 * lifecycle and context, and the subscription is disposed with that lifecycle.
 */
package com.briralia.handshop.mvp.presenter;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.HttpResultFunc;
import com.briralia.handshop.modle.Res.LoginResp;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.modle.staff.PersonnelInfo;
import com.briralia.handshop.mvp.contract.LoginContract;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Set by takeView and cleared by dropView; both login methods dereference it while building
     * the subscription, so they can only be called while a view is attached.
     */
    LoginContract.View view;

    @Override
    public void login(final String phoneNumber, final String password) {
        // Password login: login request, then orgInfo, then getClassCode, each flatMap starting
        // only after the previous response has been turned into Data and its side effects have
        // run.
        HttpApiService.api.login(phoneNumber, password)
                .map(new HttpResultFunc<LoginResp>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Data<LoginResp>>() {
                    @Override
                    public void accept(Data<LoginResp> loginRespData) throws Exception {
                        // When the response carries no data nothing is saved, but the chain still
                        // goes on to the orgInfo request below.
                        if (loginRespData.getData() != null) {
                            AccountHelper.getUser().setAccount(loginRespData.getData().getOrgAccount());
                            // The token is stored here, before the orgInfo request in the next
                            // flatMap is issued.
                            PreferUtil.getInstance().setToken(loginRespData.getData().getToken());
                            //保存登录信息到 本地
                            AccountHelper.updateUserCache(loginRespData.getData().toUser());
                            // The phone number is kept both as the autofill name and as the login
                            // account, and the raw password is kept beside it.
                            PreferUtil.getInstance().setAutoFillUserName(phoneNumber);
                            PreferUtil.getInstance().setLoginAccount(phoneNumber);
                            PreferUtil.getInstance().setLoginUserPassword(password);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Data<LoginResp>, ObservableSource<HttpResult<User>>>() {
                    @Override
                    public ObservableSource<HttpResult<User>> apply(Data<LoginResp> loginRespData) throws Exception {

                        // The login payload is not used here; only its arrival triggers the
                        // organisation info request.
                        return HttpApiService.api.orgInfo();

                    }
                }).map(new HttpResultFunc<User>())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<Data<User>>() {
                    @Override
                    public void accept(Data<User> userData) throws Exception {
                        User user = userData.getData();
                        // The password is copied onto the user returned by orgInfo before it
                        // becomes the cached login user, and exitUnderway is reset so the app is
                        // no longer marked as exiting.
                        user.setPassword(password);
                        AccountHelper.initLoginUserCache(user);
                        HandshopApplication.getInstance().exitUnderway = false;
                    }
                })
                .flatMap(new Function<Data<User>, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Data<User> userData) throws Exception {

                        // The class code is looked up by the phone number. onErrorReturn turns any
                        // failure of this request into an empty HttpResult, so a failed lookup
                        // does not fail the login.
                        return HttpApiService.api.getClassCode(Config.phpServer + "/api/common/course.php?m=getClassCode", phoneNumber)
                                .onErrorReturn(new Function<Throwable, HttpResult<JsonNode>>() {
                                    @Override
                                    public HttpResult<JsonNode> apply(Throwable throwable) throws Exception {
                                        return new HttpResult<>();
                                    }
                                });
                    }
                })
                .flatMap(new Function<HttpResult<JsonNode>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<JsonNode> result) throws Exception {
                        // Decides the final Boolean. For example, status 0 with class_code "A1"
                        // gives false (activate course), status 0 with an empty code gives true,
                        // status 1 gives true, and no data gives true.
                        if (result.getData() != null) {
                            // The Jackson node is reparsed as an org.json object so that optInt
                            // and optString can be used; they return 0 and an empty string for
                            // missing keys, which falls into the status <= 0 branch.
                            JSONObject jsonObject = new JSONObject(result.getData().toString());
                            int status = jsonObject.optInt("status");
                            String code = jsonObject.optString("class_code");
                            // Status and class code are saved before the branch, so they are
                            // stored whichever screen is opened.
                            PreferUtil.getInstance().setActivateStatus(status);
                            PreferUtil.getInstance().setClassCode(code);
                            if (status <= 0) {
                                //未激活
                                if (!TextUtils.isEmpty(code)) {
                                    //有课程
                                    return Observable.just(false);
                                }

                            } else {
                                return Observable.just(true);
                            }
                        } else {
                            return Observable.just(true);
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(view.getContext(), view.getContext().getString(R.string.str_login_ing)) {

                    @Override
                    public void onNext(Boolean b) {
                        // True opens the main screen and records the "lp_success" event; false
                        // only asks the view to activate the course.
                        if (b) {
                            view.toMainActivity();
                            ClickEventStatisticsUtil.eventStatisticsUtil("lp_success");
                        } else {
                            view.activateCourse();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The base handling runs first. Code 100020 additionally passes the
                        // message to the view's accountABNormal.
                        super.onError(code, msg);

                        if (100020 == code) {
                            view.accountABNormal(msg);
                        }
                    }
                });
    }

    @Override
    public void hasBind(String account) {

    }

    @Override
    public void weChatLogin(final String unionId, final String weChatNickName, final String headimgurl) {
        // WeChat login: the same three requests, with the account built from the WeChat login
        // response instead of a phone number.
        HttpApiService.api.weChatLogin(unionId, weChatNickName, headimgurl)
                .compose(HttpApiService.schedulersDataTransformer(Schedulers.io()))
                .flatMap(new Function<Data<JsonNode>, ObservableSource<HttpResult<User>>>() {
                    @Override
                    public ObservableSource<HttpResult<User>> apply(Data<JsonNode> jsonNodeData) throws Exception {
                        // The user is built field by field from whichever keys the response
                        // contains, and the token is stored as soon as it is read.
                        JsonNode resultObj = jsonNodeData.getData();
                        User user = new User();
                        String account = null;
                        if (resultObj != null) {
                            if (resultObj.has("token")) {
                                String token = resultObj.get("token").asText();
                                user.setToken(token);
                                PreferUtil.getInstance().setToken(token);
                            }
                        }
                        if (resultObj.has("userId")) {
                            user.setUserId(resultObj.get("userId").asInt());
                        }
                        if (resultObj.has("orgId")) {
                            user.setOrgId(resultObj.get("orgId").asInt());
                        }

                        if (resultObj.has("toHtmlLogin")) {
                            user.setToHtmlLogin(resultObj.get("toHtmlLogin").asBoolean());
                        }
                        // An orgAccount value is used as is. Otherwise the account is orgId text
                        // plus "00001", so orgId 42 gives "4200001". Either value is also saved as
                        // the login account.
                        if (resultObj.has("orgAccount")) {
                            account = resultObj.get("orgAccount").asText();
                            user.setAccount(account);
                            PreferUtil.getInstance().setLoginAccount(account);
                        } else if (resultObj.has("orgId")) {
                            account = resultObj.get("orgId").asText() + "00001";
                            user.setAccount(account);
                            PreferUtil.getInstance().setLoginAccount(account);
                        }
                        if (resultObj.has("personnelInfo")) {

                            // The personnelInfo subtree is turned back into JSON text and read
                            // into a PersonnelInfo before it is stored.
                            AccountHelper.updatePersonnelInfo(JacksonUtil.readValue(resultObj.get("personnelInfo").toString(), PersonnelInfo.class));
                        }
                        // The shared user's account is set even when neither key was present, in
                        // which case it is null.
                        AccountHelper.getUser().setAccount(account);
                        user.setLogo(headimgurl);
                        //保存登录信息到 本地
                        AccountHelper.updateUserCache(user);
                        // The user built above is cached before the orgInfo request is made.
                        return HttpApiService.api.orgInfo();
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer(Schedulers.io()))
                //保存登录信息到 本地
                .doOnNext(new Consumer<Data<User>>() {
                    @Override
                    public void accept(Data<User> userData) throws Exception {
                        User user = userData.getData();
                        // The WeChat union id and nickname are attached to the orgInfo user before
                        // it becomes the cached login user.
                        user.setUnionid(unionId);
                        user.setWeChatNickName(weChatNickName);
                        AccountHelper.initLoginUserCache(user);
                        HandshopApplication.getInstance().exitUnderway = false;
                    }
                })
                .flatMap(new Function<Data<User>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Data<User> userData) throws Exception {

                        // The class code is looked up by the account currently held by
                        // AccountHelper, not by a phone number.
                        return HttpApiService.api.getClassCode(Config.phpServer + "/api/common/course.php?m=getClassCode", AccountHelper.getUser().getAccount())
                                .compose(HttpApiService.schedulersDataTransformer())
                                .flatMap(new Function<Data<JsonNode>, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(Data<JsonNode> result) throws Exception {
                                        // Uses the same status and class_code rules as the
                                        // password flow, but reads the fields straight from the
                                        // Jackson node.
                                        if (result.getData() != null) {
                                            JsonNode jsonObject = result.getData();
                                            int status = jsonObject.get("status").asInt();
                                            String code = jsonObject.get("class_code").asText();
                                            PreferUtil.getInstance().setActivateStatus(status);
                                            PreferUtil.getInstance().setClassCode(code);
                                            if (status <= 0) {
                                                //未激活
                                                if (!TextUtils.isEmpty(code)) {
                                                    //有课程
                                                    return Observable.just(false);
                                                }

                                            } else {
                                                return Observable.just(true);
                                            }
                                        } else {
                                            return Observable.just(true);
                                        }
                                        return Observable.just(true);
                                    }
                                })
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                                    @Override
                                    public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                                        return Observable.just(true);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(view.getContext(), view.getContext().getString(R.string.str_login_ing)) {

                    @Override
                    public void onError(int code, String msg) {
                        // The base error handling is not called here. Code 100015 asks the view to
                        // bind a shop for this WeChat identity, code 100020 reports the abnormal
                        // account, and any other code is ignored.
                        if (code == 100015) {
                            view.bindShopId(unionId, weChatNickName);
                        } else if (100020 == code) {
                            view.accountABNormal(msg);
                        }
                    }

                    @Override
                    protected void fire(Boolean b) {
                        if (b) {
                            view.toMainActivity();
                            ClickEventStatisticsUtil.eventStatisticsUtil("lp_success");
                        } else {
                            view.activateCourse();
                        }
                    }
                });

    }

    @Override
    public void takeView(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
