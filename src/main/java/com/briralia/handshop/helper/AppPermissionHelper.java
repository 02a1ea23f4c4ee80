/*
 * Wraps runtime permission requests in Rx streams that emit one boolean and then complete.
 * `checkPermission` returns true at once when nothing is missing. Otherwise it asks through
 * RxPermissions. If a permission is refused, it can show a dialog that sends the user to the app's
 * system settings, then rechecks when they return. The singleton keeps the latest request's
 * subject in a field, so the settings-page failure path can answer it. Notification helpers show a
 * reminder dialog at most once every three days after it is declined, and open the app settings
 * page.
 */
package com.briralia.handshop.helper;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.setting.SettingPage;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.others.activityutil.AvoidOnResultFragment;
import com.briralia.handshop.others.andpsermission.FragmentSource;
import com.briralia.handshop.permission.Result;
import com.briralia.handshop.permission.RxPermissions;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.List;

public class AppPermissionHelper {
    /**
     * Created lazily on the first `getInstance` call. Every caller shares this one instance and
     * its fields below.
     */
    private static AppPermissionHelper helper;

    public static AppPermissionHelper getInstance() {
        if (helper == null) {
            helper = new AppPermissionHelper();
        }
        return helper;
    }


    String[] permissions;
    /**
     * Subject of the most recent pending request. `onNext(boolean)` answers through it, for
     * example when the settings page can't be opened.
     */
    PublishSubject<Boolean> publishSubject;
    FragmentActivity activity;

    public Observable<Boolean> checkPermission(FragmentActivity activity, String... permissions) {
        return checkPermission(activity, true, permissions);
    }

    public Observable<Boolean> checkPermission(FragmentActivity activity, Boolean showSettingPermissionDialog, String... permissions) {
        // An empty permission list, or one that is already fully granted, yields true immediately,
        // without prompting and without touching the shared fields.
        if (DataUtil.arrayIsNull(permissions) || RxPermissions.isAllGranted(activity, permissions)) {
            return Observable.just(true);
        }
        this.permissions = permissions;
        this.activity = activity;
        // Each call gets its own subject, captured by the callbacks below. Replies therefore reach
        // this call's caller even if a later call replaces `publishSubject`.
        PublishSubject<Boolean> subject = PublishSubject.create();
        publishSubject = subject;
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(permissions)
                .subscribe(new BaseObserver<Result>() {

                    // Granted gives true. Denied gives the settings dialog when
                    // `showSettingPermissionDialog` is set, otherwise false.
                    @Override
                    protected void fire(Result result) throws Exception {
                        // Any status other than STATUS_GRANTED counts as denied.
                        boolean isGranted = result.getStatus() == Result.STATUS_GRANTED;
                        if (isGranted) {
                            AppPermissionHelper.this.onNext(subject, true);
                        } else if (showSettingPermissionDialog)
                            showSettingPermissionFaildDialog(activity, Arrays.asList(result.getPermissions()), subject);
                        else {
                            AppPermissionHelper.this.onNext(subject, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request resolves as false, so the caller never waits forever.
                        AppPermissionHelper.this.onNext(subject, false);
                    }
                });

        // This is a `PublishSubject`, so only subscribers already attached when the answer is
        // emitted receive it. Callers should subscribe right away.
        return subject;
    }

    private void onNext(boolean b) {
        onNext(publishSubject, b);
    }

    /**
     * Emits exactly one value and completes, which is the contract every path in this class
     * follows.
     */
    private void onNext(PublishSubject<Boolean> subject, boolean b) {
        subject.onNext(b);
        subject.onComplete();
    }


    /**
     * The denied permissions are turned into readable labels by `Permission.transformText` and
     * joined one per line into the message.
     */
    private void showSettingPermissionFaildDialog(FragmentActivity activity, List<String> deniedPermissions, PublishSubject<Boolean> subject) {
        String message = activity.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(activity, deniedPermissions)));


        // The dialog cannot be dismissed, so the user must press one of the two buttons and the
        // subject always gets an answer.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Points the shared field back at this request, so a failure inside
                        // `startPermissionSettingsAct` (which calls `onNext(false)`) resolves this
                        // subject.
                        publishSubject = subject;
                        startPermissionSettingsAct(activity).subscribe(new BaseObserver<ActivityResultInfo>() {
                            @Override
                            protected void fire(ActivityResultInfo activityResultInfo) throws Exception {
                                // 从设置页返回后重新检查是否已全部授权
                                AppPermissionHelper.this.onNext(subject, RxPermissions.isAllGranted(activity, deniedPermissions.toArray(new String[deniedPermissions.size()])));
                            }

                            @Override
                            public void onError(int code, String msg) {
                                AppPermissionHelper.this.onNext(subject, false);
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onNext(subject, false);
                    }
                })
                .show();
    }

