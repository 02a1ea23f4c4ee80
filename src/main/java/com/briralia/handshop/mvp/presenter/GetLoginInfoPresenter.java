/*
 * Finishes a login by chaining requests after the caller's login call. It fetches the organization
 * user, fills in the credentials the login type supplies and caches that user, then queries a
 * class code to decide the next screen. The chain works on the io scheduler and moves to the main
 * thread only for the final step, which opens shop creation, the main screen or course activation
 * on the view. Two error statuses are routed to shop binding or an abnormal-account notice. The
 * view must be attached before calling, and args must hold as many values as the login type reads.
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
import com.briralia.handshop.modle.Res.LoginResp;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.mvp.contract.GetLoginInfoContract;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.PreferUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class GetLoginInfoPresenter implements GetLoginInfoContract.Presenter {
    private GetLoginInfoContract.View view;

    @Override
    public void takeView(GetLoginInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void getLoginInfo(Observable<Data<LoginResp>> observable, int loginType, String... args) {
        // The login response itself is dropped, and only a successful emission moves on to
        // fetching the organization user. The next compose turns that result into Data<User> and
        // passes Schedulers.io so the later steps run there.
        observable.flatMap(new Function<Object, ObservableSource<HttpResult<User>>>() {
                    @Override
                    public ObservableSource<HttpResult<User>> apply(Object o) throws Exception {
                        return HttpApiService.api.orgInfo();
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer(Schedulers.io()))
                .flatMap(new Function<Data<User>, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Data<User> o) throws Exception {
                        final User user = o.getData();
                        // Login types map to args as follows: 0 is account and password, 1 is
                        // unionid and nickname, 2 is phone number, and 3 is unionid, nickname and
                        // phone. Any other value leaves the fetched user unchanged.
                        switch (loginType) {
                            case 0:
                                user.setAccount(args[0]);
                                user.setPassword(args[1]);
                                break;
                            case 1:
                                user.setUnionid(args[0]);
                                user.setWeChatNickName(args[1]);
                                break;
                            case 2:
                                user.setPhoneNumber(args[0]);
                                break;
                            case 3:
                                user.setUnionid(args[0]);
                                user.setWeChatNickName(args[1]);
                                user.setPhoneNumber(args[2]);
                                break;
                        }
                        // The cache is filled before the class code request, which sends this
                        // user's account.
                        AccountHelper.initLoginUserCache(user);
                        HandshopApplication.getInstance().exitUnderway = false;

                        //不用拦截异常，后面不判断data即可，统一处理
                        return HttpApiService.api.getClassCode(Config.phpServer + "/api/common/course.php?m=getClassCode", user.getAccount())
                                .onErrorReturn(new Function<Throwable, HttpResult<JsonNode>>() {
                                    // Turning an error into an empty result keeps a class code
                                    // failure from failing the whole login.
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
                        //异常后result.getData()为空
                        if (result.getData() != null) {
                            // optInt and optString return 0 and an empty string for missing keys,
                            // so a body without them counts as activated.
                            JSONObject jsonObject = new JSONObject(result.getData().toString());
                            int status = jsonObject.optInt("status");
                            String classCode = jsonObject.optString("class_code");
                            PreferUtil.getInstance().setActivateStatus(status);
                            PreferUtil.getInstance().setClassCode(classCode);
                            // Example: status 0 with class_code "abc" gives false and leads to
                            // course activation. Status 1, or status 0 with an empty code, gives
                            // true.
                            if (status > 0) {
                                return Observable.just(true);
                            } else if (TextUtils.isEmpty(classCode)) {
                                return Observable.just(true);
                            } else {
                                return Observable.just(false);
                            }
                        } else {
                            return Observable.just(true);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>(view.getContext(), view.getContext().getString(R.string.str_login_ing)) {
                    @Override
                    public void onNext(Boolean result) {
                        if (result) {//激活
                            // A stored create-shop URL counts only for login type 2. For any other
                            // type, or when the URL is empty, the main screen opens, and the
                            // success event is recorded either way.
                            String url = PreferUtil.getInstance().getCreateShopUrl();
                            if (loginType == 2 && !TextUtils.isEmpty(url)) {
                                view.createShop(url);
                            } else {
                                view.toMainActivity();
                            }
                            ClickEventStatisticsUtil.eventStatisticsUtil("lp_success");
                        } else {
                            view.activateCourse();
                        }
                    }

                    @Override
                    public void onError(int status, String message) {
                        // Status 100015 passes the first two args to bindShopId, so it needs at
                        // least two args. Status 100020 passes the message to accountABNormal.
                        // Other statuses call nothing on the view here.
                        if (status == 100015) {
                            view.bindShopId(args[0], args[1]);
                        } else if (status == 100020) {
                            view.accountABNormal(message);
                        }
                    }
                });
    }
}
