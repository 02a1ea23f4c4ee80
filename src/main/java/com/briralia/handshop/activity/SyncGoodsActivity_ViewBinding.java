/*
 * Binds each view field of SyncGoodsActivity to the view with the matching id in a source view
 * tree, and clears those fields again in unbind. All lookups happen in the constructor, after the
 * base binding has handled its own fields; unbind reverses this by nulling this class's fields
 * before calling the base class.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.view.TvCheckBox;

public class SyncGoodsActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Kept only so unbind can reach the activity; null once unbound, which marks the binding as
   * spent.
   */
  private SyncGoodsActivity target;

  /**
   * Searches the activity's window decor view, so the content view must already be set.
   */
  public SyncGoodsActivity_ViewBinding(SyncGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SyncGoodsActivity_ViewBinding(SyncGoodsActivity target, View source) {
    // The base class binds first, so its fields are in place before this class's lookups run.
    super(target, source);

    this.target = target;

    // Each required lookup fails if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    target.btnImageRight = Utils.findRequiredViewAsType(source, R.id.btn_image_right, "field 'btnImageRight'", ImageView.class);
    // bottomLine is declared as View, so no cast is needed and findRequiredView is used.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", RelativeLayout.class);
    target.switchPutaway = Utils.findRequiredViewAsType(source, R.id.switchPutaway, "field 'switchPutaway'", SwitchButton.class);
    target.tvsyncDesc = Utils.findRequiredViewAsType(source, R.id.tvsyncDesc, "field 'tvsyncDesc'", TextView.class);
    target.checkBoxRatio = Utils.findRequiredViewAsType(source, R.id.checkBoxRatio, "field 'checkBoxRatio'", TvCheckBox.class);
    target.checkBoxNuber = Utils.findRequiredViewAsType(source, R.id.checkBoxNuber, "field 'checkBoxNuber'", TvCheckBox.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.editPrice, "field 'editPrice'", EditText.class);
    target.tvPriceScope = Utils.findRequiredViewAsType(source, R.id.tvPriceScope, "field 'tvPriceScope'", TextView.class);
    target.viewSetting = Utils.findRequiredViewAsType(source, R.id.viewSetting, "field 'viewSetting'", LinearLayout.class);
    target.tvUnitRmb = Utils.findRequiredViewAsType(source, R.id.tvUnitRmb, "field 'tvUnitRmb'", TextView.class);
    target.tvUnitPerCent = Utils.findRequiredViewAsType(source, R.id.tvUnitPerCent, "field 'tvUnitPerCent'", TextView.class);
    target.tvJinHuoPriceScope = Utils.findRequiredViewAsType(source, R.id.tvJinHuoPriceScope, "field 'tvJinHuoPriceScope'", TextView.class);
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tvClassification, "field 'tvClassification'", TextView.class);
    target.viewClassification = Utils.findRequiredViewAsType(source, R.id.viewClassification, "field 'viewClassification'", LinearLayout.class);
    target.btnSync = Utils.findRequiredViewAsType(source, R.id.btnSync, "field 'btnSync'", Button.class);
    target.viewDirectSync = Utils.findRequiredViewAsType(source, R.id.viewDirectSync, "field 'viewDirectSync'", LinearLayout.class);
    target.viewSyncSwitch = Utils.findRequiredViewAsType(source, R.id.viewSyncSwitch, "field 'viewSyncSwitch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SyncGoodsActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    // Nulls every field the constructor set, dropping the activity's references to those views.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRightTxt = null;
    target.btnImageRight = null;
    target.bottomLine = null;
    target.layoutTitle = null;
    target.switchPutaway = null;
    target.tvsyncDesc = null;
    target.checkBoxRatio = null;
    target.checkBoxNuber = null;
    target.editPrice = null;
    target.tvPriceScope = null;
    target.viewSetting = null;
    target.tvUnitRmb = null;
    target.tvUnitPerCent = null;
    target.tvJinHuoPriceScope = null;
    target.tvClassification = null;
    target.viewClassification = null;
    target.btnSync = null;
    target.viewDirectSync = null;
    target.viewSyncSwitch = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
