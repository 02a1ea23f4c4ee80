/*
 * Wraps two private Android SharedPreferences files: a user store for login data, tokens and
 * per-user flags, and an app store for settings that stay across sign-outs. The store fields are
 * static, so init must run once, from any instance, before any getter or setter; until then every
 * call fails with a NullPointerException. Many methods are one-shot flags: they read with a
 * default of true, then write false, so only the first call ever returns true. clear wipes the
 * user store but carries the auto-fill user name and first-launch flag across, and some app-store
 * keys are made per account by appending a user id.
 */
package com.briralia.handshop.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;

public final class PreferUtil {
    /**
     * Returns INSTANCE when it is set, otherwise a new object; because both stores live in static
     * fields, any object returned here reads and writes the same data once init has run.
     */
    public final static PreferUtil getInstance() {
        return INSTANCE == null ? new PreferUtil() : INSTANCE;
    }

    private PreferUtil(){}

    public static PreferUtil INSTANCE = null;

    private static final String AUTO_FILL_USER_NAME = "autoFillUserName";
    private static final String LOGIN_USER = "login_user";
    private static final String USER_PASSWORD = "long_user_passowrd";
    private final String USER_PREFER_KEY = "com.briralia.handshop";
    private final String APP_PREFER_KEY = "com.briralia.handshop_app";
    /**
     * Opens both named preference files in private mode and saves them in the shared static
     * fields, so every instance sees them. Calling it again simply reopens the same files.
     */
    public void init(Context context) {
        mUserPrefer = context.getSharedPreferences(USER_PREFER_KEY, Context.MODE_PRIVATE);
        mUserPrefer.edit().commit();
        mAppPrefer = context.getSharedPreferences(APP_PREFER_KEY, Context.MODE_PRIVATE);
        mAppPrefer.edit().commit();
    }

    private static SharedPreferences mUserPrefer;
    private static SharedPreferences mAppPrefer;
    /**
     * The generic getters and putters below all target the user store, so their keys are wiped by
     * clear; putters use commit, which writes to disk before returning.
     */
    public String getString(String key, String value) {
        return mUserPrefer.getString(key, value);
    }

