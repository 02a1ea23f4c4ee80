/*
 * Opens when a Umeng push notification is tapped, then routes the message's "custom" payload. If
 * HandshopApplication.actList is empty, the payload goes to LaunchAct as an extra. Otherwise it
 * goes to PushManager directly. The screen is transparent and short-lived: it closes one second
 * after creation, on any touch-down, or as soon as onMessage finishes.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.umeng.message.UmengNotifyClickActivity;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.push.PushManager;
import com.briralia.handshop.utils.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMiddlewareActivity extends UmengNotifyClickActivity {
    private Handler mHandler;
    private Runnable autoFinishRunable;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtil.setTransparent(this);
        Log.i("PushMiddlewareActivity", "push middleware, handle push message.");
        mHandler =new Handler();
        // The runnable is kept so that onMessage can cancel this one-second auto-close.
        mHandler.postDelayed(autoFinishRunable=this::finish,1000);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        // The "body" extra is JSON whose own "body" object carries the "custom" string. A missing
        // or invalid JSON payload is only logged, and the activity still finishes.
        String msgJson = intent.getStringExtra("body");

        try {
            JSONObject json = new JSONObject(msgJson);
            JSONObject body = json.optJSONObject("body");
            if (body != null) {

                String customStr = body.optString("custom");

                if(HandshopApplication.actList.size() == 0) {

                    Intent launchAct = new Intent(this, LaunchAct.class);
                    // The extra is set only for a non-empty payload, so LaunchAct gets no push
                    // extra when "custom" is absent.
                    if (!TextUtils.isEmpty(customStr))
                        launchAct.putExtra(IntentExtraConstants.EXTRA_PUSH_MSG, customStr);

                    startActivity(launchAct);
                }else{
                    //处理推送消息
                    PushManager.getInstance().onReceiveMsg(this, customStr);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // onMessage finishes the activity itself, so the pending auto-close is removed first.
        if(mHandler!=null&&autoFinishRunable!=null) {
            mHandler.removeCallbacks(autoFinishRunable);
        }
        finish();
    }



    /**
     * 关闭activity
     */
    @Override
    public void finish() {
        super.finish();;
    }
}
