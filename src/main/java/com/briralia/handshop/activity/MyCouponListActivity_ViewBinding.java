/*
 * Adds the binding for MyCouponListActivity's layoutRoot field on top of the base list binding,
 * and clears that field again on unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class MyCouponListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MyCouponListActivity target;

  /**
   * Uses the decor view as the root, so the whole window is searched.
   */
  public MyCouponListActivity_ViewBinding(MyCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponListActivity_ViewBinding(MyCouponListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;

    super.unbind();
  }
}
