/*
 * Binds anchorView, btnMore and btnAddCoupon of CouponManagerActivity on top of the ViewPagerAct
 * bindings, and clears them in unbind. No click listeners are bound here, because the activity
 * sets its own.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class CouponManagerActivity_ViewBinding extends ViewPagerAct_ViewBinding {
  private CouponManagerActivity target;

  public CouponManagerActivity_ViewBinding(CouponManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The superclass binds the pager views first.
   */
  public CouponManagerActivity_ViewBinding(CouponManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.anchorView = Utils.findRequiredViewAsType(source, R.id.anchorView, "field 'anchorView'", ImageView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", LinearLayout.class);
    target.btnAddCoupon = Utils.findRequiredViewAsType(source, R.id.btnAddCoupon, "field 'btnAddCoupon'", Button.class);
  }

  /**
   * Throws if it is called after the bindings were already cleared.
   */
  @Override
  public void unbind() {
    CouponManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorView = null;
    target.btnMore = null;
    target.btnAddCoupon = null;

    super.unbind();
  }
}
