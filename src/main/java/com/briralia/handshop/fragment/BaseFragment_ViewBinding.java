/*
 * ButterKnife binding for BaseFragment that looks up stateView as an optional view, leaving it
 * null when the layout lacks it; unbind clears the field.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.DataStateView;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.stateView = Utils.findOptionalViewAsType(source, R.id.dataStateView, "field 'stateView'", DataStateView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A binding can only be cleared once; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
  }
}
