/*
 * Prompts the user to upgrade the app to a given version. Close publishes false and OK publishes
 * true through onObserverDataChange. When forceUpdate is true, the close icon is hidden before
 * showing, and outside touches never cancel the dialog. Callers must use rxShow(String), which
 * fills the version line and the release notes before delegating to the base rxShow.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.subjects.PublishSubject;

/**
 * @Description: 应用升级
 **/
public class UpgradeDialog extends BaseDialog<Boolean> {

    private ImageView close;
    private Button btnOk;
    private TextView tvRemember;
    private TextView tvVersionDesc;

    /**
     * Set once in the constructor; it controls whether close is hidden in rxShow.
     */
    private boolean forceUpdate;
    private String versionName;

    public UpgradeDialog(Context context, String versionName, boolean forceUpdate) {
        super(context, !forceUpdate, false);
        this.forceUpdate = forceUpdate;
        this.versionName = versionName;
    }

    @Override
    protected void initView() {
        close = findViewById(R.id.close);
        btnOk = findViewById(R.id.btn_ok);
        tvRemember = findViewById(R.id.tvRemember);
        tvVersionDesc = findViewById(R.id.tvVersionDesc);
        close.setOnClickListener(view -> onObserverDataChange(false));
        btnOk.setOnClickListener(view -> onObserverDataChange(true));
    }

    /**
     * Views must already be assigned by initView. text is rendered as HTML into tvRemember, and
     * the returned subject emits the button choice.
     */
    public PublishSubject<Boolean> rxShow(String text) {
        setText(versionName);
        ViewUtils.setHtmlText(tvRemember, text);
        // close is only ever hidden here, never shown again, so a forced dialog can only be left
        // through OK.
        if (forceUpdate) {
            close.setVisibility(View.GONE);
        }
        return super.rxShow();
    }

    public void setText(String versionName) {
        // versionName fills the placeholder in str_upgrade_version_desc.
        tvVersionDesc.setText(String.format(context.getString(R.string.str_upgrade_version_desc), versionName));
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected boolean isShowAnimation() {
        return true;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        // Returning false keeps touches outside the dialog from closing it.
        return false;
    }
}
