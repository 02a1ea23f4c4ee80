/*
 * Binds UpgradeVipDialog's four view fields by id, after the parent UnifiedDialog binding has
 * bound its own fields. unbind clears them again.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class UpgradeVipDialog_ViewBinding extends UnifiedDialog_ViewBinding {
  private UpgradeVipDialog target;

  public UpgradeVipDialog_ViewBinding(UpgradeVipDialog target, View source) {
    super(target, source);

    this.target = target;

    target.layoutName = Utils.findRequiredView(source, R.id.layoutName, "field 'layoutName'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    UpgradeVipDialog target = this.target;
    // unbind works only once: a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutName = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvDes = null;

    // This class clears its own fields first, then lets the parent binding clear the inherited
    // ones.
    super.unbind();
  }
}
