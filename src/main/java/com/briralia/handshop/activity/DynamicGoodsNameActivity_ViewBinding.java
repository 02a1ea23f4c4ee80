/*
 * Butter Knife binding that fills five required view fields of DynamicGoodsNameActivity. It uses
 * the given root view, or the window decor view in the one-argument constructor, and nulls the
 * fields on unbind before releasing the base binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class DynamicGoodsNameActivity_ViewBinding extends BasicAct_ViewBinding {
  private DynamicGoodsNameActivity target;

  public DynamicGoodsNameActivity_ViewBinding(DynamicGoodsNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicGoodsNameActivity_ViewBinding(DynamicGoodsNameActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not the stated type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicGoodsNameActivity target = this.target;
    // A repeated unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRightTxt = null;
    target.editContent = null;
    target.btnDelete = null;

    super.unbind();
  }
}
