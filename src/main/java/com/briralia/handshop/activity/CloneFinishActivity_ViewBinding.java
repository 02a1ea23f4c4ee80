/*
 * Connects CloneFinishActivity's declared view fields to the views in its layout and routes clicks
 * on five views to the activity's single onViewClicked handler. The constructor first lets the
 * BasicAct binding bind its own views, then looks up each id under the given root view. It keeps
 * each clickable view in its own field so that unbind can later remove that view's listener.
 * unbind must run at most once: it clears the activity's fields, detaches the listeners and then
 * unbinds the base class.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xyan.dotlineview.DashedLineView;
import com.briralia.handshop.R;

public class CloneFinishActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Holds the activity until unbind sets it to null; a null value is how a second unbind call is
   * detected.
   */
  private CloneFinishActivity target;

  /**
   * These references exist only so unbind can remove listeners. btnSubmittedForReview has no
   * activity field, so this class is the only place its view is kept.
   */
  private View btnBackView;
  private View btnRegenerateView;
  private View btnShareView;
  private View btnCloneRecordView;
  private View btnSubmittedForReviewView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window.
   */
  public CloneFinishActivity_ViewBinding(CloneFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloneFinishActivity_ViewBinding(final CloneFinishActivity target, View source) {
    // The base binding runs first and binds the fields that BasicAct declares before this class
    // binds the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // id is missing from the layout. castView also fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by the
    // clicked view. Debouncing keeps rapid repeated taps from firing the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivHeadIcon, "field 'ivHeadIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEffectTime = Utils.findRequiredViewAsType(source, R.id.tvEffectTime, "field 'tvEffectTime'", TextView.class);
    target.dottedLineVertical2 = Utils.findRequiredViewAsType(source, R.id.dotted_line_vertical_2, "field 'dottedLineVertical2'", DashedLineView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.tvScanSource = Utils.findRequiredViewAsType(source, R.id.tvScanSource, "field 'tvScanSource'", TextView.class);
    target.tvScanDesc = Utils.findRequiredViewAsType(source, R.id.tvScanDesc, "field 'tvScanDesc'", TextView.class);
    target.layoutPoster = Utils.findRequiredViewAsType(source, R.id.layoutPoster, "field 'layoutPoster'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRegenerate, "field 'btnRegenerate' and method 'onViewClicked'");
    target.btnRegenerate = Utils.castView(view, R.id.btnRegenerate, "field 'btnRegenerate'", TextView.class);
    btnRegenerateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", TextView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloneRecord, "field 'btnCloneRecord' and method 'onViewClicked'");
    target.btnCloneRecord = Utils.castView(view, R.id.btnCloneRecord, "field 'btnCloneRecord'", TextView.class);
    btnCloneRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View, so no type check or cast is applied.
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    // This view is listener-only: the activity declares no field for it, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.btnSubmittedForReview, "method 'onViewClicked'");
    btnSubmittedForReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing anything, so a repeated
    // call fails fast instead of touching views again.
    CloneFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.ivHeadIcon = null;
    target.tvName = null;
    target.tvEffectTime = null;
    target.dottedLineVertical2 = null;
    target.ivQrCode = null;
    target.tvScanSource = null;
    target.tvScanDesc = null;
    target.layoutPoster = null;
    target.btnRegenerate = null;
    target.btnShare = null;
    target.btnCloneRecord = null;
    target.layoutContent = null;

    // The anonymous listeners capture the activity. Detaching them lets views that outlive this
    // binding stop holding the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRegenerateView.setOnClickListener(null);
    btnRegenerateView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnCloneRecordView.setOnClickListener(null);
    btnCloneRecordView = null;
    btnSubmittedForReviewView.setOnClickListener(null);
    btnSubmittedForReviewView = null;

    // Called last so the base binding clears BasicAct's fields after this subclass's fields are
    // cleared.
    super.unbind();
  }
}
