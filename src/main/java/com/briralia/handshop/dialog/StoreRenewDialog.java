/*
 * A full-screen store renewal prompt that reports the user's choice as a Boolean. Sure emits true,
 * while Later and the close icon emit false; each of them then closes the dialog. Tapping the
 * content area closes the dialog without emitting anything.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.R;

public class StoreRenewDialog extends BaseDialog<Boolean> {

    public StoreRenewDialog(FragmentActivity activity) {
        super(activity);
    }

    /**
     * The message view must exist in dialog_store_renew_tips, because the lookup result is cast
     * and used at once.
     */
    public StoreRenewDialog setMessage(String msg) {
        ((TextView)findViewById(R.id.tvMsg)).setText(msg);
        return this;
    }

    @Override
    protected void initView() {
        // Closes with no value, so subscribers see the dialog end without receiving true or false.
        findViewById(R.id.layoutContent).setOnClickListener(v -> dismiss());
        findViewById(R.id.btnSure).setOnClickListener(v -> {
            onObserverDataChange(true);
            dismiss();
        });
        findViewById(R.id.btnLater).setOnClickListener(v -> {
            onObserverDataChange(false);
            dismiss();
        });

        // The close icon behaves like Later: it reports false before closing.
        findViewById(R.id.ibClose).setOnClickListener(v -> {
            onObserverDataChange(false);
            dismiss();
        });
    }

    @Override
    protected void setHeightAndWidth() {
        // Stretches the window over the whole screen, so the content view covers every area
        // outside the card.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_store_renew_tips;
    }

    @Override
    protected boolean setCancele() {
        return true;
    }

    @Override
    protected boolean isShowAnimation() {
        return false;
    }
}
