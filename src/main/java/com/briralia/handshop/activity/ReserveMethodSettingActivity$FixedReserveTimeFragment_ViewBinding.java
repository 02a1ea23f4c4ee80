/*
 * Binds the fixed-time fragment's two time TextViews and forwards their clicks, debounced, to the
 * fragment's onViewClicked. The same View references are kept so that unbind can detach the
 * listeners and clear the fragment's fields; calling unbind twice throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.BaseFragment_ViewBinding;

public class ReserveMethodSettingActivity$FixedReserveTimeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ReserveMethodSettingActivity.FixedReserveTimeFragment target;

  private View viewTvReserveTime;

  private View viewTvReserveEndTime;

  public ReserveMethodSettingActivity$FixedReserveTimeFragment_ViewBinding(
      final ReserveMethodSettingActivity.FixedReserveTimeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both views are required: if either ID is absent from source, the lookup throws and names the
    // field and the click method in its message.
    view = Utils.findRequiredView(source, R.id.tvReserveTime, "field 'tvReserveTime' and method 'onViewClicked'");
    target.tvReserveTime = Utils.castView(view, R.id.tvReserveTime, "field 'tvReserveTime'", TextView.class);
    viewTvReserveTime = view;
    // The listener captures the final target, so the View keeps the fragment reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReserveEndTime, "field 'tvReserveEndTime' and method 'onViewClicked'");
    target.tvReserveEndTime = Utils.castView(view, R.id.tvReserveEndTime, "field 'tvReserveEndTime'", TextView.class);
    viewTvReserveEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReserveMethodSettingActivity.FixedReserveTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.tvReserveTime = null;
    target.tvReserveEndTime = null;

    viewTvReserveTime.setOnClickListener(null);
    viewTvReserveTime = null;
    viewTvReserveEndTime.setOnClickListener(null);
    viewTvReserveEndTime = null;

    // Base bindings are released last, mirroring the constructor, which binds them first.
    super.unbind();
  }
}
