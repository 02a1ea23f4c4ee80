/*
 * A centred 280dp confirm dialog whose Boolean result goes to observers through
 * onObserverDataChange, with optional OK and cancel callbacks beside it. The static builders
 * create the dialog, relabel its two text buttons and install click listeners. Chainable setters
 * then fill in the HTML title and remark, the tip icon, the OK button and a checkbox. In
 * build(Context, boolean), each button sets handledByButton before dismissing. doOnDismiss uses
 * that flag to tell a button close from any other dismissal, and it reports any other dismissal as
 * a cancel.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;

public class CommonConfirmDialog extends BaseDialog<Boolean> {

    private TextView tvOk, tvCancel, txtRemark;
    private TextView tvAlert;
    private View center_line;
    private CallBack okCallBack, cancelBack;
    private String alertStr;
    private ImageView ivTipsIcon;
    private CheckBox checkBox;
    private View  checkLayout;
    /**
     * The build(Context, boolean) listeners set this just before they dismiss, so doOnDismiss
     * knows the button is reporting the result itself; doOnDismiss clears it again.
     */
    private boolean handledByButton;

    @Deprecated
    public CommonConfirmDialog() {

    }

    @Deprecated
    public CommonConfirmDialog(Context context, boolean isClicSpace) {
        super(context, isClicSpace);
    }

    @Deprecated
    public CommonConfirmDialog(Context context) {
        super(context);
    }

    /**
     * 主标题
     */
    public CommonConfirmDialog setAlertStr(String alertStr, int textSize) {
        // While tvAlert has not been bound, nothing is changed and only this is returned.
        if (tvAlert != null) {
            tvAlert.setText(alertStr);

            // The string is parsed as HTML and replaces the plain text set just above. API 24 and
            // later use the flag-taking overload; older versions fall back to the one-argument
            // form.
            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(alertStr, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(alertStr);
            }
            // The size is in scaled pixels, so it follows the user's font-size setting.
            tvAlert.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tvAlert.setVisibility(View.VISIBLE);
            tvAlert.setText(spanned);
        }

        return this;
    }


    /**
     * 主标题
     */
    public CommonConfirmDialog setAlertStr(String alertStr) {
        // The default title size is 18sp.
        setAlertStr(alertStr, 18);
        return this;
    }

    public TextView getTvOk() {
        return tvOk;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public View getCenter_line() {
        return center_line;
    }


    @Override
    protected void doOnDismiss() {
        // Dismissal not already reported by a button counts as a cancel: it runs the cancel
        // callback and reports false.
        if (handledByButton) {
            // Clearing the flag means a later dismissal of the same instance that no button
            // handled is again treated as a cancel.
            handledByButton = false;
            return;
        }
        if (cancelBack != null)
            cancelBack.onCall();
        onObserverDataChange(false);
    }

    /**
     * 副标题
     */
    public CommonConfirmDialog setRemark(String remark) {

        // A null or empty remark leaves the remark view as it was, so a remark shown earlier stays
        // visible; setTxtRemarkGone hides it explicitly.
        if (!TextUtils.isEmpty(remark)) {
            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(remark, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(remark);
            }
            txtRemark.setVisibility(View.VISIBLE);
            txtRemark.setText(spanned);
        }
        return this;
    }

    @Deprecated
    public CommonConfirmDialog setOKCallBack(CallBack okCallBack) {
        this.okCallBack = okCallBack;
        return this;
    }

    @Deprecated
    public CommonConfirmDialog setCancelBack(CallBack cancelBack) {
        this.cancelBack = cancelBack;
        return this;
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A fixed 280dp width is converted to pixels for the current screen density; the height
        // follows the content.
        lp.width = DesityUtil.dp2px(getContext(), 280);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_limit_choose;
    }

    @Override
    protected boolean isShowAnimation() {
        return false;
    }

    @Override
    protected void initView() {
        tvAlert = (TextView) findViewById(R.id.tv_alert);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        center_line = findViewById(R.id.center_line);
        txtRemark = (TextView) findViewById(R.id.txt_remark);
        ivTipsIcon = (ImageView) findViewById(R.id.ivTipsIcon);
        checkLayout = findViewById(R.id.checkLayout);
        checkBox = (CheckBox) findViewById(R.id.checkBox);

        // This is the default cancel behaviour, and every static builder below replaces this
        // listener with its own.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTxtRemarkGone() {
        txtRemark.setVisibility(View.GONE);
    }



    /**
     * All builders rely on the views being found by the time the constructor returns, since they
     * use tvOk and tvCancel immediately.
     */
    public static CommonConfirmDialog build(Context context, boolean isClickSpace) {
        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(context, isClickSpace);
        commonConfirmDialog.tvOk.setText("确定");
        commonConfirmDialog.tvCancel.setText("取消");
        commonConfirmDialog.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before dismiss() so that doOnDismiss, when it runs, skips its own cancel
                // report.
                commonConfirmDialog.handledByButton = true;
                commonConfirmDialog.dismiss();
                // Observers get true first, then the OK callback runs, by which time dismiss() has
                // already been called.
                commonConfirmDialog.onObserverDataChange(true);
                if (commonConfirmDialog.okCallBack != null) {
                    commonConfirmDialog.okCallBack.onCall();
                }
            }
        });
        commonConfirmDialog.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel follows the same pattern: false is reported here, and the cancel callback
                // runs after it.
                commonConfirmDialog.handledByButton = true;
                commonConfirmDialog.dismiss();
                commonConfirmDialog.onObserverDataChange(false);
                if (commonConfirmDialog.cancelBack != null) {
                    commonConfirmDialog.cancelBack.onCall();
                }
            }
        });

        return commonConfirmDialog;
    }
    public static CommonConfirmDialog build(Context context, String okStr, String cancelStr) {
        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(context);
        confirmDialog.tvOk.setText(okStr);
        confirmDialog.tvCancel.setText(cancelStr);
        // Both labels are given, so the OK button and the centre line are revealed here.
        confirmDialog.visibleOKbtn();
        confirmDialog.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                confirmDialog.onObserverDataChange(true);
                if (confirmDialog.okCallBack != null) {
                    confirmDialog.okCallBack.onCall();
                }

            }
        });
        confirmDialog.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.onObserverDataChange(false);
                confirmDialog.dismiss();
            }
        });
        return confirmDialog;
    }

    /**
     * Single-button variant: the cancel button is relabelled and coloured as the primary action
     * and reports true, while the OK button is hidden.
     */
    public static CommonConfirmDialog buildKnow(Context context, boolean isClickSpace) {
        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(context, isClickSpace);
        commonConfirmDialog.getTvCancel().setText("我知道了");
        commonConfirmDialog.getTvCancel().setTextColor(ContextCompat.getColor(context, R.color.theme_button_color));
        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.GONE);
        commonConfirmDialog.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonConfirmDialog.onObserverDataChange(true);
                commonConfirmDialog.dismiss();
            }
        });
        return commonConfirmDialog;
    }

    /**
     * Same as buildKnow except for the button label.
     */
    public static CommonConfirmDialog buildOK(Context context, boolean isClickSpace) {
        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(context, isClickSpace);
        commonConfirmDialog.getTvCancel().setText("确定");
        commonConfirmDialog.getTvCancel().setTextColor(ContextCompat.getColor(context, R.color.theme_button_color));
        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.GONE);
        commonConfirmDialog.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonConfirmDialog.onObserverDataChange(true);
                commonConfirmDialog.dismiss();
            }
        });
        return commonConfirmDialog;
    }


    /**
     * 微信开启提示窗
     */
    public static CommonConfirmDialog buidWXSettingTipsDialog(Context context, String remark) {
        // Builds on build(context, false), so its single left button keeps that builder's cancel
        // listener and reports false.
        CommonConfirmDialog confirmDialog = build(context, false).setAlertStr("请开启微信支付")
                .setRemark(remark)
                .setLeftBtnText("我知道了");
        // Unlike buildKnow, this variant hides the centre line along with the OK button.
        confirmDialog.getCenter_line().setVisibility(View.GONE);
        confirmDialog.getTvCancel().setTextColor(ContextCompat.getColor(context, R.color.theme_button_color));
        confirmDialog.getTvOk().setVisibility(View.GONE);
        return confirmDialog;
    }

    /**
     * 显示提示图标
     */
    public CommonConfirmDialog visibleTipsIcon() {
        ivTipsIcon.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 显示右边btn
     */
    public CommonConfirmDialog visibleOKbtn() {
        // The divider is shown together with the OK button.
        center_line.setVisibility(View.VISIBLE);
        tvOk.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonConfirmDialog setRightBtnText(String text) {
        tvOk.setText(text);
        // Setting the right-hand label also makes the OK button visible.
        return visibleOKbtn();
    }

    public CommonConfirmDialog setLeftBtnText(String text) {
        tvCancel.setText(text);
        return this;
    }

    public CommonConfirmDialog setCheckBox(boolean checked,CompoundButton.OnCheckedChangeListener listener){
        checkLayout.setVisibility(View.VISIBLE);
        // The checked state is applied before the new listener is attached, so the initial value
        // does not trigger the listener passed in.
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(listener);
        return this;
    }


}
