/*
 * Binds the recharge-return settings screen's views into the activity's fields by resource id, and
 * sends clicks on the right title button and the recharge-setting row to the activity's
 * onViewClicked. unbind reverses this: it clears the fields, detaches both click listeners and
 * then lets the base binding release its own views. A binding can be unbound only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class RechargeReturnSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private RechargeReturnSettingActivity target;

  /**
   * The two clickable views are kept here, apart from the activity fields, so unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View btnRightTxtView;
  private View btnRechargeSettingView;

  public RechargeReturnSettingActivity_ViewBinding(RechargeReturnSettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeReturnSettingActivity_ViewBinding(final RechargeReturnSettingActivity target,
      View source) {
    // The base binding binds its own views before this class binds the screen-specific ones.
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    btnRightTxtView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same onViewClicked, so the activity must tell them apart
        // by the view's id.
        target.onViewClicked(v);
      }
    });
    target.switchRechargeReturn = Utils.findRequiredViewAsType(source, R.id.switchRechargeReturn, "field 'switchRechargeReturn'", SwitchButton.class);
    target.labelRechargeSetting = Utils.findRequiredViewAsType(source, R.id.labelRechargeSetting, "field 'labelRechargeSetting'", TextView.class);
    target.tvReturnType = Utils.findRequiredViewAsType(source, R.id.tvReturnType, "field 'tvReturnType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRechargeSetting, "field 'btnRechargeSetting' and method 'onViewClicked'");
    target.btnRechargeSetting = Utils.castView(view, R.id.btnRechargeSetting, "field 'btnRechargeSetting'", RelativeLayout.class);
    btnRechargeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReturnRatio = Utils.findRequiredViewAsType(source, R.id.tvReturnRatio, "field 'tvReturnRatio'", TextView.class);
    // The field is bound as an EditText despite its tv prefix; if the layout declared a different
    // view type here, the cast would fail at bind time.
    target.tvRechargeLowerLimit = Utils.findRequiredViewAsType(source, R.id.tvRechargeLowerLimit, "field 'tvRechargeLowerLimit'", EditText.class);
    target.switchOtherAmount = Utils.findRequiredViewAsType(source, R.id.switchOtherAmount, "field 'switchOtherAmount'", SwitchButton.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tvDesc1, "field 'tvDesc1'", TextView.class);
    target.layoutScale = Utils.findRequiredViewAsType(source, R.id.layoutScale, "field 'layoutScale'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    RechargeReturnSettingActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.switchRechargeReturn = null;
    target.labelRechargeSetting = null;
    target.tvReturnType = null;
    target.btnRechargeSetting = null;
    target.tvReturnRatio = null;
    target.tvRechargeLowerLimit = null;
    target.switchOtherAmount = null;
    target.tvDesc1 = null;
    target.layoutScale = null;
    target.tvDesc = null;
    target.recycleView = null;
    target.tvExplain = null;
    target.scrollView = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the activity.
    btnRightTxtView.setOnClickListener(null);
    btnRightTxtView = null;
    btnRechargeSettingView.setOnClickListener(null);
    btnRechargeSettingView = null;

    // Base-class views are released last, after this class's own fields.
    super.unbind();
  }
}
