/*
 * Binds the visitor management screen's title, right-hand button, tab bar, content container and
 * drawer views to the activity, and routes the right button's clicks to onViewClicked(View).
 * unbind clears those fields and the listener, and it may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.briralia.handshop.R;

public class VisitorManagementActivity_ViewBinding extends BasicAct_ViewBinding {
  private VisitorManagementActivity target;

  private View viewBtnRightTxt;

  public VisitorManagementActivity_ViewBinding(VisitorManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorManagementActivity_ViewBinding(final VisitorManagementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    // The right button is looked up once and then cast to TextView, so the same view object feeds
    // both the field and the listener.
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    // Kept so unbind can remove the listener, which holds the activity.
    viewBtnRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sTab = Utils.findRequiredViewAsType(source, R.id.sTab, "field 'sTab'", SegmentTabLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    // layoutMenu and drawerLayout are public on the activity, so other classes can reach them
    // after binding.
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layoutMenu, "field 'layoutMenu'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    VisitorManagementActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.sTab = null;
    target.layoutContent = null;
    target.layoutMenu = null;
    target.drawerLayout = null;

    viewBtnRightTxt.setOnClickListener(null);
    viewBtnRightTxt = null;

    super.unbind();
  }
}
