/*
 * Collects a course code, name and phone number and submits them to the server to activate the
 * code. The code is prefilled from the "classCode" extra passed to start(). A shared TextWatcher
 * enables the activate button only while all three fields are non-empty. A click posts the three
 * values to a fixed endpoint on Config.phpServer, and success opens the course QR screen.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.ViewUtils;

public class ActivateCourseActivity extends BasicAct {

    @BindView(R.id.btn_back)
    TextView  btnBack;
    @BindView(R.id.txt_title)
    TextView  txtTitle;
    @BindView(R.id.etCourseCode)
    EditText etCourseCode;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnActivate)
    Button btnActivate;

    /**
     * Null when the intent has no "classCode" extra. TextView.setText treats null as empty text.
     */
    String classCode;

    @Override
    protected void initView() {
        classCode = getIntent().getStringExtra("classCode");

        txtTitle.setText("激活听课码");
        btnBack.setVisibility(View.GONE);
        etCourseCode.setText(classCode);
        // A new request is built on every click. AutoDispose disposes it at ON_DESTROY, so no
        // callback reaches a destroyed activity.
        btnActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpApiService.api.codeActivation(Config.phpServer + "api/common/course.php?m=codeActivation", etCourseCode.getText().toString(), etName.getText().toString(),
                        etPhone.getText().toString())
                        .compose(HttpApiService.schedulersDataTransformer())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new RequestObserver<JsonNode>(ActivateCourseActivity.this, true) {
                            // This empty override replaces RequestObserver's own onError behaviour
                            // for this request.
                            @Override
                            public void onError(int code, String errorMsg) {

                            }

                            @Override
                            public void onSucceed(JsonNode data) {
                                //激活成功后跳转到听课二维码页面
                                YamCourseQrcodeActivity.start(ActivateCourseActivity.this, false);
                            }
                        });


            }
        });

        // The watchers are attached after the prefill at setText(classCode), so that prefill does
        // not run them. The button keeps its layout enabled state until the first edit.
        etCourseCode.addTextChangedListener(textWatcher);
        etName.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // For example, a code of "AB12" and a name filled in with the phone empty gives false
            // for the button. Typing one phone digit re-runs the check and enables it.
            if (TextUtils.isEmpty(etCourseCode.getText()) || TextUtils.isEmpty(etName.getText()) || TextUtils.isEmpty(etPhone.getText())) {
                btnActivate.setEnabled(false);
            } else {
                btnActivate.setEnabled(true);
            }
        }
    };

    /**
     * The calling activity is finished right after the launch, so Back from the activation screen
     * does not return to it.
     */
    public static void start(Activity activity, String code) {
        Intent intent = new Intent(activity, ActivateCourseActivity.class);
        intent.putExtra("classCode", code);
        ViewUtils.startActivity(intent, activity);
        activity.finish();
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_activate_course;
    }
}
