package com.briralia.handshop.http;

import android.content.Context;

/**
 * Takes a Data&lt;T2&gt; stream and passes its payload to onSucceed. Loading dialog and errors are
 * handled as in BaseObserver.
 */
public abstract class BenObserver<T, T2> extends BaseObserver<T> {

    public BenObserver(Context context) {
        super(context);
    }

    public BenObserver(Context context, boolean isShowDialog) {
        super(context, isShowDialog);
    }

    @Override
    protected void fire(T t) throws Exception {
        onSucceed(((Data<T2>) t).getData());
    }

    protected abstract void onSucceed(T2 data);
}
