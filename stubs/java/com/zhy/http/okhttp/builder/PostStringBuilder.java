// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp), which no registry serves: builds a POST
// request whose body is a string of the given media type.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {
    private String url;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
    private Map<String, String> headers;
    private String content = "";

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        // A null type stays null here, so the body has no media type; okhttputils falls back to
        // plain text instead.
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public PostStringBuilder content(String content) {
        // A null content sends an empty body here; okhttputils throws on a null content instead.
        this.content = content == null ? "" : content;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(mediaType, content));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue() == null ? "" : header.getValue());
            }
        }
        return new RequestCall(builder.build());
    }
}
