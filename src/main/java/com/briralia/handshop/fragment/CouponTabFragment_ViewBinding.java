/*
 * Binds CouponTabFragment's tab strip and pager to views found in the layout, after letting the
 * base binding handle its own fields. unbind clears those fields and the stored target, so each
 * binding can be released only once.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.FixedViewPager;

public class CouponTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CouponTabFragment target;

  public CouponTabFragment_ViewBinding(CouponTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup, so a layout without this id or with a view of a different type makes
    // binding fail straight away.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
  }

  @Override
  public void unbind() {
    CouponTabFragment target = this.target;
    // A second call to unbind is rejected, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
