/*
 * Binds the refund activity's fields to views in its layout by looking up each ID under a source
 * view, and releases them again on unbind. The superclass binding runs first with the same source,
 * so this class covers only the refund screen's own views. Every lookup is required: a missing ID
 * or a view of the wrong class throws an IllegalStateException naming the field, so the layout and
 * the classes declared here must match. The expected order is construct once, then unbind once; a
 * second unbind throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TvCheckBox;

public class RefundActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Holds the activity being bound; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private RefundActivity target;

  /**
   * Uses the window's decor view as the search root, so the lookups succeed only after the
   * activity's content layout has been set.
   */
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    super(target, source);

    this.target = target;

    // Here btn_back must be a TextView; the manager screen binds the same ID as a plain View, so
    // each screen's own layout decides which type works.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    target.btnImageRight = Utils.findRequiredViewAsType(source, R.id.btn_image_right, "field 'btnImageRight'", ImageView.class);
    // bottom_line is looked up without a type check, so any View class is accepted at that ID.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.ivGoodsImage, "field 'ivGoodsImage'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    // tvAgree and tvReject must be the project's TvCheckBox class in the layout, or the type check
    // fails.
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TvCheckBox.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", TvCheckBox.class);
    target.layoutHandlerWay = Utils.findRequiredViewAsType(source, R.id.layoutHandlerWay, "field 'layoutHandlerWay'", LinearLayout.class);
    target.tvRefundCause = Utils.findRequiredViewAsType(source, R.id.tvRefundCause, "field 'tvRefundCause'", TextView.class);
    target.layoutCause = Utils.findRequiredViewAsType(source, R.id.layoutCause, "field 'layoutCause'", LinearLayout.class);
    // Bound as an EditText, so the view at this ID must be editable input; a plain TextView here
    // would fail the type check.
    target.tvRemarkRefundCause = Utils.findRequiredViewAsType(source, R.id.tvRemarkRefundCause, "field 'tvRemarkRefundCause'", EditText.class);
    target.tvRefundWay = Utils.findRequiredViewAsType(source, R.id.tvRefundWay, "field 'tvRefundWay'", TextView.class);
    target.layoutRefundWay = Utils.findRequiredViewAsType(source, R.id.layoutRefundWay, "field 'layoutRefundWay'", LinearLayout.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tvRefundPrice, "field 'tvRefundPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    target.tvCashCoupon = Utils.findRequiredViewAsType(source, R.id.tvCashCoupon, "field 'tvCashCoupon'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.layoutRefundPrice = Utils.findRequiredViewAsType(source, R.id.layoutRefundPrice, "field 'layoutRefundPrice'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btnBottom, "field 'btnBottom'", LinearLayout.class);
    target.layoutRemarkRefundCause = Utils.findRequiredViewAsType(source, R.id.layoutRemarkRefundCause, "field 'layoutRemarkRefundCause'", LinearLayout.class);
    target.tvCopyOrderNo = Utils.findRequiredViewAsType(source, R.id.tvCopyOrderNo, "field 'tvCopyOrderNo'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // Reading target and nulling it before anything else means a second unbind sees null and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRightTxt = null;
    target.btnImageRight = null;
    target.bottomLine = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvUserInfo = null;
    target.tvOrderNo = null;
    target.tvAgree = null;
    target.tvReject = null;
    target.layoutHandlerWay = null;
    target.tvRefundCause = null;
    target.layoutCause = null;
    target.tvRemarkRefundCause = null;
    target.tvRefundWay = null;
    target.layoutRefundWay = null;
    target.tvRefundPrice = null;
    target.tvFreight = null;
    target.tvCashCoupon = null;
    target.tvGoodsCount = null;
    target.layoutRefundPrice = null;
    target.tvDesc = null;
    target.submit = null;
    target.btnBottom = null;
    target.layoutRemarkRefundCause = null;
    target.tvCopyOrderNo = null;
    target.tvApplyTime = null;

    // The superclass is unbound last, the reverse of the constructor, where it is bound first.
    super.unbind();
  }
}
