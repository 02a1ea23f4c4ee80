/*
 * Lets the user edit a block of goods description text and hands it back to the caller. The caller
 * starts it for a result with an optional "content" extra, which onCreate keeps as oldContent. A
 * text watcher then enables or disables the save button after every edit. Save returns result code
 * 2 with the new text only when that text is non-empty and differs from oldContent. Back asks for
 * confirmation only when such unsaved text exists.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.ViewUtils;

/**
 * 商品文本详情
 */
public class GoodsTextAct extends BasicAct implements View.OnClickListener {
    private TextView btnBack;
    private EditText etContent;
    private TextView btnSave;
    /**
     * Holds the text passed in by the caller. It is never null after onCreate, because an absent
     * or empty extra becomes the empty string, which the equals checks in save and checkHasWrite
     * rely on.
     */
    private String oldContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_goods_text);
        oldContent = getIntent().getStringExtra("content");
        btnBack = findViewById(R.id.btn_back);
        etContent = findViewById(R.id.et_content);
        btnSave = findViewById(R.id.btn_save);
        // Empty input leaves save disabled with the color it has in the layout. Non-empty input is
        // shown with the cursor placed after its last character.
        if (TextUtils.isEmpty(oldContent)) {
            oldContent = "";
            btnSave.setEnabled(false);
        } else {
            etContent.setText(oldContent);
            etContent.setSelection(oldContent.length());
            btnSave.setTextColor(ColorUtil.getThemeColor());
            btnSave.setEnabled(true);
        }
        // The watcher is attached after setText, so seeding the initial text does not call
        // setButtonStau.
        etContent.addTextChangedListener(textWatcher);
        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    public static void start(Activity context, String content, int code) {
        Intent intent = new Intent(context, GoodsTextAct.class);
        intent.putExtra("content", content);
        ViewUtils.startActivityForResult(intent, context, code);
    }

    /**
     * Without a content extra the screen opens empty, and oldContent becomes the empty string.
     */
    public static void start(Activity context, int code) {
        Intent intent = new Intent(context, GoodsTextAct.class);
        ViewUtils.startActivityForResult(intent, context, code);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            setButtonStau();
        }
    };

    private void setButtonStau() {
        // Only zero-length text disables save, so text made only of spaces still enables it.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            btnSave.setTextColor(Color.parseColor("#a8beec"));
            btnSave.setEnabled(false);
        } else {
            btnSave.setTextColor(ColorUtil.getThemeColor());
            btnSave.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            clickBack();
        } else if (id == R.id.btn_save) {
            save();
        }
    }
    private void save() {
        String content = etContent.getText().toString();
        // Unchanged or empty text sets no result, so the caller receives the default canceled
        // result. For example, with oldContent "abc", the text "abcd" is returned with code 2,
        // while the text "abc" returns nothing.
        if (!TextUtils.isEmpty(content) && !oldContent.equals(content)){
            Intent intent = new Intent();
            intent.putExtra("content", content);
            setResult(2, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled, so holding back does not stack
        // confirmation dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            clickBack();
        }
        return false;
    }

    private void clickBack() {
        if (checkHasWrite()) {
            CommonConfirmDialog.build(this, false)
                    .setAlertStr("确定退出此次编辑")
                    .visibleOKbtn()
                    .setOKCallBack(new CallBack() {
                        @Override
                        public void onCall() {
                            GoodsTextAct.this.finish();

                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Clearing all text does not count as an edit. With oldContent "abc" and an empty field, this
     * returns false, and back exits without asking.
     */
    private boolean checkHasWrite() {
        String content = etContent.getText().toString();
        return !TextUtils.isEmpty(content) && !oldContent.equals(content);
    }
}
