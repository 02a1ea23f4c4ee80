/*
 * Offers three ways to open a small program: one button opens an H5 ready page in WebActivity, one
 * starts ManualServicePackageActivity, and one asks the server for the account status before it
 * may open a URL that the server returns. Clicks reach onViewClicked through the view binding, and
 * onViewClicked picks the action by view id. The status request uses the login account and
 * password stored in PreferUtil.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.WebLoginInfoData;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

public class OpenSmallProgramNowActivity extends BasicAct {

    /**
     * No extras are put on the intent, so the screen needs no input from the caller.
     */
    public static void start(FragmentActivity context) {
        ViewUtils.startActivity(
                new Intent(context, OpenSmallProgramNowActivity.class), context
        );
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.btnAutoRegister, R.id.btnAgency, R.id.btnSmallProgramAuthentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAutoRegister:
                WebActivity.start(this, Config.h5RootUrlBasic + "#/readyPage", true);
                break;
            case R.id.btnAgency://代运营
                ViewUtils.startActivity(new Intent(this, ManualServicePackageActivity.class), this);
                break;
            case R.id.btnSmallProgramAuthentication://小程序认证
                // The request is built against getLifecycle(), so its subscription follows this
                // activity's lifecycle. The credentials are read from PreferUtil on each click and
                // are not kept in the activity.
                HttpApiService.createLifecycleRequest(HttpApiService.api.accountStatus(PreferUtil.getInstance().getLoginAccount(), PreferUtil.getInstance().getUserPassword()), getLifecycle())
                        .subscribe(new RequestObserver<WebLoginInfoData>(this, true, true) {
                            @Override
                            public void onError(int error, String msg) {

                            }

                            @Override
                            public void onSucceed(WebLoginInfoData data) {
                                // The suffix is joined as plain text, so the server URL must
                                // already carry a query string; a URL ending in ?id=7 becomes
                                // ?id=7&isapp=2.
                                String url = data.getUrl() + "&isapp=2";
                                int status = data.getStatus();
                                // Statuses 1 to 4 do not open the authentication page
                                if (status != 1 && status != 2 && status != 3 && status != 4) {
                                    // For example, a status of 0 or 5 opens the page, while a
                                    // status of 2 returns with nothing shown. The outer class
                                    // reference is needed because this code runs inside the
                                    // anonymous observer.
                                    WebActivity.start(OpenSmallProgramNowActivity.this, url, true);
                                }
                            }
                        });
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_open_small_program_now;
    }
}
