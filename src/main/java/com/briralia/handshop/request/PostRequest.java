/*
 * Builds and sends a JSON POST for each concrete request, then interprets the server's reply.
 * Subclasses supply the path through method() and a parser through parseData. Constructors call
 * addParams, and Gson turns that map into the body when start runs. start shows an optional
 * loading dialog, logs the URL and body, attaches headers and hands the call to OkHttpUtils with
 * the callback. MCallBack reads the code/data envelope and passes data to parseData on success. It
 * posts a logout on the token-expired code and turns other codes into an AppException, then closes
 * the dialog and notifies the listener.
 */
package com.briralia.handshop.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.dialog.LoadingDialog;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.MessageUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract  class PostRequest extends  BaseRequest{
    private final String TAG="BaseRequest";
    protected Gson mGson;

     /**
      * Created on the first addParams call; it stays null for requests without parameters, which
      * makes toJson send an empty body.
      */
     private Map<String, Object> params=null;
     private Map<String, String> head;

    public void addParams(String key, Object value) {
        if (params==null)
            params=new HashMap<>();
        params.put(key,value);
    }
    /**
     * With no parameters this returns "" rather than "{}".
     */
    protected String toJson(){
        if (params!=null)
            return mGson.toJson(params);
        else
            return "";
    }
    protected Map<String, String> headers() {
        if (head==null)
            head=new HashMap<>();

        String token = PreferUtil.getInstance().getToken();
        // The Authorization header is only added when a token is stored, so requests made without
        // one go out without it.
        if (!TextUtils.isEmpty(token)) {
            head.put("Authorization",token);
        }
        head.put("DeviceID", PreferUtil.getInstance().getString("imei", ""));
        head.put("codeVersion", "" + AppUtil.getAPPVersionCodeFromAPP(HandshopApplication.getInstance()));
        head.put("DeviceType", "1");
        head.put("terminalType","app");
        return head;
    }
    protected Context context;  //上下文（可选）

    public PostRequest() {
        mGson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .enableComplexMapKeySerialization()
                .create();
    }
    /**
     * Path appended to Config.dataBaseUrl by getUrl, for example "/app/org/info".
     */
    protected abstract String method();
    /**
     * Called from the network callback with the reply's "data" text, only when the code is success
     * and data is non-empty; throwing AppException routes the call to onError.
     */
    public abstract void parseData(String data ) throws AppException;

    public void start(){
        start(1);
    }
    public void start(int style){
        if (isShowLoadingDialog()){
            if (context==null)
                context = HandshopApplication.getInstance().getTopAct();
            dialog = new LoadingDialog(context);
            // Style 1 is horizontal and 2 vertical; any other value creates the dialog without
            // showing it.
            switch (style){
                case 1:
                    dialog.horizontalShow(loadingHint());
                    break;
                case 2:
                    dialog.verticalShow(loadingHint());
                    break;
            }
        }
        String httpContent = getHttpContent();
        String url = "接口地址："+getUrl()+"\n参数："+httpContent;
        Logger.d(url);
        Log.e("TAG",url);

        // Connect and read timeouts are fixed at 30 seconds; the write timeout comes from the
        // writeTimeOut field.
        OkHttpUtils.postString().url(getUrl())
                .mediaType(MediaType.parse(getContentType()))
                .headers(headers())
                .content(httpContent)
                .build()
                .connTimeOut(30*1000)
                .readTimeOut(30*1000)
                .writeTimeOut(writeTimeOut)
                .execute(callback);
    }



    private Callback callback=new MCallBack();

    /**
     * Replacing the callback bypasses MCallBack, so the envelope check, parseData, dialog
     * dismissal and listener calls no longer happen unless the new callback does them.
     */
    public void setCallBack(Callback callback) {
        this.callback = callback;
    }

    protected String getHttpContent(){
        return toJson();
    }
    protected String getUrl(){
        return Config.dataBaseUrl+method();
    }


    protected String loadingHint(){
        return "请稍候...";
    }
    /**
     * Envelope codes: 0 means success and 100001 means the login token has expired.
     */
    short RESULT_SUCCEED = 0;
    final int RESULT_TOKEN_PAST = 100001;

    private int writeTimeOut=30*1000;

    public int getWriteTimeOut() {
        return writeTimeOut;
    }

    /**
     * 接口返回回调
     */
    class MCallBack extends  Callback{
         /**
          * Stays 0 if the request fails before a reply is parsed, so listener.onFail then receives
          * 0.
          */
         int code;
         String data="";
         String msg="";

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            String jsonString= response.body().string();
            Logger.d(getUrl()+"接口返回:"+jsonString);
            String logDebug = getUrl() + "\n接口返回:" + jsonString;
            Logger.d(logDebug);

            // A reply that is not a JSON object or lacks an int "code" throws JSONException here,
            // which reaches onError with msg still empty.
            JSONObject jsonObject=new JSONObject(jsonString);
             code=jsonObject.getInt("code");
            if (jsonObject.has("data"))
                data=jsonObject.getString("data");
            // Stores server time minus device time; a server clock 2000 ms ahead gives a
            // timeOffset of 2000.
            if (jsonObject.has("currentTimes"))
                Config.timeOffset = jsonObject.getLong("currentTimes")- System.currentTimeMillis();

            // A success code with an empty or missing data field skips parseData but still counts
            // as success.
            if (code==RESULT_SUCCEED) {
                if (!TextUtils.isEmpty(data))
                    parseData(data);
            }else if (code==RESULT_TOKEN_PAST){
                /**
                 * 退出登录
                 */
                if (!HandshopApplication.getInstance().exitUnderway){
                    // Logout is posted only when no exit is already in progress; the empty
                    // AppException sends the call to onError.
                    MessageUtil.postLogoutMessage();
                    throw new AppException("");
                }
            }else {
                msg=jsonObject.getString("msg");
                // The server's "msg" is kept in the field so onError can show it as a toast.
                throw new AppException(msg);
            }
            // Reached on success and also on the token-expired code while an exit is already
            // underway, so onResponse runs in both cases.
            return jsonString;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (isShowLoadingDialog())
                dialog.dismiss();
            // Without a listener, only a non-empty server message is shown; other failures produce
            // no toast.
            if (listener == null && !TextUtils.isEmpty(msg))
                ViewUtils.showToast( msg);

            if (listener != null) {
                listener.onFail(code);
                if (!TextUtils.isEmpty(msg))
                    ViewUtils.showToast( msg);
                else {
                    // With no server message, an AppException shows its own message and any other
                    // exception shows a generic network-failure toast.
                    if (e instanceof AppException)
                        ViewUtils.showToast( ((AppException) e).getErrorMsg());
                    else
                        ViewUtils.showToast( "网络连接失败，请检查网络");
                }
            }
        }

        @Override
        public void onResponse(Object response, int id) {
            if (isShowLoadingDialog())
                dialog.dismiss();
            if (listener != null)
                listener.onOK();
        }

    }

    protected AppException JSONException(JSONException jsonException){
        return  new AppException("数据解析异常",jsonException);
    }
    protected  String getContentType(){
        return  "application/json; charset=utf-8";
    }
}
