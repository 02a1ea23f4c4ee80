/*
 * Connects LogisticsDistributionFragment to its layout: it looks up each annotated view by id and
 * stores it in the fragment's field. It also forwards both switches' check changes to
 * onCheckedChanged and the start-amount field's focus changes to onFocusChanged. References to
 * those three views are kept here so that unbind can still remove the listeners after the
 * fragment's fields are nulled. unbind can run once; a second call throws.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class LogisticsDistributionFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment until unbind. Setting it to null is also the marker that unbinding has
   * already happened.
   */
  private LogisticsDistributionFragment target;

  /**
   * The three views that carry listeners are kept here because the fragment's own fields are
   * cleared before the listeners are removed.
   */
  private View sbStartDeliveryAmountView;
  private View etStartDeliveryAmountView;
  private View sbFullAmountFreeFreightView;

  public LogisticsDistributionFragment_ViewBinding(final LogisticsDistributionFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rootViewScd = Utils.findRequiredViewAsType(source, R.id.rootViewScd, "field 'rootViewScd'", LinearLayout.class);
    target.etUniformFreight = Utils.findRequiredViewAsType(source, R.id.etUniformFreight, "field 'etUniformFreight'", EditText.class);
    // A missing view makes the lookup throw. The description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.sbStartDeliveryAmount, "field 'sbStartDeliveryAmount' and method 'onCheckedChanged'");
    // castView checks that the found view has the expected type before it is stored in the
    // fragment.
    target.sbStartDeliveryAmount = Utils.castView(view, R.id.sbStartDeliveryAmount, "field 'sbStartDeliveryAmount'", SwitchButton.class);
    sbStartDeliveryAmountView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });

    view = Utils.findRequiredView(source, R.id.etStartDeliveryAmount, "field 'etStartDeliveryAmount' and method 'onFocusChanged'");
    target.etStartDeliveryAmount = Utils.castView(view, R.id.etStartDeliveryAmount, "field 'etStartDeliveryAmount'", EditText.class);
    etStartDeliveryAmountView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChanged(focusedView, hasFocus);
      }
    });

    // The divider lines are stored as plain View, so no type cast is needed.
    target.lineStartDeliveryAmount = Utils.findRequiredView(source, R.id.lineStartDeliveryAmount, "field 'lineStartDeliveryAmount'");

    target.layoutStartDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.layoutStartDeliveryAmount, "field 'layoutStartDeliveryAmount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sbFullAmountFreeFreight, "field 'sbFullAmountFreeFreight' and method 'onCheckedChanged'");
    target.sbFullAmountFreeFreight = Utils.castView(view, R.id.sbFullAmountFreeFreight, "field 'sbFullAmountFreeFreight'", SwitchButton.class);
    sbFullAmountFreeFreightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });

    target.etFreeFreightOrderAmount = Utils.findRequiredViewAsType(source, R.id.etFreeFreightOrderAmount, "field 'etFreeFreightOrderAmount'", EditText.class);
    target.viewLineFreeFreight = Utils.findRequiredView(source, R.id.viewLineFreeFreight, "field 'viewLineFreeFreight'");

    target.layoutFreeFreightSetting = Utils.findRequiredViewAsType(source, R.id.layoutFreeFreightSetting, "field 'layoutFreeFreightSetting'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LogisticsDistributionFragment target = this.target;
    // A second unbind reaches here with target already null and fails instead of clearing views
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;



    // After these fields are nulled, the fragment's fillSetting sees a null etUniformFreight and
    // returns without touching the request.
    target.rootViewScd = null;
    target.etUniformFreight = null;
    target.sbStartDeliveryAmount = null;
    target.etStartDeliveryAmount = null;
    target.lineStartDeliveryAmount = null;
    target.layoutStartDeliveryAmount = null;
    target.sbFullAmountFreeFreight = null;
    target.etFreeFreightOrderAmount = null;
    target.viewLineFreeFreight = null;
    target.layoutFreeFreightSetting = null;

    ((CompoundButton) sbStartDeliveryAmountView).setOnCheckedChangeListener(null);
    sbStartDeliveryAmountView = null;
    etStartDeliveryAmountView.setOnFocusChangeListener(null);
    etStartDeliveryAmountView = null;
    ((CompoundButton) sbFullAmountFreeFreightView).setOnCheckedChangeListener(null);
    sbFullAmountFreeFreightView = null;

    // The base class is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
