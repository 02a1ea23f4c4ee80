/*
 * Butter Knife binding for DynamicGroupSettingActivity. Besides assigning four view fields, it
 * routes clicks on the right-title button and the add-group button to the activity's
 * onViewClicked. It keeps its own references to those two views so unbind can detach their
 * listeners after the fields are nulled. The one-argument constructor binds against the window's
 * decor view.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class DynamicGroupSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private DynamicGroupSettingActivity target;

  /**
   * Held apart from target.btnRightTxt so its listener can still be removed after that field is
   * nulled.
   */
  private View viewBtnRightTxt;

  /**
   * btnAddGroup has no field on the activity, so this is the only reference through which its
   * listener can be removed.
   */
  private View viewBtnAddGroup;

  public DynamicGroupSettingActivity_ViewBinding(DynamicGroupSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicGroupSettingActivity_ViewBinding(final DynamicGroupSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // This one lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    viewBtnRightTxt = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous bound click,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddGroup, "method 'onViewClicked'");
    viewBtnAddGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicGroupSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.recyclerView = null;
    target.layoutContent = null;

    // Removing the listeners stops the views from keeping a reference to the target activity.
    viewBtnRightTxt.setOnClickListener(null);
    viewBtnRightTxt = null;
    viewBtnAddGroup.setOnClickListener(null);
    viewBtnAddGroup = null;

    super.unbind();
  }
}
