/*
 * Checks the server for a newer app version and, when one applies, shows an upgrade dialog that
 * can open the download page in a browser. The emitted boolean is true only when the user chose to
 * update and a download URL was present. Each dialog choice is reported as a click statistic.
 */
package com.briralia.handshop.helper;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.dialog.UpgradeDialog;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.AppVersion;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class AppUpgradeHelper {

    public static Observable<Boolean> checkNewVersion(FragmentActivity activity) {
        return HttpApiService.api.checkAppVersionUpdate().compose(HttpApiService.schedulersDataTransformer())
                .flatMap(new Function<Data<AppVersion>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Data<AppVersion> data) throws Exception {
                        // A response with no version data emits false without showing a dialog.
                        if (data.getData() != null) {
                            AppVersion appVersion = data.getData();
                            int currentVersionNo = AppUtil.getAPPVersionCodeFromAPP(activity);
                            // Both conditions must hold: the server flags an update, and the
                            // installed version code is lower. For example, with installed 40,
                            // latest 42 and compatibility 41, the update is forced because 40 <
                            // 41. With installed 41 the same update is offered as optional.
                            if (appVersion.isNeedUpdate() && currentVersionNo < appVersion.getVersionNo()) {
                                boolean forcedUpdating = currentVersionNo < appVersion.getCompatibilityNo();
                                return AppUpgradeHelper.showUpgradeDialog(activity, appVersion.
                                        getVersionName(), appVersion.getVersionInfo(), forcedUpdating, appVersion.getAppDownLoadPageUrl());
                            }
                        }
                        return Observable.just(false);
                    }
                });
    }

    public static Observable<Boolean> showUpgradeDialog(FragmentActivity activity, String versionName, String info, boolean forcedUpdating, String downloadPageUrl) {

        UpgradeDialog upgradeDialog = new UpgradeDialog(activity, versionName, forcedUpdating);
        // Confirming with a non-empty URL launches an ACTION_VIEW intent and logs "updatenow". Any
        // other case logs the cancel event and emits false, including a confirm when the URL is
        // empty.
        return upgradeDialog.rxShow(info).map(b -> {
            if (b && !TextUtils.isEmpty(downloadPageUrl)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(downloadPageUrl));
                activity.startActivity(intent);
                ClickEventStatisticsUtil.eventStatisticsUtil("popup_d_updatenow");
                return true;
            }
            ClickEventStatisticsUtil.eventStatisticsUtil("popup_d_cancle");
            return false;
        });
    }

}
