/*
 * A confirm-style dialog fragment whose result is a Boolean: the OK button yields true and the
 * Cancel button yields false. The static builders create it from a layout id, from a ready view,
 * or by inflating the common confirm layout and filling its title, message and two button texts.
 * The chained setters then adjust it before it is shown. On a click, the callback (OK only) runs
 * first, then the value goes into the inherited subject, then the dialog may close. Closing the
 * dialog completes the subject. Use showDialog when the caller needs the Observable, because only
 * that method creates the subject before showing.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * 包含两个按钮的 Dialog
 * 注意，事件回调只能监听 这两个按钮的点击和Dialog的其他放置，其他非以上事件的事件 不能监听到
 */
public class SimpleDialog extends BaseDialogFragment<Boolean> implements View.OnClickListener {
    /**
     * Layout id returned by getLayoutId; it stays 0 for dialogs built from a ready view.
     */
    private int layoutId;
    /**
     * Optional; runs only on OK, before the true value is emitted.
     */
    private CallBack callBack;
    /**
     * When false, OK emits true but leaves the dialog open, so the dialog can check input and
     * close itself.
     */
    private boolean dismissOnConfirn = true;  //点击确定后，是否自动关闭对话框

    public static SimpleDialog buidDialog(int layoutId) {
        return new SimpleDialog().setLayoutId(layoutId);
    }

    /**
     * The given view becomes the content as-is, so OK and Cancel only get click listeners if it
     * holds views with the ids btnOk and btnCancel.
     */
    public static SimpleDialog buidDialog(View view) {
        SimpleDialog simpleDialog = new SimpleDialog();
        simpleDialog.setContentView(view);
        return simpleDialog;
    }

    public static SimpleDialog buidDialog(int layoutId, CallBack callBack) {
        return new SimpleDialog().setLayoutId(layoutId).setCallBack(callBack);
    }

    public static SimpleDialog buildConfirmDialog(String msg, String confirmText, Context curContext) {
        return buildConfirmDialog(null, msg, confirmText, null, curContext, null);
    }

    public static SimpleDialog buildConfirmDialog(String msg, String confirmText, String cancleText, Context curContext) {
        return buildConfirmDialog(null, msg, confirmText, cancleText, curContext, null);
    }

    public static SimpleDialog buildConfirmDialog(String title, String msg, String confirmText, String cancleText, Context curContext) {
        return buildConfirmDialog(title, msg, confirmText, cancleText, curContext, null);
    }


    public static SimpleDialog buildConfirmDialog(String title, CharSequence msg, String confirmText, String cancleText, Context curContext) {
        return buildConfirmDialog(title, msg, confirmText, cancleText, curContext, null);
    }

    /**
     * All other confirm builders end here. Each empty argument hides the view it fills.
     */
    public static SimpleDialog buildConfirmDialog(String title, CharSequence msg, String confirmText, String cancleText, Context curContext, CallBack callBack) {
        View contentView = LayoutInflater.from(curContext).inflate(R.layout.dialog_common_confirm, null);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvRemark = contentView.findViewById(R.id.tvRemark);
        TextView btnOk = contentView.findViewById(R.id.btnOk);
        TextView btnCancel = contentView.findViewById(R.id.btnCancel);
        View centerLine = contentView.findViewById(R.id.centerLine);
        // The divider between the buttons only makes sense when both are shown. For example, with
        // confirmText "OK" and a null cancelText, both the divider and Cancel are hidden and only
        // OK remains.
        if (TextUtils.isEmpty(confirmText) || TextUtils.isEmpty(cancleText)) {
            ViewUtils.setGone(centerLine);
        }
        ViewUtils.setVisible(tvTitle, !TextUtils.isEmpty(title));
        ViewUtils.setVisible(tvRemark, !TextUtils.isEmpty(msg));
        ViewUtils.setVisible(btnOk, !TextUtils.isEmpty(confirmText));
        ViewUtils.setVisible(btnCancel, !TextUtils.isEmpty(cancleText));
        ViewUtils.setText(tvTitle, title);
        ViewUtils.setText(tvRemark, msg);
        ViewUtils.setText(btnOk, confirmText);
        ViewUtils.setText(btnCancel, cancleText);

        SimpleDialog dialog = new SimpleDialog();
        dialog.setContentView(contentView);
        dialog.setCallBack(callBack);
        return dialog;
    }

