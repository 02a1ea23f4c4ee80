/*
 * Assigns the activity's five annotated view fields by looking each id up in a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class DynamicSpecSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private DynamicSpecSettingActivity target;

  public DynamicSpecSettingActivity_ViewBinding(DynamicSpecSettingActivity target) {
    // Using the decor view lets the lookup find views anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicSpecSettingActivity_ViewBinding(DynamicSpecSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and typed, so a missing id or wrong view class fails at bind time.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicSpecSettingActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRightTxt = null;
    target.btnDelete = null;
    target.recycleView = null;

    super.unbind();
  }
}
