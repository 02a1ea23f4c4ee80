/*
 * Fills AllDynamicFilterView's annotated fields with views from its layout and sends clicks on the
 * two time fields and the reset and OK buttons to onViewClicked. ButterKnife.bind in the view's
 * constructor creates it with the view itself as the lookup root, and unbind, called when the view
 * leaves the window, undoes every binding and may run only once.
 */
package com.briralia.handshop.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class AllDynamicFilterView_ViewBinding implements Unbinder {
  private AllDynamicFilterView target;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View btnResetView;

  private View btnOkView;

  public AllDynamicFilterView_ViewBinding(AllDynamicFilterView target) {
    // The target view is also the root searched for child views.
    this(target, target);
  }

  public AllDynamicFilterView_ViewBinding(AllDynamicFilterView target, View source) {
    this.target = target;

    // The required lookups throw at bind time, naming the field, if the layout lacks the id.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    // The clickable view is also kept here so its listener can still be removed in unbind after
    // the target's field has been cleared.
    tvStartTimeView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rvDate, "field 'rvDate'", RecyclerView.class);
    target.layoutShare = Utils.findRequiredView(source, R.id.layoutShare, "field 'layoutShare'");
    target.layoutContentType = Utils.findRequiredView(source, R.id.layoutContentType, "field 'layoutContentType'");
    target.layoutSource = Utils.findRequiredView(source, R.id.layoutSource, "field 'layoutSource'");
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllDynamicFilterView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rvDate = null;
    target.layoutShare = null;
    target.layoutContentType = null;
    target.layoutSource = null;

    // Removing the listeners drops their references to the target view.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
