/*
 * Binds the title and the two edition-specific description layouts of CloneRiskStatementActivity,
 * with no click handling.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class CloneRiskStatementActivity_ViewBinding extends BasicAct_ViewBinding {
  private CloneRiskStatementActivity target;

  public CloneRiskStatementActivity_ViewBinding(CloneRiskStatementActivity target) {
    // The decor view is the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  public CloneRiskStatementActivity_ViewBinding(CloneRiskStatementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Each lookup throws if the id is missing or the view is not a LinearLayout, so the layout
    // must hold both description blocks.
    target.layoutProVersionDesc = Utils.findRequiredViewAsType(source, R.id.layoutProVersionDesc, "field 'layoutProVersionDesc'", LinearLayout.class);
    target.layoutBasicVersionDesc = Utils.findRequiredViewAsType(source, R.id.layoutBasicVersionDesc, "field 'layoutBasicVersionDesc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CloneRiskStatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a second unbind throw rather than repeat the clearing.
    this.target = null;

    target.txtTitle = null;
    target.layoutProVersionDesc = null;
    target.layoutBasicVersionDesc = null;

    // The base binding is unbound after this class's fields are cleared.
    super.unbind();
  }
}
