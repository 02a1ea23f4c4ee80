/*
 * Centered 320×418dp guide dialog that cannot be cancelled. Its single share button reports true
 * through onObserverDataChange and then dismisses.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;

public class ShareGuideDialog extends BaseDialog {

    public ShareGuideDialog(Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView() {
        // Makes the button the only way to close the dialog; back and outside touches do nothing.
        dialog.setCancelable(false);
        btnShare = (Button) findViewById(R.id.btn_share);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is sent before dismissal, so the observer receives true while the
                // dialog is still showing.
                ShareGuideDialog.this.onObserverDataChange(true);
                ShareGuideDialog.this.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_guide;
    }


    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Both dimensions are fixed in dp and converted to pixels for the current density.
        params.width = DesityUtil.dp2px(context, 320);
        params.height = DesityUtil.dp2px(context, 418);
        dialogWindow.setAttributes(params);
    }

    private Button btnShare;
}
