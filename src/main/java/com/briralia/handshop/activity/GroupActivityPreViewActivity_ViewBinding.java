/*
 * Binds GroupActivityPreViewActivity's views. The constructors look up each view by id under the
 * source view and assign it to the activity's field. If a view is missing, the lookup fails with
 * that field's description. unbind() nulls the fields, then defers to the parent binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class GroupActivityPreViewActivity_ViewBinding extends BasicAct_ViewBinding {
  private GroupActivityPreViewActivity target;

  public GroupActivityPreViewActivity_ViewBinding(GroupActivityPreViewActivity target) {
    // Without an explicit source, the lookup runs under the window's decor view, so it covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivityPreViewActivity_ViewBinding(GroupActivityPreViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tvActivityTitle, "field 'tvActivityTitle'", TextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tvActivityName, "field 'tvActivityName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupActivityPreViewActivity target = this.target;
    // A second unbind fails, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tvShopName = null;
    target.tvTime = null;
    target.tvActivityTitle = null;
    target.tvActivityName = null;
    target.tvRemark = null;

    super.unbind();
  }
}
