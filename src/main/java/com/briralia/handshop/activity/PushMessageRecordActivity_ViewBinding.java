/*
 * Binds the title TextView of PushMessageRecordActivity and releases it again. unbind clears the
 * field, then the base bindings, and throws if called a second time.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class PushMessageRecordActivity_ViewBinding extends BasicAct_ViewBinding {
  private PushMessageRecordActivity target;

  public PushMessageRecordActivity_ViewBinding(PushMessageRecordActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PushMessageRecordActivity_ViewBinding(PushMessageRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PushMessageRecordActivity target = this.target;
    // The target is nulled first, so a repeated unbind reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    super.unbind();
  }
}
