/*
 * Binds the views of a SpreadRewardActivity layout into the activity's fields and routes clicks
 * from six of them to the activity's single onViewClicked(View) handler, which gets the clicked
 * view so it can tell them apart by id. The constructor looks up each id under the source view and
 * keeps a private reference to each clickable view. Utils.findRequired* fails on any id that is
 * missing or of the wrong type. unbind must be called once after binding: it nulls the activity's
 * fields, detaches the click listeners through the kept references and then lets the base binding
 * clear its own fields.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.YKButton;

public class SpreadRewardActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private SpreadRewardActivity target;

  /**
   * This and the five views below are kept only so unbind can remove the listeners it attached,
   * because the activity's own fields are already nulled by then.
   */
  private View btnExtractClickView;

  private View btnDetailClickView;

  private View layoutGrandTotalRewardClickView;

  private View layoutExtractMoneyClickView;

  private View ivComingSoonAnswerClickView;

  private View invalidAnswerClickView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * window. The activity's content view must already be set when this runs.
   */
  public SpreadRewardActivity_ViewBinding(SpreadRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpreadRewardActivity_ViewBinding(final SpreadRewardActivity target, View source) {
    // The base binding fills the fields declared on BasicAct before the ones below are bound.
    super(target, source);

    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.btnExtract, "field 'btnExtract' and method 'onViewClicked'");
    target.btnExtract = Utils.castView(view, R.id.btnExtract, "field 'btnExtract'", YKButton.class);
    btnExtractClickView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has finished handling the current one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDetail, "field 'btnDetail' and method 'onViewClicked'");
    target.btnDetail = Utils.castView(view, R.id.btnDetail, "field 'btnDetail'", YKButton.class);
    btnDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvComingSoonMoney = Utils.findRequiredViewAsType(source, R.id.tvComingSoonMoney, "field 'tvComingSoonMoney'", TextView.class);
    target.tvInvalidMoney = Utils.findRequiredViewAsType(source, R.id.tvInvalidMoney, "field 'tvInvalidMoney'", TextView.class);
    target.tvGrandTotalReward = Utils.findRequiredViewAsType(source, R.id.tvGrandTotalReward, "field 'tvGrandTotalReward'", TextView.class);
    target.tvExtractMoney = Utils.findRequiredViewAsType(source, R.id.tvExtractMoney, "field 'tvExtractMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutGrandTotalReward, "field 'layoutGrandTotalReward' and method 'onViewClicked'");
    target.layoutGrandTotalReward = Utils.castView(view, R.id.layoutGrandTotalReward, "field 'layoutGrandTotalReward'", RelativeLayout.class);
    layoutGrandTotalRewardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutExtractMoney, "field 'layoutExtractMoney' and method 'onViewClicked'");
    target.layoutExtractMoney = Utils.castView(view, R.id.layoutExtractMoney, "field 'layoutExtractMoney'", RelativeLayout.class);
    layoutExtractMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivComingSoonAnswer, "field 'ivComingSoonAnswer' and method 'onViewClicked'");
    target.ivComingSoonAnswer = Utils.castView(view, R.id.ivComingSoonAnswer, "field 'ivComingSoonAnswer'", LinearLayout.class);
    ivComingSoonAnswerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invalidAnswer, "field 'invalidAnswer' and method 'onViewClicked'");
    target.invalidAnswer = Utils.castView(view, R.id.invalidAnswer, "field 'invalidAnswer'", LinearLayout.class);
    invalidAnswerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    SpreadRewardActivity target = this.target;
    // A second unbind throws here instead of dereferencing the references that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.tvMoney = null;
    target.btnExtract = null;
    target.btnDetail = null;
    target.tvComingSoonMoney = null;
    target.tvInvalidMoney = null;
    target.tvGrandTotalReward = null;
    target.tvExtractMoney = null;
    target.layoutGrandTotalReward = null;
    target.layoutExtractMoney = null;
    target.ivComingSoonAnswer = null;
    target.invalidAnswer = null;
    target.layoutContent = null;
    target.tvEmpty = null;

    // Listeners are removed through the saved views because the target fields were nulled above.
    // Removing them drops each anonymous listener's hold on the activity.
    btnExtractClickView.setOnClickListener(null);
    btnExtractClickView = null;
    btnDetailClickView.setOnClickListener(null);
    btnDetailClickView = null;
    layoutGrandTotalRewardClickView.setOnClickListener(null);
    layoutGrandTotalRewardClickView = null;
    layoutExtractMoneyClickView.setOnClickListener(null);
    layoutExtractMoneyClickView = null;
    ivComingSoonAnswerClickView.setOnClickListener(null);
    ivComingSoonAnswerClickView = null;
    invalidAnswerClickView.setOnClickListener(null);
    invalidAnswerClickView = null;

    // The base unbind runs last, after this class has cleared everything it bound.
    super.unbind();
  }
}
