/*
 * Connects PushMessageActivity's fields to views found under a source view, and routes clicks on
 * the right text button, the target picker and the confirm button to onViewClicked. The
 * constructor looks up each required view, so a missing id fails at bind time, and it keeps the
 * three clickable views so that unbind can remove their listeners. unbind nulls every bound field,
 * detaches those listeners and then calls the parent unbind; a second call throws because target
 * is already null.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class PushMessageActivity_ViewBinding extends BasicAct_ViewBinding {
  private PushMessageActivity target;

  private View btnRightTxtView;

  private View btnSelectSendingTargetView;

  private View btnConfirmView;

  public PushMessageActivity_ViewBinding(PushMessageActivity target) {
    // Binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PushMessageActivity_ViewBinding(final PushMessageActivity target, View source) {
    // The parent binding runs first, for the base class's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    btnRightTxtView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // on confirm does not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSendingArrow = Utils.findRequiredView(source, R.id.ivSendingArrow, "field 'ivSendingArrow'");
    target.tvSendingInfo = Utils.findRequiredViewAsType(source, R.id.tvSendingInfo, "field 'tvSendingInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSelectSendingTarget, "field 'btnSelectSendingTarget' and method 'onViewClicked'");
    target.btnSelectSendingTarget = view;
    btnSelectSendingTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectedSendingTarget = Utils.findRequiredViewAsType(source, R.id.tvSelectedSendingTarget, "field 'tvSelectedSendingTarget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = view;
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvPushType = Utils.findRequiredViewAsType(source, R.id.rvPushType, "field 'rvPushType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PushMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.ivSendingArrow = null;
    target.tvSendingInfo = null;
    target.btnSelectSendingTarget = null;
    target.tvSelectedSendingTarget = null;
    target.btnConfirm = null;
    target.rvPushType = null;

    // Listeners are removed before the views are released, so the views stop referring to the
    // activity.
    btnRightTxtView.setOnClickListener(null);
    btnRightTxtView = null;
    btnSelectSendingTargetView.setOnClickListener(null);
    btnSelectSendingTargetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
