/*
 * Binds BasicAct's stateView field from the layout and clears it on unbind; the lookup is
 * optional, so a layout without dataStateView leaves the field null instead of failing.
 */
package com.briralia.handshop.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.DataStateView;

public class BasicAct_ViewBinding implements Unbinder {
  private BasicAct target;

  @UiThread
  public BasicAct_ViewBinding(BasicAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicAct_ViewBinding(BasicAct target, View source) {
    this.target = target;

    target.stateView = Utils.findOptionalViewAsType(source, R.id.dataStateView, "field 'stateView'", DataStateView.class);
  }

  @Override
  public void unbind() {
    BasicAct target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
  }
}
