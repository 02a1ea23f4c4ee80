package com.briralia.handshop.http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets one request set its own timeouts in seconds through the headers
 * "CUSTOM_TIMEOUT:true", "CONNECT_TIMEOUT", "READ_TIMEOUT" and "WRITE_TIMEOUT". The headers are
 * removed before the request is sent; requests without them keep the client's timeouts.
 */
public class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!"true".equals(request.header("CUSTOM_TIMEOUT"))) {
            return chain.proceed(request);
        }
        Chain custom = chain;
        String connect = request.header("CONNECT_TIMEOUT");
        String read = request.header("READ_TIMEOUT");
        String write = request.header("WRITE_TIMEOUT");
        if (!TextUtils.isEmpty(connect)) {
            custom = custom.withConnectTimeout(Integer.parseInt(connect), TimeUnit.SECONDS);
        }
        if (!TextUtils.isEmpty(read)) {
            custom = custom.withReadTimeout(Integer.parseInt(read), TimeUnit.SECONDS);
        }
        if (!TextUtils.isEmpty(write)) {
            custom = custom.withWriteTimeout(Integer.parseInt(write), TimeUnit.SECONDS);
        }
        Request stripped = request.newBuilder()
                .removeHeader("CUSTOM_TIMEOUT")
                .removeHeader("CONNECT_TIMEOUT")
                .removeHeader("READ_TIMEOUT")
                .removeHeader("WRITE_TIMEOUT")
                .build();
        return custom.proceed(stripped);
    }
}
