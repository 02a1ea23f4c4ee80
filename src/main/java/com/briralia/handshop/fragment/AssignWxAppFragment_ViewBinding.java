/*
 * Copies the app bar, the first-level header and the select label from the inflated source view
 * into the fragment's fields, after the parent binding's constructor runs. It sets them back to
 * null on unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.briralia.handshop.R;

public class AssignWxAppFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private AssignWxAppFragment target;

  public AssignWxAppFragment_ViewBinding(AssignWxAppFragment target, View source) {
    super(target, source);

    this.target = target;

    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    AssignWxAppFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target. The parent's unbind runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarlayout = null;
    target.tvFirstName = null;
    target.tvSelect = null;

    super.unbind();
  }
}
