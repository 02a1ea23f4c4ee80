/*
 * Binds AccountManagerActivity's annotated fields and click handlers to views in a given root. The
 * constructor looks up each id with the Butter Knife helpers, which throw if a required view is
 * missing or has the wrong type. It assigns each view to the activity field and attaches
 * debouncing click listeners that forward to onViewClicked(View), or to the no-argument
 * onViewClicked for the renew button. Views that got a listener are kept in fields so that unbind
 * can detach them. unbind nulls every field and may run only once per binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class AccountManagerActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Non-null from construction until unbind. The null value doubles as the "already unbound"
   * marker.
   */
  private AccountManagerActivity target;

  /**
   * These are kept only so unbind can remove their click listeners.
   */
  private View layoutBindPhoneNumView;
  private View tvLookPasswordView;
  private View layoutUpdateLoginPwdView;
  private View layoutBindWXView;
  private View layoutBuyRecordView;
  private View btnRenewNowView;

  /**
   * Lookups run against the window's decor view, so the activity's content view must already be
   * set or the required-view lookups fail.
   */
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);
    this.target = target;

    View view;
    target.tvShopAccount =
        Utils.findRequiredViewAsType(source, R.id.tvShopAccount, "field 'tvShopAccount'", TextView.class);
    target.tvBindWXStatus =
        Utils.findRequiredViewAsType(source, R.id.tvBindWXStatus, "field 'tvBindWXStatus'", TextView.class);
    target.tvBindPhoneNumStatus =
        Utils.findRequiredViewAsType(source, R.id.tvBindPhoneNumStatus, "field 'tvBindPhoneNumStatus'", TextView.class);
    target.imgPhoneArrow =
        Utils.findRequiredViewAsType(source, R.id.imgPhoneArrow, "field 'imgPhoneArrow'", ImageView.class);
    // This view is both stored in a field and wired to a click handler. The description string
    // names both roles for the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.layoutBindPhoneNum,
        "field 'layoutBindPhoneNum' and method 'onViewClicked'");
    target.layoutBindPhoneNum = Utils.castView(view, R.id.layoutBindPhoneNum, "field 'layoutBindPhoneNum'", LinearLayout.class);
    layoutBindPhoneNumView = view;
    // The debouncing listener filters rapid repeat taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {  @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }  });
    target.imgBindWXDot = Utils.findRequiredViewAsType(source, R.id.imgBindWXDot, "field 'imgBindWXDot'", ImageView.class);
    target.imgBindPhoneDot =
        Utils.findRequiredViewAsType(source, R.id.imgBindPhoneDot, "field 'imgBindPhoneDot'", ImageView.class);
    target.layoutLookPassword = Utils.findRequiredView(source, R.id.layoutLookPassword, "field 'layoutLookPassword'");
    view = Utils.findRequiredView(source, R.id.tvLookPassword, "field 'tvLookPassword' and method 'onViewClicked'");
    target.tvLookPassword = Utils.castView(view, R.id.tvLookPassword, "field 'tvLookPassword'", TextView.class);
    tvLookPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {  @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }  });
    target.tvInitialPassword =
        Utils.findRequiredViewAsType(source, R.id.tvInitialPassword, "field 'tvInitialPassword'", TextView.class);
    target.tvCurrentVersion =
        Utils.findRequiredViewAsType(source, R.id.tvCurrentVersion, "field 'tvCurrentVersion'", TextView.class);
    target.tvVaildTime = Utils.findRequiredViewAsType(source, R.id.tvVaildTime, "field 'tvVaildTime'", TextView.class);
    target.tvVaildTimeTips =
        Utils.findRequiredViewAsType(source, R.id.tvVaildTimeTips, "field 'tvVaildTimeTips'", TextView.class);
    target.layoutVaildTime =
        Utils.findRequiredViewAsType(source, R.id.layoutVaildTime, "field 'layoutVaildTime'", RelativeLayout.class);
    // This layout has no matching activity field; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.layoutUpdateLoginPwd, "method 'onViewClicked'");
    layoutUpdateLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {  @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }  });
    view = Utils.findRequiredView(source, R.id.layoutBindWX, "method 'onViewClicked'");
    layoutBindWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {  @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }  });
    view = Utils.findRequiredView(source, R.id.layoutBuyRecord, "method 'onViewClicked'");
    layoutBuyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {  @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }  });
    view = Utils.findRequiredView(source, R.id.btnRenewNow, "method 'onViewClicked'");
    btnRenewNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {  @Override
    public void doClick(View v) {
      // The renew button uses the no-argument overload, which is separate from the switch in
      // onViewClicked(View).
      target.onViewClicked();
    }  });
  }

  @Override
  public void unbind() {
    AccountManagerActivity target = this.target;
    // A second unbind on the same binding throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds views after unbinding.
    target.tvShopAccount = null;
    target.tvBindWXStatus = null;
    target.tvBindPhoneNumStatus = null;
    target.imgPhoneArrow = null;
    target.layoutBindPhoneNum = null;
    target.imgBindWXDot = null;
    target.imgBindPhoneDot = null;
    target.layoutLookPassword = null;
    target.tvLookPassword = null;
    target.tvInitialPassword = null;
    target.tvCurrentVersion = null;
    target.tvVaildTime = null;
    target.tvVaildTimeTips = null;
    target.layoutVaildTime = null;

    // Each stored view has its listener removed, so the views no longer hold the anonymous
    // listeners that point at the activity.
    layoutBindPhoneNumView.setOnClickListener(null);
    layoutBindPhoneNumView = null;
    tvLookPasswordView.setOnClickListener(null);
    tvLookPasswordView = null;
    layoutUpdateLoginPwdView.setOnClickListener(null);
    layoutUpdateLoginPwdView = null;
    layoutBindWXView.setOnClickListener(null);
    layoutBindWXView = null;
    layoutBuyRecordView.setOnClickListener(null);
    layoutBuyRecordView = null;
    btnRenewNowView.setOnClickListener(null);
    btnRenewNowView = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
