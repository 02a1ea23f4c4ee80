package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.FixedViewPager;

/**
 * Binds ViewPagerAct's tab strip, pager and title text from a root view into the activity's
 * fields. Each view is required, so an id missing from the layout fails during construction.
 * unbind sets all three fields back to null before the base binding is cleared.
 */
public class ViewPagerAct_ViewBinding extends BasicAct_ViewBinding {
  private ViewPagerAct target;

  public ViewPagerAct_ViewBinding(ViewPagerAct target) {
    // Uses the window's decor view as the root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  public ViewPagerAct_ViewBinding(ViewPagerAct target, View source) {
    super(target, source);

    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewPagerAct target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.txtTitle = null;

    super.unbind();
  }
}
