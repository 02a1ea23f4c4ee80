/*
 * Butter Knife binding for ChoosePushTargetActivity: it looks up each view by id from the root
 * view, stores it in the matching activity field, and sends clicks on the select-all, confirm and
 * filter buttons to onViewClicked. unbind clears those fields and listeners, and it may run only
 * once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.briralia.handshop.R;

public class ChoosePushTargetActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChoosePushTargetActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View viewBtnSelectAll;
  private View viewBtnConfirm;
  private View viewBtnFilter;

  /**
   * Uses the window's decor view as the root for all id lookups.
   */
  public ChoosePushTargetActivity_ViewBinding(ChoosePushTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Calls super first so the base activity's bindings exist; each findRequired call fails at once
   * if the layout lacks that id, naming the field in the message.
   */
  public ChoosePushTargetActivity_ViewBinding(final ChoosePushTargetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.ivAllSelectIcon = Utils.findRequiredViewAsType(source, R.id.ivSelectIcon, "field 'ivAllSelectIcon'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.btnSelectAll, "field 'btnSelectAll' and method 'onViewClicked'");
    target.btnSelectAll = Utils.castView(view, R.id.btnSelectAll, "field 'btnSelectAll'", LinearLayout.class);
    viewBtnSelectAll = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", LinearLayout.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sTab = Utils.findRequiredViewAsType(source, R.id.sTab, "field 'sTab'", SegmentTabLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layoutMenu, "field 'layoutMenu'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onViewClicked'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", TextView.class);
    viewBtnFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoosePushTargetActivity target = this.target;
    // A second call throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.ivAllSelectIcon = null;
    target.btnSelectAll = null;
    target.tvSelectCount = null;
    target.btnConfirm = null;
    target.sTab = null;
    target.drawerLayout = null;
    target.layoutMenu = null;
    target.btnFilter = null;
    target.tvTips = null;

    viewBtnSelectAll.setOnClickListener(null);
    viewBtnSelectAll = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;

    super.unbind();
  }
}
