/*
 * Binds GetCouponDialog's recycleView, btnClose and tvRemark from the inflated source view and
 * clears them again on unbind. Each lookup goes through ButterKnife's required-view helper, so a
 * missing id or a wrong view type fails at bind time instead of later.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class GetCouponDialog_ViewBinding implements Unbinder {
  private GetCouponDialog target;

  @UiThread
  public GetCouponDialog_ViewBinding(GetCouponDialog target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCouponDialog target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.btnClose = null;
    target.tvRemark = null;
  }
}
