/*
 * Wires the annual-fee setting screen. It binds text, edit, switch, list and layout views into the
 * activity's fields. It routes clicks on the right-hand title button, the annual-fee commission
 * button and the commission-rules button to target.onViewClicked, passing the clicked view so the
 * activity can tell them apart. It keeps its own references to those three clickable views so
 * unbind can detach their listeners after the activity's fields are cleared.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class VipAnnualFeeSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private VipAnnualFeeSettingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View btnRightTxtView;

  private View btnAnnualFeeCommissionView;

  private View btnCommissionRulesView;

  public VipAnnualFeeSettingActivity_ViewBinding(VipAnnualFeeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public VipAnnualFeeSettingActivity_ViewBinding(final VipAnnualFeeSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Looked up as a plain View first because the same view serves both as a field and as a click
    // source; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    btnRightTxtView = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread runs a posted re-enable, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View with no cast, so any view type in the layout is accepted; the same
    // goes for layoutChannelAwardSetting.
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.etPriceFirstYear = Utils.findRequiredViewAsType(source, R.id.etPriceFirstYear, "field 'etPriceFirstYear'", EditText.class);
    target.switchRenewal = Utils.findRequiredViewAsType(source, R.id.switchRenewal, "field 'switchRenewal'", SwitchButton.class);
    target.etRenewalPrice = Utils.findRequiredViewAsType(source, R.id.etRenewalPrice, "field 'etRenewalPrice'", EditText.class);
    target.layoutRenewal = Utils.findRequiredViewAsType(source, R.id.layoutRenewal, "field 'layoutRenewal'", LinearLayout.class);
    target.rvAnnualFeeCommission = Utils.findRequiredViewAsType(source, R.id.rvAnnualFeeCommission, "field 'rvAnnualFeeCommission'", RecyclerView.class);
    target.tvAnnualFeeCommission = Utils.findRequiredViewAsType(source, R.id.tvAnnualFeeCommission, "field 'tvAnnualFeeCommission'", TextView.class);
    target.tvAnnualFee = Utils.findRequiredViewAsType(source, R.id.tvAnnualFee, "field 'tvAnnualFee'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tvCommission, "field 'tvCommission'", TextView.class);
    target.tvRmbCommission = Utils.findRequiredViewAsType(source, R.id.tvRmbCommission, "field 'tvRmbCommission'", TextView.class);
    target.tvGoldCoinCommission = Utils.findRequiredViewAsType(source, R.id.tvGoldCoinCommission, "field 'tvGoldCoinCommission'", TextView.class);
    target.layoutCommissionInfo = Utils.findRequiredViewAsType(source, R.id.layoutCommissionInfo, "field 'layoutCommissionInfo'", LinearLayout.class);
    target.rvChannelAwardType = Utils.findRequiredViewAsType(source, R.id.rvChannelAwardType, "field 'rvChannelAwardType'", RecyclerView.class);
    target.rvChannelAwardSetting = Utils.findRequiredViewAsType(source, R.id.rvChannelAwardSetting, "field 'rvChannelAwardSetting'", RecyclerView.class);
    target.layoutChannelAwardSetting = Utils.findRequiredView(source, R.id.layoutChannelAwardSetting, "field 'layoutChannelAwardSetting'");
    // The activity has no field for this button, only the click handler, so the only reference is
    // the one kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btnAnnualFeeCommission, "method 'onViewClicked'");
    btnAnnualFeeCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommissionRules, "method 'onViewClicked'");
    btnCommissionRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VipAnnualFeeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of touching cleared fields.
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.layoutContent = null;
    target.etPriceFirstYear = null;
    target.switchRenewal = null;
    target.etRenewalPrice = null;
    target.layoutRenewal = null;
    target.rvAnnualFeeCommission = null;
    target.tvAnnualFeeCommission = null;
    target.tvAnnualFee = null;
    target.tvCommission = null;
    target.tvRmbCommission = null;
    target.tvGoldCoinCommission = null;
    target.layoutCommissionInfo = null;
    target.rvChannelAwardType = null;
    target.rvChannelAwardSetting = null;
    target.layoutChannelAwardSetting = null;

    // Listeners are removed so these views no longer call into the activity after unbind.
    btnRightTxtView.setOnClickListener(null);
    btnRightTxtView = null;
    btnAnnualFeeCommissionView.setOnClickListener(null);
    btnAnnualFeeCommissionView = null;
    btnCommissionRulesView.setOnClickListener(null);
    btnCommissionRulesView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
