/*
 * Wires the ad entry screen's three buttons and its title to the activity's fields, and routes
 * every button click to onViewClicked, which tells the buttons apart by view id. The raw button
 * views are kept in separate fields so unbind can detach their listeners after the activity's
 * fields have been nulled.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.YKButton;

public class BannerPushActivity_ViewBinding extends BasicAct_ViewBinding {
  private BannerPushActivity target;

  private View viewNearbyBanner;

  private View viewPengyou;

  private View viewWeChatApp;

  public BannerPushActivity_ViewBinding(BannerPushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerPushActivity_ViewBinding(final BannerPushActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming both the field and the method in its
    // message so a layout mismatch is easy to trace.
    view = Utils.findRequiredView(source, R.id.btnToPushNearbyBanner, "field 'btnToPushNearbyBanner' and method 'onViewClicked'");
    target.btnToPushNearbyBanner = Utils.castView(view, R.id.btnToPushNearbyBanner, "field 'btnToPushNearbyBanner'", YKButton.class);
    viewNearbyBanner = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has re-enabled clicks. This keeps a quick double tap from opening the same web page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToPushPengyou, "field 'btnToPushPengyou' and method 'onViewClicked'");
    target.btnToPushPengyou = Utils.castView(view, R.id.btnToPushPengyou, "field 'btnToPushPengyou'", YKButton.class);
    viewPengyou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToPushWeChatApp, "field 'btnToPushWeChatApp' and method 'onViewClicked'");
    target.btnToPushWeChatApp = Utils.castView(view, R.id.btnToPushWeChatApp, "field 'btnToPushWeChatApp'", YKButton.class);
    viewWeChatApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title is bound by type only, with no click handler, so it needs no separate view field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BannerPushActivity target = this.target;
    // Throws if unbind already ran, so it must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToPushNearbyBanner = null;
    target.btnToPushPengyou = null;
    target.btnToPushWeChatApp = null;
    target.txtTitle = null;

    // Removing the listeners means the buttons no longer hold a reference to the activity through
    // the anonymous listener classes.
    viewNearbyBanner.setOnClickListener(null);
    viewNearbyBanner = null;
    viewPengyou.setOnClickListener(null);
    viewPengyou = null;
    viewWeChatApp.setOnClickListener(null);
    viewWeChatApp = null;

    super.unbind();
  }
}
