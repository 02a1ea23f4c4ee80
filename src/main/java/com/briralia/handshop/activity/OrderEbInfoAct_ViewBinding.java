/*
 * Binds the widgets of an order detail screen to fields of OrderEbInfoAct and wires its clickable
 * widgets to that activity's single onViewClicked handler. The constructor looks up each view by
 * resource id under a source view, checks its type, and stores it into the activity's fields.
 * Eleven of those views get a debounced click listener, and each of those views is also kept in a
 * private field here. unbind reverses everything: it clears the activity's fields, detaches the
 * eleven listeners, and then lets the base binding clear the fields it set.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.R;
import com.briralia.handshop.view.order.DeliverProgressView;

/**
 * Holds the bound activity and the eleven click sources, so that unbind can later reach the same
 * objects the constructor touched.
 */
public class OrderEbInfoAct_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Non-null from construction until unbind, which sets it to null. A second unbind is detected by
   * this null.
   */
  private OrderEbInfoAct target;

  /**
   * Each of these eleven fields keeps the exact view that received a listener, so unbind can
   * detach it without looking the id up again.
   */
  private View btnBackView;
  private View txtRemarkView;
  private View btnWriteRemarkView;
  private View btnModifiExpressInfoView;
  private View txtCallView;
  private View btnCopyInfoView;
  private View btnCloseOrderView;
  private View btnVerifyView;
  private View btnRefundView;
  private View tvToRefundView;
  private View btnDeliveryView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise every required lookup fails.
   */
  public OrderEbInfoAct_ViewBinding(OrderEbInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because each anonymous listener below captures it and calls onViewClicked
   * on it.
   */
  public OrderEbInfoAct_ViewBinding(final OrderEbInfoAct target, View source) {
    // The base binding runs first and fills the fields declared on BasicAct, before any field of
    // this screen is bound.
    super(target, source);

    this.target = target;

    // A scratch variable reused for every clickable view, so the same instance can be cast,
    // stored, and given a listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source. The quoted
    // text only names the field and method in that error message and plays no part in the lookup.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here at bind time instead of later in the activity.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    // Saved before the listener is attached, because this reference is the only way unbind can
    // remove that listener.
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending in the same frame. A quick double tap on Back therefore reaches onViewClicked once.
    // All eleven listeners here share this behaviour.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to the same method with the tapped view as its argument, so
        // onViewClicked must tell the buttons apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check, for views that need no
    // listener. It fails the same way when the id is absent or the type differs.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.txtIncome = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'txtIncome'", TextView.class);
    target.txtIncomeDesc = Utils.findRequiredViewAsType(source, R.id.txt_income_desc, "field 'txtIncomeDesc'", TextView.class);
    // This text view is clickable and is bound like a button, even though its field reads as a
    // label.
    view = Utils.findRequiredView(source, R.id.txt_remark, "field 'txtRemark' and method 'onViewClicked'");
    target.txtRemark = Utils.castView(view, R.id.txt_remark, "field 'txtRemark'", TextView.class);
    txtRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_write_remark, "field 'btnWriteRemark' and method 'onViewClicked'");
    target.btnWriteRemark = Utils.castView(view, R.id.btn_write_remark, "field 'btnWriteRemark'", TextView.class);
    btnWriteRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like bottomLine, this is bound as an untyped View.
    target.lineExpress = Utils.findRequiredView(source, R.id.line_express, "field 'lineExpress'");
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_modifi_express_info, "field 'btnModifiExpressInfo' and method 'onViewClicked'");
    target.btnModifiExpressInfo = Utils.castView(view, R.id.btn_modifi_express_info, "field 'btnModifiExpressInfo'", TextView.class);
    btnModifiExpressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewExpress = Utils.findRequiredViewAsType(source, R.id.view_express, "field 'viewExpress'", LinearLayout.class);
    // The id here is head while the field is imgUserHead. The binding follows the id alone; the
    // field name only appears in the error text.
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'imgUserHead'", SimpleDraweeView.class);
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_call, "field 'txtCall' and method 'onViewClicked'");
    target.txtCall = Utils.castView(view, R.id.txt_call, "field 'txtCall'", TextView.class);
    txtCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtReserveTime = Utils.findRequiredViewAsType(source, R.id.txt_reserve_time, "field 'txtReserveTime'", TextView.class);
    target.viewReserveTime = Utils.findRequiredViewAsType(source, R.id.view_reserve_time, "field 'viewReserveTime'", LinearLayout.class);
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
    target.viewEmployee = Utils.findRequiredViewAsType(source, R.id.viewEmployee, "field 'viewEmployee'", RelativeLayout.class);
    target.tvIndustryName = Utils.findRequiredViewAsType(source, R.id.tvIndustryName, "field 'tvIndustryName'", TextView.class);
    target.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tvPeopleNumber, "field 'tvPeopleNumber'", TextView.class);
    target.viewSubscribePeopleNumber = Utils.findRequiredViewAsType(source, R.id.viewSubscribePeopleNumber, "field 'viewSubscribePeopleNumber'", RelativeLayout.class);
    target.tvCustomerInfo = Utils.findRequiredViewAsType(source, R.id.tv_customer_info, "field 'tvCustomerInfo'", TextView.class);
    target.viewCustomerInfo = Utils.findRequiredViewAsType(source, R.id.view_customer_info, "field 'viewCustomerInfo'", LinearLayout.class);
    target.txtNameInfo = Utils.findRequiredViewAsType(source, R.id.txt_name_info, "field 'txtNameInfo'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.tvPeopleType = Utils.findRequiredViewAsType(source, R.id.tvPeopleType, "field 'tvPeopleType'", TextView.class);
    target.viewTakeInfo = Utils.findRequiredViewAsType(source, R.id.view_take_info, "field 'viewTakeInfo'", RelativeLayout.class);
    target.txtNotes = Utils.findRequiredViewAsType(source, R.id.txt_notes, "field 'txtNotes'", TextView.class);
    target.viewNotes = Utils.findRequiredViewAsType(source, R.id.view_notes, "field 'viewNotes'", LinearLayout.class);
    // Only the RecyclerView reference is bound here. No adapter or layout manager is set.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_orderId, "field 'txtOrderId'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.viewEndTime = Utils.findRequiredViewAsType(source, R.id.view_end_time, "field 'viewEndTime'", LinearLayout.class);
    target.txtPyaType = Utils.findRequiredViewAsType(source, R.id.txt_pya_type, "field 'txtPyaType'", TextView.class);
    target.viewPayType = Utils.findRequiredViewAsType(source, R.id.view_pay_type, "field 'viewPayType'", LinearLayout.class);
    target.txtPriceName = Utils.findRequiredViewAsType(source, R.id.txt_price_name, "field 'txtPriceName'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtYouhui = Utils.findRequiredViewAsType(source, R.id.txt_youhui, "field 'txtYouhui'", TextView.class);
    target.viewYouhui = Utils.findRequiredViewAsType(source, R.id.view_youhui, "field 'viewYouhui'", LinearLayout.class);
    target.txtYunfei = Utils.findRequiredViewAsType(source, R.id.txt_yunfei, "field 'txtYunfei'", TextView.class);
    target.viewCashCoupon = Utils.findRequiredViewAsType(source, R.id.viewCashCoupon, "field 'viewCashCoupon'", LinearLayout.class);
    target.tvCashCoupon = Utils.findRequiredViewAsType(source, R.id.tvCashCoupon, "field 'tvCashCoupon'", TextView.class);
    target.viewYunfei = Utils.findRequiredViewAsType(source, R.id.view_yunfei, "field 'viewYunfei'", LinearLayout.class);
    target.txtFreightdiscount = Utils.findRequiredViewAsType(source, R.id.txtFreightdiscount, "field 'txtFreightdiscount'", TextView.class);
    target.layoutFreightdiscount = Utils.findRequiredViewAsType(source, R.id.layoutFreightdiscount, "field 'layoutFreightdiscount'", LinearLayout.class);
    target.txtTotals = Utils.findRequiredViewAsType(source, R.id.txt_totals, "field 'txtTotals'", TextView.class);
    // The scroll container is bound as a NestedScrollView. A layout that uses a plain ScrollView
    // under this id would fail the type check.
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_info, "field 'btnCopyInfo' and method 'onViewClicked'");
    target.btnCopyInfo = Utils.castView(view, R.id.btn_copy_info, "field 'btnCopyInfo'", TextView.class);
    btnCopyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_order, "field 'btnCloseOrder' and method 'onViewClicked'");
    target.btnCloseOrder = Utils.castView(view, R.id.btn_close_order, "field 'btnCloseOrder'", TextView.class);
    btnCloseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", TextView.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Despite its prefix, btnBottom is a LinearLayout and gets no click listener.
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", LinearLayout.class);
    target.tvPsxx = Utils.findRequiredViewAsType(source, R.id.tv_psxx, "field 'tvPsxx'", TextView.class);
    // This id and the ones near it use camelCase, unlike the snake_case ids above. Each field must
    // match its layout id exactly as written.
    view = Utils.findRequiredView(source, R.id.btnRefund, "field 'btnRefund' and method 'onViewClicked'");
    target.btnRefund = Utils.castView(view, R.id.btnRefund, "field 'btnRefund'", TextView.class);
    btnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tvRefundStatus, "field 'tvRefundStatus'", TextView.class);
    target.tvRefundCause = Utils.findRequiredViewAsType(source, R.id.tvRefundCause, "field 'tvRefundCause'", TextView.class);
    target.layoutRefund = Utils.findRequiredViewAsType(source, R.id.layoutRefund, "field 'layoutRefund'", LinearLayout.class);
    target.tvFront = Utils.findRequiredViewAsType(source, R.id.tvFront, "field 'tvFront'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToRefund, "field 'tvToRefund' and method 'onViewClicked'");
    target.tvToRefund = Utils.castView(view, R.id.tvToRefund, "field 'tvToRefund'", TextView.class);
    tvToRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tvStaffName, "field 'tvStaffName'", TextView.class);
    // btnMarkRewards is bound without a listener, so taps on it do not reach onViewClicked through
    // this binding.
    target.btnMarkRewards = Utils.findRequiredViewAsType(source, R.id.btnMarkRewards, "field 'btnMarkRewards'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
    target.layoutPersonnelInfo = Utils.findRequiredViewAsType(source, R.id.layoutPersonnelInfo, "field 'layoutPersonnelInfo'", LinearLayout.class);
    target.ivStaffIcon = Utils.findRequiredViewAsType(source, R.id.ivStaffIcon, "field 'ivStaffIcon'", ImageView.class);
    target.tvExpectTime = Utils.findRequiredViewAsType(source, R.id.tvExpectTime, "field 'tvExpectTime'", TextView.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tvRemaining, "field 'tvRemaining'", TextView.class);
    target.layoutExpecTime = Utils.findRequiredViewAsType(source, R.id.layoutExpecTime, "field 'layoutExpecTime'", LinearLayout.class);
    // This is the eleventh and last listener. The set of listeners here must match the views that
    // unbind detaches, one for one.
    view = Utils.findRequiredView(source, R.id.btnDelivery, "field 'btnDelivery' and method 'onViewClicked'");
    target.btnDelivery = Utils.castView(view, R.id.btnDelivery, "field 'btnDelivery'", TextView.class);
    btnDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutPackePrice = Utils.findRequiredViewAsType(source, R.id.layoutPackePrice, "field 'layoutPackePrice'", LinearLayout.class);
    target.layoutDelivery = Utils.findRequiredViewAsType(source, R.id.layoutDelivery, "field 'layoutDelivery'", LinearLayout.class);
    target.txtPackePrice = Utils.findRequiredViewAsType(source, R.id.txtPackePrice, "field 'txtPackePrice'", TextView.class);
    target.txtDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.txtDeliveryPrice, "field 'txtDeliveryPrice'", TextView.class);
    // The last lookup expects the custom DeliverProgressView type. Any other widget under this id
    // throws during binding, and the activity gets none of the fields after it.
    target.layoutDeliverProgressView = Utils.findRequiredViewAsType(source, R.id.layoutDeliverProgressView, "field 'layoutDeliverProgressView'", DeliverProgressView.class);
  }

  /**
   * After this returns, every view field on the activity is null, so code that runs after unbind
   * must not touch those fields.
   */
  @Override
  public void unbind() {
    OrderEbInfoAct target = this.target;
    // A second call throws instead of failing silently. With target null, the steps below cannot
    // run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding no longer refers to the activity even if a
    // later step throws.
    this.target = null;

    // Only the fields this class assigned are reset here. Fields of the base class are reset by
    // super.unbind.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRightTxt = null;
    target.bottomLine = null;
    target.tvOrderStatus = null;
    target.txtIncome = null;
    target.txtIncomeDesc = null;
    target.txtRemark = null;
    target.btnWriteRemark = null;
    target.lineExpress = null;
    target.tvExpressName = null;
    target.tvExpressNo = null;
    target.btnModifiExpressInfo = null;
    target.viewExpress = null;
    target.imgUserHead = null;
    target.txtNickName = null;
    target.txtCall = null;
    target.txtReserveTime = null;
    target.viewReserveTime = null;
    target.tvEmployeeName = null;
    target.viewEmployee = null;
    target.tvIndustryName = null;
    target.tvPeopleNumber = null;
    target.viewSubscribePeopleNumber = null;
    target.tvCustomerInfo = null;
    target.viewCustomerInfo = null;
    target.txtNameInfo = null;
    target.txtAddress = null;
    target.tvPeopleType = null;
    target.viewTakeInfo = null;
    target.txtNotes = null;
    target.viewNotes = null;
    target.recycleView = null;
    target.txtOrderId = null;
    target.txtTime = null;
    target.tvEndTime = null;
    target.viewEndTime = null;
    target.txtPyaType = null;
    target.viewPayType = null;
    target.txtPriceName = null;
    target.txtTotal = null;
    target.txtYouhui = null;
    target.viewYouhui = null;
    target.txtYunfei = null;
    target.viewCashCoupon = null;
    target.tvCashCoupon = null;
    target.viewYunfei = null;
    target.txtFreightdiscount = null;
    target.layoutFreightdiscount = null;
    target.txtTotals = null;
    target.viewContent = null;
    target.btnCopyInfo = null;
    target.btnCloseOrder = null;
    target.btnVerify = null;
    target.btnBottom = null;
    target.tvPsxx = null;
    target.btnRefund = null;
    target.tvRefund = null;
    target.tvRefundStatus = null;
    target.tvRefundCause = null;
    target.layoutRefund = null;
    target.tvFront = null;
    target.tvToRefund = null;
    target.tvStaffName = null;
    target.btnMarkRewards = null;
    target.tvReward = null;
    target.tvJob = null;
    target.layoutPersonnelInfo = null;
    target.ivStaffIcon = null;
    target.tvExpectTime = null;
    target.tvRemaining = null;
    target.layoutExpecTime = null;
    target.btnDelivery = null;
    target.layoutPackePrice = null;
    target.layoutDelivery = null;
    target.txtPackePrice = null;
    target.txtDeliveryPrice = null;
    target.layoutDeliverProgressView = null;

    // Removing each listener drops the anonymous class that captured the activity. Without this, a
    // view that outlives the screen would still call onViewClicked and keep the activity
    // reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    txtRemarkView.setOnClickListener(null);
    txtRemarkView = null;
    btnWriteRemarkView.setOnClickListener(null);
    btnWriteRemarkView = null;
    btnModifiExpressInfoView.setOnClickListener(null);
    btnModifiExpressInfoView = null;
    txtCallView.setOnClickListener(null);
    txtCallView = null;
    btnCopyInfoView.setOnClickListener(null);
    btnCopyInfoView = null;
    btnCloseOrderView.setOnClickListener(null);
    btnCloseOrderView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;
    tvToRefundView.setOnClickListener(null);
    tvToRefundView = null;
    btnDeliveryView.setOnClickListener(null);
    btnDeliveryView = null;

    // Called last, mirroring the constructor: the base bindings were made first and are released
    // after this screen's own fields.
    super.unbind();
  }
}
