/*
 * Provides a DialogFragment base in which subclasses supply a layout and an initView. onCreateView
 * inflates the layout, or reuses a previously supplied one. It then binds Butter Knife fields,
 * sets gravity, padding, animation and cancel flags, and finally calls initView. The width and
 * height from setSize are applied in onResume. rxShow(act) returns a subject that
 * onObserverDataChange fills once; onDestroy completes it and releases the bindings. Explicit
 * dismiss() and cancellation both notify the optional dismiss listener.
 */
package com.briralia.handshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briralia.handshop.R;

import io.reactivex.subjects.PublishSubject;

public abstract class BaseDialogFragment<T> extends DialogFragment {
  protected FragmentActivity curAct;
  protected Dialog dialog;
  protected Window dialogWindow;
  private int animStyle = R.style.dialogWindowAnim;
  protected View contentView;
  protected int width = ViewGroup.LayoutParams.MATCH_PARENT;
  protected int height = ViewGroup.LayoutParams.WRAP_CONTENT;
  /**
   * onCreateView applies this single flag to both back-press cancel and cancel on touch outside.
   */
  protected boolean cancelable = false;
  protected boolean canceledOnTouchOutside = true;
  /**
   * Applied to the decor view in onCreateView, so setPadding must be called before the fragment is
   * shown.
   */
  private int leftPadding, topPadding, rightPadding, botPadding;
  private DialogInterface.OnDismissListener onDismissListener;
  private Unbinder mUnbinder;
  protected PublishSubject<T> publishSubject;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only KitKat uses the full-screen dialog style; every other version uses the standard dialog
    // style.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
      setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_Fullscreen);
    } else {
      setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
    }

    // Sets the host activity's window to keep the soft keyboard hidden.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  public abstract int getLayoutId();

  protected void onFinishInflate() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reuse an already inflated view, detaching its children from the old parent
    if (contentView == null) {
      contentView = inflater.inflate(getLayoutId(), container, false);
    } else {
      // Detaches the reused view so the inflater can return it without it already having a parent.
      if (contentView.getParent() != null) {
        ((ViewGroup) contentView.getParent()).removeAllViews();
      }
    }
    onFinishInflate();
    // A new binding is made on every onCreateView and overwrites mUnbinder. onDestroy unbinds only
    // the last one.
    mUnbinder = ButterKnife.bind(this, contentView);
    dialog = getDialog();
    dialogWindow = getDialog().getWindow();
    dialogWindow.setGravity(getGravity());
    dialogWindow.getDecorView().setPadding(leftPadding, topPadding, rightPadding, botPadding);
    if (isShowAnimation()) {
      dialogWindow.setWindowAnimations(getAnimStyle());
    }
    dialog.setCanceledOnTouchOutside(cancelable);
    dialog.setCancelable(cancelable);

    // Runs last, after binding and window setup, so subclasses can use bound views and override
    // the cancel settings here.
    initView();
    return contentView;
  }


  @Override
  public void onResume() {
    super.onResume();
    // Window size is reapplied on every resume, so setSize must be called before onResume, for
    // example from initView.
    setHeightAndWidth();
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    this.onDismissListener = onDismissListener;
  }

  public void setPadding(int left, int top, int right, int bot) {
    this.leftPadding = left;
    this.topPadding = top;
    this.rightPadding = right;
    this.botPadding = bot;
  }

  protected void setHeightAndWidth() {
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = width;
    lp.height = height;
    dialogWindow.setAttributes(lp);
  }

  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  protected boolean isShowAnimation() {
    return true;
  }

  /**
   * Emits the value, completes the subject and dismisses. Without a prior rxShow call, the dialog
   * is not even dismissed.
   */
  public void onObserverDataChange(T data) {
    if (publishSubject != null) {
      publishSubject.onNext(data);
      publishSubject.onComplete();
      dismiss();
    }
  }

  protected abstract void initView();

  public void show(FragmentActivity act) {
    curAct = act;
    // Shows the dialog only if it is not already showing, always under the tag "baseDialog".
    // curAct is updated either way.
    if (this.getDialog() == null || !this.getDialog().isShowing()) {
      show(curAct.getSupportFragmentManager(), "baseDialog");
    }
  }

  public PublishSubject<T> rxShow(FragmentActivity act) {
    publishSubject = PublishSubject.create();
    show(act);
    return publishSubject;
  }


  /**
   * Cancellation by back press or an outside touch reaches the listener here. The onDismiss
   * override below does not forward to it.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (onDismissListener != null) {
      onDismissListener.onDismiss(dialog);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override
  public void dismiss() {
    // Returns early if the dialog is not showing, so repeated dismiss() calls notify the listener
    // at most once per showing.
    if (getDialog() == null || !getDialog().isShowing()) {
      return;
    }
    super.dismiss();
    if (onDismissListener != null) {
      onDismissListener.onDismiss(getDialog());
    }
  }


  protected int getAnimStyle() {
    return animStyle;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Completing the subject here ends any rxShow subscription that received no value, so
    // subscribers are not left waiting.
    mUnbinder.unbind();
    if (publishSubject != null) {
      publishSubject.onComplete();
    }
  }

  protected int setAnimation(int style) {
    return (this.animStyle = style);
  }

  protected View findViewById(int id) {
    return contentView.findViewById(id);
  }

  /**
   * Returns the host activity, which is null once the fragment is detached.
   */
  @Override
  public Context getContext() {
    return getActivity();
  }


  /**
   * Setting a view before showing makes onCreateView reuse it instead of inflating getLayoutId().
   */
  public void setContentView(View contentView) {
    this.contentView = contentView;
  }

  public int getGravity() {
    return Gravity.BOTTOM;
  }
}
