/*
 * Lets the user turn the customer-service popup reminder on or off and hands the final state back
 * to the caller as a result code. The caller passes two flags through start: enableRegard, which
 * is 2 once the auto-greeting is on, and enableCsPopup, which is 1 for off and 2 for on. If the
 * greeting is still off, turning the popup on is refused with a confirm dialog that leads to the
 * greeting settings screen, and that screen's answer comes back through onActivityResult. Each
 * real change goes through openOrclose, and the server's reply decides the value that finish
 * returns.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.SetKeFuStatusRequest;
import com.briralia.handshop.utils.ViewUtils;

public class KeFuDialogSettingAct extends BasicAct {
    private View btnBack;
    protected SwitchButton switchbtn;
    /**
     * 1 means the auto-greeting is off and blocks turning the popup on. Any other value lets the
     * on request go straight out, and it becomes 2 once the greeting screen reports the greeting
     * as on.
     */
    private int enableRegard;
    /**
     * 1 means the popup is off and shows the switch unchecked; any other value shows it checked.
     */
    private int enableCsPopup;
    private final int ATUO_CALL_MSG = 102;
    private CommonConfirmDialog commonConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_kefu_dialog_settting);
        Intent intent = getIntent();
        enableRegard = intent.getIntExtra("enableRegard", 1);
        // A missing extra counts as greeting off (1) and popup on (2).
        enableCsPopup = intent.getIntExtra("enableCsPopup", 2);
        switchbtn = (SwitchButton) findViewById(R.id.switchbtn);
        if (enableCsPopup == 1) {
            switchbtn.setChecked(false);
        } else {
            switchbtn.setChecked(true);
        }
        btnBack = findViewById(R.id.btn_back);

        switchbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (enableRegard == 1) {
                        // Set from inside this listener, the switch doesn't call it again, so
                        // turning it back off sends no request before the dialog shows.
                        switchbtn.setChecked(false);
                        showDelDialog();
                    } else {
                        openOrclose(2);
                    }
                } else {
                    // Turning the popup off does not depend on the greeting, so unchecking always
                    // sends 1.
                    openOrclose(1);
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeFuDialogSettingAct.this.finish();
            }
        });
    }

    /**
     * 开启或关闭弹窗提醒
     * @param enableCsPopup
     */
    private void openOrclose(int enableCsPopup) {
        // The switch already shows the new state while this request runs, because the reply
        // arrives later on the listener.
        SetKeFuStatusRequest setKeFuStatusRequest = new SetKeFuStatusRequest(enableCsPopup);
        setKeFuStatusRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // The field changes only on success. On failure it keeps the old value, which the
                // switch goes back to and finish returns; the request has shown why it failed.
                KeFuDialogSettingAct.this.enableCsPopup = enableCsPopup;
                ViewUtils.showToast(enableCsPopup == 1? "弹窗提醒已关闭": "弹窗提醒已开启");
            }

            @Override
            public void onFail(int code) {
                // setCheckedNoEvent moves the switch without calling the change listener, so
                // putting it back sends no second request. For example, if a request for 2 fails
                // while the field is still 1, the switch goes back to unchecked.
                switchbtn.setCheckedNoEvent(KeFuDialogSettingAct.this.enableCsPopup != 1);
            }
        });
        setKeFuStatusRequest.start();
    }

    private void showDelDialog() {
        // The dialog is built once and then reused, so both buttons' listeners and texts are set
        // again every time it is shown.
        if (commonConfirmDialog == null) {
            commonConfirmDialog = new CommonConfirmDialog();
        }
        commonConfirmDialog.getTvCancel().setOnClickListener(v ->
                commonConfirmDialog.dismiss());
        commonConfirmDialog.getTvOk().setOnClickListener(v ->
        {
            AutoGreetingsMsgSettingAct.start(this, ATUO_CALL_MSG);
            commonConfirmDialog.dismiss();
        });
        commonConfirmDialog.getTvOk().setText("去开启");
        commonConfirmDialog.getTvCancel().setText("取消");
        commonConfirmDialog.setAlertStr("请先开启「接入时自动问候语」功能");
        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
        commonConfirmDialog.show();
    }

    @Override
    public void finish() {
        // Greeting on (2) with popup off (1) gives result 3; any other pair returns the popup flag
        // itself. For example, enableRegard 1 with enableCsPopup 2 returns 2.
        if (enableRegard == 2 && enableCsPopup == 1) {
            setResult(3);
        } else {
            setResult(enableCsPopup);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AUTO_MSG_OPEN from the greeting screen means the greeting is now on. Checking the
        // switch re-runs the listener, which now sends openOrclose(2).
        if (requestCode == ATUO_CALL_MSG && resultCode == AutoMsgSettingAct.AUTO_MSG_OPEN) {
            enableRegard = 2;
            switchbtn.setChecked(true);
        }
    }

    public static void start(Activity activity, int enableRegard, int enableCsPopup, int requestCode) {
        Intent intent = new Intent(activity, KeFuDialogSettingAct.class);
        intent.putExtra("enableRegard", enableRegard);
        intent.putExtra("enableCsPopup", enableCsPopup);
        ViewUtils.startActivityForResult(intent, activity, requestCode);
    }
}
