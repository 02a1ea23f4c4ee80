/*
 * A shared editing screen for an automatic chat message with text, one image and a send-timing
 * choice, switched on or off by a toggle. Subclasses set the labels and choices in onCreate after
 * calling super, supply loadData to fetch the stored setting, and implement save to send it.
 * Loaded data goes through initData into the views. The toggle, text watcher and choice dialog
 * mark the screen as edited. Every save runs through beforeSave, which first uploads a local image
 * if there is one. Switching off saves at once and keeps the screen open, while the save button
 * closes the screen on success.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.ListSelectDialog;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImagePicker;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.zhihu.matisse.Matisse;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动文字消息 编辑界面 主要功能
 */
public abstract class AutoMsgSettingAct extends BasicAct implements View.OnClickListener {
    private View btnBack;
    protected TextView btnSave;
    protected ListSelectDialog mListSelectDialog;
    protected ArrayList<ImageItem> selImages = new ArrayList<>();

    protected View viewAutoMsgSetting;
    protected View btnHintSetting;
    protected TextView txtTitle;
    protected SwitchButton switchIos;
    protected TextView txtHint;
    protected TextView txtFunDesc;
    protected TextView txtFrequency;
    protected TextView txtAutoSendDesc;

    protected EditText etContent;
    protected ImageView imgHint;
    protected ImageView imgSelect;

    /**
     * Counts toggle changes, starting at 1. Open and close toasts appear only once it is above 1,
     * so the change caused by loading data stays silent.
     */
    private int onOffCount = 1;
    public static final int AUTO_MSG_CLOSE = 1;
    public static final int AUTO_MSG_OPEN = 2;
    /**
     * Holds AUTO_MSG_OPEN, AUTO_MSG_CLOSE or the enable value passed to initData, and is sent with
     * every save.
     */
    private int isEnable;
    /**
     * Set once any save succeeds; finish then returns lastState as the activity result.
     */
    private boolean isSave;

    protected String oldText;
    /**
     * The enable state last loaded or saved, returned as the result code by finish.
     */
    private int lastState;


    protected ArrayList<KeyValue> mKeyValues;
    /**
     * The current timing choice. save sends its key and txtFrequency shows its label, so
     * openAutoMsg needs it to be non-null.
     */
    protected KeyValue selKeyValue;

