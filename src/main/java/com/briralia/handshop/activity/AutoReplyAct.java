/*
 * Configures an automatic reply to customer enquiries on top of the shared auto-message settings
 * screen, filling in the titles and hint texts that the parent screen leaves generic. loadData
 * fetches the current reply (image, on/off flag, text) and hands it to initData. openAutoMsg and
 * closeAutoMsg show or hide the editing area, and save posts the edited reply and reports the
 * outcome through a callback. The toasts shown on opening and closing are also supplied here.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.GetAutoGreetingsMsgRequest;
import com.briralia.handshop.request.SetAutoGreetingsMsgRequest;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;

/**
 * 自动回复
 */
public class AutoReplyAct extends AutoMsgSettingAct {
    private TextView txtOpntHint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtTitle.setText("自动回复");
        txtFunDesc.setText("自动回复");
        txtHint.setVisibility(View.VISIBLE);
        txtHint.setText("开启自动回复后，收到用户的咨询后将会自动发送自动回复的内容给客户。");

        // Looked up after super.onCreate because this class sets no layout of its own, so the view
        // must come from the layout built while the parent is created. openAutoMsg and
        // closeAutoMsg toggle it together with the editing area.
        txtOpntHint  =  findViewById(R.id.txt_opnt_hint);
        txtOpntHint.setText("默认发送频率为每隔48小时的客服消息会自动触发一次自动回复。");

    }
    @Override
    protected void showOpenHint(){
        ViewUtils.showToast("自动回复已开启");
    }

    @Override
    protected void showCloseHint(){
        ViewUtils.showToast("自动回复已关闭");
    }
    @Override
    public void loadData() {
        GetAutoGreetingsMsgRequest request = new GetAutoGreetingsMsgRequest();
        // onFail does nothing, so after a failed load the screen keeps whatever state it had
        // before.
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                initData(request.getImageUrl(),request.isEnable(),request.getText());
            }

            @Override
            public void onFail(int errState) {

            }
        });
        request.start();
    }


    @Override
    public void openAutoMsg() {
        viewAutoMsgSetting.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.VISIBLE);
        txtFrequency.setVisibility(View.VISIBLE);
        imgSelect.setVisibility(View.VISIBLE);
        txtOpntHint.setVisibility(View.VISIBLE);

        switchIos.setChecked(true);
        // The frequency label and content text are restored from selKeyValue and oldText, so
        // reopening shows the last chosen values rather than blank fields.
        txtFrequency.setText(selKeyValue.value);
        etContent.setText(oldText);
        // Only the first selected image is previewed; an empty list leaves imgSelect as it was.
        if (!DataUtil.listIsNull(selImages))
            Glide.with(this).load(selImages.get(0).path).into(imgSelect);

    }

    @Override
    public void closeAutoMsg() {
        txtOpntHint.setVisibility(View.GONE);
        viewAutoMsgSetting.setVisibility(View.GONE);
        btnHintSetting.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);
    }

    @Override
    public void save(String imageUrl,String text, ParamCallBack<Boolean> callBack, int enable) {
        // The callback gets true on success and false on any failure, and may be null when the
        // caller does not need the outcome.
        SetAutoGreetingsMsgRequest request = new SetAutoGreetingsMsgRequest("5", text, enable, imageUrl);
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                if (callBack != null) {
                    callBack.onCall(true);
                }
            }

            @Override
            public void onFail(int status) {
                if (callBack != null) {
                    callBack.onCall(false);
                }
            }
        });
        request.start();
    }



    /**
     * Launched for a result, so the caller gets control back in onActivityResult with the given
     * requestCode.
     */
    public static void  start(Activity activity, int requestCode){

        Intent intent = new Intent(activity, AutoReplyAct.class);
        ViewUtils.startActivityForResult(intent, activity, requestCode);
    }
}
