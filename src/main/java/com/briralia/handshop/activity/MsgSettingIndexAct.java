/*
 * Shows the on/off state of several automatic-message features and opens a settings screen for
 * each one. On creation it binds the row views, registers this activity as their click listener,
 * and starts an AutoMsgListRequest. When that request succeeds, it fills the labels and caches two
 * flags. Each child screen is started with its own request code. onActivityResult reads the
 * child's resultCode as the feature's new state, and setFunState turns a state into a label, where
 * 2 means on. The two cached flags are kept in step with those results, so the dialog-settings
 * screen always gets the latest values.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.request.AutoMsgListRequest;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.utils.ViewUtils;

public class MsgSettingIndexAct extends BasicAct implements View.OnClickListener {

    private View btnHintSetting;
    private View btnAutoMsg;
    private View btnDialogSetting;
    private View btnBack;

    private TextView txtHintSetting;
    private TextView txtDialogSetting;
    private TextView txtAutoMsg;

    /**
     * Request codes that tell the child screens apart when their results come back in
     * onActivityResult.
     */
    private final int ATUO_HINT_MSG = 101;
    private final int ATUO_CALL_MSG = 102;
    private final int KEFU_DIALOG = 103;
    private final int ATUO_REPLY = 104;
    private View btnAutoReply;
    private TextView txtAutoReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.win_msg_setting);

        txtAutoMsg = findViewById(R.id.txt_auto_msg);
        txtHintSetting = findViewById(R.id.txt_hint_setting);
        btnHintSetting = findViewById(R.id.btn_hint_setting);
        btnAutoMsg = findViewById(R.id.btn_auto_msg);
        btnDialogSetting = findViewById(R.id.btn_dialog_setting);
        btnBack = findViewById(R.id.btn_back);

        btnDialogSetting = findViewById(R.id.btn_dialog_setting);

        txtDialogSetting = findViewById(R.id.txt_dialog_setting);
        btnAutoReply = findViewById(R.id.btn_auto_reply);
        txtAutoReply = findViewById(R.id.txt_auto_reply);
        ((TextView) findViewById(R.id.txt_title)).setText("自动回复设置");
        btnHintSetting.setOnClickListener(this);
        btnAutoMsg.setOnClickListener(this);
        btnDialogSetting.setOnClickListener(this);
        btnAutoReply.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // The server's current flags are shown only after onOK runs. onFail does nothing, so the
        // labels keep whatever text the layout gave them.
        AutoMsgListRequest request = new AutoMsgListRequest();
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // These two flags are cached because KeFuDialogSettingAct.start needs them later,
                // when the dialog-settings row is clicked.
                enableRegard=request.getEnableRegard();
                enableCsPopup=request.getEnableCsPopup();
                setFunState(request.getEnableCsPopup(), txtDialogSetting);

                setFunState(request.getEnableHint(), txtHintSetting);
                setFunState(request.getEnableRegard(), txtAutoMsg);


            }

            @Override
            public void onFail(int err_code) {

            }
        });
        request.start();
    }

    /**
     * Only the value 2 counts as on. For example, 2 gives "开启", while 1, 0 or any other value
     * gives "关闭".
     */
    private void setFunState(int state, TextView view) {
        if (state == 2) {
            view.setText("开启");
        } else {
            view.setText("关闭");
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MsgSettingIndexAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_hint_setting://激活空闲会话
                AutoActivateConverSettingAct.start(this, ATUO_HINT_MSG);
                break;
            case R.id.btn_auto_msg://对首次咨询进行打招呼
                AutoGreetingsMsgSettingAct.start(this, ATUO_CALL_MSG);
                break;
            case R.id.btn_dialog_setting:
                // Passes the cached flags. If the row is clicked before the list request succeeds,
                // both are still the int default of 0.
                KeFuDialogSettingAct.start(this,enableRegard,enableCsPopup, KEFU_DIALOG);
                break;
            case R.id.btn_auto_reply:
                AutoReplyAct.start(this, ATUO_REPLY);
                break;
            case R.id.btn_back:
                finish();
                break;
        }

    }

    /**
     * Both flags use the same 2-means-on convention as setFunState. They are written by the list
     * request and by the greeting and dialog results.
     */
    private int enableCsPopup, enableRegard;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child closed without saving changes nothing here.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // Here resultCode is the feature's new state value, not the usual OK flag. That is why it
        // goes straight into setFunState.
        switch (requestCode) {
            case ATUO_HINT_MSG:
                setFunState(resultCode, txtHintSetting);
                break;
            case ATUO_CALL_MSG:
                // Greeting result 1 also turns the dialog label off and sets enableCsPopup to 1.
                // With any other code, for example 2, only the greeting label and enableRegard
                // change.
                if (resultCode == 1) {
                    enableCsPopup = 1;
                    setFunState(resultCode, txtDialogSetting);
                }
                setFunState(resultCode, txtAutoMsg);
                enableRegard=resultCode;
                break;
            case KEFU_DIALOG:
                // Result 2 turns greeting and dialog both on. Result 3 turns greeting on and the
                // dialog off. Any other code only relabels the dialog row and leaves both cached
                // flags as they were.
                if (resultCode == 2) {
                    setFunState(resultCode, txtAutoMsg);
                    enableRegard=resultCode;
                    enableCsPopup=resultCode;
                    setFunState(resultCode, txtDialogSetting);
                }  else if (resultCode ==3) {
                    enableRegard=2;
                    enableCsPopup=1;
                    setFunState(2, txtAutoMsg);
                    setFunState(1, txtDialogSetting);
                }else {
                    setFunState(resultCode, txtDialogSetting);
                }

                break;
            case ATUO_REPLY:
                setFunState(resultCode, txtAutoReply);
                break;
        }
    }
}
