/*
 * Binds the title, switch and content views of the auto sync dynamic settings screen to its fields
 * by id, failing at construction if any is missing from the layout, and clears them again on
 * unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class AutoSynDynamicSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private AutoSynDynamicSettingActivity target;

  public AutoSynDynamicSettingActivity_ViewBinding(AutoSynDynamicSettingActivity target) {
    // Without an explicit source view, the bindings are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AutoSynDynamicSettingActivity_ViewBinding(AutoSynDynamicSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.switchAutoSyn = Utils.findRequiredViewAsType(source, R.id.switchAutoSyn, "field 'switchAutoSyn'", SwitchButton.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AutoSynDynamicSettingActivity target = this.target;
    // A second unbind throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.switchAutoSyn = null;
    target.layoutContent = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