    /**
     * Opens the system permission settings through a helper fragment, using request code 100. The
     * fragment receives the subject only when someone subscribes, so subscribe to get the return
     * event.
     */
    public Observable<ActivityResultInfo> startPermissionSettingsAct(FragmentActivity activity) {
        PublishSubject subject = PublishSubject.create();
        try {
            ActivityResultUtil activityResultUtil = new ActivityResultUtil(activity);
            AvoidOnResultFragment avoidOnResultFragment = activityResultUtil.getAvoidOnResultFragment(activity);
            new SettingPage(new FragmentSource(avoidOnResultFragment))
                    .start(100);
            return subject.doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    avoidOnResultFragment.subject = subject;
                }
            });
        } catch (Exception e) {
            ViewUtils.showToast("打开系统权限设置失败！");
            onNext(false);
            return subject;
        }
    }

    public static void checkPermissionOfNotification(FragmentActivity activity) {
        // 通知未开启且距上次拒绝超过3天时再次提示
        boolean opened = AppUtil.isNotificationEnabled();
        // Seconds elapsed since the stored forbid time. It is compared in seconds because
        // `currentTimeMillis` is divided by 1000.
        long lastTime = System.currentTimeMillis() / 1000 - PreferUtil.getInstance().getLastForbidTime();
        // The threshold is 60*60*24*3 = 259200 s, which is three days. For example, if the
        // reminder was declined two days ago, the elapsed time is 172800 s, which is not above the
        // threshold, so no dialog appears.
        if (!opened && lastTime > 60 * 60 * 24 * 3) {
            showOpenNotificationDialog(activity);
        }
    }

    public static void showOpenNotificationDialog(FragmentActivity activity) {
        CommonConfirmDialog.build(activity, true)
                .setRightBtnText("去开启")
                .setLeftBtnText("取消")
                .setAlertStr("检测到您关闭了消息通知,将不能收到客服消息和订单提醒,建议开启消息通知。")
                .rxShow()
                .subscribe(new BaseObserver<Boolean>(activity, false) {
                    @Override
                    protected void fire(Boolean isOpen) {
                        // Confirming opens the app's settings page. Cancelling stores the current
                        // time in seconds, which restarts the three-day wait.
                        if (isOpen) {
                            AppPermissionHelper.goToSetting(activity);
                        } else {
                            PreferUtil.getInstance().setLastForbidNotificationTime(System.currentTimeMillis() / 1000);
                        }
                    }

                    // Errors from the dialog stream are ignored.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }


    /**
     * 跳转到本应用的系统设置页面
     */
    public static void goToSetting(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Gingerbread on, the standard app-details settings action is used with a `package:`
        // URI. Froyo and older fall back to launching the settings app's activity by class name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }


    /**
     * Requests storage read/write and phone-state permissions without offering the settings
     * dialog, so any refusal simply emits false.
     */
    public static Observable<Boolean> applyRequiredPermission(FragmentActivity activity) {
        return AppPermissionHelper.getInstance()
                .checkPermission(activity, false, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .flatMap(b -> {
                    if (!b) {
                        return Observable.just(false);
                    }
                    return Observable.just(true);
                });
    }

    public static boolean checkNotificationPermission(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }
}
