/*
 * Shows a QR code image and a WeChat ID fetched from the course endpoint, with a button that
 * copies the ID and, depending on the "isActivate" intent extra, either an activate button leading
 * to the main screen or a back button. initView reads the extra, wires the click handlers, then
 * issues the request. The parse callback stores the image URL and ID in fields, and the success
 * callback later loads that stored URL into the image view. The subscription is disposed when the
 * activity reaches ON_DESTROY.
 */
package com.briralia.handshop.activity;

import com.fasterxml.jackson.databind.JsonNode;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.ParseData;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YamCourseQrcodeActivity extends BasicAct {

    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.btnActivate)
    Button btnActivate;

    boolean isActivate;
    /**
     * Written by the parse callback before onSucceed reads it; keeps its initial value if the
     * response body is not valid JSON.
     */
    String qrCodeImage = "";
    /**
     * Null until a response has been parsed, so a copy tap before the request completes passes
     * null to copyData.
     */
    String wxNO;

    @Override
    protected int layoutId() {
        return R.layout.activity_yam_course_qrcode;
    }

    @BindView(R.id.btn_back)
    TextView btnBack;

    @Override
    protected void initView() {
        // A missing extra defaults to false, which shows the activate button and hides the back
        // button; the next two lines keep exactly one of them visible.
        isActivate = getIntent().getBooleanExtra("isActivate", false);
        btnActivate.setVisibility(isActivate ? View.GONE : View.VISIBLE);
        btnBack.setVisibility(isActivate ? View.VISIBLE : View.GONE);


        btnActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YamCourseQrcodeActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        findViewById(R.id.btnCopyWXNO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever wxNO holds at tap time, not a value captured when the listener
                // was created.
                ViewUtils.copyData(wxNO, YamCourseQrcodeActivity.this);
                ViewUtils.showToast("已复制微信号到剪贴板");
            }
        });

        HttpApiService.api.listenAgainClass(Config.phpServer + "/api/common/course.php?m=listenAgain")
                .compose(HttpApiService.<JsonNode, ParseData>schedulersParseDataTransformer(new ParseData() {
                    @Override
                    public void parseData(String data) throws AppException {
                        try {
                            // optString returns an empty string for a missing key; a JSONException
                            // is swallowed, leaving both fields at their previous values.
                            JSONObject obj = new JSONObject(data);
                            qrCodeImage = obj.optString("img");
                            wxNO = obj.optString("wechat_id");
                        } catch (JSONException e) {
                        }
                    }
                }))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<ParseData>(this, true) {
                               @Override
                               public void onSucceed(ParseData result) {
                                   // Loads the URL the parse step stored; the same drawable serves
                                   // as placeholder and error image, so a failed or empty URL
                                   // looks the same as loading.
                                   ImageProxy.with(YamCourseQrcodeActivity.this).error(R.drawable.view_erro_circle_shape)
                                           .placeholder(R.drawable.view_erro_circle_shape)
                                           .load(qrCodeImage)
                                           .into(ivQrCode);
                               }

                               @Override
                               public void onError(int code, String msg) {
                               }
                           }
                );

    }


    /**
     * The flag passed here is read back in initView to choose which button is shown.
     */
    public static void start(Activity activity, boolean isActivate) {
        Intent intent = new Intent(activity, YamCourseQrcodeActivity.class);
        intent.putExtra("isActivate", isActivate);
        ViewUtils.startActivity(intent, activity);
    }
}
