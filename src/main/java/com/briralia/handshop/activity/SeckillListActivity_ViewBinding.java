/*
 * Links the four view fields of SeckillListActivity to views found by id, and unbind later sets
 * them to null. The constructor fills the fields after the superclass binding has run. unbind
 * clears them before it calls super.unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SeckillListActivity_ViewBinding extends BasicAct_ViewBinding {
  private SeckillListActivity target;

  public SeckillListActivity_ViewBinding(SeckillListActivity target) {
    // When no source view is given, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SeckillListActivity_ViewBinding(SeckillListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must keep these ids and types.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.btnSeckill = Utils.findRequiredViewAsType(source, R.id.btnSeckill, "field 'btnSeckill'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeckillListActivity target = this.target;
    // A second unbind call is refused with an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.layoutContent = null;
    target.tvTips = null;
    target.btnSeckill = null;

    super.unbind();
  }
}
