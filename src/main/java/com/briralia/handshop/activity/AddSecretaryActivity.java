/*
 * Shows a helper's WeChat account and verification code, fetched from the server for the type
 * passed to start(). The content stays hidden until a response with "wxNum" arrives, and the
 * screen closes through ViewUtils on any error or a response without it. Each copy button copies
 * its text, shows a toast, and opens WeChat one second later.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AddSecretaryActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tvWXnickName)
    TextView  tvWXnickName;
    @BindView(R.id.tvVerificationCode)
    TextView  tvVerificationCode;
    @BindView(R.id.layoutContent)
    RelativeLayout layoutContent;

    /**
     * One of these goes into the "type" extra and is sent unchanged to getSecretaryInfo.
     */
    public static final int TYPE_GROUP_SECRETARY        = 1;
    public static final int TYPE_PUSH_MESSAGE_SECRETARY = 2;

    public static void start(FragmentActivity activity, int type) {
        Intent intent = new Intent(activity, AddSecretaryActivity.class);
        intent.putExtra("type", type);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_add_secretary;
    }

    @Override
    protected void initView() {
        txtTitle.setText("添加小秘书");
        // Hidden so empty placeholders are not shown before the response fills them in.
        ViewUtils.setGone(layoutContent);

        // This is -1 when no extra was given, and -1 is still sent to the server as is.
        int type = getIntent().getIntExtra("type", -1);

        // Sends the stored login account and password with the type, as a request tied to this
        // activity's lifecycle.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getSecretaryInfo(PreferUtil.getInstance().getLoginAccount(), PreferUtil.getInstance().getUserPassword(), type), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode jsonNode) {
                        ViewUtils.setVisible(layoutContent);
                        // wxNum is required and code is optional. Without code, tvVerificationCode
                        // keeps its layout text, while a missing wxNum closes the screen.
                        if (jsonNode.has("wxNum")) {
                            tvWXnickName.setText(jsonNode.get("wxNum").asText());
                            if (jsonNode.has("code")) {
                                tvVerificationCode.setText(jsonNode.get("code").asText());
                            }
                        } else {
                            ViewUtils.finishActivityByLoadDataError(AddSecretaryActivity.this);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ViewUtils.finishActivityByLoadDataError(AddSecretaryActivity.this);
                    }
                });


    }

    @OnClick({R.id.btnWXnickName, R.id.btnVerificationCode})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btnWXnickName:
                copyDataAndOpenWeChat(tvWXnickName.getText().toString());
                break;

            case R.id.btnVerificationCode:
                copyDataAndOpenWeChat(tvVerificationCode.getText().toString());
                break;
            default:
        }
    }

    private void copyDataAndOpenWeChat(String txt) {
        ViewUtils.copyData(txt, AddSecretaryActivity.this);
        ViewUtils.showToast("复制成功");

        // Waits one second on the main thread, after the copy and toast, before opening WeChat.
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
            @Override
            protected void fire(Long aLong) {
                ViewUtils.openWeChat(AddSecretaryActivity.this, false);
            }
        });
    }
}
