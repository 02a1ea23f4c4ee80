package com.briralia.handshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briralia.handshop.eventbus.EventBusUtils;
import com.briralia.handshop.eventbus.EventMessage;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands the outcome of a payment (sent by WeChatPayHelper) to this activity. The outcome
 * goes on as event 1000 carrying WeChat's errCode, which WeChatPayHelper turns into a PayResult:
 * only errCode 0 from WeChat counts as paid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBusUtils.post(new EventMessage<>(1000, resp.errCode));
        }
        finish();
    }
}
