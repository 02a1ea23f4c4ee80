/*
 * Binds five view fields of ExpireAutonomyRenewDialog on top of the UnifiedDialog bindings made by
 * the superclass, and clears them on unbind.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ExpireAutonomyRenewDialog_ViewBinding extends UnifiedDialog_ViewBinding {
  private ExpireAutonomyRenewDialog target;

  public ExpireAutonomyRenewDialog_ViewBinding(ExpireAutonomyRenewDialog target, View source) {
    // Parent bindings are made first, so inherited fields exist before this class's own views are
    // looked up.
    super(target, source);

    this.target = target;

    target.layoutName = Utils.findRequiredView(source, R.id.layoutName, "field 'layoutName'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceStr = Utils.findRequiredViewAsType(source, R.id.tvPriceStr, "field 'tvPriceStr'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because the field is cleared before the views are released; a second unbind
    // throws.
    ExpireAutonomyRenewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutName = null;
    target.tvPrice = null;
    target.tvPriceStr = null;
    target.tvName = null;
    target.tvDes = null;

    // Parent fields are released after this class's own fields.
    super.unbind();
  }
}
