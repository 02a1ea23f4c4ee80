/*
 * Assigns each view field of ShopHomeHeaderView from its layout id and clears them all again on
 * unbind. Each lookup is required and checks the view's type, so a missing id or a view of the
 * wrong class fails at bind time with a message naming the field.
 */
package com.briralia.handshop.view.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgLinearLayout;

public class ShopHomeHeaderView_ViewBinding implements Unbinder {
  private ShopHomeHeaderView target;

  public ShopHomeHeaderView_ViewBinding(ShopHomeHeaderView target) {
    // Uses the header view itself as the root for the id lookups.
    this(target, target);
  }

  public ShopHomeHeaderView_ViewBinding(ShopHomeHeaderView target, View source) {
    this.target = target;

    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.ivShopIcon, "field 'ivShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.btnUpgradeVip = Utils.findRequiredViewAsType(source, R.id.btnUpgradeVip, "field 'btnUpgradeVip'", CustomBgLinearLayout.class);
    target.btnShareShop = Utils.findRequiredViewAsType(source, R.id.btnShareShop, "field 'btnShareShop'", TextView.class);
    target.rvShopStatistics = Utils.findRequiredViewAsType(source, R.id.rvShopStatistics, "field 'rvShopStatistics'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.btnCloseTips = Utils.findRequiredViewAsType(source, R.id.btnCloseTips, "field 'btnCloseTips'", ImageView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layoutHint, "field 'layoutHint'", LinearLayout.class);
    target.btnPreViewShop = Utils.findRequiredViewAsType(source, R.id.btnPreViewShop, "field 'btnPreViewShop'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopHomeHeaderView target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopIcon = null;
    target.tvShopName = null;
    target.btnUpgradeVip = null;
    target.btnShareShop = null;
    target.rvShopStatistics = null;
    target.tvHint = null;
    target.btnCloseTips = null;
    target.layoutHint = null;
    target.btnPreViewShop = null;
    target.tvLabel = null;
  }
}
