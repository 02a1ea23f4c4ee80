/*
 * Sets up process-wide state when the app starts and keeps it in static fields for the rest of the
 * code: the app instance, a stack of live activities, display metrics, an OSS client and a lazily
 * built video cache proxy. onCreate stores the instance first, then initialises PreferUtil,
 * Config, the VM policy, the resource configuration, lifecycle tracking and QiyuUtil, in that
 * order. Activities enter and leave the stack through addAct and remove, and can be finished all
 * at once or by login-related class. A lifecycle callback counts started activities and posts a
 * foreground or background string on EventBus when that count moves between zero and one.
 * getResources is overridden, so every caller gets resources reset to the default configuration.
 */
package com.briralia.handshop;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.briralia.handshop.activity.BasicAct;
import com.briralia.handshop.activity.CheckPhoneVerificationCodeActivity;
import com.briralia.handshop.activity.PhoneVerificationCodeLoginActivity;
import com.briralia.handshop.activity.SelectLoginTypeAct;
import com.briralia.handshop.qiyu.util.QiyuUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.view.video.MyFileNameGenerator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class HandshopApplication extends Application {
    /**
     * Activity classes that finishLoginAboutActivity closes; an activity matches only when its
     * runtime class equals one of these exactly, so a subclass of any of them stays open.
     */
    private static final Class[] loginAboutCls = {PhoneVerificationCodeLoginActivity.class, CheckPhoneVerificationCodeActivity.class, SelectLoginTypeAct.class};
    private static HandshopApplication instance;
    public boolean exitUnderway = false;
    /**
     * Activities registered through addAct, newest on top; getTopAct peeks at the top, while
     * exitAct and finishLoginAboutActivity walk it from the oldest entry to the newest.
     */
    public static Stack<Activity> actList = new Stack<>();
    public static String imei = "";
    public static String oaid = "";
    /**
     * Assigned on an io thread by initOss, so it keeps its earlier value (null at first) until
     * that background work completes.
     */
    public static OSSClient oss;
    public static String mVersionName;
    private Context context;
    private HttpProxyCacheServer proxy;
    public static String mBuild;
    public static int mVersionCode;
    /**
     * Number of activities between onStart and onStop, kept by the lifecycle callbacks below.
     */
    private int foregroundActCount;
    private Activity topActivity;
    public static final String BROADCAST_BACKGROUND = "com.briralia.handShop.BROADCAST_BACKGROUND";
    public static final String BROADCAST_FOREGROUND = "com.briralia.handShop.BROADCAST_FOREGROUND";
    /**
     * Taken from getResources() in onCreate, which goes through the overriding getResources
     * further down.
     */
    public static DisplayMetrics displayMetrics;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before any other step, since getContext and getInstance return this field and
        // PreferUtil receives it on the next line.
        instance = this;
        context = getApplicationContext();

        PreferUtil.getInstance().init(instance);
        HandshopApplication.displayMetrics = getResources().getDisplayMetrics();
        Config.init(this);
        strictMode();
        initTypeface();
        // Must run before the first activity starts; otherwise foregroundActCount misses that
        // activity's onActivityStarted and goes below zero on its onActivityStopped.
        registerActivityLifecycle();
        QiyuUtil.getInstance().init(this);

    }

    private boolean isInMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void strictMode() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

            StrictMode.setVmPolicy(builder.build());
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                builder.detectFileUriExposure();
            }

        }
    }


    /**
     * Returns the proxy stored on the singleton, building and storing one on the first call;
     * onCreate must already have set the instance, or the field read throws.
     */
    public static HttpProxyCacheServer getProxy() {

        HandshopApplication instance = getInstance();
        HttpProxyCacheServer proxy = instance.proxy;
        return proxy == null ? (instance.proxy = instance.newProxy()) : proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // The cache limit works out to 1024 * 1024 * 1024 = 1,073,741,824 bytes, and
        // MyFileNameGenerator decides the names of the cached files.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)     // 1 Gb for cache
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }

    /**
     * Applies a default Configuration to the resources once at start; setToDefaults sets fontScale
     * to 1, so the system font size setting does not scale text.
     */
    private void initTypeface() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    private void initFresco() {
        ImagePipelineConfig config = ImagePipelineConfig
                .newBuilder(this)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setResizeAndRotateEnabledForNetwork(false)
                .build();
        Fresco.initialize(this, config);
    }

    /**
     * Builds the OSS client on an io-scheduler thread and returns at once; the STS credentials
     * provider points at Config.dataBaseUrl + "app/getOssSTSPerm?authorization=" followed by the
     * given token. Because oss is written asynchronously, code that reads it right after this call
     * can still see the previous value.
     */
    public void initOss(String authorization, Context context) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                OSSAuthCredentialsProvider ossAuthCredentialsProvider = new OSSAuthCredentialsProvider(
                        Config.dataBaseUrl
                                + "app/getOssSTSPerm?authorization=" + authorization);
                ClientConfiguration conf = new ClientConfiguration();
                // Connection timeout is 15 * 1000 = 15,000 ms and socket timeout is 5 * 60 * 1000
                // = 300,000 ms (five minutes), with at most 5 requests at once and 2 retries after
                // an error.
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(5 * 60 * 1000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                // an endpoint given as an IP address takes the Host header from here
                conf.setIpWithHeader(Uri.parse(Config.oss_endpoint).getEncodedAuthority());
                OSSLog.enableLog();
                oss = new OSSClient(getApplicationContext(), Config.oss_endpoint, ossAuthCredentialsProvider, conf);
                // Only onComplete is emitted, never a value; an exception thrown above reaches
                // onError, which does nothing, so oss keeps its previous value.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static HandshopApplication getInstance() {
        return instance;
    }

    /**
     * Pushes a non-null activity onto the stack; null is ignored, and an activity added twice
     * appears twice.
     */
    public static void addAct(Activity act) {
        if (act != null) {
            actList.add(act);
        }
    }

    /**
     * Calls finish on every tracked activity, but the entries stay on the stack until remove is
     * called for them.
     */
    public static void exitAct() {
        for (Activity b : actList) {
            b.finish();
        }
    }

    /**
     * 结束登录相关Activity
     */
    public static void finishLoginAboutActivity() {
        // Checks each tracked activity against every class in loginAboutCls; on a match a BasicAct
        // gets close and any other activity gets finish, and the entry is not removed from the
        // stack here.
        for (Activity b : actList) {
            for (Class aboutActivityClass : loginAboutCls) {
                if (b.getClass().equals(aboutActivityClass)) {
                    if (b instanceof BasicAct) {
                        ((BasicAct) b).close();
                    } else {
                        b.finish();
                    }
                }
            }
        }
    }

    /**
     * 通过资源名称获取需要的资源
     */
    public Drawable getDrawable(String name) {
        // An unknown name gives id 0, and getDrawable then throws Resources.NotFoundException.
        int id = findResId(name);
        return getResources().getDrawable(id);
    }

    /**
     * 通过资源名称获取drawable的资源ID,扩展名会被去掉
     */
    public int findResId(String drawablekey) {
        // Cuts the name at its first dot, so "icon.png" becomes "icon" and "a.b.png" becomes "a",
        // then looks it up as a drawable in this package; getIdentifier returns 0 when no such
        // drawable exists.
        Resources res = getResources();
        int i = drawablekey.indexOf(".");
        if (i != -1) {
            drawablekey = drawablekey.substring(0, i);
        }
        String packName = getPackageName();
        return res.getIdentifier(packName + ":drawable/" + drawablekey,
                null, null);
    }

    /**
     * Removes the first occurrence of the activity; null and untracked activities are ignored.
     */
    public static void remove(Activity act) {
        if (act != null) {
            actList.remove(act);
        }
    }

    /**
     * 获取当前栈顶Activity
     */
    public Activity getTopAct() {
        // Returns the activity most recently added through addAct, or null for an empty stack,
        // where peek would otherwise throw EmptyStackException.
        if (actList.isEmpty()) {
            return null;
        }
        return actList.peek();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // After the superclass handler runs, ends this process outright, which discards every
        // static field here, actList and oss included.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public Resources getResources() {
        // Resets the configuration to defaults on every call before returning the resources; an
        // exception from updateConfiguration is ignored and the resources are returned without
        // that reset.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        try {
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Exception e) {
        }
        return res;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    private void registerActivityLifecycle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override

                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Records each newly created activity; it is not changed on resume, so
                    // returning to an older activity leaves it pointing at the newer one.
                    HandshopApplication.this.topActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Only the step from 0 to 1 posts BROADCAST_FOREGROUND. When going from
                    // activity A to B, B starts before A stops, so the count goes 1, 2, 1 and
                    // nothing is posted.
                    HandshopApplication.this.foregroundActCount++;
                    if (HandshopApplication.this.foregroundActCount == 1) {
                        EventBus.getDefault().post(BROADCAST_FOREGROUND);
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Only a drop to 0 posts BROADCAST_BACKGROUND. For example, when the single
                    // visible activity stops after Home is pressed, the count goes from 1 to 0.
                    HandshopApplication.this.foregroundActCount--;
                    if (HandshopApplication.this.foregroundActCount == 0) {
                        EventBus.getDefault().post(BROADCAST_BACKGROUND);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }
}
