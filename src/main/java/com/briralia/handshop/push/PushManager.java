/*
 * Registers the device with the Umeng push SDK and the vendor push registrars, and ties the
 * resulting device token to the logged-in account on the app's server. It also turns each push
 * payload into either a screen launch or a local notification. init must run first, because it
 * stores the Context that register, enablePush, unRegister and the notification paths read through
 * mContext. When registration succeeds, the token is cached in Config.umentDeviceToken and
 * bindPushToken is called; that method sends the token when logged in and otherwise calls
 * unRegister. The custom-message callback and the notification-click callback both feed
 * onReceiveMsg, which picks a target screen from the payload's what code. A click starts that
 * screen at once; a custom message posts a notification that opens it.
 */
package com.briralia.handshop.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ChatAct;
import com.briralia.handshop.activity.EstimateRewardActivity;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.MemberDetailActivity;
import com.briralia.handshop.activity.MiniAppManagerAct;
import com.briralia.handshop.activity.MyCouponListActivity;
import com.briralia.handshop.activity.MyMembersActivity;
import com.briralia.handshop.activity.OrderEbInfoAct;
import com.briralia.handshop.activity.OrderHistoryInfoAct;
import com.briralia.handshop.activity.PushMiddlewareActivity;
import com.briralia.handshop.activity.ReceiptsRecordAct;
import com.briralia.handshop.activity.SpreadDataActivity;
import com.briralia.handshop.activity.SystemMessageActivity;
import com.briralia.handshop.activity.UnfinishPrintOrderActivity;
import com.briralia.handshop.activity.VipUpgradeAct;
import com.briralia.handshop.activity.VisitorDetailsActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.activity.YiXiangClientAct;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.modle.GetuiContentModle;
import com.briralia.handshop.modle.GetuiNoticeModle;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.VisitorInfo;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.ImeiUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.NotificationUtil;
import com.briralia.handshop.utils.PreferUtil;

import java.io.Serializable;
import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance, created on the first getInstance call. MSG_TYPE_CUSTOM_ACTION (1) makes
 * onReceiveMsg start screens directly, and MSG_TYPE_CUSTOM_MSG (2) makes it post a notification
 * instead.
 */
public class PushManager {
    public static final int MSG_TYPE_CUSTOM_ACTION = 1;
    public static final int MSG_TYPE_CUSTOM_MSG = 2;
    private static final String TAG = PushManager.class.getSimpleName();
    /**
     * In getNotification, a message whose builder_id equals 1 gets the custom-sound notification;
     * any other builder_id gets the normal one.
     */
    private static final int BUILDER_ID_DELIVERY_ORDER = 1;
    private static PushManager INSTANCE;
    /**
     * These are the values of the payload's what field that onReceiveMsg switches on; a what with
     * no case makes onReceiveMsg return without doing anything.
     */
    private final int USER_CHAT_MSG = 10100;
    private final int ORDER_STATUS_MSG = 10200;
    private final int NEW_USER_MSG = 10300;//客户（有开通客户通的）
    private final int NEW_ORDER_MSG = 10400;
    private final int RECEIPT_MSG = 10500;
    private final int MEMBER_MSG = 10600;
    private final int SHOP_MSG = 10700;
    private final int MEMBER_CARD = 10800;
    private final int PLATFROM_MSG = 10900;
    private final int ARTICLE_MSG = 11000;
    private final int GROUP_UPGRADE = 11100;//新用户引导小群消息
    private final int VISITOR_ADD_GROUP = 11200;//老用户引导进团消息
    private final int GOODS_OPT_NOTI = 11300;//商品优化通知
    private final int VIPUPGRADE = 11400;//会员升级
    private final int STALE_VIPUPGRADE = 11500;//到期提醒，会员升级
    private final int STORE_RENEW = 11600;//到期提醒，续费小程序
    private final int NEWCOMER_GIFT_PACK = 11900;// 新人礼包
    private final int CHECK_NEW_PATCH = 12000; // 检查新的补丁包
    private final int COUPON_MSG = 12100;//优惠券
    private final int SPREAD_REWARD = 12200;//预估推广收益
    private final int XTS_NEW_CUSTOMER = 12300; //销通侠团队有新增客户
    private final int UNFINISH_ORDER = 12400; //您有未完成的打印单
    /**
     * Set only by init and read by every later call, so register, enablePush, unRegister and the
     * channel cleanup must not run before init.
     */
    private Context mContext;

