/*
 * Centred, non-cancellable notice after an upgrade with two buttons. btnPass publishes true and
 * dismisses. The register button opens a web page for the current user's organisation and leaves
 * the dialog open without publishing anything.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.WebActivity;

public class UpgradeSuccessDialog extends BaseDialogFragment<Boolean> {


    @Override
    protected void initView() {
        setCancelable(false);
    }


    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_upgrade_success;
    }

    @OnClick({R.id.btnPass, R.id.btnRegisterSmallProgram})
    public void onViewClicked(View view) {
        // Any click other than the register button counts as pass.
        if (view.getId() != R.id.btnRegisterSmallProgram) {
            onObserverDataChange(true);
            dismiss();
            return;
        }
        // Builds the page address from Config.h5RootUrlBasic, fills orgId with the logged-in
        // user's org id and passes an empty phone value. The final true goes to WebActivity.start.
        WebActivity.start(getActivity(), String.format(Config.h5RootUrlBasic + "#/authBranchPre?isapp=2&orgId=%1$s&type=1&phone=%2$s"
                , AccountHelper.getUser().getOrgId(), ""), true);
    }
}
