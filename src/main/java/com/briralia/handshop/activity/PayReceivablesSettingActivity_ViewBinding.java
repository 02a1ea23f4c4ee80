/*
 * Binds the views of a PayReceivablesSettingActivity to its fields and sends their events back
 * into it. The constructor looks up each id under the given root view and assigns the typed fields
 * on the activity. It attaches listeners so that six compound buttons report check changes to
 * target.onCheckedChanged and four layouts report clicks to target.onViewClicked. Each listened-to
 * view is also kept here so that unbind can detach its listener, and unbind may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;

public class PayReceivablesSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private PayReceivablesSettingActivity target;

  /**
   * Kept as plain View references apart from the activity's typed fields, because unbind nulls
   * those fields before it removes the listeners.
   */
  private View wechatPayCheckView;
  private View cashOnDeliveryCheckView;
  private View arriveShopPayCheckView;
  private View vipCardPayCheckView;
  private View wechatPay2CheckView;
  private View cashOnDeliveryOrArrivePayCheckView;
  /**
   * The four layouts get no field on the activity, so these references are the only handle unbind
   * has for clearing their click listeners.
   */
  private View layoutWeChatPayView;
  private View layoutCashOnDeliveryView;
  private View layoutArriveShopPayView;
  private View layoutVipCardPayView;

  public PayReceivablesSettingActivity_ViewBinding(PayReceivablesSettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PayReceivablesSettingActivity_ViewBinding(final PayReceivablesSettingActivity target,
      View source) {
    // The base binding runs first and binds whatever the parent activity class declares before
    // this class binds its own views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cbWechatPay, "field 'cbWechatPay' and method 'onCheckedChanged'");
    // One lookup serves both purposes: the same view is cast into the activity field and kept for
    // later listener removal.
    target.cbWechatPay = Utils.castView(view, R.id.cbWechatPay, "field 'cbWechatPay'", CheckBox.class);
    wechatPayCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbCashOnDelivery, "field 'cbCashOnDelivery' and method 'onCheckedChanged'");
    target.cbCashOnDelivery = Utils.castView(view, R.id.cbCashOnDelivery, "field 'cbCashOnDelivery'", CheckBox.class);
    cashOnDeliveryCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbArriveShopPay, "field 'cbArriveShopPay' and method 'onCheckedChanged'");
    target.cbArriveShopPay = Utils.castView(view, R.id.cbArriveShopPay, "field 'cbArriveShopPay'", CheckBox.class);
    arriveShopPayCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbVipCardPay, "field 'cbVipCardPay' and method 'onCheckedChanged'");
    target.cbVipCardPay = Utils.castView(view, R.id.cbVipCardPay, "field 'cbVipCardPay'", CheckBox.class);
    vipCardPayCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbWechatPay2, "field 'cbWechatPay2' and method 'onCheckedChanged'");
    // These two are cast to RadioButton rather than CheckBox, so the layout must hold radio
    // buttons under these ids or the cast fails.
    target.cbWechatPay2 = Utils.castView(view, R.id.cbWechatPay2, "field 'cbWechatPay2'", RadioButton.class);
    wechatPay2CheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbCashOnDeliveryOrArrivePay, "field 'cbCashOnDeliveryOrArrivePay' and method 'onCheckedChanged'");
    target.cbCashOnDeliveryOrArrivePay = Utils.castView(view, R.id.cbCashOnDeliveryOrArrivePay, "field 'cbCashOnDeliveryOrArrivePay'", RadioButton.class);
    cashOnDeliveryOrArrivePayCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    // Only a listener is bound here and no field is set, so the activity never holds this layout
    // directly.
    view = Utils.findRequiredView(source, R.id.layoutWeChatPay, "method 'onViewClicked'");
    layoutWeChatPayView = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap normally
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCashOnDelivery, "method 'onViewClicked'");
    layoutCashOnDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutArriveShopPay, "method 'onViewClicked'");
    layoutArriveShopPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVipCardPay, "method 'onViewClicked'");
    layoutVipCardPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayReceivablesSettingActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from reaching views after unbind.
    target.titleBar = null;
    target.cbWechatPay = null;
    target.cbCashOnDelivery = null;
    target.cbArriveShopPay = null;
    target.cbVipCardPay = null;
    target.cbWechatPay2 = null;
    target.cbCashOnDeliveryOrArrivePay = null;

    ((CompoundButton) wechatPayCheckView).setOnCheckedChangeListener(null);
    wechatPayCheckView = null;
    ((CompoundButton) cashOnDeliveryCheckView).setOnCheckedChangeListener(null);
    cashOnDeliveryCheckView = null;
    ((CompoundButton) arriveShopPayCheckView).setOnCheckedChangeListener(null);
    arriveShopPayCheckView = null;
    ((CompoundButton) vipCardPayCheckView).setOnCheckedChangeListener(null);
    vipCardPayCheckView = null;
    ((CompoundButton) wechatPay2CheckView).setOnCheckedChangeListener(null);
    wechatPay2CheckView = null;
    ((CompoundButton) cashOnDeliveryOrArrivePayCheckView).setOnCheckedChangeListener(null);
    cashOnDeliveryOrArrivePayCheckView = null;
    layoutWeChatPayView.setOnClickListener(null);
    layoutWeChatPayView = null;
    layoutCashOnDeliveryView.setOnClickListener(null);
    layoutCashOnDeliveryView = null;
    layoutArriveShopPayView.setOnClickListener(null);
    layoutArriveShopPayView = null;
    layoutVipCardPayView.setOnClickListener(null);
    layoutVipCardPayView = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
