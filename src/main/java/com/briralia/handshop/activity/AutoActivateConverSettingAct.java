/*
 * Configures the automatic message sent when a user has not replied for a long time, on top of the
 * shared auto-message screen. onCreate fills the shared labels and the four delay choices. The
 * base class calls loadData, which fetches the stored setting, marks the matching choice and
 * passes the image, enable state and text to initData. save sends the chosen delay key with the
 * text and image path and reports success or failure to the given callback.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.GetAutoActivateConverRequest;
import com.briralia.handshop.request.SetAutoActivateConverRequest;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;

public class AutoActivateConverSettingAct extends AutoMsgSettingAct {
    /**
     * Opens the screen for a result; after a successful save, finish returns the saved enable
     * state as the result code.
     */
    public static void start(Activity activity, int requestCode) {
        ViewUtils.startActivityForResult(new Intent(activity, AutoActivateConverSettingAct.class), activity, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtTitle.setText("长时间未回复提示语");
        txtFunDesc.setText("长时间未回复提示语");
        txtAutoSendDesc.setText("自动发送时间");
        // Each key is the delay sent to the server and matches its label in seconds, so 3600 is
        // one hour. loadData depends on this list order.
        mKeyValues = new ArrayList<KeyValue>();
        mKeyValues.add(new KeyValue("3600", "1小时后发送一次", false));
        mKeyValues.add(new KeyValue("43200", "12小时后发送一次", false));
        mKeyValues.add(new KeyValue("86400", "24小时后发送一次", false));
        mKeyValues.add(new KeyValue("172800", "48小时后发送一次", false));
        imgHint.setImageResource(R.drawable.changshijianweihuifu);
        txtHint.setText("开启后，用户若长时间未回复消息，将会在一定时间后再次自动发送一则消息给用户");
    }

    @Override
    public void loadData() {
        GetAutoActivateConverRequest request = new GetAutoActivateConverRequest();
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // Maps the stored delay back to a list entry by value. Any value other than the
                // four listed falls back to the 48-hour entry at index 3.
                switch (request.getTime()){
                    case 3600:
                        selKeyValue = mKeyValues.get(0);
                        break;
                    case 43200:
                        selKeyValue = mKeyValues.get(1);
                        break;
                    case 86400:
                        selKeyValue = mKeyValues.get(2);
                        break;
                    case 172800:
                        selKeyValue = mKeyValues.get(3);
                        break;
                    default:
                        selKeyValue = mKeyValues.get(3);
                        break;
                }
                // selKeyValue is set before initData because openAutoMsg shows its label when the
                // stored state is open.
                selKeyValue.isSel = true;
                initData(request.getImageUrl(), request.getIsEnable(), request.getText());
            }

            @Override
            public void onFail(int re) {

            }
        });
        request.start();
    }

    @Override
    protected void showOpenHint() {
        ViewUtils.showToast("自动提示语已开启");
    }

    @Override
    protected void showCloseHint() {
        ViewUtils.showToast("自动提示语已关闭");
    }

    @Override
    public void save(String etContent, String newPath, ParamCallBack<Boolean> callBack, int isEnable) {
        // The delay key comes from selKeyValue, which loadData, the choice dialog or the switch
        // fallback has set. Switching the toggle off also ends up here.
        SetAutoActivateConverRequest request = new SetAutoActivateConverRequest(newPath, isEnable, etContent, selKeyValue.key);
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                if (callBack != null) {
                    callBack.onCall(true);
                }
            }

            @Override
            public void onFail(int re) {
                if (callBack != null) {
                    callBack.onCall(false);
                }
            }
        });
        request.start();
    }
}
