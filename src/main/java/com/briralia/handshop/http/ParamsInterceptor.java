/*
 * Rewrites every outgoing request as an application interceptor. Form bodies become a JSON object,
 * and token, device and version headers are added before the request goes on. Any method other
 * than GET is sent as POST with the rewritten body. The device id comes from preferences. When it
 * is empty it is fetched and stored back in preferences and in HandshopApplication.imei.
 */
package com.briralia.handshop.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.briralia.handshop.Config;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.ImeiUtil;
import com.briralia.handshop.utils.PreferUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {
    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HashMap<String, String> params = new HashMap<>();

        RequestBody afterBody = request.body();
        // Empty values are dropped, so a form with a=1 and b="" becomes {"a":"1"}. Keys keep their
        // URL encoding, a repeated name keeps its last value, and HashMap gives no fixed key
        // order.
        if (request.body() instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {

                if (!TextUtils.isEmpty(formBody.value(i))) {
                    params.put(formBody.encodedName(i), formBody.value(i));
                }
            }

            ObjectMapper objectMapper = new ObjectMapper();
            String encoded_params = objectMapper.writeValueAsString(params);
            afterBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encoded_params);
        }

        String token = PreferUtil.getInstance().getToken();

        Request.Builder newBuilder = request.newBuilder();

        if (!TextUtils.isEmpty(token)) {
            newBuilder.addHeader("Authorization", token);
        }

        // HONEYCOMB_MR2 is API 13, so every newer device sends Connection: close.
        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            newBuilder.addHeader("Connection", "close");
        }

        String imei = PreferUtil.getInstance().getString("imei", "");
        Log.d("yam", "imei:" + imei);
        if (TextUtils.isEmpty(imei)) {
            try {
                imei = ImeiUtil.getImei(HandshopApplication.getContext());
            } catch (Exception e) {
                e.printStackTrace();
                // A missing phone permission becomes an IOException that fails the call. Any other
                // failure leaves imei empty, and the empty value is stored.
                if (e instanceof SecurityException) {
                    throw new IOException("请在权限设置中允许电话权限");
                }
            }
            HandshopApplication.imei = imei;
            PreferUtil.getInstance().putString("imei", HandshopApplication.imei);
        }
        if (!TextUtils.isEmpty(HandshopApplication.oaid)) {
            newBuilder.addHeader("oaid", HandshopApplication.oaid);
        }
        // The same device value is sent under both androidid and DeviceID.
        newBuilder.addHeader("androidid", imei);
        newBuilder.addHeader("DeviceID", imei);
        newBuilder.addHeader("DeviceType", "1");
        newBuilder.addHeader("terminalType", "app");
        newBuilder.addHeader("codeVersion", "" + AppUtil.getAPPVersionCodeFromAPP(HandshopApplication.getInstance()));
        //是否测试环境
        if (Config.isDebugMode) {
            newBuilder.addHeader("evn", "pre");
        }
        String method = request.method();
        // GET keeps its method. PUT, DELETE and every other method go out as POST.
        if ("GET".equals(method)) {
            return chain.proceed(
                    newBuilder.build()
            );
        } else {
            return chain.proceed(
                    newBuilder.post(afterBody).build()
            );
        }
    }
}
