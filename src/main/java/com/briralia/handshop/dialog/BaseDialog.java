/*
 * Wraps a plain Dialog and builds it entirely inside the constructor. Each constructor sets the
 * cancel flags and window gravity and applies full-width, wrap-height sizing. It then inflates
 * getLayoutId(), calls initView, and sets the window animation if enabled. Because these
 * overridable hooks run from the superclass constructor, subclass fields assigned after super()
 * are still unset inside them. Callers can get a result through rxShow(): onObserverDataChange
 * emits one value and then completes the subject, and any dismissal also completes it.
 */
package com.briralia.handshop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;

import io.reactivex.subjects.PublishSubject;

/**
 * desc:顶层弹窗基类
 */

public abstract class BaseDialog<T> {

    protected Context context;
    protected Dialog dialog;
    /**
     * Becomes true only when show() actually displays the dialog; dismiss, okDismiss and the
     * dismiss listener reset it.
     */
    protected boolean isShow = false;
    protected Window dialogWindow;
    private int animStyle = R.style.dialogWindowAnim;
    protected View contentView;
    private boolean cancle = true;
    /**
     * Stays null until rxShow() is called, so onObserverDataChange and doOnDismiss do nothing for
     * dialogs opened with plain show().
     */
    PublishSubject<T> subject;

    /**
     * Uses the application's current top activity as context, and show() later casts that context
     * to Activity.
     */
    public BaseDialog() {
        this.context = HandshopApplication.getInstance().getTopAct();
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside());
        dialog.setCancelable(setCancele());
        dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(getGravity());
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        setHeightAndWidth();
        contentView = createContentView();
        initView();
        if (isShowAnimation()) {
            initAnim();
        }
    }

    /**
     * This constructor takes the gravity directly and uses topMargins as top padding on the decor
     * view. It never calls setCancelable, so the Dialog keeps its default cancelable state.
     */
    public BaseDialog(int gravity, int topMargins) {

        this.context = HandshopApplication.getInstance().getTopAct();
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside());
        dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(gravity);
        dialogWindow.getDecorView().setPadding(0, topMargins, 0, 0);
        setHeightAndWidth();
        contentView = createContentView();
        initView();
        if (isShowAnimation()) {
            initAnim();
        }
    }

    /**
     * After onNext and onComplete, dismiss() cancels the dialog, and the dismiss listener calls
     * onComplete again. A PublishSubject ignores that second terminal event.
     */
    public void onObserverDataChange(T data) {
        if (subject != null) {
            subject.onNext(data);
            subject.onComplete();
            dismiss();
        }
    }

    /**
     * Each call creates a new subject that replaces the previous one, so older subscribers receive
     * no further events.
     */
    public PublishSubject<T> rxShow() {
        subject = PublishSubject.create();
        show();
        return subject;
    }

    protected boolean setCanceledOnTouchOutside() {
        return true;
    }

    protected boolean setCancele() {
        return true;
    }

    /**
     * The explicit flags here bypass the setCancele and setCanceledOnTouchOutside hooks used by
     * the no-argument constructor.
     */
    public BaseDialog(Context context, boolean cancleable, boolean canceledOntouchOutside) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(canceledOntouchOutside);
        dialog.setCancelable(cancleable);
        dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(getGravity());
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        setHeightAndWidth();
        contentView = createContentView();
        initView();
        if (isShowAnimation()) {
            initAnim();
        }
    }

    public BaseDialog(Context context) {
        // For example, BaseDialog(ctx) delegates to BaseDialog(ctx, true), which delegates to
        // BaseDialog(ctx, true, true).
        this(context, true);
    }

    public BaseDialog(Context context, boolean cancle) {
        this(context, cancle, cancle);
    }

    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    protected boolean isShowAnimation() {
        return true;
    }

    public void initAnim() {
        dialogWindow.setWindowAnimations(animStyle);
    }

    /**
     * initAnim runs in the constructor, so a style set afterwards only takes effect if initAnim is
     * called again.
     */
    protected int setAnimation(int style) {
        return (this.animStyle = style);
    }

    protected <V extends View> V findViewById(int id) {
        return contentView.findViewById(id);
    }

    protected View createContentView() {
        return LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    public void show() {
        if (dialog.isShowing()) {
            return;
        }
        // When the activity is finishing, the dialog is not shown and isShow stays false, but the
        // dismiss listener below is still installed.
        if (!((Activity) context).isFinishing()) {
            dialog.getWindow().setContentView(contentView);
            dialog.show();
            isShow = true;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
                doOnDismiss();
            }
        });
    }

    protected void doOnDismiss() {
        if (subject != null) {
            subject.onComplete();
        }
    }

    /**
     * Dialog.cancel() also notifies any cancel listener before dismissing. okDismiss() dismisses
     * without cancelling, and both paths reach doOnDismiss through the dismiss listener.
     */
    public void dismiss() {
        dialog.cancel();
        isShow = false;
    }

    protected void okDismiss() {
        dialog.dismiss();
        isShow = false;
    }


    public boolean isShow() {
        return isShow;
    }

    public Context getContext() {
        return context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Read by the no-argument and Context-based constructors, so an override must not depend on
     * subclass fields.
     */
    public int getGravity() {
        return Gravity.BOTTOM;
    }

}
