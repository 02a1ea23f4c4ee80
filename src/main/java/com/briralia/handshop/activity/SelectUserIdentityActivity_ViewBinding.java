/*
 * Binds the two buttons of SelectUserIdentityActivity's layout so that a tap on either one reaches
 * the activity's single onViewClicked method, and undoes this in unbind. The constructor runs the
 * parent binding first, then finds each button and keeps it in a field so unbind can detach its
 * listener before the parent unbinds.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SelectUserIdentityActivity_ViewBinding extends BasicAct_ViewBinding {
  private SelectUserIdentityActivity target;

  private View btnOpenYKView;
  private View btnGoBindView;

  public SelectUserIdentityActivity_ViewBinding(SelectUserIdentityActivity target) {
    // Uses the window's decor view as the root, so both buttons must be in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectUserIdentityActivity_ViewBinding(final SelectUserIdentityActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if btnOpenYK is not under source; the string only names this binding in that error.
    view = Utils.findRequiredView(source, R.id.btnOpenYK, "method 'onViewClicked'");
    btnOpenYKView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after an earlier one, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoBind, "method 'onViewClicked'");
    btnGoBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnOpenYKView.setOnClickListener(null);
    btnOpenYKView = null;
    btnGoBindView.setOnClickListener(null);
    btnGoBindView = null;

    super.unbind();
  }
}
