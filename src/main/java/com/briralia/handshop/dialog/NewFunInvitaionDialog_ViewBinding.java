/*
 * Binds the invitation dialog's accept, description and close views from the inflated layout by id
 * and expected type, failing if one is missing or of the wrong type. Unbind clears those fields
 * again.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class NewFunInvitaionDialog_ViewBinding implements Unbinder {
  private NewFunInvitaionDialog target;

  public NewFunInvitaionDialog_ViewBinding(NewFunInvitaionDialog target, View source) {
    this.target = target;

    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
    target.btnDesc = Utils.findRequiredViewAsType(source, R.id.btnDesc, "field 'btnDesc'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    NewFunInvitaionDialog target = this.target;
    // Unbinding twice throws, because the target reference is cleared before the fields so that
    // any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccept = null;
    target.btnDesc = null;
    target.btnClose = null;
  }
}
