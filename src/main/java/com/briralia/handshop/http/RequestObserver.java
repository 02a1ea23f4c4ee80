/*
 * Adapts BaseObserver to Data<D> streams by unwrapping the payload and handing it to onSucceed;
 * the constructors mirror BaseObserver's.
 */
package com.briralia.handshop.http;

import android.content.Context;

public abstract class RequestObserver<D> extends BaseObserver<Data<D>> {

    public RequestObserver(Context context) {
        super(context);
    }

    public RequestObserver(Context context, boolean isShowDialog) {
        super(context, isShowDialog);
    }

    public RequestObserver(Context context, boolean isShowDialog, boolean toastErrorMsg) {
        super(context, isShowDialog, toastErrorMsg);
    }

    public RequestObserver(Context context, String loadingHint, int loadingHorizontalOrVertical) {
        super(context, loadingHint, loadingHorizontalOrVertical);
    }

    public RequestObserver(Context context, String loadingHint) {
        super(context, loadingHint);
    }


    /**
     * No context means no dialog. Unlike BaseObserver(), error toasts stay on.
     */
    public RequestObserver() {
        super(null, false, true);
    }


    @Override
    protected void fire(Data t) throws Exception {
        // The cast is unchecked. Anything onSucceed throws is caught in onNext and never reaches
        // onError.
        onSucceed((D)t.getData());
    }

    public abstract void onSucceed(D data) throws Exception;
}
