/*
 * Connects EstimateRewardFragment to its layout. tvSortTime is bound as a LinearLayout, and its
 * clicks go to onViewClicked through a debouncing listener. tvMoney and rewardDesc are bound as
 * TextViews. unbind clears these fields and the listener, then lets the parent binding release the
 * inherited views.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class EstimateRewardFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private EstimateRewardFragment target;

  private View tvSortTimeView;

  public EstimateRewardFragment_ViewBinding(final EstimateRewardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tvSortTime, "field 'tvSortTime' and method 'onViewClicked'");
    // castView fails with that field name if the view is not a LinearLayout.
    target.tvSortTime = Utils.castView(view, R.id.tvSortTime, "field 'tvSortTime'", LinearLayout.class);
    tvSortTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rewardDesc = Utils.findRequiredViewAsType(source, R.id.rewardDesc, "field 'rewardDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been set to null.
    EstimateRewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSortTime = null;
    target.tvMoney = null;
    target.rewardDesc = null;

    tvSortTimeView.setOnClickListener(null);
    tvSortTimeView = null;

    // The parent unbinds last, after this class's own fields and listener are released.
    super.unbind();
  }
}
