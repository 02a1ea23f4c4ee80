/*
 * Binds PlatformCombineSessionAct's six annotated view fields to views by id when constructed, and
 * clears them on unbind; no click listeners are set. Lookups search the given root, or the
 * window's decor view with the one-argument constructor. They fail with an exception naming the
 * field if an id is missing or the view has the wrong type.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.briralia.handshop.R;

public class PlatformCombineSessionAct_ViewBinding extends BasicAct_ViewBinding {
  private PlatformCombineSessionAct target;

  public PlatformCombineSessionAct_ViewBinding(PlatformCombineSessionAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlatformCombineSessionAct_ViewBinding(PlatformCombineSessionAct target, View source) {
    super(target, source);

    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeMenuRecyclerView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlatformCombineSessionAct target = this.target;
    // A second unbind fails because the first cleared the target reference; the fields are nulled
    // before the superclass releases its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.container = null;
    target.txtTitle = null;
    target.btnSetting = null;
    target.recycleView = null;
    target.headTitle = null;

    super.unbind();
  }
}
