/*
 * Support screen that shows a version label, copies a fixed support identifier to the clipboard,
 * and sends the user to the app download when the caller flagged a newer version. Callers pass the
 * flag and the version name through start; onCreate reads both back from the intent extras. The
 * version row is made visible only when a non-empty version name arrives.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

public class AboutUsAct extends BasicAct implements View.OnClickListener {

    private TextView btnBack;
    private TextView txtTitle;
    private boolean hasNewVersion;
    private TextView hasNew;
    private TextView version_name;
    private RelativeLayout copyLayout;
    private CommonConfirmDialog commonConfirmDialog;
    private RelativeLayout checkVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_about_us);

        String versionName = getIntent().getStringExtra("versionName");
        // Defaults to false when the extra is absent, so tapping the version row then does
        // nothing.
        hasNewVersion = getIntent().getBooleanExtra("versionNo", false);

        hasNew = (TextView) findViewById(R.id.hasNew);
        version_name = (TextView) findViewById(R.id.version_name);
        btnBack = (TextView) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        copyLayout = (RelativeLayout) findViewById(R.id.copy_layout);
        checkVersion = (RelativeLayout) findViewById(R.id.check_version);


        // With a null or empty name this block is skipped, so the visibility and text of the
        // version row and label are left unchanged.
        if (!StringUtil.isEmpty(versionName)) {
            checkVersion.setVisibility(View.VISIBLE);
            String appVersion = AppUtil.getAPPVersionNameFromAPP(AboutUsAct.this);
            // For example, with versionName "2.1" and installed "2.0", a true flag shows "V2.1"
            // with the new-version mark; a false flag shows "V2.0" and hides the mark.
            if (hasNewVersion) {
                hasNew.setVisibility(View.VISIBLE);
                version_name.setText("V" + versionName);
            } else {
                hasNew.setVisibility(View.GONE);
                version_name.setText("V" + appVersion);
            }
        }

        txtTitle.setText("技术支持");

        // The activity itself listens for all three views, and onClick picks the action by view
        // id.
        btnBack.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        checkVersion.setOnClickListener(this);
    }

    /**
     * hasNewVersion tells whether a newer version exists, and versionName is the version to
     * display. They go in the "versionNo" and "versionName" extras that onCreate reads.
     */
    public static void start(Activity mActivity, boolean hasNewVersion, String versionName) {
        Intent mIntent = new Intent(mActivity, AboutUsAct.class);
        mIntent.putExtra("versionNo", hasNewVersion);
        mIntent.putExtra("versionName", versionName);

        ViewUtils.startActivity(mIntent, mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.copy_layout:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts a fixed plain-text value on the clipboard under the label "Label",
                // replacing whatever was there.
                ClipData clip = ClipData.newPlainText("Label", "example-support");
                cmb.setPrimaryClip(clip);
                ViewUtils.showToast("成功复制到粘贴板");
                break;
            case R.id.check_version:
                if (hasNewVersion) {
                    ViewUtils.startToAppDownload(this);
                }
                break;
        }
    }

    /**
     * Creates the dialog on the first call and reuses it afterwards. Each call rewires cancel to
     * dismiss, shows the centre line and hides the OK button, so it shows as a single-button
     * notice.
     */
    private void showDialog() {
        if (commonConfirmDialog == null)
            commonConfirmDialog = new CommonConfirmDialog();
        commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonConfirmDialog.dismiss();
            }
        });
        commonConfirmDialog.getTvCancel().setText("我知道了");
        commonConfirmDialog.setAlertStr("您当前已经是最新版本了!");
        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.GONE);
        commonConfirmDialog.show();
    }
}
