/*
 * Opens community web pages after getting the user's community account from the server. The
 * bind-status check leads either to the binding page or to an account query. The communityId from
 * that query goes into a login URL along with the user's token, and WebActivity opens it. Several
 * flows also store communityId on the current user. rxToWeizhiIndexPage does the same work as
 * toWeizhiIndexPage but reports through a subject. getCmdShareContext chains the account query
 * into a share-command request and appends the stored community id to the URL it returns.
 */
package com.briralia.handshop.helper;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiZhiHelper {


    /**
     * 从服务端查询社群绑定状态，如果没有绑定则跳到社群绑定页
     * 已经绑定，则从服务端查询社群账号并跳转到管理页面
     * @param context
     */
    public static void toWeizhiIndexPage(Activity context){

        // The transformer unwraps the response into Data, whose payload is read as text and parsed
        // as an integer.
        HttpApiService.api.isBindHandshopWeizhi()
                .compose(HttpApiService.schedulersDataTransformer())
                .map(data -> {
                    // Integer.valueOf throws NumberFormatException for a payload that is not
                    // numeric, and that ends the stream with an error.
                    int bindStates = Integer.valueOf(data.getData().toString());

                    // Only status 2 counts as bound; every other value sends the user to the
                    // binding page.
                    return bindStates == 2;
                })
                .flatMap(aBoolean -> {
                    if (!aBoolean) {
                        WebActivity.start(context, Config.shequnUrl+"#/shApp/index");
                        // Returning an empty stream after opening the binding page keeps the
                        // onSucceed below from running in the unbound case.
                        return Observable.empty();
                    } else {
                        return HttpApiService.createRequest(HttpApiService.api.queryWeizhiAccount());
                    }
                })
                .subscribe(new RequestObserver<JsonNode>(context, true) {

                    @Override
                    public void onSucceed(JsonNode data) {


                        // Starts at 0, so if parsing fails the login page still opens with
                        // userId=0.
                        int weiZhiAccountId = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            weiZhiAccountId = jsonObject.getInt("communityId");
                            // Saves the id on the user object so later code, such as
                            // getCmdShareContext, can read it.
                            AccountHelper.getUser().setCommunityId(weiZhiAccountId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {

                            // Only backurl is URL-encoded, since it is itself a URL carried inside
                            // the query. The result looks like
                            // shequnUrl/login.html?backurl=<encoded
                            // shequnUrl/#/appHome>&userId=123&token=<token>.
                            String url = Config.shequnUrl + "/login.html?backurl=" + URLEncoder.encode(Config.shequnUrl + "/#/appHome", "UTF-8") + "&userId=" + weiZhiAccountId + "&token=" + AccountHelper.getUser().getToken();

                            WebActivity.start(context, url);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public static Observable<Boolean> rxToWeizhiIndexPage(Activity context){

        // Emits true once a page has been launched, then completes; a request failure is forwarded
        // as an error. The caller has to subscribe before the network result arrives to see
        // onNext.
        PublishSubject<Boolean> subject = PublishSubject.create();

        HttpApiService.api.isBindHandshopWeizhi()
                .compose(HttpApiService.schedulersDataTransformer())
                .map(data -> {
                    int bindStates = Integer.valueOf(data.getData().toString());

                    return bindStates == 2;
                })
                .flatMap(aBoolean -> {
                    if (!aBoolean) {
                        // The extra arguments (false, 2) are passed to WebActivity here, unlike
                        // the plain launch in toWeizhiIndexPage.
                        WebActivity.start(context, Config.shequnUrl+"#/shApp/index", false, 2);
                        // The unbound case finishes the subject here, because the empty stream
                        // returned next never reaches onSucceed.
                        subject.onNext(true);
                        subject.onComplete();
                        return Observable.empty();
                    } else {
                        return HttpApiService.createRequest(HttpApiService.api.queryWeizhiAccount());
                    }
                })
                .subscribe(new RequestObserver<JsonNode>(context, true) {

                    @Override
                    public void onSucceed(JsonNode data) {


                        int weiZhiAccountId = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            weiZhiAccountId = jsonObject.getInt("communityId");
                            AccountHelper.getUser().setCommunityId(weiZhiAccountId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {

                            String url = Config.shequnUrl + "/login.html?backurl=" + URLEncoder.encode(Config.shequnUrl + "/#/appHome", "UTF-8") + "&userId=" + weiZhiAccountId + "&token=" + AccountHelper.getUser().getToken();

                            WebActivity.start(context, url, false, 2);
                            subject.onNext(true);
                            subject.onComplete();

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            // An encoding failure still ends the subject, with an error, so the
                            // caller is not left waiting.
                            subject.onError(e);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Calls the base handling first, then passes the message to the subscriber
                        // as a plain Exception.
                        super.onError(code, msg);
                        subject.onError(new Exception(msg));
                    }
                });

        return subject;
    }

    /**
     * 去赚钱
     * @param context
     */
    public static void reclineMakeMoney(Activity context) {

        // Skips the bind-status check and asks for the community account directly.
        HttpApiService.createRequest(HttpApiService.api.queryWeizhiAccount())
                .subscribe(new RequestObserver<JsonNode>(context, true) {

                    @Override
                    public void onSucceed(JsonNode data) throws Exception {
                        try {

                            JSONObject jsonObject = new JSONObject(data.toString());
                            // Here a missing communityId throws JSONException, which is caught
                            // below, and then no page is opened. This differs from
                            // toWeizhiIndexPage, which goes on with id 0. This flow does not store
                            // the id on the user.
                            int userId = jsonObject.getInt("communityId");
                            // Adds dataSource=2 and the user's phone number next to the token;
                            // only backurl is URL-encoded.
                            String url = Config.make_money_url + "/login.html?backurl=" + URLEncoder.encode(Config.make_money_url+"/#/home", "UTF-8")
                                    + "&dataSource=2" + "&userId=" + userId
                                    + "&token=" + AccountHelper.getUser().getToken()
                                    + "&phone="+AccountHelper.getUser().getPhoneNumber();

                            WebActivity.start(context, url);
                        }catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 去商品分销
     * @param context
     */
    public static void toGoodsDistribution(Activity context) {

        HttpApiService.createRequest(HttpApiService.api.queryWeizhiAccount())
                .subscribe(new RequestObserver<JsonNode>(context, true) {

                    @Override
                    public void onSucceed(JsonNode data) throws Exception {
                        try {

                            JSONObject jsonObject = new JSONObject(data.toString());
                            int userId = jsonObject.getInt("communityId");
                            // Built like the URL in reclineMakeMoney, but with the shequnUrl host
                            // and the timingMarketing page as backurl, and without the phone.
                            String url = Config.shequnUrl + "/login.html?backurl=" + URLEncoder.encode(Config.shequnUrl+"/#/timingMarketing", "UTF-8")
                                    + "&dataSource=2"
                                    + "&userId=" + userId
                                    + "&token=" + AccountHelper.getUser().getToken();

                            WebActivity.start(context, url);
                        }catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }



    public static void getCmdShareContext(FragmentActivity activity, String shareCmd) {
        // The account query runs on the io scheduler and its result feeds the share-command
        // request, so the two calls run in sequence.
        HttpApiService.api.queryWeizhiAccount()
                .compose(HttpApiService.schedulersDataTransformer(Schedulers.io()))
                .flatMap(new Function<Data<JsonNode>, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Data<JsonNode> data) throws Exception {
                        JsonNode jsonNode = data.getData();
                        int userId = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(jsonNode.toString());
                            userId = jsonObject.getInt("communityId");
                            // The id has to be stored before onSucceed, because the final URL is
                            // built from getCommunityId and not from a local value. If parsing
                            // fails, the value stored earlier is used.
                            AccountHelper.getUser().setCommunityId(userId);
                        }catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                        // The share endpoint is given as a full URL under Config.shequn_server,
                        // with shareCmd passed as it is.
                        return HttpApiService.api.getCmdShareContext(Config.shequn_server+"/api/YApp/GetCmdShareContext", shareCmd);
                    }
                })

                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(activity, true) {
                    @Override
                    public void onSucceed(JsonNode data) {

                        if (data.has("url")) {
                            String url = data.get("url").asText();
                            WebActivity.start(activity, url+AccountHelper.getUser().getCommunityId());

                        }
                    }

                    // An empty override with no call to super, so failures here open nothing and
                    // show nothing.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }
}
