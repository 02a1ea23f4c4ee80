package com.briralia.handshop;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Server addresses, keys and screen size. Every address is derived in init from one setting, the
 * server root: the system property "handshop.server" when set, else the manifest
 * &lt;application&gt; meta-data "handshop.server".
 */
public class Config {
    public static final String SERVER_SETTING = "handshop.server";

    public static boolean isDebugMode = false;
    public static String buildTime = "";
    public static String clientId = "";

    /**
     * Server time minus local time, in milliseconds; kept up to date from each response.
     */
    public static long timeOffset;
    public static long currentServerTime = System.currentTimeMillis();
    public static int screenWidth;
    public static int screenHeight;
    public static boolean hasFromTakePhoto;

    public static String dataBaseUrl;
    public static String h5RootUrl;
    public static String h5RootUrlBasic;
    public static String ossBaseUrl;
    public static String oss_endpoint;
    public static String phpServer;
    public static String shequnUrl;
    public static String shequn_server;
    public static String push_hand;
    public static String make_money_url;
    public static String qiYuUserInfoUrl;

    // Push and statistics keys, filled in for a release build.
    public static String umengAppKey = "YOUR_UMENG_APP_KEY";
    public static String umengAppScret = "YOUR_UMENG_APP_SECRET";
    public static String umengChannel = "handshop";
    public static String umentDeviceToken = "";
    public static String xiaoMiAppId = "YOUR_XIAOMI_APP_ID";
    public static String xiaoMiAppKey = "YOUR_XIAOMI_APP_KEY";
    public static String oppoAppKey = "YOUR_OPPO_APP_KEY";
    public static String oppoAppSecrty = "YOUR_OPPO_APP_SECRET";

    public static void init(Application application) {
        screenWidth = application.getResources().getDisplayMetrics().widthPixels;
        screenHeight = application.getResources().getDisplayMetrics().heightPixels;

        String root = System.getProperty(SERVER_SETTING);
        if (TextUtils.isEmpty(root)) {
            try {
                ApplicationInfo info = application.getPackageManager()
                        .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                root = info.metaData == null ? null : info.metaData.getString(SERVER_SETTING);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (!root.endsWith("/")) {
            root += "/";
        }
        dataBaseUrl = root;
        h5RootUrl = root + "h5/";
        h5RootUrlBasic = root + "h5/basic/";
        ossBaseUrl = root + "oss/";
        oss_endpoint = root;
        phpServer = root + "php/";
        shequnUrl = root + "shequn/";
        shequn_server = root + "shequn-api/";
        push_hand = root + "pushhand/";
        make_money_url = root + "makemoney/";
        qiYuUserInfoUrl = root + "qiyu/userInfo";
    }

    /**
     * The local clock corrected by the last offset the server reported.
     */
    public static long serverTime() {
        return System.currentTimeMillis() + timeOffset;
    }

    public static String getWeChatOfficialAppId() {
        return isDebugMode ? "YOUR_WECHAT_OFFICIAL_APP_ID_DEBUG" : "YOUR_WECHAT_OFFICIAL_APP_ID";
    }
}
