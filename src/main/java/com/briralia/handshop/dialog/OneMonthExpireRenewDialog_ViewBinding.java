/*
 * Generated binding that wires the dialog's renew, upgrade and close areas to onViewClicked
 * through debouncing listeners. No dialog fields are injected, so only the three views are kept,
 * and only so that unbind can clear their listeners.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class OneMonthExpireRenewDialog_ViewBinding implements Unbinder {
  private OneMonthExpireRenewDialog target;

  private View layoutRenewStaffCodeView;
  private View layoutUpgradeSeniorView;
  private View ibCloseView;

  public OneMonthExpireRenewDialog_ViewBinding(OneMonthExpireRenewDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the error message names the method being bound.
    view = Utils.findRequiredView(source, R.id.layoutRenewStaffCode, "method 'onViewClicked'");
    layoutRenewStaffCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutUpgradeSenior, "method 'onViewClicked'");
    layoutUpgradeSeniorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onViewClicked'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // With no target fields to null, this only clears the reference, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutRenewStaffCodeView.setOnClickListener(null);
    layoutRenewStaffCodeView = null;
    layoutUpgradeSeniorView.setOnClickListener(null);
    layoutUpgradeSeniorView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
