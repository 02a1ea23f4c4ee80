/*
 * Binds a WeChat identity to a shop account. It calls the bind API, inspects the JSON reply for
 * conflicts, stores the returned token and ids on the cached user, then fetches the org info and
 * caches it as the logged-in user. Conflicts become `AppException`s with local codes. The
 * subscriber maps those codes, and the server's abnormal-account code, to dialogs. Every outcome
 * ends with the returned subject emitting one boolean and completing.
 */
package com.briralia.handshop.helper;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class BindWeChatHelper {

    /**
     * `ACCOUNT_ABNORMAL` is matched against codes that reach `onError`. The other two codes are
     * raised locally below from the bind reply.
     */
    public static final int ACCOUNT_ABNORMAL = 100020;
    public static final int ACCOUNT_BIND_OTHER_WECHAT = 100056;
    public static final int WECHAT_BIND_OTHER_ACCOUNT = 100057;

    public static PublishSubject<Boolean> bindWeChat(FragmentActivity activity, String account, String pwd, String unionId, String headImg, String nickName, String sex) {
        // A `PublishSubject`: the caller must subscribe before the request finishes, or it misses
        // the result.
        PublishSubject subject = PublishSubject.create();

        HttpApiService.api
                .loginBind(account, pwd, unionId, headImg, nickName, sex)
                .compose(HttpApiService.schedulersDataTransformer(Schedulers.io()))
                .flatMap(new Function<Data<JsonNode>, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(Data<JsonNode> jsonNodeData) throws Exception {
                        // The reply body is assumed non-null. The presence of `isBinding` marks a
                        // conflict rather than a successful bind.
                        JsonNode data = jsonNodeData.getData();
                        if (data.has("isBinding")) {
                            int isBinding = data.get("isBinding").asInt();
                            // A value of 1 means the account is already bound to another WeChat.
                            // Any other value means this WeChat is bound to another account. A
                            // missing name falls back to a masked placeholder.
                            if (isBinding == 1) {
                                String nickName = "****";
                                if (data.has("weChatNickName")) {
                                    nickName = data.get("weChatNickName").asText();
                                }
                                return Observable.error(new AppException(ACCOUNT_BIND_OTHER_WECHAT, "你的账号已被微信" + nickName + "绑定，请使用账号密码登录APP我的-设置-微信号-更换绑定新的微信号。"));
                            } else {
                                String shopName = "****";
                                if (data.has("orgAccount")) {
                                    shopName = data.get("orgAccount").asText();
                                }
                                return Observable.error(new AppException(WECHAT_BIND_OTHER_ACCOUNT, "你的微信已绑定商户账号" + shopName + "，请绑定其它微信。或者登录该账号解绑后，再重新授权。"));
                            }
                        } else {
                            // On success, whichever fields are present are copied onto the cached
                            // user. The token is also persisted to preferences.
                            if (data.has("token")) {
                                String token = data.get("token").asText();
                                PreferUtil.getInstance().setToken(token);
                                AccountHelper.getUser().setToken(token);
                            }
                            if (data.has("orgId")) {
                                // The account is the org id as text with "00001" appended. For
                                // example, orgId 123 gives "12300001".
                                String account = data.get("orgId").asInt() + "00001";
                                AccountHelper.getUser().setAccount(account);
                            }

                            if (data.has("userId")) {
                                AccountHelper.getUser().setUserId(data.get("userId").asLong());
                            }

                            if (data.has("toHtmlLogin")) {
                                AccountHelper.getUser().setToHtmlLogin(data.get("toHtmlLogin").asBoolean());
                            }

                            if (data.has("weChatNickName")) {
                                AccountHelper.getUser().setWeChatNickName(data.get("weChatNickName").asText());
                            }

                            return Observable.just(AccountHelper.getUser());
                        }
                    }
                })
                .flatMap(new Function<User, ObservableSource<HttpResult<User>>>() {
                    @Override
                    public ObservableSource<HttpResult<User>> apply(User user) throws Exception {
                        return HttpApiService.api.orgInfo();
                    }
                }).compose(HttpApiService.schedulersDataTransformer(Schedulers.io()))
                .doOnNext(new Consumer<Data<User>>() {
                    @Override
                    public void accept(Data<User> userData) throws Exception {
                        // The nickname stored here is the `nickName` argument of `bindWeChat`, not
                        // the one from the server reply. The user is then cached as logged in, and
                        // the app's exit flag is cleared.
                        User user = userData.getData();
                        user.setWeChatNickName(nickName);
                        user.setUnionid(unionId);
                        AccountHelper.initLoginUserCache(user);
                        HandshopApplication.getInstance().exitUnderway = false;
                    }
                }).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new RequestObserver<User>(activity, true, false) {
                    @Override
                    public void onError(int code, String msg) {
                        // Known codes get specific dialogs with the server or local message as the
                        // remark. Anything else is shown as a toast.
                        switch (code) {
                            case ACCOUNT_ABNORMAL:
                                DialogHelper.showAccountAbNormalDialog(activity, msg);
                                break;
                            case ACCOUNT_BIND_OTHER_WECHAT:
                                CommonConfirmDialog.buildKnow(activity, true)
                                        .setAlertStr("账号已绑定")
                                        .setRemark(msg)
                                        .show();
                                break;
                            case WECHAT_BIND_OTHER_ACCOUNT:
                                CommonConfirmDialog.buildKnow(activity, true)
                                        .setAlertStr(activity.getString(R.string.str_this_wx_already_bind))
                                        .setRemark(String.format(activity.getString(R.string.format_this_wx_already_bind_des), msg))
                                        .setRemark(msg)
                                        .show();
                                break;
                            default:
                                ViewUtils.showToast(msg);
                        }
                        // Every error path emits false and completes, so the caller always gets
                        // one answer.
                        subject.onNext(false);
                        subject.onComplete();
                    }

                    @Override
                    public void onSucceed(User data) {
                        subject.onNext(true);
                        subject.onComplete();
                    }
                });
        return subject;
    }
}
