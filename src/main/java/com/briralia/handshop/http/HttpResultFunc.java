/*
 * Turns an HttpResult into its Data payload; a nonzero code throws AppException with that code and
 * message.
 */
package com.briralia.handshop.http;

import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;

import io.reactivex.functions.Function;

public class HttpResultFunc<T> implements Function<HttpResult<T>, Data<T>> {
    @Override
    public Data apply(HttpResult<T> httpResult) throws Exception {
        int code = httpResult.getCode();
        if (code != 0) {
            throw new AppException(code, httpResult.getMsg());
        } else {
            // Server time minus local time: a server clock 1000 ms ahead gives a timeOffset of
            // 1000.
            Config.timeOffset = httpResult.getCurrentTimes() - System.currentTimeMillis();
            return httpResult.getParentData();
        }
    }
}
