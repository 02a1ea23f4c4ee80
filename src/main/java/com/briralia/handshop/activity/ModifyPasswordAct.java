/*
 * Shows the change-password screen. A click on submit checks the three fields locally, then sends
 * the new and the old password in a ModifyPasswordRequest. The screen closes only after the server
 * reports success.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.briralia.handshop.R;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.ModifyPasswordRequest;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TitleBar;

/**
 * 修改密码: sends the old and the new password through ModifyPasswordRequest and closes once the
 * server accepts them.
 */
public class ModifyPasswordAct extends BasicAct {

    EditText etOldPassword;
    EditText etNewPassword;
    EditText etConfirmPassword;

    @Override
    protected int layoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        ((TitleBar) findViewById(R.id.titleBar)).setTitle("修改密码");
        etOldPassword = findViewById(R.id.etOldPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        // Both the old and the new password must be non-empty. The confirmation is compared only
        // with the new one, so an empty confirmation under a filled new password gives the
        // mismatch message.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            ViewUtils.showToast("请输入密码");
            return;
        }
        if (!newPassword.equals(etConfirmPassword.getText().toString())) {
            ViewUtils.showToast("两次输入的新密码不一致");
            return;
        }
        // The constructor takes the new password first and the old one second.
        ModifyPasswordRequest request = new ModifyPasswordRequest(newPassword, oldPassword);
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                ViewUtils.showToast("密码修改成功");
                finish();
            }

            // Nothing is handled here on failure, so the screen stays open with its inputs kept.
            @Override
            public void onFail(int code) {
            }
        });
        request.start();
    }

    public static void start(BasicAct activity) {
        ViewUtils.startActivity(new Intent(activity, ModifyPasswordAct.class), activity);
    }
}
