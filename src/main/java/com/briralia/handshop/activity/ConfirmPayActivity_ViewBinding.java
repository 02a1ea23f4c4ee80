/*
 * Binds ConfirmPayActivity's fields to views in the window or a given root view, and routes clicks
 * from four views to its onViewClicked handler. The constructor first lets the
 * BasicAct_ViewBinding superclass bind the base fields. It then looks up each view by resource id,
 * assigns it to the activity and attaches click listeners. unbind reverses this in the opposite
 * order: it nulls the activity's fields, detaches the listeners and then lets the superclass clear
 * its own bindings. The binding keeps the activity and the four clickable views, so unbind can
 * only run once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.DragContainer;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.YKButton;

public class ConfirmPayActivity_ViewBinding extends BasicAct_ViewBinding {
  private ConfirmPayActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners. Two of them,
   * tvAgreementLink and ibFloat, have no matching field on the activity.
   */
  private View tvGetCouponView;

  private View btnPayView;

  private View tvAgreementLinkView;

  private View ibFloatView;

  /**
   * Uses the window's decor view as the search root, so any view in the whole window can be found,
   * including ones outside the content layout.
   */
  public ConfirmPayActivity_ViewBinding(ConfirmPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmPayActivity_ViewBinding(final ConfirmPayActivity target, View source) {
    // The superclass binds the inherited fields before this class binds the activity's own fields,
    // which means those base views are already set when this constructor returns.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is not in the layout or the view has a
    // different type, so a layout change that removes one of these views fails right here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imgPackage = Utils.findRequiredViewAsType(source, R.id.imgPackage, "field 'imgPackage'", ImageView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
    target.tvBuyExplainStr = Utils.findRequiredViewAsType(source, R.id.tvBuyExplainStr, "field 'tvBuyExplainStr'", TextView.class);
    target.tvBuyExplain = Utils.findRequiredViewAsType(source, R.id.tvBuyExplain, "field 'tvBuyExplain'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layoutCoupon, "field 'layoutCoupon'", LinearLayout.class);
    // This view is both assigned to a field and given a click handler, so it is fetched once, then
    // cast and stored in tvGetCouponView for later unbinding.
    view = Utils.findRequiredView(source, R.id.tvGetCoupon, "field 'tvGetCoupon' and method 'onViewClicked'");
    target.tvGetCoupon = Utils.castView(view, R.id.tvGetCoupon, "field 'tvGetCoupon'", TextView.class);
    tvGetCouponView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive too quickly, which keeps a
    // double tap from running onViewClicked twice. The handler tells the source views apart by the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponPrice, "field 'tvCouponPrice'", TextView.class);
    target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tvPackagePrice, "field 'tvPackagePrice'", TextView.class);
    target.tvPackageOriginPrice = Utils.findRequiredViewAsType(source, R.id.tvPackageOriginPrice, "field 'tvPackageOriginPrice'", TextView.class);
    target.tvStrPleaseSelectPackage = Utils.findRequiredViewAsType(source, R.id.tvStrPleaseSelectPackage, "field 'tvStrPleaseSelectPackage'", TextView.class);
    target.layoutPackageContainer = Utils.findRequiredViewAsType(source, R.id.layoutPackageContainer, "field 'layoutPackageContainer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPackageDes = Utils.findRequiredViewAsType(source, R.id.tvPackageDes, "field 'tvPackageDes'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", YKButton.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragContainer.class);
    target.tvAdditionalFunction = Utils.findRequiredViewAsType(source, R.id.tvAdditionalFunction, "field 'tvAdditionalFunction'", TextView.class);
    target.layoutAdditionalFunction = Utils.findRequiredViewAsType(source, R.id.layoutAdditionalFunction, "field 'layoutAdditionalFunction'", LinearLayout.class);
    target.tvLivePrice = Utils.findRequiredViewAsType(source, R.id.tvLivePrice, "field 'tvLivePrice'", TextView.class);
    target.imgAdditionAlFunction = Utils.findRequiredViewAsType(source, R.id.imgAdditionAlFunction, "field 'imgAdditionAlFunction'", ImageView.class);
    target.tvAdditionAlFunctionName = Utils.findRequiredViewAsType(source, R.id.tvAdditionAlFunctionName, "field 'tvAdditionAlFunctionName'", TextView.class);
    target.cbLive = Utils.findRequiredViewAsType(source, R.id.cbLive, "field 'cbLive'", CheckBox.class);
    target.layoutSpreadAgreement = Utils.findRequiredViewAsType(source, R.id.layoutSpreadAgreement, "field 'layoutSpreadAgreement'", LinearLayout.class);
    // This view only gets a click handler and is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.tvAgreementLink, "method 'onViewClicked'");
    tvAgreementLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibFloat, "method 'onViewClicked'");
    ibFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls this.target before doing anything else, so a second call hits the guard and throws
   * IllegalStateException instead of touching fields that were already cleared.
   */
  @Override
  public void unbind() {
    ConfirmPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgPackage = null;
    target.tvPackageName = null;
    target.tvBuyExplainStr = null;
    target.tvBuyExplain = null;
    target.tvCoupon = null;
    target.layoutCoupon = null;
    target.tvGetCoupon = null;
    target.tvCouponPrice = null;
    target.tvPackagePrice = null;
    target.tvPackageOriginPrice = null;
    target.tvStrPleaseSelectPackage = null;
    target.layoutPackageContainer = null;
    target.recyclerView = null;
    target.tvPackageDes = null;
    target.cbAgreement = null;
    target.tvPrice = null;
    target.btnPay = null;
    target.dragView = null;
    target.tvAdditionalFunction = null;
    target.layoutAdditionalFunction = null;
    target.tvLivePrice = null;
    target.imgAdditionAlFunction = null;
    target.tvAdditionAlFunctionName = null;
    target.cbLive = null;
    target.layoutSpreadAgreement = null;

    // Removing the listeners stops the anonymous classes, which capture the activity, from keeping
    // it reachable through the views.
    tvGetCouponView.setOnClickListener(null);
    tvGetCouponView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    tvAgreementLinkView.setOnClickListener(null);
    tvAgreementLinkView = null;
    ibFloatView.setOnClickListener(null);
    ibFloatView = null;

    // The superclass is cleared last, which is the reverse of the order in the constructor.
    super.unbind();
  }
}
