/*
 * Shows a standalone dialog chosen by an int action passed in the launching intent. Only action
 * 1001 is handled: it opens a non-cancelable confirm dialog about an abnormal account, with a call
 * button and a cancel button. Any other action finishes the activity at once without showing
 * anything.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.utils.ViewUtils;

public class SampleDialogActivity extends AppCompatActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application or a service,
     * start this screen.
     */
    public static void start(Context context, int action) {
        Intent it = new Intent(context, SampleDialogActivity.class);
        it.putExtra(IntentExtraConstants.EXTRA_TYPE, action);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which takes the default branch and finishes.
        switch (getIntent().getIntExtra(IntentExtraConstants.EXTRA_TYPE, 0)) {
            case 1001:
                showAccountAbnormalDialog();
                break;
            default:
                finish();
                break;
        }
    }

    private void showAccountAbnormalDialog() {
        // setCanCancel(false) means the dialog can only be left through one of its two buttons.
        // rxShow then delivers the chosen button as a Boolean.
        SimpleDialog.buildConfirmDialog("账号状态异常",
                        "系统检测到登录账号状态异常，暂时无法登录，如需帮助请联系13000000000或添加微信号 support-0000",
                        "拨打电话",
                        getString(R.string.str_cancel), this).setCanCancel(false)
                .rxShow(this)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean btn) throws Exception {
                        // True is the call button; the number dialed is the one shown in the
                        // message. Both branches then finish, so the activity never stays open
                        // behind a closed dialog.
                        if (btn) {
                            ViewUtils.callPhoneNO("13000000000", SampleDialogActivity.this);
                        }
                        finish();
                    }
                });
    }

}
