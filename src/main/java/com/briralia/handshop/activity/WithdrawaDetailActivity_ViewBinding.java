/*
 * Binds the withdrawal detail screen's views to its annotated fields and clears them again. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * first lets BasicAct_ViewBinding bind the base fields, then looks up each id with
 * findRequiredViewAsType, which fails on a missing view or one of the wrong type. unbind nulls
 * each field and then calls super.unbind, and it may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.YKButton;

public class WithdrawaDetailActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Holds the bound activity so unbind knows which fields to clear. It is set to null once
   * unbinding has happened.
   */
  private WithdrawaDetailActivity target;

  public WithdrawaDetailActivity_ViewBinding(WithdrawaDetailActivity target) {
    // The decor view is the root of the whole window, so the ids are found anywhere in the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawaDetailActivity_ViewBinding(WithdrawaDetailActivity target, View source) {
    // The base binding runs before this class assigns its own fields.
    super(target, source);

    this.target = target;

    // The quoted field name is only used to build the error message when the lookup fails.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.ivMoneyStatus = Utils.findRequiredViewAsType(source, R.id.ivMoneyStatus, "field 'ivMoneyStatus'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvResultStatus = Utils.findRequiredViewAsType(source, R.id.tvResultStatus, "field 'tvResultStatus'", TextView.class);
    target.tvResultRemark = Utils.findRequiredViewAsType(source, R.id.tvResultRemark, "field 'tvResultRemark'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btnBottom, "field 'btnBottom'", YKButton.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvHandlingFee = Utils.findRequiredViewAsType(source, R.id.tvHandlingFee, "field 'tvHandlingFee'", TextView.class);
    target.viewHandlingFee = Utils.findRequiredViewAsType(source, R.id.viewHandlingFee, "field 'viewHandlingFee'", LinearLayout.class);
    target.tvArriveMoney = Utils.findRequiredViewAsType(source, R.id.tvArriveMoney, "field 'tvArriveMoney'", TextView.class);
    target.viewArriveMoney = Utils.findRequiredViewAsType(source, R.id.viewArriveMoney, "field 'viewArriveMoney'", LinearLayout.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tvFailReason, "field 'tvFailReason'", TextView.class);
    target.viewFialReason = Utils.findRequiredViewAsType(source, R.id.viewFialReason, "field 'viewFialReason'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawaDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are cleared, which marks this binding as used.
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.ivMoneyStatus = null;
    target.tvPrice = null;
    target.tvResultStatus = null;
    target.tvResultRemark = null;
    target.tvCarNum = null;
    target.tvTime = null;
    target.tvOrderNo = null;
    target.btnBottom = null;
    target.tvRate = null;
    target.tvHandlingFee = null;
    target.viewHandlingFee = null;
    target.tvArriveMoney = null;
    target.viewArriveMoney = null;
    target.tvFailReason = null;
    target.viewFialReason = null;

    // The base class is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
