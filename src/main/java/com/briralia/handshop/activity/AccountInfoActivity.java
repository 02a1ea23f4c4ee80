/*
 * Account screen that shows the saved login account name. Tapping the password field asks the
 * server for a temporary QR code string and shows it in a dialog. Views are looked up with
 * findViewById in initView, not bound by annotations.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.GetAccountPasswordDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

public class AccountInfoActivity extends BasicAct {

    TextView txtTitle;
    TextView tvAccout;
    TextView tvPassword;
    @Override
    protected int layoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initView() {
        tvAccout = (TextView) findViewById(R.id.tvAccout);
        tvPassword = (TextView) findViewById(R.id.tvPassword);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("账号信息");

        // The text comes from local preferences, not from a server call, so it shows whatever
        // login account was last stored.
        String account = PreferUtil.getInstance().getLoginAccount();
        tvAccout.setText(account);

        tvPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAccountPassword();
            }
        });
    }

    private void getAccountPassword() {
        // The request is tied to this activity's lifecycle. On success the returned string is
        // handed to a fresh dialog each time, so repeated taps build new dialogs.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getWeChatTemporaryQrCode(), getLifecycle())
                .subscribe(new RequestObserver<String>(AccountInfoActivity.this, true) {
                    @Override
                    public void onSucceed(String qrCode) {
                        GetAccountPasswordDialog.build(AccountInfoActivity.this,qrCode).show();
                    }
                });
    }

    /**
     * Opens this screen through the shared startActivity helper. No extras are passed, because all
     * data is read in initView.
     */
    public static void start(FragmentActivity _mActivity) {
        Intent mIntent=new Intent(_mActivity, AccountInfoActivity.class);
        ViewUtils.startActivity(mIntent, _mActivity);
    }
}
