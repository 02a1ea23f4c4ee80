/*
 * A one-time agreement gate shown before syncing upstream goods. The static show returns true at
 * once when the agreement was accepted before, or when the caller passes needShow false; otherwise
 * it shows the dialog and returns its Rx result. Inside the dialog, OK is enabled only while the
 * checkbox is ticked. Pressing OK stores the acceptance flag and emits true, and Cancel emits
 * false. The link opens the bundled agreement page in WebActivity.
 */
package com.briralia.handshop.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

public class SyncGoodsAgreementDialog extends BaseDialog<Boolean> {
    CheckBox checkBox;
    View tvLinkAgreement;
    View btnOk;
    View btnQx;
    TextView tvRemark;
    String agreementUrl;
    /**
     * Preference key for the stored acceptance flag; the dialog writes it and show reads it.
     */
    private static final String check_greement_agree_status = "check_agreement_agree_status";

    public SyncGoodsAgreementDialog(Context context) {
        super(context, true);
    }

    @Override
    protected void initView() {
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        tvLinkAgreement = findViewById(R.id.tvLinkAgreement);
        btnOk = findViewById(R.id.btnOk);
        btnQx = findViewById(R.id.btnQx);
        tvRemark = (TextView) findViewById(R.id.tvRemark);
        // The numbered notes are joined with br tags because setHtmlText renders HTML, which turns
        // each tag into a line break.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("1.同步上游商品后，会上架至小程序，请先联系上游确认商品的库存。").append("<br>")
                .append("2.同步商品后，上游可能会随时调整进货价，请确保商品同步后设置的价格有适当的利润。").append("<br>")
                .append("3.请确认要同步的商品与店铺小程序的服务类目相符，否则会导致小程序提审不通过或封停。").append("<br>")
                .append("4.请仔细阅读服务协议并勾选已阅读并同意后，继续操作。");
        ViewUtils.setHtmlText(tvRemark, stringBuilder.toString());
        agreementUrl = "file:///android_asset/sync_goods_agreement.html";
        // Ties OK's enabled state to the checkbox, so the flag can only be saved after the box is
        // ticked.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            btnOk.setEnabled(isChecked);
        });
        btnOk.setOnClickListener(v -> {
            // The flag is stored before true is emitted, so later calls to show skip the dialog
            // even if a subscriber fails. Neither button closes the dialog in this class.
            PreferUtil.getInstance().putAppBoolean(check_greement_agree_status, true);
            onObserverDataChange(true);
        });
        btnQx.setOnClickListener(v -> {
            onObserverDataChange(false);
        });
        tvLinkAgreement.setOnClickListener(v -> {
            // Casts the dialog's context to Activity, so the dialog must be built from an Activity
            // context.
            WebActivity.start((Activity) context, agreementUrl, "有客系统服务协议");
        });
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sync_goods_agreement;
    }

    public static Observable<Boolean> show(Context context,boolean needShow) {
        // The dialog is shown only when the flag is unset and needShow is true. For example,
        // needShow false returns true at once, even if the user has never agreed.
        if (!PreferUtil.getInstance().getAppBooleanSetting(check_greement_agree_status, false)&&needShow) {
            return new SyncGoodsAgreementDialog(context).rxShow();
        }
        return Observable.just(true);
    }


}
