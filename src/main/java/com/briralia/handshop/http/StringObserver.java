package com.briralia.handshop.http;

import android.content.Context;

import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;

import org.json.JSONObject;

/**
 * Takes the raw envelope as a string. Code 0 hands the data part to parseData and then calls
 * onSuccess; any other code, or a parse failure, goes to onError(int, String) as in BaseObserver.
 */
public abstract class StringObserver extends BaseObserver<String> {

    public StringObserver(Context context) {
        super(context);
    }

    public StringObserver(Context context, boolean isShowDialog) {
        super(context, isShowDialog);
    }

    @Override
    public void onNext(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int code = json.optInt("code");
            if (code != 0) {
                throw new AppException(code, json.optString("msg"));
            }
            if (json.has("currentTimes")) {
                Config.timeOffset = json.getLong("currentTimes") - System.currentTimeMillis();
            }
            parseData(json.isNull("data") ? "" : json.get("data").toString());
            onSuccess();
        } catch (AppException e) {
            // Without toasts the code and message go straight to onError(int, String); an
            // expired login (100001) still takes BaseObserver's logout path.
            if (!isShowToast() && e.getResult() != 100001) {
                onComplete();
                onError(e.getResult(), e.getErrorMsg());
            } else {
                onError(e);
            }
            return;
        } catch (Exception e) {
            onError(e);
            return;
        }
        onComplete();
    }

    public boolean isShowToast() {
        return true;
    }

    public void onSuccess() {
    }

    public abstract void parseData(String result) throws AppException;
}
