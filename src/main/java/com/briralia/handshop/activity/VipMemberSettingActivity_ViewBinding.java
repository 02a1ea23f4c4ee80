/*
 * Connects the activity's fields and click handler to its layout. The constructor looks up each
 * view by id and assigns it, and routes three clickable views to onViewClicked; unbind undoes all
 * of it. Construction must come before the activity uses its fields, and unbind may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class VipMemberSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private VipMemberSettingActivity target;

  /**
   * The clickable views are kept in their own fields because the activity holds no field for two
   * of them, and unbind needs all three to remove their listeners.
   */
  private View viewBtnRightTxt;

  private View viewBtnVipMemberRights;

  private View viewBtnAnnualFeeSettings;

  public VipMemberSettingActivity_ViewBinding(VipMemberSettingActivity activity) {
    // Uses the window's decor view as the root, so every id is searched for in the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  public VipMemberSettingActivity_ViewBinding(final VipMemberSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing view gives a message that
    // names everything depending on it.
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    viewBtnRightTxt = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // on save does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.switchVipMemberShipCard = Utils.findRequiredViewAsType(source, R.id.switchVipMemberShipCard, "field 'switchVipMemberShipCard'", SwitchButton.class);
    target.switchHomePageBanner = Utils.findRequiredViewAsType(source, R.id.switchHomePageBanner, "field 'switchHomePageBanner'", SwitchButton.class);
    target.tvAnnualFeeCommission = Utils.findRequiredViewAsType(source, R.id.tvAnnualFeeCommission, "field 'tvAnnualFeeCommission'", TextView.class);
    target.layoutAnnualFeeSetting = Utils.findRequiredViewAsType(source, R.id.layoutAnnualFeeSetting, "field 'layoutAnnualFeeSetting'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnVipMemberRights, "method 'onViewClicked'");
    viewBtnVipMemberRights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAnnualFeeSettings, "method 'onViewClicked'");
    viewBtnAnnualFeeSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VipMemberSettingActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.switchVipMemberShipCard = null;
    target.switchHomePageBanner = null;
    target.tvAnnualFeeCommission = null;
    target.layoutAnnualFeeSetting = null;
    target.layoutContent = null;

    // Listeners are removed so the views stop holding the activity through these anonymous
    // classes.
    viewBtnRightTxt.setOnClickListener(null);
    viewBtnRightTxt = null;
    viewBtnVipMemberRights.setOnClickListener(null);
    viewBtnVipMemberRights = null;
    viewBtnAnnualFeeSettings.setOnClickListener(null);
    viewBtnAnnualFeeSettings = null;

    // The parent class clears its own bindings last.
    super.unbind();
  }
}
