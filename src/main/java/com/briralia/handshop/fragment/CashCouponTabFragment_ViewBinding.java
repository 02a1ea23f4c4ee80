/*
 * Assigns the tab strip and pager fields of CashCouponTabFragment from its layout, failing at once
 * if either view is missing or of the wrong type. unbind clears both fields and the target, then
 * lets the base class release its own bindings.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.FixedViewPager;

public class CashCouponTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CashCouponTabFragment target;

  public CashCouponTabFragment_ViewBinding(CashCouponTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
  }

  @Override
  public void unbind() {
    CashCouponTabFragment target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
