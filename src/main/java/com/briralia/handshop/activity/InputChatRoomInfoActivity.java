/*
 * Lets the user edit a group description that arrives in the "content" extra, with input limited
 * by NameLengthFilter(60). The done button is enabled only while the field is non-empty. Tapping
 * it sends the text with setGroupDesc as a lifecycle-bound request. On success it returns the
 * field's text with RESULT_OK and finishes. start launches the screen through ActivityResultUtil
 * and hands back the result as an Observable.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

public class InputChatRoomInfoActivity extends BasicAct {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.editContent)
    EditText editContent;
    String content;

    @Override
    protected int layoutId() {
        return R.layout.activity_input_chatroom_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // Starting color for the done button; the watcher replaces it with the enabled or disabled
        // color once the field's text changes.
        btnRightTxt.setTextColor(Color.parseColor("#616980"));
        btnRightTxt.setText("完成");
        txtTitle.setText("群介绍");
        ViewUtils.setVisible(btnRightTxt);
        content = getIntent().getStringExtra("content");
        // Input filters act only on text changes made after they are set, which is why this comes
        // before the prefill below.
        editContent.setFilters(new InputFilter[]{new NameLengthFilter(60)});
        // Attached before the prefill, so any change that ViewUtils.setText makes to the field
        // sets the done button state.
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field disables saving, and any text enables it.
                if (TextUtils.isEmpty(editContent.getText())) {
                    disabledSaveBtn();
                } else {
                    enabledSaveBtn();
                }
            }
        });
        ViewUtils.setText(editContent, content);
        // The request is bound to getLifecycle() through createLifecycleRequest; only success is
        // handled here.
        btnRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改群介绍
                HttpApiService.createLifecycleRequest(HttpApiService.api.setGroupDesc(editContent.getText().toString()), getLifecycle())
                        .subscribe(new RequestObserver<JsonNode>(InputChatRoomInfoActivity.this, true) {
                            @Override
                            public void onSucceed(JsonNode data) {
                                Intent intent = new Intent();
                                // The field is read again at success time rather than reusing the
                                // text that was sent.
                                intent.putExtra("content", editContent.getText().toString());
                                // The caller reads the new text from the content extra.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
            }
        });
    }

    /**
     * Launches the editor with the current description and returns an Observable that delivers the
     * ActivityResultInfo when the editor closes.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, String content) {
        Intent it = new Intent(activity, InputChatRoomInfoActivity.class);
        it.putExtra("content", content);
        ActivityResultUtil activityResultUtil = new ActivityResultUtil(activity);
        return activityResultUtil.startForResult(it);
    }

    /**
     * Dims the done button and blocks clicks while the description is empty.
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
}
