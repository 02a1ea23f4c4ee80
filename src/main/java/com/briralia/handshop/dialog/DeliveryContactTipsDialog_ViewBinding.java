/*
 * Binds the OK button of DeliveryContactTipsDialog to its onViewClicked through a debouncing click
 * listener, and undoes that binding on unbind.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class DeliveryContactTipsDialog_ViewBinding implements Unbinder {
  private DeliveryContactTipsDialog target;

  private View btnOkView;

  public DeliveryContactTipsDialog_ViewBinding(DeliveryContactTipsDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btnOk view, and the error message names the method it was bound
    // for.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
