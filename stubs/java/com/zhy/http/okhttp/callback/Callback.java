// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp), which no registry serves: turns a response
// into a result off the main thread, then reports the result or the error on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on OkHttp's thread, for a successful (2xx) response. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
