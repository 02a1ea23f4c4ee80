/*
 * Butter Knife binding that assigns four required views of DynamicItemNumberActivity from the
 * given root, or from the window's decor view, and nulls them again on unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class DynamicItemNumberActivity_ViewBinding extends BasicAct_ViewBinding {
  private DynamicItemNumberActivity target;

  public DynamicItemNumberActivity_ViewBinding(DynamicItemNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicItemNumberActivity_ViewBinding(DynamicItemNumberActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    // Throws if editItemNumber is missing from the layout or is not an EditText.
    target.editItemNumber = Utils.findRequiredViewAsType(source, R.id.editItemNumber, "field 'editItemNumber'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicItemNumberActivity target = this.target;
    // A repeated unbind throws; the base binding is released only after this class's fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.editItemNumber = null;
    target.btnDelete = null;

    super.unbind();
  }
}
