/*
 * Connects ServerMarketActivity's txtTitle field to its view and clears that field in unbind. The
 * parent binding is set up before the field and is unbound after it.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ServerMarketActivity_ViewBinding extends BasicAct_ViewBinding {
  private ServerMarketActivity target;

  public ServerMarketActivity_ViewBinding(ServerMarketActivity target) {
    // With no root view given, the window's decor view is searched for the title view.
    this(target, target.getWindow().getDecorView());
  }

  public ServerMarketActivity_ViewBinding(ServerMarketActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if txt_title is missing or is not a TextView, so initView can use txtTitle without a
    // null check.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ServerMarketActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    super.unbind();
  }
}
