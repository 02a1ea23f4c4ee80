/*
 * Examines HTTP traffic as an OkHttp interceptor without changing the request or the response.
 * When the level is above NONE and the request has no non-empty LoggingInterceptorLevel header, it
 * copies the request body into a scratch buffer and forwards the request. For HEADERS or BODY it
 * also pulls the whole response body into the source's buffer and runs the plaintext check on it.
 * A failed forward is logged with the URL under the tag "yam" and rethrown. HttpApiService
 * installs it as a network interceptor at BODY.
 */
package com.briralia.handshop.http;

import android.text.TextUtils;
import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class AppHttpLoggingInterceptor implements Interceptor {
    /**
     * Fallback charset used when a content type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final AppHttpLoggingInterceptor.Logger logger;
    /**
     * Volatile so a setLevel call on one thread is seen by requests running on OkHttp's threads.
     * It starts at NONE, so a new instance only forwards until setLevel is called.
     */
    private volatile AppHttpLoggingInterceptor.Level level;

    public AppHttpLoggingInterceptor(AppHttpLoggingInterceptor.Logger logger) {
        this.level = AppHttpLoggingInterceptor.Level.NONE;
        this.logger = logger;
    }

    public AppHttpLoggingInterceptor() {
        // DEFAULT has an empty log body, so it discards every message.
        this(AppHttpLoggingInterceptor.Logger.DEFAULT);
    }

    /**
     * Null is rejected with an exception rather than treated as NONE. Returning this lets calls
     * chain.
     */
    public AppHttpLoggingInterceptor setLevel(AppHttpLoggingInterceptor.Level level) {
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        } else {
            this.level = level;
            return this;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Read once into a local, so one request sees a single level even if setLevel runs at the
        // same time.
        AppHttpLoggingInterceptor.Level level = this.level;
        Request request = chain.request();
        // TextUtils.isEmpty treats an absent header and an empty value alike. Any non-empty value
        // of LoggingInterceptorLevel makes the request skip all inspection.
        if (level != AppHttpLoggingInterceptor.Level.NONE && TextUtils.isEmpty(request.headers().get("LoggingInterceptorLevel"))) {
            boolean logBody = level == AppHttpLoggingInterceptor.Level.BODY;
            // BODY gives logBody=true and logHeaders=true, HEADERS gives false/true, and BASIC
            // gives false/false.
            boolean logHeaders = logBody || level == AppHttpLoggingInterceptor.Level.HEADERS;
            RequestBody requestBody = request.body();
            boolean hasRequestBody = requestBody != null;
            Connection connection = chain.connection();
            // OkHttp gives no connection to application interceptors, so HTTP_1_1 is the fallback
            // there.
            Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
            String url = request.url().toString();
            if (hasRequestBody && logHeaders) {
                Buffer buffer = new Buffer();
                // writeTo serializes into a separate buffer. The request that is forwarded keeps
                // its own body.
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // charset(UTF8) returns the content type's charset, or UTF8 when it declares
                    // none.
                    charset = contentType.charset(UTF8);
                }
            }

            Response response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                Log.e("yam", "接口异常" + ":" + url);
                throw e;
            }

            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();

            if (logHeaders) {
                // buffer the whole response body
                BufferedSource source = responseBody.source();
                // The bytes stay in the source, so the caller can still read the full response.
                source.request(Long.MAX_VALUE);
                // This is the source's own buffer, so reading from it would take bytes from the
                // caller; isPlaintext only copies from it.
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                isPlaintext(buffer);
            }

            return response;
        } else {
            return chain.proceed(request);
        }
    }

    /**
     * Copies at most the first 64 bytes and decodes up to 16 code points from the copy. Any ISO
     * control character that is not whitespace gives false. For example "{\"a\":1}" gives true and
     * a leading 0x00 byte gives false. A multi-byte UTF-8 sequence cut off at the end of the
     * prefix makes readUtf8CodePoint throw EOFException, which also gives false.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // The smaller of size and 64: a 10-byte body copies 10 bytes, a 200-byte body copies
            // 64.
            long byteCount = buffer.size() < 64L ? buffer.size() : 64L;
            buffer.copyTo(prefix, 0L, byteCount);

            for (int i = 0; i < 16 && !prefix.exhausted(); ++i) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * True for any Content-Encoding other than identity, compared case-insensitively. "gzip" gives
     * true, while "IDENTITY" or a missing header give false.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * intercept only tests for NONE, HEADERS and BODY. BASIC takes the inspecting branch, but with
     * logHeaders false, so only the failure log can happen.
     */
    public static enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY;

        private Level() {
        }
    }

    public interface Logger {
        AppHttpLoggingInterceptor.Logger DEFAULT = new AppHttpLoggingInterceptor.Logger() {
            public void log(String result, String message) {
            }
        };

        void log(String result, String message);
    }
}
