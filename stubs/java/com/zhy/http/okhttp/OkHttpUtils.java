// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp), which no registry serves: request builders
// over one shared OkHttp client.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** A POST whose body is a string. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
