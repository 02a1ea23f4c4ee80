/*
 * Holds the response listener and loading dialog fields that requests share, plus a hook
 * subclasses override to ask for the loading dialog.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.dialog.LoadingDialog;

public class BaseRequest {

    protected ResponseStateListener listener;

    protected LoadingDialog dialog;

    /**
     * 请求结果回调监听
     */
    public interface ResponseStateListener {
        void onOK();

        void onFail(int code);
    }

    public void setOnResponseStateListener(ResponseStateListener listener) {
        this.listener = listener;
    }

    /**
     * Defaults to false; subclasses that want the dialog override it to return true.
     */
    protected boolean isShowLoadingDialog(){
        return false;
    }
}
