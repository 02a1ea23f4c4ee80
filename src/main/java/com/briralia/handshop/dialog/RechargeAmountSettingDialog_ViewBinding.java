/*
 * Connects RechargeAmountSettingDialog to its inflated layout. The constructor looks up three
 * views by id, stores them in the dialog's fields and routes clicks on Cancel and OK to
 * onViewClicked. unbind reverses all of this.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class RechargeAmountSettingDialog_ViewBinding implements Unbinder {
  private RechargeAmountSettingDialog target;

  /**
   * Kept so unbind can detach the listeners set here, apart from the dialog's own fields.
   */
  private View tvCancleView;
  private View tvOkView;

  public RechargeAmountSettingDialog_ViewBinding(final RechargeAmountSettingDialog target,
      View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw if source lacks the id, so a layout missing one of these
    // views fails at bind time.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tvCancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled a
    // re-enable message posted by the first click, which collapses near-simultaneous taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeAmountSettingDialog target = this.target;
    // The first call clears target, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.tvCancle = null;
    target.tvOk = null;

    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
