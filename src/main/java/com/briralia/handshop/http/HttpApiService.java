/*
 * Builds the Retrofit-backed IServiceApi held in the static api field and offers RxJava helpers
 * around it. init must run before any request method, because they all call api. Each raw
 * HttpResult stream is mapped through HttpResultFunc, which throws AppException on a nonzero code.
 * It is then subscribed on the io scheduler and observed on the main thread or on a scheduler the
 * caller picks. Some variants add AutoDispose tied to a Lifecycle's ON_DESTROY. Another adds a
 * ParseData step that reads the payload as JSON on the io thread.
 */
package com.briralia.handshop.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.Res.ParseData;
import com.briralia.handshop.mvp.IView;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpApiService {

    /**
     * Null until init runs. A later init replaces it, for example with another base URL.
     */
    public static IServiceApi api;
    /**
     * The throwing constructor keeps the class static-only, and it fails even when called through
     * reflection.
     */
    private HttpApiService() {
        throw new AssertionError();
    }

    public static void init(String url) {
        final AppHttpLoggingInterceptor interceptor = new AppHttpLoggingInterceptor(new AppHttpLoggingInterceptor.Logger() {
            @Override
            public void log(String result, String message) {
                // Empty messages are dropped. Otherwise everything after the first occurrence of
                // the host in result becomes the tag, so the request path labels the log entry.
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                String host = StringUtil.getHost(result);
                String replaceAPIPrefix = result.substring(result.indexOf(host) + host.length());
                Logger.t(replaceAPIPrefix).d(result + message);
            }
        });
        interceptor.setLevel(AppHttpLoggingInterceptor.Level.BODY);
        // Timeout and Params run first as application interceptors. The logging interceptor is a
        // network interceptor, so it sees the headers and JSON body that ParamsInterceptor added.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new ParamsInterceptor())
                .addNetworkInterceptor(interceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit tries converter factories in order, so Scalars handles String and primitive
        // types before Jackson gets every other type.
        api = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build()
                .create(IServiceApi.class);
    }

    /**
     * Subscribes right away with a BenObserver that shows a dialog. callBack runs only on success.
     * The empty onError override means a failure never reaches callBack.
     */
    public static void  closeOrEndOrder(Context context,
                                        long[] orderIds,
                                        int orderType,
                                        int status,
                                        final CallBack callBack){
        HttpApiService.api.closeOrEndOrder(orderIds,orderType,status)
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BenObserver<Data<String>, String>(context,true) {
                    @Override
                    public void onSucceed(String data) {
                        if(callBack!=null){
                            callBack.onCall();
                        }
                    }

                    @Override
                    public void onError(int type, String msg) {

                    }
                });
    }


    /**
     * 检查商品是否正在进行拼团或砍价活动（1为活动中）
     * @param productId
     * @return
     */
    public static ObservableSubscribeProxy<Boolean> checkHasActivityRunning(long productId, IView view){
        // Emits true only when neither flag in the payload equals 1. Otherwise the AppException
        // with its message goes to the subscriber's onError. optInt returns 0 for a missing key,
        // so an absent flag counts as not active. The subscription is disposed when the view's
        // lifecycle reaches ON_DESTROY.
        return HttpApiService.api.getPingTuanStatu(productId)
                .compose(HttpApiService.<JsonNode, ParseData>schedulersParseDataTransformer(new ParseData() {
                    @Override
                    public void parseData(String json) throws AppException {
                        final JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(json);
                            // The group-buy flag is checked first, so when both flags are 1 its
                            // message wins.
                            if (jsonObject.optInt("isPintuanActivity") == 1) {
                                throw new AppException(AppException.RUNTIME_ERROR, "该商品正在进行拼团活动，不能再次发布");
                            }
                            if (jsonObject.optInt("isBargainActivity") == 1) {
                                throw new AppException(AppException.RUNTIME_ERROR, "该商品正在进行砍价活动，不能再次发布");
                            }
                        } catch (JSONException e) {
                            // Malformed JSON becomes an AppException with RUNTIME_ERROR, so it
                            // takes the same error path as the activity checks.
                            throw new AppException(AppException.RUNTIME_ERROR, "JONS解析异常");
                        }
                    }
                }))
                .map(new Function<Data<ParseData>, Boolean>() {
                    @Override
                    public Boolean apply(Data<ParseData> parseDataData) throws Exception {
                        // Reaching this map means both checks passed, so the value is always true.
                        return true;
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)));
    }


    /**
     * Each of these wrappers returns a cold Observable with no lifecycle binding. The request
     * starts only when the caller subscribes.
     */
    public static Observable<Data<String>> newOrderUpdateStatus(String closureReason, String expressName, String expressNo, long orderId, int status) {
        return threadMode(api.newOrderUpdateStatus(closureReason,expressName,expressNo, orderId, status));
    }


    public static Observable<Data<String>> newOrderUpdateExpress(String expressName, String expressNo,long orderId) {
        return threadMode(api.newOrderUpdateExpress(expressName,expressNo, orderId));
    }


    public static Observable<Data<String>> newOrderDeleteOrder(long orderId) {
        return threadMode(api.newOrderDeleteOrder(orderId));
    }


    public static Observable<Data<ArrayList<Classification>>> appCategoryList() {
        return threadMode(api.appCategoryList());
    }


    // ===================================================  数据转换 ===================================================

    /**
     * 观察者切换 io  UI
     * @param <T>
     */
    public static<T> Observable<Data<T>> threadMode(Observable<HttpResult<T>> observable){
        // unsubscribeOn(io) makes disposal, and with it call cancellation, run off the main
        // thread.
        return observable.map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static<T> ObservableTransformer<HttpResult<T>, Data<T>> schedulersDataTransformer() {
        return schedulersDataTransformer(AndroidSchedulers.mainThread());
    }

    /**
     * Does the same as threadMode, but as a transformer for compose, observing on the given
     * scheduler.
     */
    public static<T> ObservableTransformer<HttpResult<T>, Data<T>> schedulersDataTransformer(Scheduler scheduler) {
        return new ObservableTransformer<HttpResult<T>, Data<T>>() {
            @Override
            public ObservableSource<Data<T>> apply(Observable<HttpResult<T>> upstream) {
                return upstream.map(new HttpResultFunc<>())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(scheduler);
            }
        };
    }

    /**
     * //解析json接口返回的属性数据接口
     *
     * @param parseData
     * @param <T>
     * @param <P>
     * @return
     */
    public static<T,P extends ParseData> ObservableTransformer<HttpResult<T>, Data<P>> schedulersParseDataTransformer(P parseData) {
        // The parse step comes after subscribeOn and before observeOn, so it runs on an io thread.
        // It receives the payload's toString(), which is JSON text for a JsonNode. When the
        // payload is null parsing is skipped, but the result still carries the unparsed instance.
        // The single parseData instance is shared by every emission and every subscription of this
        // transformer.
        return new ObservableTransformer<HttpResult<T>, Data<P>>() {
            @Override
            public ObservableSource<Data<P>> apply(Observable<HttpResult<T>> upstream) {
                return upstream.map(new HttpResultFunc<>())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .map(new Function<Data<T>, Data<P>>() {
                            @Override
                            public Data<P> apply(Data<T> tData) throws Exception {
                                Data<P> pData = new Data<>();
                                if(tData.getData()!=null){
                                    parseData.parseData(tData.getData().toString());
                                }
                                pData.setData(parseData);
                                return pData;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Only switches threads and does no mapping, so upstream errors pass through unchanged.
     */
    public static<T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * Ties the subscription to the lifecycle, so it is disposed at ON_DESTROY.
     */
    public static<T> ObservableSubscribeProxy<Data<T>> createLifecycleRequest(Observable<HttpResult<T>> observable, Lifecycle lifecycle) {
        return observable.compose(schedulersDataTransformer())
                .as(autoDisposable(lifecycle));
    }

    public static<T> AutoDisposeConverter<T> autoDisposable(Lifecycle lifecycle) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Behaves like threadMode, with the thread switch applied through compose.
     */
    public static<T> Observable<Data<T>> createRequest(Observable<HttpResult<T>> observable) {
        return observable.map(new HttpResultFunc<>())
                .compose(schedulersTransformer());
    }
    /**
     * 这是个请求的快捷方式，不用关心api请求返回的数据结构
     * 这里只关心是否请求成功
     *
     * @param observable
     * @param lifecycle
     */
    public static void sendSimpleRequest(Observable<HttpResult<JsonNode>> observable, Lifecycle lifecycle) {
        // RequestObserver() gives no dialog but keeps toasts on. AppException errors other than
        // 100001 and 100020 are toasted, and every other failure is silent.
        createLifecycleRequest(observable, lifecycle).subscribe(new RequestObserver<JsonNode>() {
            @Override
            public void onSucceed(JsonNode nodeJson)  {
            }
        });
    }

    /**
     * 这是个请求的快捷方式，不用关心api请求返回的数据结构
     * 这里只关心是否请求成功
     *
     * @param observable
     */
    public static void sendSimpleRequest(Observable<HttpResult<JsonNode>> observable) {
        createRequest(observable).subscribe(new RequestObserver<JsonNode>() {
            @Override
            public void onSucceed(JsonNode nodeJson)  {
            }
        });
    }


}
