/*
 * Shows a secretary's details and lets the user contact them or unbind them. The name comes in the
 * "data" extra that start sets. It is shown in tvSecretaryName and used again in both dialog
 * messages. The unbind path joins a confirm dialog, the unbind request, a check of the result and
 * a follow-up dialog into one Observable. The final observer sets RESULT_OK, then either opens the
 * chat app or finishes.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class SecretaryInfoActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.tvSecretaryName)
    TextView tvSecretaryName;

    @Override
    protected int layoutId() {
        return R.layout.activity_secretary_info;
    }

    @Override
    protected void initView() {
        txtTitle.setText("小秘书的用途");
        // The shared right-hand title button is shown and restyled here so it can serve as the
        // unbind button.
        ViewUtils.setVisible(btnRightTxt);
        btnRightTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
        btnRightTxt.setText("解绑");

        // This stays null if the intent has no extra, and the dialog messages then contain the
        // text "null".
        name = getIntent().getStringExtra("data");
        tvSecretaryName.setText(name);
    }


    /**
     * Set once in initView and read later by the unbind dialogs.
     */
    String name;

    public static void start(FragmentActivity activity, String name) {
        Intent intent = new Intent(activity, SecretaryInfoActivity.class);
        intent.putExtra("data", name);
        ViewUtils.startActivity(intent, activity);
    }


    @OnClick({R.id.btnSecretary, R.id.btn_right_txt})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnSecretary) {
            // Opens the chat app with false. The unbind success path passes true.
            ViewUtils.openWeChat(this, false);
        } else if (id == R.id.btn_right_txt) {


            SimpleDialog.buildConfirmDialog("你要和小秘书 " + name + " 解绑吗？", "再考虑下", "解绑", SecretaryInfoActivity.this).setCenterGravity().showDialog(SecretaryInfoActivity.this)
                    .flatMap(aBoolean -> {
                        // Only a false result from the dialog sends the unbind request. A true
                        // result maps to an empty Observable, so nothing further runs and the
                        // observer's fire is never called.
                        if (!aBoolean) {
                            return HttpApiService.api.unBindXcxSecretary()
                                    .compose(HttpApiService.schedulersDataTransformer())
                                    .flatMap(new Function<Data<JsonNode>, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(Data<JsonNode> jsonNodeData) throws Exception {
                                            JsonNode node = jsonNodeData.getData();
                                            if (node != null) {
                                                // asInt returns 0 for a non-numeric node, so only a
                                                // numeric 2 gives true. Null data also gives false.
                                                int state = node.asInt();
                                                if (state == 2) {
                                                    return Observable.just(true);
                                                }
                                            }
                                            return Observable.just(false);
                                        }
                                    });
                        }
                        return io.reactivex.Observable.empty();
                    })
                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            // A true value from the previous step becomes an AppException error,
                            // and fire is skipped. A false value shows a second dialog that cannot
                            // be cancelled, and its Boolean result goes to the observer.
                            if (aBoolean) {
                                return Observable.error(new AppException("解绑失败"));
                            } else {
                                return SimpleDialog.buildConfirmDialog("您已成功解绑，但您还需去微信--通讯录里删除 " + name + " 哦，这样才算真正解绑哦~", "去微信", "返回", SecretaryInfoActivity.this).setCenterGravity().setCanCancel(false).showDialog(SecretaryInfoActivity.this);
                            }
                        }
                    })
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void fire(Boolean aBoolean) {
                            // The result is set whichever button is pressed in the follow-up
                            // dialog. After that, true opens the chat app and false finishes this
                            // screen.
                            setResult(Activity.RESULT_OK, new Intent());
                            if (aBoolean) {
                                ViewUtils.openWeChat(SecretaryInfoActivity.this, true);
                            } else {
                                SecretaryInfoActivity.this.finish();
                            }
                        }
                    });

        }
    }
}
