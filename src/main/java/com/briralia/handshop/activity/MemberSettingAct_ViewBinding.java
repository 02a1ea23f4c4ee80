/*
 * Binds MemberSettingAct's title, goods preview, switches, price editor and settings panels into
 * its fields. It attaches click listeners to three views, all routed to onViewClicked(View). The
 * superclass binds first, and each required lookup throws if the layout lacks the id or the view
 * has the wrong class for a cast field. unbind reverses the work: it throws on a second call,
 * resets the fields, removes the listeners and releases the superclass last.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class MemberSettingAct_ViewBinding extends BasicAct_ViewBinding {
  private MemberSettingAct target;

  /**
   * Only three views get listeners, so only these three references need detaching in unbind.
   */
  private View viewBtnRightTxt;

  private View viewLayoutSvipDiscount;

  private View viewBtnMemberCardPayTips;

  public MemberSettingAct_ViewBinding(MemberSettingAct target) {
    // Looks up views under the window's decor view, so call it only after the layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public MemberSettingAct_ViewBinding(final MemberSettingAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // btnRightTxt, the layoutSvipDiscount row and btnMemberCardPayTips share one handler, which
    // must tell them apart from the View it receives.
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    viewBtnRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.labelPrice = Utils.findRequiredViewAsType(source, R.id.labelPrice, "field 'labelPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.swMemberCardPay = Utils.findRequiredViewAsType(source, R.id.swMemberCardPay, "field 'swMemberCardPay'", SwitchButton.class);
    target.swSvipPrice = Utils.findRequiredViewAsType(source, R.id.swSvipPrice, "field 'swSvipPrice'", SwitchButton.class);
    target.etSvipPrice = Utils.findRequiredViewAsType(source, R.id.etSvipPrice, "field 'etSvipPrice'", EditText.class);
    target.layoutSvipPrice = Utils.findRequiredViewAsType(source, R.id.layoutSvipPrice, "field 'layoutSvipPrice'", LinearLayout.class);
    target.tvDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tvDiscountDesc, "field 'tvDiscountDesc'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSvipDiscount, "field 'layoutSvipDiscount' and method 'onViewClicked'");
    target.layoutSvipDiscount = Utils.castView(view, R.id.layoutSvipDiscount, "field 'layoutSvipDiscount'", LinearLayout.class);
    viewLayoutSvipDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbOnlySvipShow = Utils.findRequiredViewAsType(source, R.id.cbOnlySvipShow, "field 'cbOnlySvipShow'", CheckBox.class);
    target.layoutSvipPriceSetting = Utils.findRequiredViewAsType(source, R.id.layoutSvipPriceSetting, "field 'layoutSvipPriceSetting'", LinearLayout.class);
    target.tvSVIPTips = Utils.findRequiredViewAsType(source, R.id.tvSVIPTips, "field 'tvSVIPTips'", TextView.class);
    // The field name and the layout id differ here. Renaming either side must keep this id,
    // because the description string names only the field.
    target.swDistribution = Utils.findRequiredViewAsType(source, R.id.swSvipDistribution, "field 'swDistribution'", SwitchButton.class);
    target.layoutDistributionSetting = Utils.findRequiredViewAsType(source, R.id.layoutDistributionSetting, "field 'layoutDistributionSetting'", LinearLayout.class);
    // Assigned without a cast, so the target field is typed no narrower than View; tvActivityDesc
    // below works the same way.
    target.layoutOrdinaryUserDistributionDetails = Utils.findRequiredView(source, R.id.layoutOrdinaryUserDistributionDetails, "field 'layoutOrdinaryUserDistributionDetails'");
    target.layoutSvipDistributionDetails = Utils.findRequiredViewAsType(source, R.id.layoutSvipDistributionDetails, "field 'layoutSvipDistributionDetails'", LinearLayout.class);
    target.swSvipToSvipDistribution = Utils.findRequiredViewAsType(source, R.id.swSvipToSvipDistribution, "field 'swSvipToSvipDistribution'", SwitchButton.class);
    target.tvActivityDesc = Utils.findRequiredView(source, R.id.tvActivityDesc, "field 'tvActivityDesc'");
    // This view has a listener but no activity field, so viewBtnMemberCardPayTips is the only
    // reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.btnMemberCardPayTips, "method 'onViewClicked'");
    viewBtnMemberCardPayTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberSettingAct target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.txtTitle = null;
    target.btnRightTxt = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.labelPrice = null;
    target.tvPrice = null;
    target.swMemberCardPay = null;
    target.swSvipPrice = null;
    target.etSvipPrice = null;
    target.layoutSvipPrice = null;
    target.tvDiscountDesc = null;
    target.tvDiscount = null;
    target.layoutSvipDiscount = null;
    target.cbOnlySvipShow = null;
    target.layoutSvipPriceSetting = null;
    target.tvSVIPTips = null;
    target.swDistribution = null;
    target.layoutDistributionSetting = null;
    target.layoutOrdinaryUserDistributionDetails = null;
    target.layoutSvipDistributionDetails = null;
    target.swSvipToSvipDistribution = null;
    target.tvActivityDesc = null;

    // Detaching each listener breaks the link from the view to the activity that the anonymous
    // listener holds.
    viewBtnRightTxt.setOnClickListener(null);
    viewBtnRightTxt = null;
    viewLayoutSvipDiscount.setOnClickListener(null);
    viewLayoutSvipDiscount = null;
    viewBtnMemberCardPayTips.setOnClickListener(null);
    viewBtnMemberCardPayTips = null;

    // Superclass cleanup runs last, the reverse of construction.
    super.unbind();
  }
}
