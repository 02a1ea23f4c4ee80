/*
 * Binds ActivateCourseActivity's six annotated views by id from a root view. It attaches no click
 * listeners, since the activity wires its own button and text watchers. unbind nulls each field
 * and throws if called a second time.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ActivateCourseActivity_ViewBinding extends BasicAct_ViewBinding {
  private ActivateCourseActivity target;

  public ActivateCourseActivity_ViewBinding(ActivateCourseActivity target) {
    // Binds against the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivateCourseActivity_ViewBinding(ActivateCourseActivity target, View source) {
    super(target, source);
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etCourseCode = Utils.findRequiredViewAsType(source, R.id.etCourseCode, "field 'etCourseCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.btnActivate = Utils.findRequiredViewAsType(source, R.id.btnActivate, "field 'btnActivate'", Button.class);
  }

  @Override
  public void unbind() {
    ActivateCourseActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.etCourseCode = null;
    target.etName = null;
    target.etPhone = null;
    target.btnActivate = null;

    super.unbind();
  }
}
