/*
 * Screen that shows the installed version name and the internal version, and has a button that
 * checks for an update plus links to two agreement pages. The update check asks the server for the
 * latest version. If that version number is above the installed version code, the user goes to the
 * download route; otherwise a toast says the app is current. In debug mode the check button is
 * also watched as a stream of click bursts, so a rapid triple tap opens a config dialog instead of
 * a check.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.AppConfigSettingDialog;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.AppVersion;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AboutUkActivity extends BasicAct {

    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvInsideVersion)
    TextView tvInsideVersion;

    @Override
    protected int layoutId() {
        return R.layout.activity_about_uk;
    }

    @Override
    protected void initView() {
        super.initView();
        tvVersion.setText(String.format(getString(R.string.format_version), AppUtil.getAPPVersionNameFromAPP(getApplicationContext())));
        tvInsideVersion.setText(String.format(getString(R.string.format_inside_version), AppUtil.getInsideVersion()));


        if (Config.isDebugMode) {
            // Taps are grouped into bursts; three or more quick taps open the config dialog
            Observable<Object> clicks = RxView.clicks(findViewById(R.id.btnCheckNewVersion)).share();
            // A burst ends when 500 ms pass with no click. For example, taps at 0, 200 and 400 ms
            // make the debounce fire at 900 ms, so the buffer emits a list of three and the dialog
            // opens. A single tap gives a list of size 1 and runs the version check.
            Observable<List<Object>> clickBursts = clicks.buffer(clicks.debounce(500, TimeUnit.MILLISECONDS));
            clickBursts
                    .map(List::size)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(integer -> {
                        if (integer >= 3) {
                            new AppConfigSettingDialog().show(this);
                        } else {
                            checkVersoin();
                        }
                    });
        }

    }

    @OnClick({R.id.btnCheckNewVersion, R.id.tvProtectAgreement, R.id.tvUserServiceAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCheckNewVersion:
                checkVersoin();
                break;
            case R.id.tvProtectAgreement:
                WebActivity.start(this, WebUrlHelper.privacyAgreement(), "");
                break;
            case R.id.tvUserServiceAgreement:
                // The user agreement page is built from the configured H5 root URL plus a fixed
                // path. The privacy page comes from the helper.
                WebActivity.start(this, Config.h5RootUrl + "commonTemple/youkeAgreement.html#/userAgreement", "");
                break;
        }
    }


    private void checkVersoin() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.checkAppVersionUpdate(), getLifecycle()).subscribe(new RequestObserver<AppVersion>(this, true, true) {
            @Override
            public void onSucceed(AppVersion data) throws Exception {
                // Compares the installed version code with the server's number. For example,
                // installed 12 and server 13 opens the download; 13 and 13 shows the
                // already-newest toast.
                if (AppUtil.getAPPVersionCodeFromAPP(getApplicationContext()) < data.getVersionNo()) {
                    ViewUtils.startToAppDownload(AboutUkActivity.this);
                } else {
                    ViewUtils.showToast(getString(R.string.str_already_newest_version));
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }
}