    private PushManager() {
    }

    public static PushManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PushManager();
        }
        return INSTANCE;
    }

    /**
     * mContext is stored first because delOldUmengDefaultChannel and register both read it. The
     * SDK is configured with the key, channel and secret from Config before register asks
     * PushAgent to register.
     */
    public void init(Context context) {
        this.mContext = context;

        delOldUmengDefaultChannel();

        UMConfigure.init(context, Config.umengAppKey
                , Config.umengChannel, UMConfigure.DEVICE_TYPE_PHONE, Config.umengAppScret);

        register();
    }

    /**
     * 注册服务
     */
    public void register() {
        // Registration reports back through the callback. On success the token is stored before
        // bindPushToken reads it; on failure only a log line is written and no token is sent to
        // the server.
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        mPushAgent.register(new IUmengRegisterCallback() {
            /**
             * umentDeviceToken 友盟＋内部使用的deviceToken
             */
            @Override
            public void onSuccess(String umentDeviceToken) {
                Log.i(TAG, "注册成功：deviceToken：-------->  " + umentDeviceToken);
                Config.umentDeviceToken = umentDeviceToken;
                bindPushToken();
            }

            @Override
            public void onFailure(String code, String des) {
                Log.e(TAG, "注册失败：-------->  s:" + code + ",s1:" + des);
            }
        });

        /**
         * 该Handler是在自定义消息展示通知的回调方法中使用
         * 如果你不是自定义展示的通知,这个Handler不需要设置
         *
         */
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posts to the main looper so that onReceiveMsg runs on the UI thread. It passes
                // mContext and MSG_TYPE_CUSTOM_MSG, so the result is a posted notification rather
                // than a direct launch.
                new Handler(Looper.getMainLooper()).post(() -> {
                    onReceiveMsg(PushManager.this.mContext, msg.custom, PushManager.MSG_TYPE_CUSTOM_MSG);

                });
            }

            @Override
            public void handleMessage(Context context, UMessage msg) {
                // When logged out, the default handling in super is skipped, so the message is
                // dropped.
                if (AccountHelper.isLogin()) {
                    super.handleMessage(context, msg);
                }
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {

                if (msg.builder_id == BUILDER_ID_DELIVERY_ORDER) {//自定义通知
                    return PushNotifyManager.customSoundNotification(context, msg, getSmallIconId(context, msg),
                            getLargeIcon(context, msg));
                }
                return PushNotifyManager.normalNotification(context, msg, getSmallIconId(context, msg),
                        getLargeIcon(context, msg));
            }
        };
        //点击通知的回调方法
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                // The delivery-order sound is played by NotifyRingtoneManager outside the
                // notification itself, so it has to be stopped here when the notification is
                // dismissed.
                NotifyRingtoneManager.Companion.getINSTANCE().stop();
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // When HandshopApplication.actList is empty, the raw payload is passed to
                // PushMiddlewareActivity in a new task; NEW_TASK is needed because context may not
                // be an activity. Otherwise the payload goes through the two-argument
                // onReceiveMsg, which treats it as a click and starts the target screen.
                if (HandshopApplication.actList.size() == 0) {
                    Intent mIntent = new Intent(context, PushMiddlewareActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra(IntentExtraConstants.EXTRA_PUSH_MSG, msg.custom);
                    context.startActivity(mIntent);
                } else {
                    onReceiveMsg(context, msg.custom);
                }
            }
        });
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setDisplayNotificationNumber(0);
        // Registers the vendor push channels; HuaWeiRegister takes the application object instead
        // of mContext.
        MiPushRegistar.register(mContext, Config.xiaoMiAppId, Config.xiaoMiAppKey);
        HuaWeiRegister.register(HandshopApplication.getInstance());
        OppoRegister.register(mContext, Config.oppoAppKey, Config.oppoAppSecrty);
        VivoRegister.register(mContext);
    }

    /**
     * Turns delivery back on after the disable done in unRegister. The result is only logged.
     */
    public void enablePush() {
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        mPushAgent.enable(new IUmengCallback() {

            @Override
            public void onSuccess() {
                Log.i(TAG, "push agent enable success");
            }

            @Override
            public void onFailure(String code, String des) {
                Log.i(TAG, "push agent enable failure: " + code + ", " + des);
            }
        });
    }

    private void delOldUmengDefaultChannel() {

        // Notification channels exist only from API 26, so older devices skip this step. A channel
        // is deleted when its name is exactly "Default" or "yam_channel", or its id is exactly
        // "custom_sound". contentEquals compares whole strings, so the channel with id
        // "custom_sound_new" that PushNotifyManager creates does not match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
            for (NotificationChannel notificationChannel : notificationChannels) {
                if ("Default".contentEquals(notificationChannel.getName())
                        || "yam_channel".contentEquals(notificationChannel.getName()) ||
                        "custom_sound".contentEquals(notificationChannel.getId())) {
                    notificationManager.deleteNotificationChannel(notificationChannel.getId());
                }
            }
        }
    }

    public void unRegister() {
        // shopType is 2 when the login account contains "00002" and 1 otherwise, the same rule
        // bindPushToken uses. The token goes to the server with a final argument of 2, where
        // bindPushToken sends 1, and the response is not used. After that the SDK is disabled and
        // the Xiaomi and Vivo registrars are unregistered.
        int shopType = PreferUtil.getInstance().getLoginAccount().contains("00002") ? 2 : 1;
        HttpApiService.createRequest(HttpApiService.api.
                bindUmToken(Config.umentDeviceToken, 1, shopType, 2))
                .subscribe(new RequestObserver<JsonNode>(HandshopApplication.getContext(), false, false) {
                    @Override
                    public void onSucceed(JsonNode jsonNode) {

                    }
                });
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        mPushAgent.disable(new IUmengCallback() {

            @Override
            public void onSuccess() {
                Log.i(TAG, "push agent disable success");
            }

            @Override
            public void onFailure(String code, String des) {
                Log.i(TAG, "push agent disable failure: " + code + ", " + des);
            }
        });
        MiPushRegistar.unregister(mContext);
        VivoRegister.unregister();
    }

    /**
     * 推送token
     */
    public void bindPushToken() {
        // When logged in, sends Config.umentDeviceToken with a final argument of 1. When logged
        // out it calls unRegister, which also disables the SDK.
        if (AccountHelper.isLogin()) {
            int shopType = PreferUtil.getInstance().getLoginAccount().contains("00002") ? 2 : 1;
            HttpApiService.createRequest(HttpApiService.api.
                    bindUmToken(Config.umentDeviceToken, 1, shopType, 1))
                    .subscribe(new RequestObserver<JsonNode>(HandshopApplication.getContext(), false, false) {
                        @Override
                        public void onSucceed(JsonNode jsonNode) {

                        }
                    });
        } else {
            unRegister();
        }
    }

    /**
     * 通知处理
     */
    public void onReceiveMsg(Context context, String data) {
        // This is the click path: MSG_TYPE_CUSTOM_ACTION makes the chosen screen start
        // immediately.
        onReceiveMsg(context, data, MSG_TYPE_CUSTOM_ACTION);
    }

    /**
     * 通知处理
     *
     * @param msgType 1-点击通知，2-自定义msg
     */
    public void onReceiveMsg(Context context, String data, int msgType) {
        // Nothing is done when logged out or when the payload is empty.
        if (!AccountHelper.isLogin() || TextUtils.isEmpty(data)) {
            return;
        }

        GetuiNoticeModle noticeModle = new GetuiNoticeModle();
        try {
            // The payload is a JSON object with link, title, busId, what and content, and content
            // is itself a JSON string holding msg plus fields used by particular cases. Missing
            // keys read as "" or 0. For example,
            // {"what":10200,"busId":55,"content":"{\"msg\":\"hi\"}"} leads to OrderHistoryInfoAct
            // with orderId 55.
            JSONObject dataJsonObj = new JSONObject(data);
            String link = dataJsonObj.optString("link");
            String title = dataJsonObj.optString("title");
            long busId = dataJsonObj.optLong("busId");
            String content = dataJsonObj.optString("content");
            // Without content nothing can be parsed, so the message is dropped even when what is
            // set.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            int what = dataJsonObj.optInt("what");
            // If content is not valid JSON, a JSONException is thrown; the catch at the end prints
            // it and nothing is shown.
            JSONObject jsonObject = new JSONObject(content);
            String msg = jsonObject.optString("msg");
            noticeModle.setTitle(title);
            noticeModle.setBusId(busId);
            noticeModle.setLink(link);
            noticeModle.setWhat(what);
            GetuiContentModle contentModle = new GetuiContentModle();
            contentModle.setMsg(msg);
            noticeModle.setGetuiContentModle(contentModle);

            // At most one of these is used. intents opens a stack of screens, intent opens a
            // single screen, and if both stay null nothing is shown.
            Intent intent = null;
            Intent[] intents = null;
            switch (what) {
                case USER_CHAT_MSG:
                case PLATFROM_MSG: {
                    // Chat and platform messages open ChatAct only when the app is in the
                    // background. In the foreground both intents stay null and the call ends
                    // without showing anything.
                    if (AppUtil.isBackground(context)) {
                        intent = new Intent(context, ChatAct.class);
                        intent.putExtra("isFromType", 3);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("conversation", parseConversation(jsonObject));
                        intent.putExtra("bundle", bundle);
                    }
                    break;
                }
                case ORDER_STATUS_MSG: {
                    intent = new Intent(context, OrderHistoryInfoAct.class);
                    intent.putExtra("orderId", noticeModle.getBusId());
                    break;
                }
                case NEW_USER_MSG: {

                    // Skipped when there is no user object or the account is a basic edition.
                    // busId 2 gives type 3; any other busId, including 0 when the key is absent,
                    // gives type 2.
                    if (AccountHelper.getUser() == null || AccountHelper.getUser().isBasicEdition()) {
                        break;
                    }
                    intent = new Intent(context, YiXiangClientAct.class);
                    if (noticeModle.getBusId() == 2L) {
                        intent.putExtra("type", 3);
                    } else {
                        intent.putExtra("type", 2);
                    }
                    break;
                }
                case MEMBER_MSG: {
                    intent = new Intent(context, MemberDetailActivity.class);
                    intent.putExtra("id", busId);
                    // MyMembersActivity sits below MemberDetailActivity, so pressing back from the
                    // detail returns to the member list.
                    Intent membersIntent = new Intent(context, MyMembersActivity.class);
                    intents = new Intent[]{membersIntent, intent};
                    break;
                }
                case NEW_ORDER_MSG: {
                    intent = new Intent(context, OrderEbInfoAct.class);
                    intent.putExtra("orderId", noticeModle.getBusId());
                    break;
                }
                case MEMBER_CARD: {
                    intent = new Intent(context, ReceiptsRecordAct.class);
                    intent.putExtra("defaultShowTab", 1);
                    break;
                }
                case RECEIPT_MSG: {
                    intent = new Intent(context, ReceiptsRecordAct.class);
                    intent.putExtra("defaultShowTab", 0);
                    break;
                }
                case SHOP_MSG: {
                    // noticeDetail fetches the notice and then launches or notifies on its own.
                    // intent stays null here, so the dispatch below does nothing.
                    noticeDetail(context, msgType, busId, title, msg);
                    break;
                }
                case ARTICLE_MSG: {
                    // busId is replaced with the current time so that the notification id (busId
                    // cast to int, keeping the low 32 bits) differs from one message to the next.
                    // The URL is the content's page value with device id, token and isPush=2
                    // appended.
                    noticeModle.setBusId(System.currentTimeMillis());
                    intent = new Intent(context, WebActivity.class);
                    intent.putExtra("loadUrl", jsonObject.optString("page") + "&deviceID=" + ImeiUtil.getImei(context) +
                            "&authorization=" + AccountHelper.getUser().getToken() + "&isPush=" + 2);
                    intent.putExtra("haveTitle", false);
                    intent.putExtra("recordId", jsonObject.optString("recordId"));
                    intent.putExtra("isFromNotification", true);
                    break;
                }

                case GROUP_UPGRADE: {
                    // 新用户引导sop页
                    noticeModle.setBusId(System.currentTimeMillis());
                    // link comes from the top-level payload, not from content.
                    intent = new Intent(context, WebActivity.class);
                    intent.putExtra("loadUrl", link);
                    break;
                }
                case VISITOR_ADD_GROUP: {
                    // 老用户引导页
                    break;
                }
                case GOODS_OPT_NOTI: {

                    intent = new Intent(context, VisitorDetailsActivity.class);
                    // content must hold a data object, or getJSONObject throws and the message is
                    // dropped. That object is mapped to VisitorInfo with Jackson before being put
                    // into the intent.
                    intent.putExtra("visitorInfo", (Serializable) JacksonUtil.readValue(jsonObject.getJSONObject("data").toString(), VisitorInfo.class));
                    break;
                }
                case VIPUPGRADE:
                case STALE_VIPUPGRADE: {
                    // 会员升级
                    intent = new Intent(context, VipUpgradeAct.class);
                    break;
                }
                case STORE_RENEW: {
                    // 续费小程序
                    intent = new Intent(context, MiniAppManagerAct.class);
                    break;
                }
                case NEWCOMER_GIFT_PACK:
                    intent = new Intent(context, MainActivity.class);
                    // Opens MainActivity on tab position 1.
                    intent.putExtra("selectTabPosition", 1);
                    break;
                case COUPON_MSG: {
                    intent = new Intent(context, MyCouponListActivity.class);
                    intent.putExtra("getCoupon", true);
                    break;
                }
                case SPREAD_REWARD: {
                    intent = new Intent(context, EstimateRewardActivity.class);
                    break;
                }

                case XTS_NEW_CUSTOMER: {
                    intent = new Intent(context, SpreadDataActivity.class);
                    break;
                }
                case UNFINISH_ORDER:

                    intent = new Intent(context, UnfinishPrintOrderActivity.class);
                    break;
                default:
                    // An unknown what ends the call without showing anything.
                    return;
            }
            // For a click, the screens start now, and NEW_TASK on the first intent lets them start
            // from a non-activity context. For a custom message, a notification is posted with id
            // busId cast to int, titled with the payload title (or the app name if that is empty),
            // with msg as its text.
            if (intents != null) {
                if (msgType == MSG_TYPE_CUSTOM_ACTION) {
                    intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivities(intents);
                } else {
                    NotificationUtil notificationUtil = new NotificationUtil(context, (int) noticeModle.getBusId());
                    notificationUtil.normal_notification(intents, R.mipmap.ic_launcher, "", TextUtils.isEmpty(title) ? mContext.getString(R.string.app_name) : title, noticeModle.getGetuiContentModle().getMsg(), null);
                }

            } else if (intent != null) {

                if (msgType == MSG_TYPE_CUSTOM_ACTION) {
                    // setFlags replaces any flags already on the intent with NEW_TASK alone.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    NotificationUtil notificationUtil = new NotificationUtil(context, (int) noticeModle.getBusId());
                    notificationUtil.normal_notification(intent, R.mipmap.ic_launcher, "", TextUtils.isEmpty(title) ? mContext.getString(R.string.app_name) : title, noticeModle.getGetuiContentModle().getMsg(), null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a fixed notification with id 110 that opens MainActivity on tab 1, the same target the
     * NEWCOMER_GIFT_PACK case uses.
     */
    public static void test(Context context) {
        GetuiNoticeModle noticeModle = new GetuiNoticeModle();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("selectTabPosition", 1);
        NotificationUtil notificationUtil = new NotificationUtil(context, 110);

        notificationUtil.normal_notification(intent, R.mipmap.ic_launcher, "", "新人礼包", "点击查看", null);
    }

    /**
     * 个推--公告详情
     */
    private void noticeDetail(Context context, final int type, final long id, String title, String msg) {

        // Fetches the notice by id and, on success, builds a WebActivity intent for its article
        // URL with the notice attached. The notice is marked new and posted on the default
        // EventBus. The callback's onError is empty, so a failed fetch shows nothing at all.
        HttpApiService.api.noticeDetail(id)
                .compose(HttpApiService.schedulersDataTransformer()).subscribe(new RequestObserver<NoticeData>(context, false) {
            @Override
            public void onSucceed(NoticeData noticeData) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("loadUrl", WebUrlHelper.articleDetail(noticeData.getId(), AccountHelper.getToken()));
                noticeData.setNew(true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("noticeData", noticeData);
                intent.putExtra("bundle", bundle);
                EventBus.getDefault().post(noticeData);
                if (PreferUtil.getInstance().isAssistAccount()) {
                    // For an assist account the stored unread count is set to 1.
                    PreferUtil.getInstance().setAssistAccountMsgUnreadCount(1);
                }

                if (type == MSG_TYPE_CUSTOM_ACTION) {
                    // For a click, SystemMessageActivity goes below the article, so back from the
                    // article lands on the message list; both intents need NEW_TASK. Otherwise a
                    // notification is posted with the notice id cast to int.
                    Intent[] intents = new Intent[2];
                    Intent mainIntent = new Intent(context, SystemMessageActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents[0] = mainIntent;
                    intents[1] = intent;
                    context.startActivities(intents);
                } else {
                    NotificationUtil notificationUtil = new NotificationUtil(context, (int) id);
                    notificationUtil.normal_notification(intent, R.mipmap.ic_launcher, "", TextUtils.isEmpty(title) ? PushManager.this.mContext.getString(R.string.app_name) : title, msg, null);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }


    /**
     * Builds the chat conversation from content fields; missing fields read as "". When
     * platformName is non-empty, userId is the account's user id plus 100 (5000 becomes 5100);
     * otherwise it is the current user's id.
     */
    private Conversation parseConversation(JSONObject jsonObject) {
        String fromUserName = jsonObject.optString("fromUserName");
        Conversation conversation = new Conversation(fromUserName);

        String appId = jsonObject.optString("appId");
        String headUrl = jsonObject.optString("headUrl");
        String nickName = jsonObject.optString("nickName");
        String platformName = jsonObject.optString("platformName");
        conversation.setPlatformName(platformName);
        conversation.setTalker(fromUserName);
        conversation.setAppId(appId);
        conversation.setHeadUrl(headUrl);
        conversation.setNickname(nickName);
        if (!TextUtils.isEmpty(platformName)) {
            conversation.setUserId(AccountHelper.getUserId() + 100L);
        } else {
            conversation.setUserId(AccountHelper.getUser().getUserId());
        }
        return conversation;
    }
}
