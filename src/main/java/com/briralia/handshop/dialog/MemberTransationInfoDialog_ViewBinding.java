/*
 * Binds the views and click handlers of MemberTransationInfoDialog for ButterKnife. The
 * constructor looks up each required view in the source view, assigns it to the dialog's fields,
 * and sends clicks on the OK and cancel buttons to onViewClicked. unbind reverses this, clearing
 * the fields and listeners so the dialog no longer holds the views.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class MemberTransationInfoDialog_ViewBinding implements Unbinder {
  private MemberTransationInfoDialog target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View btnOkView;
  private View btnCancleView;

  public MemberTransationInfoDialog_ViewBinding(MemberTransationInfoDialog target, View source) {
    this.target = target;

    // Required lookups fail with an exception naming the field if the layout lacks the id, rather
    // than leaving a null field.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", TextView.class);
    btnOkView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so a double tap opens the order screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.centerLine = Utils.findRequiredView(source, R.id.center_line, "field 'centerLine'");
    view = Utils.findRequiredView(source, R.id.btnCancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btnCancle, "field 'btnCancle'", TextView.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MemberTransationInfoDialog target = this.target;
    // A second unbind call fails fast, because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvOrderNo = null;
    target.btnOk = null;
    target.centerLine = null;
    target.btnCancle = null;

    // Listeners are cleared so the button views no longer refer to the dialog through the
    // anonymous listener classes.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
  }
}