    public int getInt(String key, int value) {
        return mUserPrefer.getInt(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        return mUserPrefer.getBoolean(key, value);
    }


    public void putString(String key, String value) {
        mUserPrefer.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        mUserPrefer.edit().putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        mUserPrefer.edit().putBoolean(key, value).commit();
    }

    public void putLong(String key, long value) {
        mUserPrefer.edit().putLong(key, value).commit();
    }

    public static final String SP_LAST_SEND_CODE_TIME = "lastSendCodeTime";

    /**
     * Builds the key by appending the phone to the prefix, e.g. phone "123" gives
     * "lastSendCodeTime123", and stores Config.serverTime() under it in the user store.
     */
    public void putLastSendCodeTime(String phone) {
        putLong(SP_LAST_SEND_CODE_TIME + phone, Config.serverTime());
    }

    /**
     * Reads the key prefix + phone + codeType, e.g. "lastSendCodeTime" + "123" + "sms" gives
     * "lastSendCodeTime123sms". Returns 0 when nothing was stored under that exact key.
     */
    public long getLastSendCodeTime(String phone, String codeType) {
        return getLong(SP_LAST_SEND_CODE_TIME + phone + codeType, 0);
    }

    public long getLastSendCodeTime(String phone) {
        return getLong(SP_LAST_SEND_CODE_TIME + phone, 0);
    }

    public static final String SP_PRIVACY_POLICY = "appPrivacyPolicy";

    /**
     * Kept in the app store, so the agreement survives clear and later sign-ins.
     */
    public void agreePrivacyPolicy(){
        mAppPrefer.edit().putBoolean(SP_PRIVACY_POLICY,true).commit();
    }

    public boolean getPrivacyPolicyStatus(){
        return mAppPrefer.getBoolean(SP_PRIVACY_POLICY,false);
    }


    public boolean isNeedShowReboodDialog() {
        return mAppPrefer.getBoolean("showRebootDialog",false);
    }

    public void setShowRebootDialog(boolean bl){
        // Uses apply, which updates memory at once and writes to disk in the background, unlike
        // the commit used by most setters here.
        mAppPrefer.edit().putBoolean("showRebootDialog",bl).apply();
    }

    public String getRebootDialogAlert() {
        return mAppPrefer.getString("rebootDialogAlert","");
    }

    public void setRebootDialogAlert(String v){
        mAppPrefer.edit().putString("rebootDialogAlert",v).apply();
    }


    public final static String SP_ONLY_SUPPORT_SELECT_ONE_DELIVERY_TYPE = "selectOneDeliveryType";

    /**
     * One-shot flag: the first call returns true and stores false, and every later call returns
     * false until the user store is cleared.
     */
    public boolean isNeedShowOneDeliveryTypeDialog(){
        boolean isShow = getBoolean(SP_ONLY_SUPPORT_SELECT_ONE_DELIVERY_TYPE,true);
        if(isShow){
            putBoolean(SP_ONLY_SUPPORT_SELECT_ONE_DELIVERY_TYPE,false);
        }
        return isShow;
    }




    public final static String SP_SERVICE_MANAGER_NEW = "serviceManagerNew";  //服务管理

    public boolean isServiceManagerNew(){
        return getBoolean(SP_SERVICE_MANAGER_NEW, true);
    }

    public void setServiceManagerNew(boolean value){
        putBoolean(SP_SERVICE_MANAGER_NEW, value);
    }

    public static final String SP_ACCOUNT_MANAGER_NEW = "accountManagerNew";

    public final static String SP_NEED_CHECK_BIND_WX = "accountManagerNew";   //是否需要检测绑定微信号

    public boolean isNeedCheckBindWx() {
        // Writes false on every call, not only the first, so only the first read after a clear of
        // the user store returns true.
        boolean needCheck = getBoolean(SP_NEED_CHECK_BIND_WX, true);
        putBoolean(SP_NEED_CHECK_BIND_WX, false);
        return needCheck;
    }

    public static final String SP_NEED_SHOW_BIND_WX_DOT = "showBindWxDot";    //是否显示绑定微信的小红点

    public boolean isNeedShowBindWxDot(){
        return getBoolean(SP_NEED_SHOW_BIND_WX_DOT, true);
    }

    public void setNeedShowBindWxDot(boolean value){
        putBoolean(SP_NEED_SHOW_BIND_WX_DOT, value);
    }

    public static final String SP_NEED_SHOW_BIND_PHONE_DOT = "showBindPhoneDot";    //是否显示绑定手机的小红点

    public boolean isNeedShowBindPhoneDot(){
        return getBoolean(SP_NEED_SHOW_BIND_PHONE_DOT, true);
    }

    public void setNeedShowBindPhoneDot(boolean value){
        putBoolean(SP_NEED_SHOW_BIND_PHONE_DOT, value);
    }


    public static final String SP_BUY_PRO_FLAG = "buyProFlag"; //购买了专业版

    /**
     * The key is made per account by appending AccountHelper.getUserId(), e.g. id 42 reads
     * "buyProFlag42"; a missing key yields false.
     */
    public boolean getBuyProFlag() {
        return mAppPrefer.getBoolean(SP_BUY_PRO_FLAG + AccountHelper.getUserId(), false);
    }

    public void setBuyProFlag(boolean value) {
        // A true value is stored, but false removes the key rather than storing false, which
        // leaves the getter to fall back to its false default.
        if (value) {
            mAppPrefer.edit().putBoolean(SP_BUY_PRO_FLAG + AccountHelper.getUserId(), true).apply();
        } else {
            mAppPrefer.edit().remove(SP_BUY_PRO_FLAG + AccountHelper.getUserId()).apply();
        }
    }

    public final static String SP_RELEASE_STORE_RENEW_SHOW_NUM = "releaseStoreRenewShowNum";    //正式仓库过期时显示的次数

    public int getReleaseStoreRenewShowNum(){
        return getInt(SP_RELEASE_STORE_RENEW_SHOW_NUM, 0);
    }

    public void setReleaseStoreRenewShowNum(int value){
        putInt(SP_RELEASE_STORE_RENEW_SHOW_NUM, value);
    }

    public final static String SP_RELEASE_UP_STREAM_MARKET_GUIDE = "upStreamMarketGuide";  //上游营销的引导蒙层

    public boolean isNeedShowUpStreamMarketGuide(){
        return mAppPrefer.getBoolean(SP_RELEASE_UP_STREAM_MARKET_GUIDE, true);
    }

    public void setNeedShowUpStreamMarketGuide(boolean value){
        mAppPrefer.edit().putBoolean(SP_RELEASE_UP_STREAM_MARKET_GUIDE, value).commit();
    }


    public static final String SP_NEED_SHOW_HOME_GUIDE = "needShowHomeGuide";

    public boolean isNeedShowHomeGuide() {
        return mAppPrefer.getBoolean(SP_NEED_SHOW_HOME_GUIDE, true);
    }

    public void setNeedShowHomeGuide(boolean value){
        mAppPrefer.edit().putBoolean(SP_NEED_SHOW_HOME_GUIDE, value).commit();
    }

    public final static String SP_NEED_SHOW_VIP_MENU = "needShowVipMenu";   //是否显示vip菜单

    public boolean isNeedShowVipMenu(){
        return getBoolean(SP_NEED_SHOW_VIP_MENU, true);
    }

    public void setNeedShowVipMenu(boolean value){
        putBoolean(SP_NEED_SHOW_VIP_MENU, value);
    }

    public static final String SP_NEED_SHOW_SP_GUIDE = "needShowSPGuide";  //服务商管理的蒙层引导

    public final static String SP_PUSH_OFFLINE_NOTIF = "pushOfflineNotif";  //push第一条离线消息

    public boolean isNeedShowPushOfflineNotif(){
        // One-shot flag in the app store: returns true once, then stores false with apply, so it
        // stays false even after sign-out clears the user store.
        boolean isNeedShow = mAppPrefer.getBoolean(SP_PUSH_OFFLINE_NOTIF, true);
        if (isNeedShow){
            mAppPrefer.edit().putBoolean(SP_PUSH_OFFLINE_NOTIF, false).apply();
        }
        return isNeedShow;
    }

    public static final String SP_NEED_SHOW_NEW_USER_GIFT_PACKAGE = "needShowNewUserGiftPackage";

    public boolean isNeedShowNewUserGiftPackage(){
        boolean isNeedShow = mAppPrefer.getBoolean(SP_NEED_SHOW_NEW_USER_GIFT_PACKAGE, true);
        if (isNeedShow){
            mAppPrefer.edit().putBoolean(SP_NEED_SHOW_NEW_USER_GIFT_PACKAGE, false).apply();
        }
        return isNeedShow;
    }

    public static final String SP_PHONE_LOGIN_CREATE_SHOP_URL = "loginCreateShopUrl";

    public String getCreateShopUrl(){
        // Returns null, not an empty string, when no URL is stored.
        return getString(SP_PHONE_LOGIN_CREATE_SHOP_URL, null);
    }

    public void setCreateShopUrl(String value){
        // Null or empty input removes the key instead of storing an empty value, so
        // getCreateShopUrl then returns null again.
        if(TextUtils.isEmpty(value)){
            removeKey(SP_PHONE_LOGIN_CREATE_SHOP_URL);
        }else{
            putString(SP_PHONE_LOGIN_CREATE_SHOP_URL, value);
        }
    }

    public static final String SP_FIST_WX_AUTH_LOGIN = "firstWXAuthLogin"; //第一次微信授权登录

    public boolean isFirstWXAuthLogin(){
        // One-shot in the app store, written with commit so the false value is on disk before the
        // result is returned.
        boolean isFirst = mAppPrefer.getBoolean(SP_FIST_WX_AUTH_LOGIN, true);
        if (isFirst){
            mAppPrefer.edit().putBoolean(SP_FIST_WX_AUTH_LOGIN, false).commit();
        }

        return isFirst;
    }

    public boolean isNeedShowSPManagerGuide(){
        // Reads the key named by SP_NEED_SHOW_SP_GUIDE; true on the first call only, after which
        // false is committed.
        boolean isNeedShow = mAppPrefer.getBoolean(SP_NEED_SHOW_SP_GUIDE, true);
        if (isNeedShow){
            mAppPrefer.edit().putBoolean(SP_NEED_SHOW_SP_GUIDE, false).commit();
        }

        return isNeedShow;
    }

    public static final String SP_FIRST_OPEN_WECHAT_APP = "firstOpenWeChatApp"; //判断是否是第一次进入微信

    public final static String SP_SYNC_GOODS_ONLINE_NEED_CHECK_TIPS = "syncGoodsOnlineShoTips";  //同步商品上架到小店，如果有下架的商品需要提示

    public boolean isNeedShowWeiZhiGoodsGoodsDistributionDialog(){
        // Same one-shot pattern, keyed by a literal string that no constant here names, so callers
        // can only reach it through this method.
        boolean isShow = mAppPrefer.getBoolean("sp_need_show_weizhid_goods_bistribution", true);
        if (isShow){
            mAppPrefer.edit().putBoolean("sp_need_show_weizhid_goods_bistribution", false).commit();
        }
        return isShow;
    }

    private static final String SP_FIRST_LAUNCH = "firstLaunch";  //第一次使用


    public long getLong(String key, long defaultValue){
        return mUserPrefer.getLong(key, defaultValue);
    }

    /**
     * Removes only from the user store; keys written to the app store need removeAppSetting
     * instead.
     */
    public void removeKey(String keyName){
        mUserPrefer.edit().remove(keyName).commit();
    }

    public void setToken(String token) {
        putString("token", token);
    }
    public String getToken() {
        // Returns an empty string when no token is saved, for example right after clear.
        return mUserPrefer.getString("token", "");
    }

    public void setUserId(long id) {
        putLong("userId", id);
    }

    public long getUserId() {
        return mUserPrefer.getLong("userId", 0);
    }

    public void setClassCode(String id) {
        putString("classCode", id);
    }

    public String getClassCode() {
        return getString("classCode", "");
    }

    public void setActivateStatus(int status) {
        putInt("activateStatus", status);
    }

    public int getActivateStatus() {
        // Returns -1 when no status has been stored, so that value means unset.
        return getInt("activateStatus", -1);
    }

    public boolean isShowFansClientDialog() {
        return mUserPrefer.getBoolean("fansClientDialog", true);
    }

    public void setHideFansClientDialog() {
        putBoolean("fansClientDialog", false);
    }

    public void setAssistAccountMsgUnreadCount(int count) {
        mUserPrefer.edit().putInt("assistAccountMsgUnreadCount", count).commit();
    }

    public int getAssistAccountMsgUnreadCount() {
        // Defaults to 1, not 0, when no count has been stored yet.
        return mUserPrefer.getInt("assistAccountMsgUnreadCount",1);
    }

    public String getAutoFillUserName() {
        return getString(AUTO_FILL_USER_NAME, "");
    }

    public void setAutoFillUserName(String userName) {
        putString(AUTO_FILL_USER_NAME, userName);
    }

    public boolean isFirstLaunch() {
        return getBoolean(SP_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean isFirstLaunch) {
        putBoolean(SP_FIRST_LAUNCH, isFirstLaunch);
    }

    public void setLoginAccount(String userName) {
        putString(LOGIN_USER, userName);
    }

    public String getLoginAccount() {
        return getString(LOGIN_USER, "");
    }

    public void setLoginUserPassword(String password) {
        putString(USER_PASSWORD, password);
    }

    public String getUserPassword() {
        return getString(USER_PASSWORD, "");
    }

    public boolean isAssistAccount() {
        // getLoginAccount returns "" when nothing is stored, so an absent account gives false
        // here.
        String account = getLoginAccount();
        if(account.contains("00002")) {
            return true;
        }
        return false;
    }

    public boolean getIsFirstOpen(){
        // Writes false on every call, so only the first call after a clear returns true.
        boolean isInit = getBoolean("isInit",true);
        putBoolean("isInit",false);
        return isInit;
    }

    public void clear() {
        // Both values are read before the clear because clear removes them; they are written back
        // right after, so only these two user-store keys survive. Token, user id, password and
        // every other user-store key are dropped, and the app store is untouched.
        String userName = getInstance().getAutoFillUserName();
        boolean isFirstLaunch = getInstance().isFirstLaunch();
        mUserPrefer.edit().clear().commit();
        setAutoFillUserName(userName);
        setFirstLaunch(isFirstLaunch);
    }

    public void flagShare(){
        putBoolean("share",true);
    }

    public boolean getShareState(){
        return getBoolean("share",false);
    }

    public boolean getShowTip(){
        // One-shot: the stored value is forced to false on every call, so true is returned at most
        // once per clear.
        boolean isShowTip = getBoolean("isShow",true);
        putBoolean("isShow",false);
        return isShowTip;
    }

    public void hideNewlabel(){
        mAppPrefer.edit().putBoolean("isShowMiniAppNewLabel",false).commit();
    }

    public boolean isShowNewLabel(){
        return mAppPrefer.getBoolean("isShowMiniAppNewLabel", true);
    }

    public boolean isShowPingTuanHint(){
        return mAppPrefer.getBoolean("isShowPingTuanhint", true);
    }

    public void hideShowPingTuanHint(){
        mAppPrefer.edit().putBoolean("isShowPingTuanhint",false).commit();
    }



    public boolean isShowHistoryOrderGuide(){
        return mAppPrefer.getBoolean("isShowHistoryOrderGuide", true);
    }

    public void hideHistoryOrderGuide(){
        mAppPrefer.edit().putBoolean("isShowHistoryOrderGuide",false).commit();
    }


    public boolean isShowNewChatFun(){
        // One-shot flag in the app store; the false value is committed even when it is already
        // false.
        boolean flag =  mAppPrefer.getBoolean("isShowNewChatFun", true);
        mAppPrefer.edit().putBoolean("isShowNewChatFun",false).commit();
        return flag;
    }

    public boolean isShowFunctionChange(){
        // Defaults to false, and hideShowFunctionChange stores true under the same key.
        return mAppPrefer.getBoolean("isShowFunctionChange", false);
    }

    public void hideShowFunctionChange(){
        mAppPrefer.edit().putBoolean("isShowFunctionChange",true).commit();
    }

    public boolean isShowMemberCenter(){
        boolean flag =  mAppPrefer.getBoolean("isShowMemberCenter", true);
        mAppPrefer.edit().putBoolean("isShowMemberCenter",false).commit();
        return flag;
    }

    public boolean isDragGuide(){
        boolean flag =  mAppPrefer.getBoolean("isDragGuide", true);
        mAppPrefer.edit().putBoolean("isDragGuide",false).commit();
        return flag;
    }

    public String getLastClipData(){
        return mAppPrefer.getString("ClipData","");
    }

    public void setLastClipData(String data){
        mAppPrefer.edit().putString("ClipData",data).commit();
    }

    public void setLastForbidNotificationTime(long time){
        putLong("forbidtime", time);
    }

    public long getLastForbidTime(){
        return getLong("forbidtime",0);
    }


    public void setProofCodeNewTime(long time){
        putLong("proofCodeNewTime", time);
    }

    public long getProofCodeNewTime(){
        return getLong("proofCodeNewTime",0);
    }

    public boolean getShowKucunNew(){
        // One-shot in the user store, so it returns true again after clear.
        boolean isDialog = getBoolean("kucun",true);
        putBoolean("kucun",false);
        return isDialog;
    }

    public boolean getIsFirstEditBaseKucun(){
        boolean isFirst = getBoolean("FirstEdit",true);
        putBoolean("FirstEdit",false);
        return isFirst;
    }

    public boolean getShowPrintNew(){
        // Kept in the app store, unlike the kucun flags above, so it returns true only once per
        // install and survives clear.
        boolean isDialog = mAppPrefer.getBoolean("print",true);
        mAppPrefer.edit().putBoolean("print",false).commit();
        return isDialog;
    }

    public boolean isShowBubbleTips(){
        return mAppPrefer.getBoolean("need_bubble_tips",true);
    }

    public void noneNeedBubbleTips(){
        mAppPrefer.edit().putBoolean("need_bubble_tips",false).commit();
    }

    public boolean getAppInitSetting(String key){
        // Reverse of the one-shot flags: returns false on the first call for a key, then commits
        // true, so later calls return true.
        boolean flag = mAppPrefer.getBoolean(key, false);
        mAppPrefer.edit().putBoolean(key,true).commit();
        return flag;
    }

    public void putAppSetting(String key, String value){
        mAppPrefer.edit().putString(key, value).commit();
    }

    public boolean hasAppSetting(String key){
        return mAppPrefer.contains(key);
    }

    public void removeAppSetting(String key){
        // Uses apply, so the removal reaches disk in the background rather than before return.
        mAppPrefer.edit().remove(key).apply();
    }

    public String getAppSetting(String key, String defaultValue){
        return mAppPrefer.getString(key, defaultValue);
    }

    public boolean getAppBooleanSetting(String key){
        return mAppPrefer.getBoolean(key, false);
    }

    public boolean getAppBooleanSetting(String key, boolean defaultValue){
        return mAppPrefer.getBoolean(key, defaultValue);
    }

    public void setAppBooleanSetting(String key, boolean value){
        mAppPrefer.edit().putBoolean(key, value).commit();
    }

    public void putUserAppSetting(String key, String value){
        // The stored key joins the current user id and the caller's key, e.g. id 7 and key "theme"
        // give "user_7_theme", so each account keeps its own value in the app store.
        mAppPrefer.edit().putString("user_" + AccountHelper.getUser().getUserId() + "_" + key, value).commit();
    }

    public String getUserAppSetting(String key, String defaultValue){
        // Must be read with the same signed-in user as the matching put, or a different key is
        // looked up and defaultValue is returned.
        return mAppPrefer.getString("user_" + AccountHelper.getUser().getUserId() + "_" + key, defaultValue);
    }

    public void putAppBoolean(String key, boolean value){
        mAppPrefer.edit().putBoolean(key, value).commit();
    }

    /**
     * Holds the same key text used as a literal by isShowBubbleTips and noneNeedBubbleTips.
     */
    public static final String SP_NEED_BUBBLE_TIPS = "need_bubble_tips";

    public static final String SP_OPEN_STRONG_REMINDER = "sp_open_strong_reminder";

    public boolean isOpenStrongReminder() {
        // Reads from the user store with a default of false, so the reminder counts as off until
        // it is set and again after clear.
        return getBoolean(SP_OPEN_STRONG_REMINDER, false);
    }


}
