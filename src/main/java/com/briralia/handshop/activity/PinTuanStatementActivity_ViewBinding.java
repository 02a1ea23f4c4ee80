/*
 * Binds PinTuanStatementActivity's two text views by id and clears them again on unbind, chaining
 * to BasicAct_ViewBinding for the parent's own views. The target field holds the activity between
 * the constructor and unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class PinTuanStatementActivity_ViewBinding extends BasicAct_ViewBinding {
  private PinTuanStatementActivity target;

  public PinTuanStatementActivity_ViewBinding(PinTuanStatementActivity target) {
    // With no source view, lookups run against the window's decor view, so the content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PinTuanStatementActivity_ViewBinding(PinTuanStatementActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PinTuanStatementActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tvDesc = null;

    super.unbind();
  }
}
