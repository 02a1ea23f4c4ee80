/*
 * Shows a confirmation dialog asking to restart the app, using the alert text saved in
 * preferences, or a default string when that is empty. Confirming relaunches the task at LaunchAct
 * and ends the process; declining just closes this screen.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.PreferUtil;

public class PatchSuccessRebootActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PatchSuccessRebootActivity.class);
        // Needed because the given context may not be an activity, and starting an activity from
        // outside one requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String remark = PreferUtil.getInstance().getRebootDialogAlert();
        CommonConfirmDialog dialog = CommonConfirmDialog.build(this, getString(R.string.str_sure), getString(R.string.wx_share_dialog_negative_button_text))
                .setAlertStr(TextUtils.isEmpty(remark) ? getString(R.string.str_patch_success_reboot_alert) : remark);

        if (dialog.getDialog() != null) {
            dialog.getDialog().setCanceledOnTouchOutside(false);
        }
        dialog.rxShow()
            .as(HttpApiService.autoDisposable(getLifecycle()))
            .subscribe(sure -> {
                if (sure) {
                    // makeRestartActivityTask builds an intent that clears the task and starts
                    // LaunchAct as its root; System.exit(0) then ends the current process, so the
                    // relaunch runs in a new one.
                    startActivity(Intent.makeRestartActivityTask(new Intent(this, LaunchAct.class).getComponent()));
                    System.exit(0);
                } else {
                    finish();
                }
            }, Throwable::printStackTrace);
    }
}
