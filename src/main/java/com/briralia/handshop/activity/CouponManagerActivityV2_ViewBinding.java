/*
 * Binds the five views of CouponManagerActivityV2 after the base BasicAct_ViewBinding fields, with
 * no click handlers, and clears them in unbind. Any of these ids missing from the layout makes
 * construction throw.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.briralia.handshop.R;

public class CouponManagerActivityV2_ViewBinding extends BasicAct_ViewBinding {
  private CouponManagerActivityV2 target;

  public CouponManagerActivityV2_ViewBinding(CouponManagerActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The order of the lookups does not matter, because each one is independent of the others and
   * runs against the same source root.
   */
  public CouponManagerActivityV2_ViewBinding(CouponManagerActivityV2 target, View source) {
    super(target, source);

    this.target = target;

    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", LinearLayout.class);
    target.sTab = Utils.findRequiredViewAsType(source, R.id.sTab, "field 'sTab'", SegmentTabLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    target.btnAddCoupon = Utils.findRequiredViewAsType(source, R.id.btnAddCoupon, "field 'btnAddCoupon'", ImageButton.class);
    target.anchorView = Utils.findRequiredViewAsType(source, R.id.anchorView, "field 'anchorView'", ImageView.class);
  }

  /**
   * Clears this class's fields before the superclass's, and a second call throws because target is
   * already null.
   */
  @Override
  public void unbind() {
    CouponManagerActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMore = null;
    target.sTab = null;
    target.layoutContent = null;
    target.btnAddCoupon = null;
    target.anchorView = null;

    super.unbind();
  }
}
