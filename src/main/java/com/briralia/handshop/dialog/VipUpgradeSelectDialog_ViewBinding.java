/*
 * Binds the VipUpgradeSelectDialog layout's views onto the dialog's fields, extending the parent
 * binding. The constructor looks up each required view by id and routes clicks on the two renewal
 * rows to the dialog's onViewClicked. unbind undoes this in reverse: it nulls the fields, detaches
 * both click listeners, then lets the parent clear its own bindings. A second unbind throws.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class VipUpgradeSelectDialog_ViewBinding extends UnifiedDialog_ViewBinding {
  private VipUpgradeSelectDialog target;

  /**
   * Kept so unbind can detach the click listener from the exact view that received it, after the
   * target's field has been nulled.
   */
  private View layoutRenewSeniorView;

  private View layoutRenewaliancesView;

  public VipUpgradeSelectDialog_ViewBinding(VipUpgradeSelectDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvAdvancedPrice = Utils.findRequiredViewAsType(source, R.id.tvAdvancedPrice, "field 'tvAdvancedPrice'", TextView.class);
    target.tvAliancesPrice = Utils.findRequiredViewAsType(source, R.id.tvAliancesPrice, "field 'tvAliancesPrice'", TextView.class);
    // The description string goes into ButterKnife's error message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.layoutRenewSenior, "field 'layoutRenewSenior' and method 'onViewClicked'");
    target.layoutRenewSenior = Utils.castView(view, R.id.layoutRenewSenior, "field 'layoutRenewSenior'", RelativeLayout.class);
    layoutRenewSeniorView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Shares the same onViewClicked handler as the senior row, so the handler must tell the rows
    // apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.layoutRenewaliances, "field 'layoutRenewaliances' and method 'onViewClicked'");
    target.layoutRenewaliances = Utils.castView(view, R.id.layoutRenewaliances, "field 'layoutRenewaliances'", RelativeLayout.class);
    layoutRenewaliancesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.labelAliances = Utils.findRequiredViewAsType(source, R.id.labelAliances, "field 'labelAliances'", ImageView.class);
    target.tvAliancesPriceStr = Utils.findRequiredViewAsType(source, R.id.tvAliancesPriceStr, "field 'tvAliancesPriceStr'", TextView.class);
  }

  @Override
  public void unbind() {
    VipUpgradeSelectDialog target = this.target;
    // A null target means unbind already ran, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdvancedPrice = null;
    target.tvAliancesPrice = null;
    target.layoutRenewSenior = null;
    target.layoutRenewaliances = null;
    target.labelAliances = null;
    target.tvAliancesPriceStr = null;

    layoutRenewSeniorView.setOnClickListener(null);
    layoutRenewSeniorView = null;
    layoutRenewaliancesView.setOnClickListener(null);
    layoutRenewaliancesView = null;

    // The parent is unbound last, after this class has released the views it added.
    super.unbind();
  }
}
