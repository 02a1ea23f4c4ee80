/*
 * Binds AssignWxAppPathActivity's save button from btn_right_txt after the ViewPagerAct binding
 * has bound the shared pager views. unbind clears the button and then delegates to that binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class AssignWxAppPathActivity_ViewBinding extends ViewPagerAct_ViewBinding {
  private AssignWxAppPathActivity target;

  public AssignWxAppPathActivity_ViewBinding(AssignWxAppPathActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public AssignWxAppPathActivity_ViewBinding(AssignWxAppPathActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field is named btnSave, but the view comes from btn_right_txt; binding throws if that id
    // is missing or is not a TextView.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnSave'", TextView.class);
  }

  @Override
  public void unbind() {
    AssignWxAppPathActivity target = this.target;
    // unbind is single-use; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;

    super.unbind();
  }
}
