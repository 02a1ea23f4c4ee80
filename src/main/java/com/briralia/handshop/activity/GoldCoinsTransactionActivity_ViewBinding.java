/*
 * Binds GoldCoinsTransactionActivity's tab layout, pager, title and right button from the source
 * view, and sends clicks on the right button to onViewClicked. The right button is looked up once
 * and used both for the field and for the listener. unbind clears the fields and the listener,
 * then hands off to the base binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.FixedViewPager;
import com.briralia.handshop.view.tablayout.TabLayout;

public class GoldCoinsTransactionActivity_ViewBinding extends BasicAct_ViewBinding {
  private GoldCoinsTransactionActivity target;

  private View viewBtnRightTxt;

  public GoldCoinsTransactionActivity_ViewBinding(GoldCoinsTransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldCoinsTransactionActivity_ViewBinding(final GoldCoinsTransactionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    // castView checks that the view is a TextView before assigning it to the field.
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    viewBtnRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GoldCoinsTransactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.txtTitle = null;
    target.btnRightTxt = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // activity through target.
    viewBtnRightTxt.setOnClickListener(null);
    viewBtnRightTxt = null;

    super.unbind();
  }
}