    /**
     * Needs a content view holding tvRemark, such as the one buildConfirmDialog inflates;
     * otherwise the cast view is null. Text beyond maxline lines is cut with a trailing ellipsis.
     */
    public SimpleDialog setMessageMaxLine(int maxline) {
        TextView tv_msg = (TextView) findViewById(R.id.tvRemark);
        tv_msg.setMaxLines(maxline);
        tv_msg.setEllipsize(TextUtils.TruncateAt.END);
        return this;
    }

    /**
     * 设置 message 的字体颜色
     */
    public SimpleDialog setMessageTextColor(int color) {
        TextView tv_msg = (TextView) findViewById(R.id.tvRemark);
        tv_msg.setTextColor(color);
        return this;
    }

    public TextView getMessageTV() {
        return (TextView) findViewById(R.id.tvRemark);
    }

    /**
     * Looks up each button with a null check, so a layout may leave out either one. A missing
     * button simply never produces its result.
     */
    @Override
    protected void initView() {
        View buttonOk = findViewById(R.id.btnOk);
        View buttonCal = findViewById(R.id.btnCancel);
        if (buttonOk != null)
            buttonOk.setOnClickListener(this);
        if (buttonCal != null)
            buttonCal.setOnClickListener(this);
    }

    public SimpleDialog setCanceledOnTouchOutside(boolean isTouchHidden) {
        this.canceledOnTouchOutside = isTouchHidden;
        return this;
    }

    public SimpleDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public SimpleDialog setCenterGravity() {
        // Reads contentView directly and casts the message's layout params to
        // LinearLayout.LayoutParams, so the message must sit inside a LinearLayout. It then adds
        // 20 dp of margin on each side.
        TextView tvRemark = (TextView) this.contentView.findViewById(R.id.tvRemark);
        tvRemark.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvRemark.getLayoutParams();
        lp.leftMargin = DesityUtil.getDpValue(20);
        lp.rightMargin = DesityUtil.getDpValue(20);
        tvRemark.setLayoutParams(lp);
        return this;
    }


    public SimpleDialog setCanCancel(boolean cancel) {
        this.cancelable = cancel;
        return this;
    }

    public SimpleDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public SimpleDialog setDismissOnConfirn(boolean dismissOnConfirn) {
        this.dismissOnConfirn = dismissOnConfirn;
        return this;
    }

    public SimpleDialog setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        setOnDismissListener(onDismissListener);
        return this;
    }

    public Observable<Boolean> showDialog(FragmentActivity fragmentActivity) {
        // A fresh subject per call means each showDialog returns a new stream. Values from any
        // earlier showing are not replayed to the new caller.
        this.publishSubject = PublishSubject.create();
        setDismissListener(dialog -> {

        });
        show(fragmentActivity);
        return publishSubject;
    }

    /**
     * 该方法一般用来显示 一个 带有 EditText 的SimpleDialog
     * 该方法不便于监听事件的监听，非 业务需求，请勿使用
     *
     * @param fragmentActivity
     */
    public void showAsInputDialog(EditText defEditText, FragmentActivity fragmentActivity) {
        // Confirm no longer closes the dialog, so the input stays open after OK. Whenever the
        // dialog closes, the soft keyboard is hidden.
        setDismissOnConfirn(false).setDismissListener(dialogInterface -> KeyBoardUtils.closeKeybord(fragmentActivity));
        show(fragmentActivity);
        // Waits 500 ms on the main thread before opening the keyboard on the given field. No
        // subject is created here, so OK reaches the caller only through the callback.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    protected void fire(Long aLong) {
                        KeyBoardUtils.openKeybord(defEditText, fragmentActivity);
                    }
                });
    }

    @Override
    protected boolean isShowAnimation() {
        return false;
    }


    /**
     * Does nothing when no subject exists, as when the dialog was shown without showDialog.
     */
    public void onObserverDataChange(boolean data) {
        if (publishSubject != null) {
            publishSubject.onNext(data);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Completing the subject tells showDialog subscribers that no more values will come,
        // whether the dialog closed by a button or by cancelling.
        if (publishSubject != null) {
            publishSubject.onComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                // The callback runs before true is emitted, so its side effects are already done
                // when subscribers react.
                if (callBack != null) {
                    callBack.onCall();
                }
                onObserverDataChange(true);
                if (dismissOnConfirn) {
                    dismiss();
                }
                break;
            case R.id.btnCancel:
                // Cancel always emits false and closes, whatever dismissOnConfirn is.
                onObserverDataChange(false);
                //点击否 关闭弹窗
                dismiss();
                break;
        }
    }

    public SimpleDialog setDialogPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Passes the values unchanged to the base class padding; the chaining return is the only
        // addition.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return this;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }
}
