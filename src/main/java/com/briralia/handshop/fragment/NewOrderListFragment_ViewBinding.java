/*
 * Looks up NewOrderListFragment's app bar and order tab views in the root view after the parent
 * binding has run, and clears them again on unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.order.TabOrderGroupView;

public class NewOrderListFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private NewOrderListFragment target;

  public NewOrderListFragment_ViewBinding(NewOrderListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabOrderGroupView = Utils.findRequiredViewAsType(source, R.id.tabOrder, "field 'tabOrderGroupView'", TabOrderGroupView.class);
  }

  @Override
  public void unbind() {
    NewOrderListFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.tabOrderGroupView = null;

    // Clears its own fields first, then lets the parent clear the inherited bindings.
    super.unbind();
  }
}
