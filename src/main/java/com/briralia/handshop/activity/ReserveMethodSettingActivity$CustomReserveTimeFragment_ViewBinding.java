/*
 * Binds the custom-time fragment's views from its inflated layout and routes their clicks into the
 * fragment. The constructor first lets the base binding bind its own views. It then looks up each
 * view by ID, stores a typed reference on the fragment's package-visible field, and attaches a
 * debouncing click listener that forwards to the fragment's onViewClicked. The clickable Views are
 * also kept here so that unbind can detach their listeners. unbind may run only once per binding,
 * and afterwards the fragment's view fields are null.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.BaseFragment_ViewBinding;

public class ReserveMethodSettingActivity$CustomReserveTimeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private ReserveMethodSettingActivity.CustomReserveTimeFragment target;

  private View viewTvReserveEndTime;

  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewTvDisableTime;

  private View viewBtnTips;

  public ReserveMethodSettingActivity$CustomReserveTimeFragment_ViewBinding(
      final ReserveMethodSettingActivity.CustomReserveTimeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent from source and uses the quoted description in
    // its message, so a layout missing any of these views fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.tvReserveEndTime, "field 'tvReserveEndTime' and method 'onViewClicked'");
    target.tvReserveEndTime = Utils.castView(view, R.id.tvReserveEndTime, "field 'tvReserveEndTime'", TextView.class);
    viewTvReserveEndTime = view;
    // The anonymous listener captures the final target parameter, so each bound View holds the
    // fragment until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get fields but no click listener, so unbind only clears their fields.
    target.rvShowMethod = Utils.findRequiredViewAsType(source, R.id.rvShowMethod, "field 'rvShowMethod'", RecyclerView.class);
    target.etPreparationTime = Utils.findRequiredViewAsType(source, R.id.etPreparationTime, "field 'etPreparationTime'", EditText.class);
    target.etMaxReserveDay = Utils.findRequiredViewAsType(source, R.id.etMaxReserveDay, "field 'etMaxReserveDay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDisableTime, "field 'tvDisableTime' and method 'onViewClicked'");
    target.tvDisableTime = Utils.castView(view, R.id.tvDisableTime, "field 'tvDisableTime'", TextView.class);
    viewTvDisableTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnTips is wired only for clicks and the fragment has no field for it, so this View is kept
    // solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnTips, "method 'onViewClicked'");
    viewBtnTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReserveMethodSettingActivity.CustomReserveTimeFragment target = this.target;
    // A second call is rejected because target and the listener Views were already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReserveEndTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rvShowMethod = null;
    target.etPreparationTime = null;
    target.etMaxReserveDay = null;
    target.tvDisableTime = null;

    // Removing each listener drops the View's reference to the anonymous listener and, through it,
    // to the fragment.
    viewTvReserveEndTime.setOnClickListener(null);
    viewTvReserveEndTime = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewTvDisableTime.setOnClickListener(null);
    viewTvDisableTime = null;
    viewBtnTips.setOnClickListener(null);
    viewBtnTips = null;

    // Base bindings are released last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
