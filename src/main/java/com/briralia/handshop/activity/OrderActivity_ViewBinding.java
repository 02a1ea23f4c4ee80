/*
 * Binds OrderActivity's layoutRoot LinearLayout on top of the list bindings of
 * BaseListActivity_ViewBinding, and nulls it on unbind; a second unbind throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class OrderActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private OrderActivity target;

  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if layoutRoot is missing or is not a LinearLayout, and addTipsView needs this view.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;

    super.unbind();
  }
}
