/*
 * Links DeliverProgressView's annotated fields to child views looked up by id, and sets them back
 * to null on unbind. The one-argument constructor searches inside the target view itself, while
 * the two-argument form takes another root to search. If a required id is missing or has the wrong
 * type, the ButterKnife lookup throws at bind time.
 */
package com.briralia.handshop.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class DeliverProgressView_ViewBinding implements Unbinder {
  private DeliverProgressView target;

  public DeliverProgressView_ViewBinding(DeliverProgressView target) {
    this(target, target);
  }

  public DeliverProgressView_ViewBinding(DeliverProgressView target, View source) {
    this.target = target;

    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tvCompleteTime, "field 'tvCompleteTime'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTime, "field 'tvDeliveryTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.layoutOrderTime = Utils.findRequiredViewAsType(source, R.id.layoutOrderTime, "field 'layoutOrderTime'", LinearLayout.class);
    // middleShortLine is fetched as a plain View, so its type is not checked.
    target.middleShortLine = Utils.findRequiredView(source, R.id.middleShortLine, "field 'middleShortLine'");
  }

  @Override
  public void unbind() {
    DeliverProgressView target = this.target;
    // A second unbind fails here, which is why DeliverProgressView drops its reference after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompleteTime = null;
    target.tvDeliveryTime = null;
    target.tvOrderTime = null;
    target.layoutOrderTime = null;
    target.middleShortLine = null;
  }
}
