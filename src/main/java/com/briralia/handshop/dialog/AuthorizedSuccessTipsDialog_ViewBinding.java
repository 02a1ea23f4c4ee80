/*
 * Connects an AuthorizedSuccessTipsDialog to its layout. No view is stored in a field. The binding
 * only wires taps on layoutContent to the dialog's onViewClicked(), which dismisses it, and
 * removes that listener in unbind().
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class AuthorizedSuccessTipsDialog_ViewBinding implements Unbinder {
  private AuthorizedSuccessTipsDialog target;

  private View layoutContentView;

  public AuthorizedSuccessTipsDialog_ViewBinding(final AuthorizedSuccessTipsDialog target, View source) {
    this.target = target;

    View view;
    // The view is looked up only to attach the click listener, so the dialog itself gets no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.layoutContent, "method 'onViewClicked'");
    layoutContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutContentView.setOnClickListener(null);
    layoutContentView = null;
  }
}
