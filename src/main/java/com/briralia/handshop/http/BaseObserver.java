/*
 * Serves as the base RxJava observer for API calls. When given a Context it shows a LoadingDialog
 * on subscribe. It passes each value to fire() and turns every error into a call to the
 * overridable onError(int, String), after closing the dialog. onNext calls onComplete itself, so
 * for a single-item stream onComplete runs twice: once from onNext and once from upstream. The
 * isShowing check keeps the second run from dismissing again. AppException codes decide what
 * happens: 100001 logs out, 100020 skips the toast, and other codes toast when that is enabled.
 */
package com.briralia.handshop.http;

import android.content.Context;

import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.dialog.LoadingDialog;
import com.briralia.handshop.helper.LoginHelper;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {
    private Context context;
    private LoadingDialog dialog;
    /**
     * Defaults to true. Only the no-argument constructor turns it off, and the three-argument one
     * can set it either way.
     */
    private boolean toastErrorMsg = true;
    /**
     * 1 selects horizontalShow and 2 selects verticalShow. With any other value a dialog object is
     * still created, but neither show method is called.
     */
    private int loadingHorizontalOrVertical =1;
    private String loadingHint="请稍候...";
    private boolean isShowDialog=false;
    public BaseObserver(Context context)
    {
        this.context = context;
        isShowDialog=true;
    }

    public BaseObserver(Context context,String loadingHint) {
        this.context = context;
        isShowDialog=true;
        this.loadingHint=loadingHint;
        this.loadingHorizontalOrVertical =1;
    }

    public BaseObserver(Context context, String loadingHint, int loadingHorizontalOrVertical) {
        this.context = context;
        isShowDialog=true;
        this.loadingHint = loadingHint;
        this.loadingHorizontalOrVertical = loadingHorizontalOrVertical;
    }

    /**
     * Without a context no dialog can appear, and toasts are switched off too.
     */
    public BaseObserver()
    {
        this.isShowDialog = false;
        toastErrorMsg = false;
    }

    public BaseObserver(Context context, boolean isShowDialog)
    {
        this.context = context;
        this.isShowDialog = isShowDialog;
    }

    public BaseObserver(Context context, boolean isShowDialog, boolean toastErrorMsg)
    {
        this.context = context;
        this.isShowDialog = isShowDialog;
        this.toastErrorMsg = toastErrorMsg;
    }


    @Override
    public void onSubscribe(Disposable d) {
        // A null context suppresses the dialog even when isShowDialog is true.
        if(isShowDialog&&context!=null) {
            dialog = new LoadingDialog(context);
            switch (loadingHorizontalOrVertical) {
                case 1:
                    dialog.horizontalShow(loadingHint);
                    break;
                case 2:
                    dialog.verticalShow(loadingHint);
                    break;
            }
        }
    }

    /**
     * AppException有两个字段，一为String errorMsg：错误文本
     * 一为int result：错误状态码，若状态码是100001(登录失效)会先退出登录
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        //关闭加载框
        if(isShowDialog) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        if(e instanceof AppException)
        {
            AppException appException=(AppException)e;
            // After a token-invalid logout the subclass receives an empty message and no toast is
            // shown.
            if(appException.getResult()==100001)
            {
                LoginHelper.logout(LoginHelper.LOGOUT_TYPE_TOKEN_INVALID);
                onError(appException.getResult(),"");
            }
            else if (appException.getResult() == 100020) {
                onError(appException.getResult(), appException.getErrorMsg());
            }
            else {
                toastErrorMsg(appException.getErrorMsg());
                onError(appException.getResult(), appException.getErrorMsg());
            }
        }
        else if(e instanceof UnrecognizedPropertyException){
            // Every non-AppException reports RUNTIME_ERROR. Only HttpException passes a message
            // along.
            onError(AppException.RUNTIME_ERROR, "");
        }
        else if(e instanceof HttpException)
        {
            HttpException httpException=(HttpException)e;
            httpException.code();
            // message() is the HTTP status message carried by Retrofit's HttpException.
            onError(AppException.RUNTIME_ERROR, httpException.message());
        }
        else {
            onError(AppException.RUNTIME_ERROR, "");
        }
    }
    /**
     * 显示错误信息
     *
     * @param msg
     */
    private void toastErrorMsg(String msg) {
        if (toastErrorMsg) {
            ViewUtils.showToast(msg);
        }
    }

    @Override
    public void onComplete() {

        if(isShowDialog) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onNext(T t)
    {
        // An exception thrown by fire is only printed. It never reaches onError, and onComplete
        // still runs to close the dialog.
        try {
            fire(t);
        } catch (Exception e) {
            e.printStackTrace();
            boolean isDebugMode = Config.isDebugMode;
        }
        onComplete();
    }

    protected void fire(T t) throws Exception {}

    /**
     * Empty hook that receives either the AppException result code or RUNTIME_ERROR.
     */
    public void onError(int errorType, String msg)
    {
    }

}
