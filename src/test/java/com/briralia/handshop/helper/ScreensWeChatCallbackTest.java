/*
 * Feeds hand-built WeChat responses into the two callback screens and checks what reaches the rest
 * of the app. Pay responses go from WXPayEntryActivity to a WeChatPayHelper, whose subject
 * completes with one PayResult. A granted login makes WXEntryActivity call a local HTTP server
 * that answers the token and user-info requests. The test then waits on the main looper for the
 * String[] that the screen posts on EventBus.
 */
package com.briralia.handshop.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.briralia.handshop.modle.PayResult;
import com.briralia.handshop.wxapi.WXEntryActivity;
import com.briralia.handshop.wxapi.WXPayEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensWeChatCallbackTest {

    /**
     * Subscribes to the helper's subject before the response is delivered, so the emitted
     * PayResult is captured, and drives the errCode through a freshly created pay screen. It then
     * unregisters the helper so that helpers from earlier calls don't also receive later
     * responses.
     */
    private PayResult pay(int errCode) {
        WeChatPayHelper helper = WeChatPayHelper.with(RuntimeEnvironment.getApplication());
        TestObserver<PayResult> result = helper.subject.test();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        EventBus.getDefault().unregister(helper);
        result.assertComplete();
        return result.values().get(0);
    }

    @Test
    public void payResultReachesPayHelper_onlyWeChatsSuccessIsPaid() {
        // For a general error the test asserts only that the status is not SUCCESS, so any other
        // status passes.
        assertNotEquals(PayResult.SUCCESS, pay(BaseResp.ErrCode.ERR_COMM).getResultStatus());
        assertEquals(PayResult.CANCEL, pay(BaseResp.ErrCode.ERR_USER_CANCEL).getResultStatus());
        assertEquals(PayResult.SUCCESS, pay(BaseResp.ErrCode.ERR_OK).getResultStatus());
    }

    /**
     * Receives the login event on EventBus; userInfo stays null until the post arrives, and the
     * wait loop polls for exactly that.
     */
    public static class LoginSubscriber {
        String[] userInfo;

        @Subscribe
        public void weChatLoginSucess(String[] userInfo) {
            this.userInfo = userInfo;
        }
    }

    @Test
    public void grantedLoginPostsUnionIdNicknameAndHead() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when weChatApi is built.
        HttpServer weChat = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        weChat.createContext("/sns/", exchange -> {
            String path = exchange.getRequestURI().toString();
            // The server answers the token request only for code C0DE, and the user-info request
            // only with the token T and openid O from the first answer. Anything else gets an
            // errcode body, so the expected array arrives only if the screen chains the two
            // requests with those values.
            String body = path.contains("oauth2/access_token") && path.contains("code=C0DE")
                    ? "{\"access_token\":\"T\",\"openid\":\"O\"}"
                    : path.contains("userinfo") && path.contains("access_token=T&openid=O")
                    ? "{\"unionid\":\"U1\",\"nickname\":\"小明\",\"headimgurl\":\"http://h/1.png\"}"
                    : "{\"errcode\":40029}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        weChat.start();
        WXEntryActivity.weChatApi = "http://127.0.0.1:" + weChat.getAddress().getPort() + "/";
        LoginSubscriber subscriber = new LoginSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            SendAuth.Resp granted = new SendAuth.Resp();
            granted.errCode = BaseResp.ErrCode.ERR_OK;
            granted.code = "C0DE";
            Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(granted);
            // Polls up to 100 times at 50 ms each, about 5 seconds, idling the main looper each
            // round so that a post made on the main thread is delivered.
            for (int i = 0; i < 100 && subscriber.userInfo == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertArrayEquals(new String[]{"U1", "小明", "http://h/1.png"}, subscriber.userInfo);
        } finally {
            // Runs even when the assertion fails, so neither the subscriber nor the server
            // outlives the test.
            EventBus.getDefault().unregister(subscriber);
            weChat.stop(0);
        }
    }
}
