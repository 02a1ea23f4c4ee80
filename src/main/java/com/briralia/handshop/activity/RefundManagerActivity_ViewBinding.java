/*
 * Binds the refund manager screen's back button, tab layout, pager and title from its layout, each
 * as a required lookup, and nulls them again on unbind; unbinding twice throws because target is
 * cleared first.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.FixedViewPager;

public class RefundManagerActivity_ViewBinding extends BasicAct_ViewBinding {
  private RefundManagerActivity target;

  public RefundManagerActivity_ViewBinding(RefundManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundManagerActivity_ViewBinding(RefundManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // btn_back is taken as a plain View here, so any view class at that ID is accepted.
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These four lines mirror the constructor's bindings, and the superclass's own unbind follows
    // them.
    target.btnBack = null;
    target.tablayout = null;
    target.viewPager = null;
    target.txtTitle = null;

    super.unbind();
  }
}
