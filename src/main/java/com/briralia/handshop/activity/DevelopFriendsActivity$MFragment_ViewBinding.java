/*
 * Looks up MFragment's two sort buttons in the fragment view, stores them in its fields and sends
 * their clicks to onViewClicked, after the parent ListViewFragment binding has done its own
 * lookups. unbind works backwards: it clears the fragment fields, then the listeners, then calls
 * the parent.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.ListViewFragment_ViewBinding;

public class DevelopFriendsActivity$MFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private DevelopFriendsActivity.MFragment target;

  private View btnSortByTimeView;

  private View btnSortByContributionView;

  public DevelopFriendsActivity$MFragment_ViewBinding(DevelopFriendsActivity.MFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so a
    // renamed id shows up at bind time rather than as a null field.
    view = Utils.findRequiredView(source, R.id.btnSortByTime, "field 'btnSortByTime' and method 'onViewClicked'");
    target.btnSortByTime = Utils.castView(view, R.id.btnSortByTime, "field 'btnSortByTime'", TextView.class);
    // The view is kept here so unbind can clear its listener after the fragment field has been
    // nulled.
    btnSortByTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSortByContribution, "field 'btnSortByContribution' and method 'onViewClicked'");
    target.btnSortByContribution = Utils.castView(view, R.id.btnSortByContribution, "field 'btnSortByContribution'", TextView.class);
    btnSortByContributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DevelopFriendsActivity.MFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSortByTime = null;
    target.btnSortByContribution = null;

    btnSortByTimeView.setOnClickListener(null);
    btnSortByTimeView = null;
    btnSortByContributionView.setOnClickListener(null);
    btnSortByContributionView = null;

    super.unbind();
  }
}
