/*
 * Lets a shop owner view and edit a greeting: an on/off switch, a headline, a message with a
 * character counter out of 30, and a head image. onCreate binds the views, shows the off state,
 * installs the listeners and fetches the saved greeting. The reply fills the fields and calls
 * initValue to show the on or off state. Turning the switch off saves at once with the stored
 * values. Save first uploads a newly picked image through OssFileUpload, then sends the edit
 * request. isEdit tracks unsaved changes, so both back paths ask for confirmation before leaving.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.EditSayHelloRequest;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.zhihu.matisse.Matisse;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * 店铺招呼语
 */
public class SayHelloAct extends BasicAct {
    private SwitchButton mSwitchButton;
    private TextView txtHead;
    private EditText etContent;
    private TextView btnSave;
    private EditText etTitle;
    private TextView txtLenght;
    private View headLayout;
    private View btnBack;
    private SimpleDraweeView mSimpleDraweeView;
    /**
     * Open state as sent to the server: 2 is on. initValue treats any other value as off, and save
     * sends 1 for off.
     */
    private int isOpen;
    private final int REQUEST_CODE_PREVIEW = 101; //预览的RequestCode
    private final int REQUEST_CODE_CHOOSE = 102; // 选择的RequestCode
    private final int REQUEST_CODE_PERMISSION_MULTI = 111;
    private final int REQUEST_CODE_SETTING = 300;
    /**
     * True when headImg holds a server object name. False when it holds a local file path picked
     * from the gallery and not yet uploaded.
     */
    boolean isNetImage;
    /**
     * Set by text changes or an image pick that differ from the stored values. When true, leaving
     * asks for confirmation first.
     */
    private boolean isEdit;
    /**
     * Last loaded or saved values. The text watchers compare the editors against these to decide
     * isEdit.
     */
    private String content = "", headImg = "", headline = "";
    /**
     * Image name last received from the server. It is kept so that turning the switch off while a
     * local pick is pending still sends the server's image.
     */
    private String netHeadImg = "";
    private CommonConfirmDialog commonConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_say_hello);
        mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.img_add);
        mSwitchButton = (SwitchButton) findViewById(R.id.switch_buntton);
        txtHead = (TextView) findViewById(R.id.txt_head);
        etContent = (EditText) findViewById(R.id.et_content);
        btnSave = (TextView) findViewById(R.id.btn_save);
        etTitle = (EditText) findViewById(R.id.et_title);
        txtLenght = (TextView) findViewById(R.id.txt_lenght);
        headLayout = findViewById(R.id.head_layout);
        btnBack = findViewById(R.id.btn_back);
        // Starts in the off state until the reply to getSayHelloInfo calls initValue with the
        // saved isOpen.
        initValue(1);
        initEvent();
        getSayHelloInfo();
    }

    /**
     * For isOpen 2, shows every editor, checks the switch and fills the editors from the stored
     * fields. For any other value, it unchecks the switch and hides the editors without touching
     * the fields.
     */
    private void initValue(int isOpen) {
        if (isOpen == 2) {
            etTitle.setVisibility(View.VISIBLE);
            etContent.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
            headLayout.setVisibility(View.VISIBLE);
            mSwitchButton.setChecked(true);
            // The defaults are written into the stored fields before setText, so the watchers find
            // the text equal to the stored value and do not mark the screen as edited.
            if (TextUtils.isEmpty(headline)) {
                headline = "欢迎光临本店，我是店主";
            }
            if (TextUtils.isEmpty(content)) {
                content = "欢迎点击右侧按钮咨询店主→→→";
            }
            etTitle.setText(headline);
            if (TextUtils.isEmpty(headImg)) {
                txtHead.setVisibility(View.VISIBLE);
                mSimpleDraweeView.setImageURI("");
            } else {
                txtHead.setVisibility(View.GONE);
                // A server object name is turned into a URL. A local path picked by the user is
                // shown from its file.
                mSimpleDraweeView.setImageURI(isNetImage ? Uri.parse(ImageProxy.makeHttpUrl(headImg)) : Uri.fromFile(new File(headImg)));
            }
            if (!TextUtils.isEmpty(content)) {
                etContent.setText(content);
                // The counter shows the current length over 30; for example, a 12-character
                // message shows 12/30.
                txtLenght.setText(content.length() + "/30");
            }
        } else {
            mSwitchButton.setChecked(false);
            etTitle.setVisibility(View.GONE);
            etContent.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            headLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is created once and reused; its listeners and texts are set again on each show.
     * OK closes the screen without saving; cancel only dismisses.
     */
    private void showConfirmDialog() {
        if (commonConfirmDialog == null) {
            commonConfirmDialog = new CommonConfirmDialog();
        }
        commonConfirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonConfirmDialog.isShow()) {
                    commonConfirmDialog.dismiss();
                }
                finish();
            }
        });
        commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonConfirmDialog.dismiss();
            }
        });
        commonConfirmDialog.getTvOk().setText("确定");
        commonConfirmDialog.getTvCancel().setText("取消");
        commonConfirmDialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
        commonConfirmDialog.setAlertStr("确定退出此次编辑？");
        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
        commonConfirmDialog.show();
    }

    private void initEvent() {
        etTitle.addTextChangedListener(textWatcher);
        // The headline is capped at 28 by NameLengthFilter's own measure of length.
        etTitle.setFilters(new InputFilter[]{
                new NameLengthFilter(28)
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is recomputed on every change. isEdit is only ever set here, never
                // cleared, so typing a change and then undoing it still counts as an edit.
                String text = etContent.getText().toString();
                int lenght = text.length();
                txtLenght.setText(lenght + "/30");
                setButtonStau();
                if (!content.equals(text)) {
                    isEdit = true;
                }
            }
        });

        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch drives what is visible. Turning it off clears isEdit and saves isOpen
                // 1 at once, using the stored values and not the editors' text. Turning it on only
                // shows the editors; the on state is sent when Save is pressed.
                initValue(isChecked ? 2 : 1);
                setButtonStau();
                if (!isChecked) {
                    isEdit = false;
                    // If headImg is a local path that has not been uploaded, netHeadImg is sent in
                    // its place, so a local path is never sent to the server.
                    save(content, isNetImage ? headImg : netHeadImg, headline, 1);
                }
            }
        });

        mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick comes back through onActivityResult under REQUEST_CODE_CHOOSE.
                openPhote(REQUEST_CODE_CHOOSE, 1);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed editor text becomes the new stored values before the save.
                SayHelloAct.this.content = etContent.getText().toString().trim();
                SayHelloAct.this.headline = etTitle.getText().toString().trim();
                // A server image, or no image at all, needs no upload, so the request goes out
                // directly.
                if (isNetImage || TextUtils.isEmpty(headImg)) {
                    save(SayHelloAct.this.content, headImg, SayHelloAct.this.headline, mSwitchButton.isChecked() ? 2 : 1);
                } else {
                    // Otherwise the local pick is compressed and uploaded under a new object name,
                    // and the save runs in the upload's success callback with that name. If
                    // compression fails, a toast is shown and nothing is saved.
                    String contentObj = StringUtil.getOssObjectName(2);
                    String localPath = "";
                    try {
                        localPath = new Compressor(SayHelloAct.this).compressToFile(new File(headImg)).getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ViewUtils.showToast("图片处理失败");
                        return;
                    }
                    new OssFileUpload(contentObj, localPath, new CallBack() {
                        @Override
                        public void onCall() {
                            // After the upload, headImg holds the object name and isNetImage is
                            // true, so a later save does not upload the same image again.
                            headImg = contentObj;
                            isNetImage = true;
                            save(content, contentObj, headline, mSwitchButton.isChecked() ? 2 : 1);
                        }
                    }, new ParamCallBack() {
                        @Override
                        public void onCall(Object obj) {

                        }
                    }, new CallBack() {
                        @Override
                        public void onCall() {

                        }
                    }).asyncPutObjectFromLocalFile();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With unsaved edits the user is asked first; otherwise the screen closes at once.
                if (isEdit) showConfirmDialog();
                else
                    finish();
            }
        });
    }

    /**
     * Sends the edit. On success it records isOpen, and only for the on state (2) does it show a
     * success toast and close the screen, so saving the off state keeps the screen open. Failures
     * are ignored.
     */
    private void save(String content, String headImg, String headline, int isOpen) {
        EditSayHelloRequest editSayHelloRequest = new EditSayHelloRequest(content, headImg, headline, isOpen);
        editSayHelloRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                SayHelloAct.this.isOpen = isOpen;
                if (isOpen == 2) {
                    ViewUtils.showToast("保存成功");
                    finish();
                }
            }

            @Override
            public void onFail(int code) {

            }
        });
        editSayHelloRequest.start();
    }


    /**
     * Save is enabled and shown in the theme color only when both the trimmed content and the
     * trimmed title are non-empty; for example, a title made only of spaces keeps it disabled.
     */
    private void setButtonStau() {
        String content = etContent.getText().toString().trim();
        String title = etTitle.getText().toString().trim();
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            btnSave.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
            btnSave.setEnabled(true);
        } else {
            btnSave.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_disable_color));
            btnSave.setEnabled(false);
        }
    }

    /**
     * Headline watcher, registered in initEvent. It marks the screen edited when the title differs
     * from the stored headline, then checks Save again.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!etTitle.getText().toString().equals(headline)) {
                isEdit = true;
            }
            setButtonStau();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the choose request is handled, and a null data leaves the current image. The first
        // selected path becomes headImg, is marked local and edited, and is previewed from its
        // file.
        if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);
            isNetImage = false;
            headImg = paths.get(0);
            isEdit = true;
            mSimpleDraweeView.setImageURI(Uri.fromFile(new File(headImg)));
        }

    }

    public void getSayHelloInfo() {
        // Loads the greeting for the current user's org id, tied to this screen's lifecycle.
        // Missing JSON keys read as empty strings and isOpen as 0, which shows the off state. A
        // parse error is only printed; a request error closes the screen through
        // finishActivityByLoadDataError.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getSayHelloInfo(AccountHelper.getUser().getOrgId()), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(this, false) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            content = jsonObject.optString("content");
                            headImg = jsonObject.optString("headImg");
                            // Whatever the server returns, even an empty name, is treated as a
                            // server image from here on.
                            isNetImage = true;
                            netHeadImg = headImg;
                            headline = jsonObject.optString("headline");
                            isOpen = jsonObject.optInt("isOpen");
                            initValue(isOpen);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ViewUtils.finishActivityByLoadDataError(SayHelloAct.this);
                    }
                });
    }

    public static void start(FragmentActivity context) {
        Intent intent = new Intent(context, SayHelloAct.class);
        ViewUtils.startActivity(intent, context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held back key acts. Returning true consumes every back
            // press, so the default finish never runs and isEdit is always checked first.
            if (event.getRepeatCount() == 0) {
                if (isEdit) showConfirmDialog();
                else
                    finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
