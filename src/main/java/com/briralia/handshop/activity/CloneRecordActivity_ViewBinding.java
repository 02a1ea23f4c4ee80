/*
 * Binds CloneRecordActivity's title TextView after the base binding has run. unbind clears that
 * field, then lets the base class clear its own.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class CloneRecordActivity_ViewBinding extends BasicAct_ViewBinding {
  private CloneRecordActivity target;

  public CloneRecordActivity_ViewBinding(CloneRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloneRecordActivity_ViewBinding(CloneRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CloneRecordActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    super.unbind();
  }
}
