/*
 * ButterKnife binding for GrandTotalRewardActivity. It assigns txtTitle from the txt_title view,
 * on top of the base binding. unbind clears the field, and a second call throws.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.BasicAct_ViewBinding;

public class GrandTotalRewardActivity_ViewBinding extends BasicAct_ViewBinding {
  private GrandTotalRewardActivity target;

  public GrandTotalRewardActivity_ViewBinding(GrandTotalRewardActivity target) {
    // With no view given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GrandTotalRewardActivity_ViewBinding(GrandTotalRewardActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup: the binding fails if txt_title is missing or is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GrandTotalRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the IllegalStateException above.
    this.target = null;

    target.txtTitle = null;

    super.unbind();
  }
}