    private CommonConfirmDialog commonConfirmDialog;
    /**
     * True while there are unsaved changes; back then asks for confirmation instead of closing.
     */
    private boolean isEdit;

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_auto_msg_setting);

        btnBack = findViewById(R.id.btn_back);
        btnSave = findViewById(R.id.btn_save);
        txtTitle = findViewById(R.id.txt_title);
        switchIos = findViewById(R.id.switchbtn);
        imgHint = findViewById(R.id.img_hint);
        txtHint = findViewById(R.id.txt_hint);
        txtFunDesc = findViewById(R.id.txt_fun_desc);
        txtFrequency = findViewById(R.id.txt_frequency);
        viewAutoMsgSetting = findViewById(R.id.view_auto_msg_setting);
        btnHintSetting = findViewById(R.id.btn_hint_setting);
        imgSelect = findViewById(R.id.img_select);
        etContent = findViewById(R.id.et_content);
        txtAutoSendDesc = findViewById(R.id.txt_auto_send_desc);

        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        imgSelect.setOnClickListener(this);
        btnHintSetting.setOnClickListener(this);

        etContent.addTextChangedListener(titleTextWatcher);

        // Only one image is kept per message, so the picker limit is one.
        ImagePicker.getInstance().setSelectLimit(1);

        switchIos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean onOff) {
                // Refreshes the save button first so its state matches the current text and image.
                setButtonStau();
                if (onOff) {
                    isEnable = AUTO_MSG_OPEN;
                    if (onOffCount > 1) {
                        showOpenHint();
                    }
                    // Switching on before any choice has been loaded falls back to key 1 with its
                    // own label, so openAutoMsg and save have a value.
                    if (selKeyValue == null) {
                        selKeyValue = new KeyValue("1", "1每次接入都发送", false);
                        txtFrequency.setText(selKeyValue.value);
                    }
                    isEdit = true;
                    openAutoMsg();
                } else {
                    closeAutoMsg();
                    if (onOffCount > 1) {
                        showCloseHint();
                    }
                    isEnable = AUTO_MSG_CLOSE;
                    isEdit = false;
                    // Switching off is saved at once through saveOkCallBack1, which leaves the
                    // screen open. beforeSave saves here even with empty text because isEnable is
                    // AUTO_MSG_CLOSE.
                    beforeSave(saveOkCallBack1);
                }
                onOffCount++;
            }
        });
        // loadData runs inside super.onCreate, so the subclass sets its list of choices only after
        // this call returns.
        loadData();

    }

    public abstract void loadData();

    public void openAutoMsg() {
        txtHint.setVisibility(View.GONE);
        imgHint.setVisibility(View.GONE);
        viewAutoMsgSetting.setVisibility(View.VISIBLE);

        btnHintSetting.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.VISIBLE);

        txtFrequency.setVisibility(View.VISIBLE);
        imgSelect.setVisibility(View.VISIBLE);
        // If this flips the switch, the listener runs and calls openAutoMsg again, where
        // setChecked(true) then changes nothing.
        switchIos.setChecked(true);
        txtFrequency.setText(selKeyValue.value);
        // Setting the text fires titleTextWatcher, which may set isEdit; initData resets the flag
        // afterwards.
        etContent.setText(oldText);
        if (!DataUtil.listIsNull(selImages)) {
            Glide.with(this).load(selImages.get(0).path).into(imgSelect);
        }
    }

    public void closeAutoMsg() {
        txtHint.setVisibility(View.VISIBLE);
        imgHint.setVisibility(View.VISIBLE);
        viewAutoMsgSetting.setVisibility(View.GONE);
        btnHintSetting.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);
    }

    /**
     * Subclasses call this with the fetched setting. selKeyValue must already be set, because the
     * open branch shows its label.
     */
    public void initData(String imageUrl, int isEnable, String oldText) {
        this.oldText = oldText;
        this.isEnable = isEnable;
        lastState = isEnable;
        // A stored image is marked as a network image, so beforeSave reuses its path instead of
        // uploading it again.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageItem imageItem = new ImageItem();
            imageItem.isNetImage = true;
            imageItem.path = imageUrl;
            selImages.add(imageItem);
        }

        if (isEnable == AUTO_MSG_OPEN) {
            openAutoMsg();
            // Reset after openAutoMsg, because the switch listener and text watcher it triggers
            // may have set isEdit although nothing was edited.
            isEdit = false;
        } else {
            switchIos.setChecked(false);
            // setChecked(false) fires no listener when the switch is already off. The counter is
            // raised here so later user toggles still show their toast.
            onOffCount++;
            closeAutoMsg();
        }
    }

    private void setButtonStau() {
        // Save is allowed when the trimmed text is non-empty or an image is selected; with
        // neither, the button is greyed out and disabled.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && DataUtil.listIsNull(selImages)) {
            btnSave.setTextColor(getResources().getColor(R.color.theme_button_disable_color));
            btnSave.setEnabled(false);
        } else {
            btnSave.setTextColor(ColorUtil.getThemeColor());
            btnSave.setEnabled(true);
        }

    }

    /**
     * 保存结果回调，成功后关闭界面
     */
    ParamCallBack<Boolean> saveOkCallBack = new ParamCallBack<Boolean>() {
        @Override
        public void onCall(Boolean isOK) {
            if (isOK) {
                isSave = true;
                lastState = isEnable;
                finish();
                ViewUtils.showToast("保存成功");
            } else {
                ViewUtils.showToast("保存失败");
                btnSave.setTextColor(ColorUtil.getThemeColor());
                btnSave.setEnabled(true);
            }
        }
    };

    /**
     * Used when the toggle is switched off: it does the same bookkeeping as saveOkCallBack but
     * keeps the screen open.
     */
    ParamCallBack<Boolean> saveOkCallBack1 = new ParamCallBack<Boolean>() {
        @Override
        public void onCall(Boolean isOK) {
            if (isOK) {
                isSave = true;
                lastState = isEnable;
            } else {
                ViewUtils.showToast("保存失败");
                btnSave.setTextColor(ColorUtil.getThemeColor());
                btnSave.setEnabled(true);
            }
        }
    };

    /**
     * Disables the save button while saving, then chooses the image path by case. A local image is
     * uploaded first and its object name is used. A network image is trimmed to its path. With no
     * image, an empty path is saved only when there is text or the message is being closed.
     */
    private void beforeSave(ParamCallBack<Boolean> callBack) {
        final String content = etContent.getText().toString();

        btnSave.setEnabled(false);
        btnSave.setTextColor(Color.parseColor("#bbcbf4"));

        if (!DataUtil.listIsNull(selImages)) {
            final ImageItem imageItem = selImages.get(0);
            if (!imageItem.isNetImage) {
                uploadImage(imageItem.path, new ParamCallBack<String>() {
                    @Override
                    public void onCall(String newPath) {
                        save(content, newPath, callBack, isEnable);
                    }
                });
            } else {
                String newPath = imageItem.path.substring(imageItem.path.indexOf("/", imageItem.path.indexOf("://") + 3) + 1);
                save(content, newPath, callBack, isEnable);
            }
        } else if (!TextUtils.isEmpty(content) || isEnable == AUTO_MSG_CLOSE) {
            save(content, "", callBack, isEnable);
        }
    }

    public abstract void save(String etContent, String newPath, ParamCallBack<Boolean> callBack, int isEnable);

    protected abstract void showOpenHint();

    protected abstract void showCloseHint();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (isEdit) {
                    showConfirmDialog();
                } else {
                    finish();
                }
                break;
            case R.id.btn_hint_setting:
                // The dialog is built once from mKeyValues and then reused. It cannot open until
                // the subclass has filled the list.
                if (mListSelectDialog == null) {
                    if (mKeyValues == null || mKeyValues.isEmpty()) {
                        return;
                    }
                    mListSelectDialog = new ListSelectDialog(this, mKeyValues);
                }
                mListSelectDialog.show(new ParamCallBack<KeyValue>() {
                    @Override
                    public void onCall(KeyValue keyValue) {
                        // Only a different choice updates the label and counts as an edit.
                        if (!selKeyValue.equals(keyValue)) {
                            selKeyValue = keyValue;
                            txtFrequency.setText(keyValue.value);
                            isEdit = true;
                        }
                    }
                });
                break;
            case R.id.btn_save:
                beforeSave(saveOkCallBack);
                break;
            case R.id.img_select:
                AutoMsgSettingAct.this.openPhote(AutoMsgSettingAct.REQUEST_CODE_SELECT, 1);
                break;
        }
    }

    /**
     * Compresses the picked file, uploads it under a newly generated object name and passes that
     * name to paramCallBack as the path to save. If compression throws, the path becomes empty and
     * the upload is still attempted.
     */
    private void uploadImage(String selPath, ParamCallBack<String> paramCallBack) {
        final String ossObjectName = StringUtil.getOssObjectName(2);
        String newPath;
        try {
            newPath = new Compressor(this).compressToFile(new File(selPath)).getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            newPath = "";
        }
        new OssFileUpload(ossObjectName, newPath, new CallBack() {
            @Override
            public void onCall() {
                paramCallBack.onCall(ossObjectName);
            }
        }, new ParamCallBack() {
            @Override
            public void onCall(Object o) {

            }
        }, new CallBack() {
            @Override
            public void onCall() {
                // On failure a toast is shown, the save button is enabled again and save is never called.
                ViewUtils.showToast("图片上传失败");
                btnSave.setTextColor(ColorUtil.getThemeColor());
                btnSave.setEnabled(true);
            }
        }).asyncPutObjectFromLocalFile();
    }


    private void showConfirmDialog() {
        // Confirming discards the edits and closes without saving.
        CommonConfirmDialog.build(this, true).setAlertStr("确定退出此次编辑？").visibleOKbtn().setOKCallBack(new CallBack() {
            @Override
            public void onCall() {
                finish();
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick replaces the previous image and keeps only the first returned path. The button
        // state is refreshed even when the picker returned no data.
        if (requestCode == REQUEST_CODE_SELECT) {
            if (data != null) {
                List<String> paths = Matisse.obtainPathResult(data);
                if (DataUtil.listIsNull(paths)) {
                    return;
                }
                selImages.clear();
                ImageItem imageItem = new ImageItem();
                imageItem.path = paths.get(0);
                selImages.add(imageItem);
                Glide.with(this).load(imageItem.path).into(imgSelect);
            }
            setButtonStau();
        }
    }

    @Override
    public void finish() {
        // A result is set only after a successful save; otherwise the caller gets the default
        // result.
        if (isSave) {
            setResult(lastState);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isEdit) {
                showConfirmDialog();
            } else {
                finish();
            }
        }
        // Back key events are consumed; other keys reach the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    TextWatcher titleTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any trimmed text that differs from the loaded text marks the screen as edited.
            // Typing the original text back does not clear the flag.
            if (!etContent.getText().toString().trim().equals(oldText)) {
                isEdit = true;
            }
            setButtonStau();
        }
    };


}
