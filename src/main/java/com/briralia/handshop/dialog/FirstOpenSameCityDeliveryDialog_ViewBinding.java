/*
 * Binds both the close and OK buttons of FirstOpenSameCityDeliveryDialog to its single
 * onViewClicked through debouncing click listeners, and removes them on unbind.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class FirstOpenSameCityDeliveryDialog_ViewBinding implements Unbinder {
  private FirstOpenSameCityDeliveryDialog target;

  private View ibCloseView;

  private View btnOkView;

  public FirstOpenSameCityDeliveryDialog_ViewBinding(FirstOpenSameCityDeliveryDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required view throws if the layout lacks it; the shared local is reused for the second
    // button.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onViewClicked'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // Unbinding twice throws. Both listeners are cleared so the views no longer call back into the
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
