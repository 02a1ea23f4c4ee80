/*
 * Static helpers over Android system services: launching another installed app through its
 * launcher activity, reading version and install data, checking process state, debuggability,
 * storage, network and notification permission, sizing grid items, installing APK files, and
 * building a version string from the logged-in account. The class keeps no state between calls;
 * each method asks PackageManager, ActivityManager, ConnectivityManager, AppOpsManager or
 * DownloadManager afresh. Most failures are logged or swallowed and turned into a default return
 * value rather than thrown.
 */
package com.briralia.handshop.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.app.hubert.guide.util.LogUtil;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.HandshopApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtil {

    private static final String TAG = "AppUtil";

    /**
     * 启动一个APK应用
     *
     * @param context
     * @param packageName
     *            该应用的包名
     */
    public static void startApk(Context context, String packageName) {
        Log.e("", "打开apk---》");
        // 判断包名是否存在
        if (TextUtils.isEmpty(packageName)) {
            Log.d("TAG", "包名不存在");
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        // 这里与清单文件中的\<action android:name="android.intent.action.MAIN"
        // />相对应
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        // 这里与清单文件中的\<category
        // android:name="android.intent.category.LAUNCHER" />相对应
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // 查询并筛选出当前包相对应的应用
        intent.setPackage(packageName);
        // The intent is limited to the package and to MAIN/LAUNCHER, so an empty list means no
        // launcher activity was found under that name.
        List<ResolveInfo> resolveinfoList = packageManager.queryIntentActivities(intent, 0);
        try {
            // The retry uses the name returned by getPackageInfo; for a package that is not
            // installed that call throws, the catch logs it and the list stays empty.
            if (resolveinfoList.size() == 0) {
                intent.setPackage(packageManager.getPackageInfo(packageName, 0).packageName);
                resolveinfoList = packageManager.queryIntentActivities(intent, 0);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        if (resolveinfoList.size() != 0) {
            // 优化：通常我们启动一个应用，只需要判断resolveinfoList中是否存在对应的Activity即可
            ResolveInfo resolveInfo = resolveinfoList.iterator().next();
            if (resolveInfo != null) {
                try {
                    String className = resolveInfo.activityInfo.name;
                    // 根据包名和类名启动应用
                    Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                    // NEW_TASK is needed because the launch goes through the application context,
                    // not an activity.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    launchIntent.setComponent(new ComponentName(packageName, className));
                    // The context argument is used only for the PackageManager; the launch itself
                    // goes through the application instance.
                    HandshopApplication.getInstance().startActivity(launchIntent);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
    }

    /**
     * 启动一个APK应用
     *
     * @param context
     * @param packageName
     *            该应用的包名
     */
    public static boolean startApk2(Context context, String packageName) {
        // Unlike startApk there is no empty-name check, the launch goes through the given context,
        // and the result tells whether startActivity returned without an exception.
        PackageManager packageManager = context.getPackageManager();
        // 这里与清单文件中的\<action android:name="android.intent.action.MAIN"
        // />相对应
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        // 这里与清单文件中的\<category
        // android:name="android.intent.category.LAUNCHER" />相对应
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // 查询并筛选出当前包相对应的应用
        try {
            // If the package is not installed the exception is swallowed and the intent keeps no
            // package filter, so the query below can match launcher activities of other apps; the
            // component built from packageName and such an activity then fails to start, and the
            // catch returns false.
            intent.setPackage(packageManager.getPackageInfo(packageName, 0).packageName);
        } catch (Exception e) {
            // 未安装该应用时忽略
        }
        List<ResolveInfo> resolveinfoList = packageManager.queryIntentActivities(intent, 0);
        try {
            // The second lookup runs only when the first query found nothing.
            if (resolveinfoList.size() == 0) {
                intent.setPackage(packageManager.getPackageInfo(packageName, 0).packageName);
                resolveinfoList = packageManager.queryIntentActivities(intent, 0);
            }
        } catch (Exception e) {
            // 未安装该应用时忽略
        }
        // resolveinfoList中可能存在除要启动应用之外的LAUNCHER应用，但是不建议考虑这些极端情况
        if (resolveinfoList.size() != 0) {
            // 优化：通常我们启动一个应用，只需要判断resolveinfoList中是否存在对应的Activity即可
            ResolveInfo resolveInfo = resolveinfoList.iterator().next();
            if (resolveInfo != null) {
                try {
                    String className = resolveInfo.activityInfo.name;
                    // 根据包名和类名启动应用
                    Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    launchIntent.setComponent(new ComponentName(packageName, className));
                    context.startActivity(launchIntent);
                    // true means startActivity returned normally, not that the other app is now
                    // visible.
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * @param context
     * @param packageName
     *            需要判断的应用包名
     * @return 包名对应的应用的版本号，若未安装，则返回-1
     */
    public static int getInstalledAPkVersion(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "未安装此应用");
        }
        // -1 marks a package that is not installed; otherwise the installed package's versionCode.
        return packageInfo != null ? packageInfo.versionCode : -1;
    }

    /**
     * 得到当前APP的版本
     *
     * @param context
     * @return
     */
    public static int getAPPVersionCodeFromAPP(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        // Stays 0 if the app's own package lookup fails.
        int versionCode = 0;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            versionCode = info.versionCode;// 版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 查看当前APP版本名称
     *
     * @return
     */
    public static String getAPPVersionNameFromAPP(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        // Stays empty on a failed lookup; versionName itself can be null when the manifest sets
        // none.
        String version = "";
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;// 版本名
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取应用程序AndroidManifest 设置的应用名称 android:label
     *
     * @return 应用程在AndroidManifest 设置的名称
     */
    public static String getAppName(Context context) {
        return (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
    }

    /**
     * 判断app是否存活
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            // The match is exact, so a secondary process named "package:suffix" does not count as
            // the package being alive.
            if (processInfos.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBackground(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Returns on the first process whose name equals this package: true if its importance is
        // anything but IMPORTANCE_FOREGROUND, false if it is foreground; false as well when no
        // such process is listed.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }else{
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 判断app是否在调试模式,在debug版本下运行是true，release版本下是false
     *
     * @param context
     * @return
     */
    public static boolean isDebuggable(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            // The flag comes from the app's own ApplicationInfo; a failed lookup reports false.
            if ((ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean existSDCard() {
        // Only the read-write MEDIA_MOUNTED state counts; a read-only mount gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static int getImageItemWidth(Activity activity) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Width divided by dpi is the screen width in whole inches, used as the column count with
        // a floor of 4. For example, 1080 px at 480 dpi gives 2, raised to 4; the gap is 2 dp,
        // which is 6 px at density 3, so each item is (1080 - 6 * 3) / 4 = 265 px.
        int sum = width / activity.getResources().getDisplayMetrics().densityDpi;
        if (sum < 4) {
            sum = 4;
        }
        int widthPiexl = (int)(2 * activity.getResources().getDisplayMetrics().density);
        return (width - widthPiexl * (sum - 1)) / sum;
    }

    /***
     *
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getPhoneModel() {
        // The device brand string, not Build.MODEL.
        return Build.BRAND;
    }

    /**
     * 检测当前网络是否可用
     * 
     * @param context
     * @return
     */
    public static boolean isNetworkAvalible(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象

        if (connMgr == null) {
            // 为空则认为无网络
            return false;
        } else { // 获取网络状态信息

            NetworkInfo[] info = connMgr.getAllNetworkInfo();

            if (info != null) {
                // 如果有网络
                for (int i = 0; i < info.length; i++) {
                    // Any network in the CONNECTED state counts; whether it actually reaches the
                    // internet is not checked.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }


    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    /**
     * The name passed to getMethod below; OP_POST_NOTIFICATION above is the name passed to
     * getDeclaredField.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    public static boolean isNotificationEnabled() {
        boolean notificationEnabled = false;
        AppOpsManager mAppOps = (AppOpsManager) HandshopApplication.getContext().getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = HandshopApplication.getContext().getApplicationInfo();
        String pkg = HandshopApplication.getContext().getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        // 通过反射调用 checkOpNoThrow 查询通知权限
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // checkOpNoThrow is looked up by name with the signature (int op, int uid, String
            // package).
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // For a static field the object argument to get is ignored, so this reads the op code
            // constant itself.
            int value = (int)opPostNotificationValue.get(Integer.class);
            // Enabled only when the mode equals MODE_ALLOWED; any exception along the way leaves
            // the result false.
            notificationEnabled = ((int)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return notificationEnabled;
    }

    /**
     * 安装apk
     * 
     * @param context
     * @param path
     */
    public static void install(Context context, String path) {
        Log.i(TAG, "开始执行安装: " + path);
        File apkFile = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.i(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.briralia.matisse.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Log.i(TAG, "正常进行安装");
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // The flags are ORed in so that the read grant set above is kept alongside NEW_TASK.
        context.startActivity(intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void installApkById(Context context, long postcard) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Intent install = new Intent(Intent.ACTION_VIEW);
        // postcard is used as the DownloadManager download id; the URI is null when that download
        // did not complete successfully.
        Uri downloadFileUri = manager.getUriForDownloadedFile(postcard);
        if (downloadFileUri != null) {
            LogUtil.i(downloadFileUri.toString());
            install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checking that some activity can handle the intent avoids an
            // ActivityNotFoundException; if none can, the user is asked by toast to install from
            // the notification.
            if (install.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(install);
            } else {
                LogUtil.i("自动安装失败，请手动安装");
                Toast.makeText(context,"下载完成，请点击下拉列表的通知手动安装",Toast.LENGTH_LONG).show();
            }
        }else {
            LogUtil.i("DownloadManagerdownload error");
        }
    }

    public static long getLastUpdateTime(Context cxt) {
        // Scans every installed package for this app's own name and returns 0 if it is not found.
        List<PackageInfo> packageInfos = cxt.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            if (cxt.getPackageName().equals(info.packageName)) {
                return info.lastUpdateTime;
            }
        }
        return 0;
    }

    /**
     * 拼接用户版本、渠道版本、设备版本和账号版本，未登录时返回空串
     *
     */
    public static String getInsideVersion() {
        if (AccountHelper.isLogin()) {
            int userVersion;
            int version = 0;
            int deviceVer;
            int accVer;
            // The checks run in order new user, basic, pro, and the first match wins; the channel
            // part is copied only for values 1 to 5, and anything else, including every user who
            // is not new, gives 0.
            if (AccountHelper.getUser().isNewUser()) {
                userVersion = 1;
                if (AccountHelper.getUser().getChannelVersion() == 1) {
                    version = 1;
                } else if (AccountHelper.getUser().getChannelVersion() == 2) {
                    version = 2;
                } else if (AccountHelper.getUser().getChannelVersion() == 3) {
                    version = 3;
                } else if (AccountHelper.getUser().getChannelVersion() == 4) {
                    version = 4;
                } else if (AccountHelper.getUser().getChannelVersion() == 5) {
                    version = 5;
                }
            } else if (AccountHelper.getUser().isBasicEdition()) {
                userVersion = 2;
            } else if (AccountHelper.getUser().isProAccount()) {
                userVersion = 3;
            } else {
                userVersion = 4;
            }

            if (PreferUtil.getInstance().isAssistAccount()) {
                deviceVer = 2;
            } else {
                deviceVer = 1;
            }

            // Staff is checked before distributor, so an account that is both reports 2.
            if (AccountHelper.isStaff()) {
                accVer = 2;
            } else if (AccountHelper.isDistributor()) {
                accVer = 3;
            } else {
                accVer = 1;
            }
            return userVersion + "." + version + "." + deviceVer + "." + accVer;

        } else {
            return "";
        }
    }
}
