/*
 * Binds ReleaseDialog to its inflated layout. btnProfessional is stored as a field, and eight
 * clickable views are looked up and given debouncing listeners that all call the same
 * onViewClicked, which tells them apart by id. Those views are held only by this object. unbind
 * detaches every listener and clears every reference; calling it a second time throws.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.YKButton;

public class ReleaseDialog_ViewBinding implements Unbinder {
  private ReleaseDialog target;

  /**
   * Views bound only for the click handler have no field on the dialog, so these references are
   * what let unbind remove their listeners.
   */
  private View layoutReleaseDynamicView;
  private View layoutReleaseGoodView;
  private View tvScanEnteringView;
  private View tvOneKeyMoveView;
  private View layoutReleaseServiceView;
  private View layoutGraspFriendCircleView;
  private View tvGraspFriendCircleView;
  private View ibCloseView;

  public ReleaseDialog_ViewBinding(final ReleaseDialog target, View source) {
    this.target = target;

    View view;
    // A required field binding with no click handler; a layout lacking this id makes the
    // constructor throw.
    target.btnProfessional = Utils.findRequiredViewAsType(source, R.id.btnProfessional, "field 'btnProfessional'", YKButton.class);
    // The "method 'onViewClicked'" text only labels the view in the exception message if the
    // lookup fails.
    view = Utils.findRequiredView(source, R.id.layoutReleaseDynamic, "method 'onViewClicked'");
    layoutReleaseDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutReleaseGood, "method 'onViewClicked'");
    layoutReleaseGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScanEntering, "method 'onViewClicked'");
    tvScanEnteringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOneKeyMove, "method 'onViewClicked'");
    tvOneKeyMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutReleaseService, "method 'onViewClicked'");
    layoutReleaseServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGraspFriendCircle, "method 'onViewClicked'");
    layoutGraspFriendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both friend-circle views route to the same handler, which treats their two ids as one case.
    view = Utils.findRequiredView(source, R.id.tvGraspFriendCircle, "method 'onViewClicked'");
    tvGraspFriendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order of binding has no effect on which case onViewClicked runs, because it switches on
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onViewClicked'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseDialog target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // btnProfessional is the only bound field on the dialog, so it is the only dialog field reset
    // here.
    target.btnProfessional = null;

    // Removing each listener drops its reference to the dialog, so the views no longer call into
    // it after unbinding.
    layoutReleaseDynamicView.setOnClickListener(null);
    layoutReleaseDynamicView = null;
    layoutReleaseGoodView.setOnClickListener(null);
    layoutReleaseGoodView = null;
    tvScanEnteringView.setOnClickListener(null);
    tvScanEnteringView = null;
    tvOneKeyMoveView.setOnClickListener(null);
    tvOneKeyMoveView = null;
    layoutReleaseServiceView.setOnClickListener(null);
    layoutReleaseServiceView = null;
    layoutGraspFriendCircleView.setOnClickListener(null);
    layoutGraspFriendCircleView = null;
    tvGraspFriendCircleView.setOnClickListener(null);
    tvGraspFriendCircleView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
