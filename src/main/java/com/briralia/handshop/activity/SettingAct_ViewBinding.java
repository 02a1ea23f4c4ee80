/*
 * Binds the settings screen's views to fields of a SettingAct and sends clicks on eight of them to
 * its onViewClicked method, using ButterKnife helpers. The constructor first lets the base binding
 * attach its own views. It then looks up each id under the given root view, casts the view and
 * stores it on the target, and wires a debouncing listener to each clickable one while keeping
 * that view in a field here. unbind undoes this in reverse: it clears the target's fields, removes
 * those listeners, then calls the base unbind, and it may run only once per instance.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class SettingAct_ViewBinding extends BasicAct_ViewBinding {
  /**
   * The activity being bound. It is set in the constructor and nulled at the start of unbind, so
   * null means the bindings were already cleared.
   */
  private SettingAct target;

  /**
   * Each click field keeps the clickable view apart from the target's field, so unbind can still
   * remove its listener after the target fields are nulled.
   */
  private View changePasswordClick;

  private View checkVersionClick;

  private View exitLoginClick;

  private View secretaryNotificationClick;

  private View accountInfoClick;

  private View weChatNumberClick;

  private View feedbackClick;

  private View accountDelClick;

  public SettingAct_ViewBinding(SettingAct activity) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content. The activity must already have its content view set, or the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(final SettingAct target, View source) {
    // The base binding runs first, so its views are attached before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field if the id is absent
    // under the root or the view is not of the given class. A layout change that drops or retypes
    // any of these views therefore breaks the screen at bind time.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.swCustomerServiceMsgNotification = Utils.findRequiredViewAsType(source, R.id.swCustomerServiceMsgNotification, "field 'swCustomerServiceMsgNotification'", SwitchButton.class);
    target.layoutCustomerServiceMsgNotification = Utils.findRequiredViewAsType(source, R.id.layoutCustomerServiceMsgNotification, "field 'layoutCustomerServiceMsgNotification'", FrameLayout.class);
    target.swSystemMsgNotification = Utils.findRequiredViewAsType(source, R.id.swSystemMsgNotification, "field 'swSystemMsgNotification'", SwitchButton.class);
    target.layoutSystemMsgNotification = Utils.findRequiredViewAsType(source, R.id.layoutSystemMsgNotification, "field 'layoutSystemMsgNotification'", FrameLayout.class);
    target.swPlatformMsgNotification = Utils.findRequiredViewAsType(source, R.id.swPlatformMsgNotification, "field 'swPlatformMsgNotification'", SwitchButton.class);
    target.layoutPlatformMsgNotification = Utils.findRequiredViewAsType(source, R.id.layoutPlatformMsgNotification, "field 'layoutPlatformMsgNotification'", FrameLayout.class);
    target.swOrderNotification = Utils.findRequiredViewAsType(source, R.id.swOrderNotification, "field 'swOrderNotification'", SwitchButton.class);
    // This field takes its view from the layoutOrderNotification id, not from an id named after
    // the field, so renaming either one means keeping the other in step.
    target.btnOrderNotification = Utils.findRequiredViewAsType(source, R.id.layoutOrderNotification, "field 'btnOrderNotification'", FrameLayout.class);
    target.swGoodsCollectedNotification = Utils.findRequiredViewAsType(source, R.id.swGoodsCollectedNotification, "field 'swGoodsCollectedNotification'", SwitchButton.class);
    target.layoutGoodsCollectedNotification = Utils.findRequiredViewAsType(source, R.id.layoutGoodsCollectedNotification, "field 'layoutGoodsCollectedNotification'", FrameLayout.class);
    // Clickable views are found untyped first, so the same View can be cast for the field, kept
    // here for unbinding and given a listener. The description names both the field and the
    // handler for the error message.
    view = Utils.findRequiredView(source, R.id.layoutChangePassword, "field 'layoutChangePassword' and method 'onViewClicked'");
    target.layoutChangePassword = Utils.castView(view, R.id.layoutChangePassword, "field 'layoutChangePassword'", LinearLayout.class);
    changePasswordClick = view;
    // The debouncing listener drops further clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once. All eight listeners call that one handler,
    // which has to tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.labelNewVersion = Utils.findRequiredViewAsType(source, R.id.labelNewVersion, "field 'labelNewVersion'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutCheckVersion, "field 'layoutCheckVersion' and method 'onViewClicked'");
    target.layoutCheckVersion = Utils.castView(view, R.id.layoutCheckVersion, "field 'layoutCheckVersion'", RelativeLayout.class);
    checkVersionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExitLogin, "field 'btnExitLogin' and method 'onViewClicked'");
    target.btnExitLogin = Utils.castView(view, R.id.btnExitLogin, "field 'btnExitLogin'", TextView.class);
    exitLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.swGoodsBrowseNotification = Utils.findRequiredViewAsType(source, R.id.swGoodsBrowseNotification, "field 'swGoodsBrowseNotification'", SwitchButton.class);
    target.layoutGoodsBrowseNotification = Utils.findRequiredViewAsType(source, R.id.layoutGoodsBrowseNotification, "field 'layoutGoodsBrowseNotification'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSecretaryNotificationSetting, "field 'btnSecretaryNotificationSetting' and method 'onViewClicked'");
    // Stored without a cast, so the target field only needs to accept a plain View.
    target.btnSecretaryNotificationSetting = view;
    secretaryNotificationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAccountInfo, "field 'layoutAccountInfo' and method 'onViewClicked'");
    target.layoutAccountInfo = Utils.castView(view, R.id.layoutAccountInfo, "field 'layoutAccountInfo'", LinearLayout.class);
    accountInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWeChatNumber, "field 'layoutWeChatNumber' and method 'onViewClicked'");
    target.layoutWeChatNumber = Utils.castView(view, R.id.layoutWeChatNumber, "field 'layoutWeChatNumber'", LinearLayout.class);
    weChatNumberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two labels and layoutVipUser are bound for display only and get no listener.
    target.weChatNumberlabelNew = Utils.findRequiredViewAsType(source, R.id.weChatNumberlabelNew, "field 'weChatNumberlabelNew'", TextView.class);
    target.accountInfolabelNew = Utils.findRequiredViewAsType(source, R.id.accountInfolabelNew, "field 'accountInfolabelNew'", TextView.class);
    target.layoutVipUser = Utils.findRequiredViewAsType(source, R.id.layoutVipUser, "field 'layoutVipUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutFeedback, "field 'layoutFeedback' and method 'onViewClicked'");
    target.layoutFeedback = Utils.castView(view, R.id.layoutFeedback, "field 'layoutFeedback'", RelativeLayout.class);
    feedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAccountDel, "field 'layoutAccountDel' and method 'onViewClicked'");
    target.layoutAccountDel = Utils.castView(view, R.id.layoutAccountDel, "field 'layoutAccountDel'", RelativeLayout.class);
    accountDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // A second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the check above catches repeat calls even if a later step
    // throws.
    this.target = null;

    // Drops every view reference on the activity, so it no longer holds views from the old layout
    // after unbinding.
    target.btnBack = null;
    target.txtTitle = null;
    target.swCustomerServiceMsgNotification = null;
    target.layoutCustomerServiceMsgNotification = null;
    target.swSystemMsgNotification = null;
    target.layoutSystemMsgNotification = null;
    target.swPlatformMsgNotification = null;
    target.layoutPlatformMsgNotification = null;
    target.swOrderNotification = null;
    target.btnOrderNotification = null;
    target.swGoodsCollectedNotification = null;
    target.layoutGoodsCollectedNotification = null;
    target.layoutChangePassword = null;
    target.labelNewVersion = null;
    target.tvVersionName = null;
    target.layoutCheckVersion = null;
    target.btnExitLogin = null;
    target.swGoodsBrowseNotification = null;
    target.layoutGoodsBrowseNotification = null;
    target.btnSecretaryNotificationSetting = null;
    target.layoutAccountInfo = null;
    target.layoutWeChatNumber = null;
    target.weChatNumberlabelNew = null;
    target.accountInfolabelNew = null;
    target.layoutVipUser = null;
    target.layoutFeedback = null;
    target.layoutAccountDel = null;

    // Removing each listener cuts the path from the view back to the activity through the
    // anonymous listener, which captured target. The listeners are removed through the fields kept
    // here because the target's fields are already null at this point.
    changePasswordClick.setOnClickListener(null);
    changePasswordClick = null;
    checkVersionClick.setOnClickListener(null);
    checkVersionClick = null;
    exitLoginClick.setOnClickListener(null);
    exitLoginClick = null;
    secretaryNotificationClick.setOnClickListener(null);
    secretaryNotificationClick = null;
    accountInfoClick.setOnClickListener(null);
    accountInfoClick = null;
    weChatNumberClick.setOnClickListener(null);
    weChatNumberClick = null;
    feedbackClick.setOnClickListener(null);
    feedbackClick = null;
    accountDelClick.setOnClickListener(null);
    accountDelClick = null;

    // The base unbind runs last, mirroring the constructor, where the base binding ran first.
    super.unbind();
  }
}
