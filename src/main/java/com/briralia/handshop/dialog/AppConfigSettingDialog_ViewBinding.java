/*
 * Connects an AppConfigSettingDialog to its inflated layout. The constructor looks up the title,
 * the radio group and both buttons in the source view and stores them in the dialog's fields. It
 * routes clicks on either button to the dialog's onViewClicked(View). unbind() reverses all of
 * this and may run only once.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class AppConfigSettingDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are active. unbind() uses null to detect a second call.
   */
  private AppConfigSettingDialog target;

  private View btnCancelView;
  private View btnOkView;

  public AppConfigSettingDialog_ViewBinding(final AppConfigSettingDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgServiceContainer, "field 'radioGroup'", RadioGroup.class);
    View view;
    // Butter Knife's findRequiredView throws when the id is absent, so a layout without btnCancel
    // fails here rather than on a later click.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // Both buttons share target.onViewClicked(v), so the dialog must tell them apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", TextView.class);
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
    AppConfigSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.radioGroup = null;
    target.btnCancel = null;
    target.btnOk = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the dialog, reachable after unbinding.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
