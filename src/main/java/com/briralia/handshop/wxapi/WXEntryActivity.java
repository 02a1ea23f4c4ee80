package com.briralia.handshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briralia.handshop.utils.ViewUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat hands the answer to a login (SendAuth) or share request to this activity. A granted
 * login's code is exchanged at WeChat's open API for the user's unionid, nickname and head image,
 * which go out as a String[] of those three for the login and binding screens.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    static final String APP_ID = "YOUR_WECHAT_APP_ID";
    static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * WeChat's open API, where the login code is exchanged.
     */
    public static String weChatApi = "https://api.weixin.qq.com/";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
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
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                fetchUserInfo(((SendAuth.Resp) resp).code);
            } else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                ViewUtils.showToast("微信授权失败");
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ViewUtils.showToast("分享成功");
        }
        finish();
    }

    private static void fetchUserInfo(String code) {
        Observable.fromCallable(() -> {
            OkHttpClient client = new OkHttpClient();
            JSONObject token = get(client, weChatApi + "sns/oauth2/access_token?appid=" + APP_ID + "&secret="
                    + APP_SECRET + "&code=" + code + "&grant_type=authorization_code");
            JSONObject user = get(client, weChatApi + "sns/userinfo?access_token=" + token.getString("access_token")
                    + "&openid=" + token.getString("openid"));
            return new String[]{user.getString("unionid"), user.optString("nickname"), user.optString("headimgurl")};
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> EventBus.getDefault().post(userInfo),
                        throwable -> ViewUtils.showToast("获取微信用户信息失败"));
    }

    /**
     * WeChat answers errors with an errcode object, which lacks the fields read above.
     */
    private static JSONObject get(OkHttpClient client, String url) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
