/*
 * Butter Knife binding that finds the five views SpreadDataActivity declares with @BindView inside
 * a source view and assigns them to its fields, after the base class binds its own. Each lookup
 * throws if the view is missing or of another type, naming the field in the message. unbind clears
 * the fields again and can run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgLinearLayout;
import com.briralia.handshop.view.DropDownListView;
import com.briralia.handshop.view.EditTextWithDelete;
import com.briralia.handshop.view.TitleBar;

public class SpreadDataActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SpreadDataActivity target;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public SpreadDataActivity_ViewBinding(SpreadDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpreadDataActivity_ViewBinding(SpreadDataActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", CustomBgLinearLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.etSearchKey, "field 'etSearchKey'", EditTextWithDelete.class);
    target.dropDownTime = Utils.findRequiredViewAsType(source, R.id.dropDownTime, "field 'dropDownTime'", DropDownListView.class);
    target.dropDownStatus = Utils.findRequiredViewAsType(source, R.id.dropDownStatus, "field 'dropDownStatus'", DropDownListView.class);
  }

  @Override
  public void unbind() {
    SpreadDataActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.layoutSearch = null;
    target.etSearchKey = null;
    target.dropDownTime = null;
    target.dropDownStatus = null;

    // Runs after this class's fields are cleared so the base class can release the bindings it
    // made.
    super.unbind();
  }
}
