/*
 * Polls the server for chat messages and sends outgoing text and image messages. startReadMessages
 * runs a repeating timer on the singleton. The timer fetches messages for the user's organisation,
 * turns each entry into a ServiceShopResp proto and posts it on the default EventBus;
 * postLogoutMessage also posts a cmd 1000 notice on that bus. The poll keeps its disposable and
 * its last request time in instance fields, so a second start is ignored while a poll is running,
 * and a failed poll restarts itself after five seconds. sendText and sendImage are static and
 * report their outcome through an optional SendStateListener.
 */
package com.briralia.handshop.utils;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.AppLog;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Message;
import com.briralia.handshop.modle.Res.IMMessage;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.proto.CommonShopProto;
import com.briralia.handshop.proto.RespServiceShopProto;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MessageUtil {
    public static final long MIN_REQUEST_INTERVAL = 2_000;//最小的请求时间间隔为2秒
    public static final long MAX_REQUEST_INTERVAL = 5_000;//最大的请求时间间隔为5秒

    /**
     * Created lazily on the first getInstance call.
     */
    private static MessageUtil messageUtil;
    Disposable disposableTimer;
    /**
     * Time of the last poll request in milliseconds; because it starts at 0, the first tick sends
     * a request at once.
     */
    long startTime;
    /**
     * If this is never set it stays 0, and a request goes out on every two-second tick.
     */
    long requestInterval;//每多长时间请求一次


    private MessageUtil() {
    }

    public static MessageUtil getInstance() {
        if (messageUtil == null) {
            messageUtil = new MessageUtil();
        }
        return messageUtil;
    }

    /**
     * Returns the singleton so calls can be chained, as in
     * getInstance().setRequestInterval(5000).startReadMessages(lifecycle).
     */
    public MessageUtil setRequestInterval(long interval) {
        requestInterval = interval;
        return messageUtil;
    }

    public void startReadMessages(final Lifecycle lifecycle) {
        // Polling is skipped for assist accounts, and also while an earlier poll subscription has
        // not been disposed.
        if (PreferUtil.getInstance().isAssistAccount())
            return;
        if (disposableTimer != null && !disposableTimer.isDisposed())
            return;
        // The tick only gates the request, and the real spacing comes from requestInterval,
        // checked on ticks. With 5000, ticks at 2 s, 4 s, 6 s and 8 s send requests at 2 s and 8
        // s, because the gap must be strictly greater than the interval.
        Observable.interval(2, TimeUnit.SECONDS, Schedulers.io())//设置每隔2秒循环
                .flatMap(new Function<Long, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Long aLong) throws Exception {
                        if (System.currentTimeMillis() - startTime > requestInterval) {
                            startTime = System.currentTimeMillis();
                            return HttpApiService.api.getIMMessages(AccountHelper.getUser().getOrgId());
                        } else {
                            // A skipped tick emits nothing, so onSucceed runs only for real
                            // responses.
                            return Observable.empty();
                        }
                    }
                }).compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(lifecycle))
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Kept so that startReadMessages can tell whether a poll is still running.
                        disposableTimer = disposable;
                    }

                    @Override
                    public void onSucceed(JsonNode data) {
                        try {
                            // The Jackson node is parsed again as org.json to read both lists; a
                            // missing list comes back null, and dispatchMessage ignores null.
                            JSONObject jsonObject = new JSONObject(data.toString());
                            JSONArray array = jsonObject.optJSONArray("msgList");
                            JSONArray array1 = jsonObject.optJSONArray("goodMsgList");
                            dispatchMessage(array);
                            dispatchMessage(array1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries by calling startReadMessages with the same lifecycle; that call
                        // goes ahead only if the stored disposable reports that it is disposed.
                        Observable.timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<Long>() {
                                    @Override
                                    protected void fire(Long aLong) {
                                        startReadMessages(lifecycle);
                                    }
                                });
                    }
                });
    }

    /**
     * Each entry has its own try block, so a malformed entry is printed and skipped and the rest
     * are still handled.
     */
    private void dispatchMessage(JSONArray array) {
        if (null == array || array.length() <= 0)
            return;
        List<IMMessage> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                IMMessage imMessage = JacksonUtil.readValue(jsonObject.toString(), IMMessage.class);
                // Drops an entry equal to one already seen in this array, as judged by
                // IMMessage.equals; duplicates across separate calls are not filtered.
                if (list.contains(imMessage))
                    continue;
                list.add(imMessage);
                RespServiceShopProto.ServiceShopResp.Builder builder = RespServiceShopProto.ServiceShopResp.newBuilder();
                builder.setCmd(imMessage.getCmdType());
                CommonShopProto.RespChatMsg.Builder respChatMsg = CommonShopProto.RespChatMsg.newBuilder();
                respChatMsg.setAppId(imMessage.getAppId());
                // The talker falls back to the open id when the sender name is empty.
                respChatMsg.setTalker(!TextUtils.isEmpty(imMessage.getFromUserName()) ? imMessage.getFromUserName() : imMessage.getOpenId());
                if (!TextUtils.isEmpty(imMessage.getNickName()))
                    respChatMsg.setNickName(imMessage.getNickName());
                respChatMsg.setContent(imMessage.getContent());
                // Message type 4 is reported as 3.
                if (imMessage.getMsgType() == 4) {
                    imMessage.setMsgType(3);
                }
                respChatMsg.setMsgType(imMessage.getMsgType());
                if (imMessage.getCmdType() == 304 || imMessage.getCmdType() == 305) {
                    // Adds a type field, 1 for cmd 304 and 2 for 305. This must happen before
                    // setBody serialises jsonObject, or the field would not reach the body.
                    jsonObject.put("type", imMessage.getCmdType() == 304 ? 1 : 2);
                }

                respChatMsg.setCreateTime(imMessage.getCreateTime());
                respChatMsg.setMsgId(imMessage.getMsgId());
                // These optional fields are set only when they are non-null, because generated
                // protobuf setters throw on null.
                if (imMessage.getHeadUrl() != null)
                    respChatMsg.setHeadUrl(imMessage.getHeadUrl());
                if (imMessage.getPlatformIcon() != null)
                    respChatMsg.setPlatformIcon(imMessage.getPlatformIcon());
                if (imMessage.getPlatformName() != null)
                    respChatMsg.setPlatformName(imMessage.getPlatformName());
                respChatMsg.setBody(jsonObject.toString());
                builder.setChatMsg(respChatMsg);
                RespServiceShopProto.ServiceShopResp msg = builder.build();
                AppLog.e("收到一条消息:" + msg.getChatMsg().getContent());
                EventBus.getDefault().post(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds an Identity from the current user's id and organisation id.
     */
    private static CommonShopProto.Identity.Builder createIdentity() {
        CommonShopProto.Identity.Builder identity = CommonShopProto.Identity.newBuilder();
        identity.setUserId(AccountHelper.getUserId());
        identity.setOrgId(AccountHelper.getUser().getOrgId());
        return identity;
    }

    /**
     * Sends the content to the talker as message type 1. When the message has a platform name, the
     * cmd type is forced to 105; otherwise the message's own cmd type is kept. The listener may be
     * null.
     */
    public static void sendText(Message last, SendStateListener listener) {
        AppLog.e("发送：" + last.getContent());
        IMMessage imMessage = new IMMessage();
        imMessage.setToUserName(last.getTalker());
        imMessage.setContent(last.getContent());
        imMessage.setCmdType(TextUtils.isEmpty(last.getPlatformName()) ? last.getCmdType() : 105);
        imMessage.setOrgId(AccountHelper.getUser().getOrgId());
        imMessage.setMsgType(1);
        HttpApiService.createRequest(HttpApiService.api.sendIMMessages(imMessage)).subscribe(new RequestObserver<JsonNode>(HandshopApplication.getInstance(), false,false) {
            @Override
            public void onSucceed(JsonNode data) {
                if (listener != null)
                    listener.onOK();
            }

            @Override
            public void onError(int errCode, String errMessage) {
                if (listener != null)
                    listener.onFail();
            }
        });
    }





    /**
     * Callback used by sendText and sendImage: onOK on a successful response, onFail on an error.
     */
    public interface SendStateListener {
        void onOK();

        void onFail();
    }

    public static void sendImage(Message last, SendStateListener listener) {
        AppLog.e("发送图片");
        // The upload runs inside the first flatMap, so the message is sent only after the upload
        // call returns. An exception from the upload ends the chain without sending anything.
        Observable.just(last.getLocalFilePath())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // The sent content is this object name turned into a full URL by
                        // ImageProxy.makeHttpUrl.
                        String url = StringUtil.getOssObjectName(2);
                        OssFileUpload.with(null, url, s).putObjectFromLocalFile();
                        return Observable.just(url);
                    }
                }).flatMap(new Function<String, ObservableSource<HttpResult<JsonNode>>>() {
            @Override
            public ObservableSource<HttpResult<JsonNode>> apply(String url) throws Exception {
                IMMessage ImImage = new IMMessage();
                ImImage.setToUserName(last.getTalker());
                ImImage.setContent(ImageProxy.makeHttpUrl(url));
                ImImage.setOrgId(AccountHelper.getUser().getOrgId());
                ImImage.setCmdType(TextUtils.isEmpty(last.getPlatformName()) ? last.getCmdType() : 105);
                // Type 2 marks an image; the cmd type follows the same platform-name rule as
                // sendText.
                ImImage.setMsgType(2);
                return HttpApiService.api.sendIMMessages(ImImage);
            }
        }).compose(HttpApiService.schedulersDataTransformer())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode data) {
                        if (listener != null)
                            listener.onOK();
                    }

                    @Override
                    public void onError(int errCode, String errMessage) {
                        if (listener != null)
                            listener.onFail();
                    }
                });
    }

    /**
     * Posts on the same EventBus channel as incoming chat, so subscribers must check cmd to tell
     * the two apart. Its app id and content are blank and its message type is 0.
     */
    public static void postLogoutMessage() {
        RespServiceShopProto.ServiceShopResp.Builder builder = RespServiceShopProto.ServiceShopResp.newBuilder();
        builder.setCmd(1000);
        CommonShopProto.RespChatMsg.Builder respChatMsg = CommonShopProto.RespChatMsg.newBuilder();
        respChatMsg.setAppId("");
        respChatMsg.setContent("");
        respChatMsg.setMsgType(0);
        builder.setChatMsg(respChatMsg);
        RespServiceShopProto.ServiceShopResp msg = builder.build();
        EventBus.getDefault().post(msg);
    }

}
