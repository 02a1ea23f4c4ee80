/*
 * Configures the greeting sent automatically when a user opens the customer-service chat, reusing
 * the shared auto-message screen. onCreate sets the texts and the four frequency choices. loadData
 * fetches the stored greeting and maps its frequency onto a choice before calling initData. save
 * posts the chosen frequency key, image path, enable state and text, and reports the outcome to
 * the callback.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.GetAutoGreetingsMsgRequest;
import com.briralia.handshop.request.SetAutoGreetingsMsgRequest;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;

public class AutoGreetingsMsgSettingAct extends AutoMsgSettingAct {
    public static void start(Activity activity, int requestCode) {
        ViewUtils.startActivityForResult(new Intent(activity, AutoGreetingsMsgSettingAct.class), activity, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txtTitle.setText("接入时自动问候语");
        txtFunDesc.setText("接入时自动问候语");
        txtAutoSendDesc.setText("自动发送频率");
        // The list runs from key 4 down to key 1, so frequency f sits at index 4 - f. loadData
        // relies on this order.
        mKeyValues = new ArrayList<KeyValue>();
        mKeyValues.add(new KeyValue("4", "10分钟内不再发送", false));
        mKeyValues.add(new KeyValue("3", "30分钟内不再发送", false));
        mKeyValues.add(new KeyValue("2", "仅首次接入发送一次", false));
        mKeyValues.add(new KeyValue("1", "每次接入都发送", false));
        txtHint.setText("开启后，用户打开「客服会话」页面将受到一则你的自动问候语，内容可以为文字或图片，如图所示：");


    }

    @Override
    public void loadData() {
        GetAutoGreetingsMsgRequest request = new GetAutoGreetingsMsgRequest();
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // For example, frequency 4 gives index 0 and frequency 1 gives index 3. The
                // mapping holds only for frequencies 1 to 4.
                selKeyValue = mKeyValues.get(4 - request.getFrequency());
                selKeyValue.isSel = true;
                initData(request.getImageUrl(), request.isEnable(), request.getText());
            }

            @Override
            public void onFail(int re) {

            }
        });
        request.start();
    }

    @Override
    protected void showOpenHint() {
        ViewUtils.showToast("自动问候语已开启");
    }

    @Override
    protected void showCloseHint() {
        ViewUtils.showToast("自动问候语已关闭");
    }

    @Override
    public void save(String etContent, String newPath, ParamCallBack<Boolean> callBack,int isEnable) {
        // Arguments follow this request's constructor order: frequency key first, then image path,
        // enable state and text.
        SetAutoGreetingsMsgRequest request = new SetAutoGreetingsMsgRequest(selKeyValue.key, newPath, isEnable, etContent);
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
