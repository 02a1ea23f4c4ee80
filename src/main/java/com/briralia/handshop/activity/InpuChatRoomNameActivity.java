/*
 * Lets the user edit a group name that arrives in the "content" extra. The done button is enabled
 * only while the field is non-empty. Tapping it sends the text with stGroupName as a
 * lifecycle-bound request. On success it puts the field's text back under "content" with RESULT_OK
 * and finishes. The static start returns the launch result as an Observable through
 * ActivityResultUtil, so the caller can subscribe to receive the new name.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

public class InpuChatRoomNameActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.editContent)
    EditText editContent;
    /**
     * Initial name from the caller; getStringExtra gives null when the extra is absent.
     */
    String content;
    @BindView(R.id.btnDelete)
    ImageView btnDelete;

    @Override
    protected int layoutId() {
        return R.layout.activity_input_chatroom_name;
    }

    @Override
    protected void initView() {
        super.initView();
        btnRightTxt.setText("完成");
        ViewUtils.setVisible(btnRightTxt);
        txtTitle.setText("修改群名称");
        content = getIntent().getStringExtra("content");
        // The watcher is attached before the prefill below, so any change that call makes to the
        // field also updates the done button.
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field, including one emptied by the clear button, disables saving.
                if (TextUtils.isEmpty(editContent.getText())) {
                    disabledSaveBtn();
                } else {
                    enabledSaveBtn();
                }
            }
        });
        ViewUtils.setText(editContent, content);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field triggers the watcher, which disables the done button.
                editContent.setText("");
            }
        });
        // The request is bound to getLifecycle() through createLifecycleRequest; only success is
        // handled here.
        btnRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改群名称
                HttpApiService.createLifecycleRequest(HttpApiService.api.stGroupName(editContent.getText().toString()),getLifecycle())
                        .subscribe(new RequestObserver<JsonNode>(InpuChatRoomNameActivity.this, true) {
                            @Override
                            public void onSucceed(JsonNode data) {
                                Intent intent = new Intent();
                                // The field is read again at success time and returned under
                                // "content".
                                intent.putExtra("content", editContent.getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
            }
        });
    }

    /**
     * Dims the done button and blocks clicks while the name is empty.
     */
    private void disabledSaveBtn() {
        btnRightTxt.setTextColor(Color.parseColor("#a8beec"));
        btnRightTxt.setEnabled(false);
    }

    //有输入内容时可以保存
    private void enabledSaveBtn() {
        btnRightTxt.setTextColor(Color.parseColor("#6a91e3"));
        btnRightTxt.setEnabled(true);
    }

    /**
     * Launches the editor with the current name and returns an Observable that delivers the
     * ActivityResultInfo when the editor closes.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, String content) {
        Intent it = new Intent(activity, InpuChatRoomNameActivity.class);
        it.putExtra("content", content);
        ActivityResultUtil activityResultUtil = new ActivityResultUtil(activity);
        return activityResultUtil.startForResult(it);
    }
}
