/*
 * Binds AlreadyUsedCouponActivity's container, title and right image button by id after the
 * superclass binding. unbind nulls those three fields and then delegates to the superclass.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class AlreadyUsedCouponActivity_ViewBinding extends BasicAct_ViewBinding {
  private AlreadyUsedCouponActivity target;

  /**
   * Uses the window's decor view as the root for all view lookups.
   */
  public AlreadyUsedCouponActivity_ViewBinding(AlreadyUsedCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlreadyUsedCouponActivity_ViewBinding(AlreadyUsedCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id must exist with the given type in the activity's layout, or binding throws.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnImageRight = Utils.findRequiredViewAsType(source, R.id.btn_image_right, "field 'btnImageRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlreadyUsedCouponActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.txtTitle = null;
    target.btnImageRight = null;

    super.unbind();
  }
}
