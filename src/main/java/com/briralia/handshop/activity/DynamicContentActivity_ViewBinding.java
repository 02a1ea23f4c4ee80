/*
 * Butter Knife view binding for DynamicContentActivity. It looks up six required views in the
 * given root view and stores them in the activity's package-visible fields. The one-argument
 * constructor uses the window's decor view as the root. The base binding is set up first through
 * super and released last, after this class has nulled its own fields.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class DynamicContentActivity_ViewBinding extends BasicAct_ViewBinding {
  private DynamicContentActivity target;

  public DynamicContentActivity_ViewBinding(DynamicContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicContentActivity_ViewBinding(DynamicContentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted string names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.tvWhoCanSee = Utils.findRequiredViewAsType(source, R.id.tvWhoCanSee, "field 'tvWhoCanSee'", TextView.class);
    target.layoutWhoCanSee = Utils.findRequiredViewAsType(source, R.id.layoutWhoCanSee, "field 'layoutWhoCanSee'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DynamicContentActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.editContent = null;
    target.btnDelete = null;
    target.tvWhoCanSee = null;
    target.layoutWhoCanSee = null;

    super.unbind();
  }
}
