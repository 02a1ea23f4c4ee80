/*
 * Connects the activity's layout to its fields and handlers. The constructor looks up each
 * required view in the source view, assigns it to the matching field, and wires the three
 * checkboxes to onCheckedChanged and the three cards plus the help image to onClick. Each view
 * that gets a listener is also kept here so that unbind can detach it. unbind clears the
 * activity's fields and these references, and may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.ShadowLayout.ShadowLinearLayout;
import com.briralia.handshop.view.TitleBar;

/**
 * The base binding runs first in the constructor and last in unbind.
 */
public class DeliveryFreightSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Set to null by unbind, which uses null to detect a second call.
   */
  private DeliveryFreightSettingActivity target;

  /**
   * Views with listeners are held apart from the activity's fields, so their listeners can still
   * be removed after those fields are nulled.
   */
  private View viewCbLogisticsDistribution;

  private View viewCbSameCityDelivery;

  private View viewSlSameCityDelivery;

  private View viewCbSelfTaking;

  private View viewSlSelfTaking;

  private View viewSlLogisticsDistribution;

  private View viewImgHelp;

  public DeliveryFreightSettingActivity_ViewBinding(DeliveryFreightSettingActivity target) {
    // The window's decor view is the root for the lookups, so the activity's content must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryFreightSettingActivity_ViewBinding(DeliveryFreightSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView checks the view's type.
    view = Utils.findRequiredView(source, R.id.cbLogisticsDistribution, "field 'cbLogisticsDistribution' and method 'onCheckedChanged'");
    target.cbLogisticsDistribution = Utils.castView(view, R.id.cbLogisticsDistribution, "field 'cbLogisticsDistribution'", CheckBox.class);
    viewCbLogisticsDistribution = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.slLogisticsDistribution, "field 'slLogisticsDistribution' and method 'onClick'");
    target.slLogisticsDistribution = Utils.castView(view, R.id.slLogisticsDistribution, "field 'slLogisticsDistribution'", ShadowLinearLayout.class);
    viewSlLogisticsDistribution = view;
    // Debounced, so a quick second tap on the card is dropped rather than toggling the checkbox
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbSameCityDelivery, "field 'cbSameCityDelivery' and method 'onCheckedChanged'");
    target.cbSameCityDelivery = Utils.castView(view, R.id.cbSameCityDelivery, "field 'cbSameCityDelivery'", CheckBox.class);
    viewCbSameCityDelivery = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.slSameCityDelivery, "field 'slSameCityDelivery' and method 'onClick'");
    target.slSameCityDelivery = Utils.castView(view, R.id.slSameCityDelivery, "field 'slSameCityDelivery'", ShadowLinearLayout.class);
    viewSlSameCityDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbSelfTaking, "field 'cbSelfTaking' and method 'onCheckedChanged'");
    target.cbSelfTaking = Utils.castView(view, R.id.cbSelfTaking, "field 'cbSelfTaking'", CheckBox.class);
    viewCbSelfTaking = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.slSelfTaking, "field 'slSelfTaking' and method 'onClick'");
    target.slSelfTaking = Utils.castView(view, R.id.slSelfTaking, "field 'slSelfTaking'", ShadowLinearLayout.class);
    viewSlSelfTaking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layoutFragment, "field 'layoutFragment'", FrameLayout.class);
    target.layoutPickerTitle = Utils.findRequiredView(source, R.id.layoutPickerTitle, "field 'layoutPickerTitle'");
    target.layoutPicker = Utils.findRequiredView(source, R.id.layoutPicker, "field 'layoutPicker'");
    target.etPicker = Utils.findRequiredViewAsType(source, R.id.etPicker, "field 'etPicker'", EditText.class);
    target.tvExplainPicker = Utils.findRequiredView(source, R.id.tvExplainPicker, "field 'tvExplainPicker'");
    // The help image gets a click listener but no field, so it is reachable only through
    // viewImgHelp.
    view = Utils.findRequiredView(source, R.id.imgHelp, "method 'onClick'");
    viewImgHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryFreightSettingActivity target = this.target;
    // A second unbind fails here rather than working on bindings that were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.cbLogisticsDistribution = null;
    target.slLogisticsDistribution = null;
    target.cbSameCityDelivery = null;
    target.slSameCityDelivery = null;
    target.cbSelfTaking = null;
    target.slSelfTaking = null;
    target.scrollView = null;
    target.layoutFragment = null;
    target.layoutPickerTitle = null;
    target.layoutPicker = null;
    target.etPicker = null;
    target.tvExplainPicker = null;

    ((CompoundButton) viewCbLogisticsDistribution).setOnCheckedChangeListener(null);
    viewCbLogisticsDistribution = null;
    viewSlLogisticsDistribution.setOnClickListener(null);
    viewSlLogisticsDistribution = null;
    ((CompoundButton) viewCbSameCityDelivery).setOnCheckedChangeListener(null);
    viewCbSameCityDelivery = null;
    viewSlSameCityDelivery.setOnClickListener(null);
    viewSlSameCityDelivery = null;
    ((CompoundButton) viewCbSelfTaking).setOnCheckedChangeListener(null);
    viewCbSelfTaking = null;
    viewSlSelfTaking.setOnClickListener(null);
    viewSlSelfTaking = null;
    viewImgHelp.setOnClickListener(null);
    viewImgHelp = null;

    super.unbind();
  }
}
