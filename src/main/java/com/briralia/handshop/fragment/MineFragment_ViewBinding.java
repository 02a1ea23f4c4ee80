/*
 * Binds the views of MineFragment's layout to its fields and sends clicks on sixteen views to the
 * fragment's single onViewClicked(View) method. The constructor looks up each view by id in the
 * inflated source view, casts it where a typed field needs it, and stores it on the fragment. It
 * also stores each clickable view in a private field here so that unbind() can reach it again.
 * unbind() reverses all of this once: it clears the fragment's fields, detaches every click
 * listener, and then hands over to the base binding.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/**
 * Extends the base fragment binding, so the views that the base class binds are handled by
 * super(target, source) and super.unbind(), not here.
 */
public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind() runs; setting it to null afterwards is what makes a
   * second unbind() call fail.
   */
  private MineFragment target;

  /**
   * Each of these click-view fields pairs with one listener set in the constructor, and unbind()
   * uses them to remove that listener; layoutAppCoupon, layoutFullReturnQuota and
   * layoutAlreadySpread have no field on the fragment, so these references are the only handle on
   * those three views.
   */
  private View btnPosterClickView;
  private View headViewClickView;
  private View layoutOnlineServiceClickView;
  private View layoutHelpCenterClickView;
  private View layoutServiceManagerClickView;
  private View layoutOperateCourseClickView;
  private View layoutSmallProgramManagerClickView;
  private View layoutSettingClickView;
  private View layoutShopInfoClickView;
  private View layoutAccountManagerClickView;
  private View ivBannerClickView;
  private View btnSpreadCodeClickView;
  private View layoutSpreadClickView;
  private View layoutAppCouponClickView;
  private View layoutFullReturnQuotaClickView;
  private View layoutAlreadySpreadClickView;

  /**
   * Each required lookup throws if its id is missing from source, so any layout change that drops
   * one of these ids makes fragment creation fail here rather than later with a null field.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    // Runs first so the base class has bound its own views before this class binds the
    // MineFragment-specific ones.
    super(target, source);

    this.target = target;

    // Reused scratch variable for views that need both a field and a click listener: the view is
    // looked up once, then cast and stored, then wired.
    View view;
    target.layoutUserHead = Utils.findRequiredViewAsType(source, R.id.layoutUserHead, "field 'layoutUserHead'", RelativeLayout.class);
    // The description text names both the field and the method, so the exception message shows
    // exactly which binding lost its view.
    view = Utils.findRequiredView(source, R.id.btnPoster, "field 'btnPoster' and method 'onViewClicked'");
    // castView checks the type as well, so if the layout changes this id to a view that is not an
    // ImageView, binding fails here with the field name in the message.
    target.btnPoster = Utils.castView(view, R.id.btnPoster, "field 'btnPoster'", ImageView.class);
    btnPosterClickView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method, so the fragment has to tell
        // the sources apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_view, "field 'headView' and method 'onViewClicked'");
    target.headView = Utils.castView(view, R.id.head_view, "field 'headView'", ImageView.class);
    headViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutOnlineService, "field 'layoutOnlineService' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so the layout may use any view type for this id.
    target.layoutOnlineService = view;
    layoutOnlineServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHelpCenter, "field 'layoutHelpCenter' and method 'onViewClicked'");
    target.layoutHelpCenter = view;
    layoutHelpCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutServiceManager, "field 'layoutServiceManager' and method 'onViewClicked'");
    target.layoutServiceManager = view;
    layoutServiceManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as a field with no click handler, so the fragment can show or hide it but taps on
    // it fall through to whatever view is under it.
    target.imgServiceManagerRedDot = Utils.findRequiredView(source, R.id.imgServiceManagerRedDot, "field 'imgServiceManagerRedDot'");
    view = Utils.findRequiredView(source, R.id.layoutOperateCourse, "field 'layoutOperateCourse' and method 'onViewClicked'");
    target.layoutOperateCourse = view;
    layoutOperateCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallProgramManager, "field 'layoutSmallProgramManager' and method 'onViewClicked'");
    target.layoutSmallProgramManager = view;
    layoutSmallProgramManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSetting, "field 'layoutSetting' and method 'onViewClicked'");
    target.layoutSetting = view;
    layoutSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutShopInfo, "field 'layoutShopInfo' and method 'onViewClicked'");
    target.layoutShopInfo = view;
    layoutShopInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAccountManager, "field 'layoutAccountManager' and method 'onViewClicked'");
    target.layoutAccountManager = view;
    layoutAccountManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutVipOperation = Utils.findRequiredViewAsType(source, R.id.layoutVipOperation, "field 'layoutVipOperation'", LinearLayout.class);
    // The layout id and the field name differ here, so a search by field name will not find this
    // id in the layout.
    target.viewUnreadMessageTips = Utils.findRequiredView(source, R.id.imgUnreadMessageTips, "field 'viewUnreadMessageTips'");
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
    target.imgAccountManagerNew = Utils.findRequiredViewAsType(source, R.id.imgAccountManagerNew, "field 'imgAccountManagerNew'", ImageView.class);
    target.imgNewLabel = Utils.findRequiredViewAsType(source, R.id.img_new_label, "field 'imgNewLabel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBanner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    ivBannerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutSpreadPower = Utils.findRequiredViewAsType(source, R.id.layoutSpreadPower, "field 'layoutSpreadPower'", LinearLayout.class);
    target.tvSpreadPeople = Utils.findRequiredViewAsType(source, R.id.tvSpreadPeople, "field 'tvSpreadPeople'", TextView.class);
    target.tvSpreadMoney = Utils.findRequiredViewAsType(source, R.id.tvSpreadMoney, "field 'tvSpreadMoney'", TextView.class);
    target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tvQuota, "field 'tvQuota'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSpreadCode, "field 'btnSpreadCode' and method 'onViewClicked'");
    target.btnSpreadCode = Utils.castView(view, R.id.btnSpreadCode, "field 'btnSpreadCode'", TextView.class);
    btnSpreadCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSpread, "field 'layoutSpread' and method 'onViewClicked'");
    target.layoutSpread = Utils.castView(view, R.id.layoutSpread, "field 'layoutSpread'", LinearLayout.class);
    layoutSpreadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgAppCouponRedPoint = Utils.findRequiredViewAsType(source, R.id.imgAppCouponRedPoint, "field 'imgAppCouponRedPoint'", ImageView.class);
    // Bound only for clicks, with no fragment field, so the fragment cannot change this view
    // directly.
    view = Utils.findRequiredView(source, R.id.layoutAppCoupon, "method 'onViewClicked'");
    layoutAppCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFullReturnQuota, "method 'onViewClicked'");
    layoutFullReturnQuotaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAlreadySpread, "method 'onViewClicked'");
    layoutAlreadySpreadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the fragment to a local and then clears the field. This way a repeat call hits the
    // exception below, while this call can still clear the fragment's fields.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the fragment from holding views that belong to a layout
    // that has been destroyed.
    target.layoutUserHead = null;
    target.btnPoster = null;
    target.headView = null;
    target.tvName = null;
    target.layoutOnlineService = null;
    target.layoutHelpCenter = null;
    target.layoutServiceManager = null;
    target.imgServiceManagerRedDot = null;
    target.layoutOperateCourse = null;
    target.layoutSmallProgramManager = null;
    target.layoutSetting = null;
    target.layoutShopInfo = null;
    target.layoutAccountManager = null;
    target.layoutVipOperation = null;
    target.viewUnreadMessageTips = null;
    target.iv_new = null;
    target.imgAccountManagerNew = null;
    target.imgNewLabel = null;
    target.ivBanner = null;
    target.layoutSpreadPower = null;
    target.tvSpreadPeople = null;
    target.tvSpreadMoney = null;
    target.tvQuota = null;
    target.btnSpreadCode = null;
    target.layoutSpread = null;
    target.imgAppCouponRedPoint = null;

    // Each listener is an inner class that holds the fragment. Removing it before dropping the
    // view reference means the views no longer keep the fragment alive.
    btnPosterClickView.setOnClickListener(null);
    btnPosterClickView = null;
    headViewClickView.setOnClickListener(null);
    headViewClickView = null;
    layoutOnlineServiceClickView.setOnClickListener(null);
    layoutOnlineServiceClickView = null;
    layoutHelpCenterClickView.setOnClickListener(null);
    layoutHelpCenterClickView = null;
    layoutServiceManagerClickView.setOnClickListener(null);
    layoutServiceManagerClickView = null;
    layoutOperateCourseClickView.setOnClickListener(null);
    layoutOperateCourseClickView = null;
    layoutSmallProgramManagerClickView.setOnClickListener(null);
    layoutSmallProgramManagerClickView = null;
    layoutSettingClickView.setOnClickListener(null);
    layoutSettingClickView = null;
    layoutShopInfoClickView.setOnClickListener(null);
    layoutShopInfoClickView = null;
    layoutAccountManagerClickView.setOnClickListener(null);
    layoutAccountManagerClickView = null;
    ivBannerClickView.setOnClickListener(null);
    ivBannerClickView = null;
    btnSpreadCodeClickView.setOnClickListener(null);
    btnSpreadCodeClickView = null;
    layoutSpreadClickView.setOnClickListener(null);
    layoutSpreadClickView = null;
    layoutAppCouponClickView.setOnClickListener(null);
    layoutAppCouponClickView = null;
    layoutFullReturnQuotaClickView.setOnClickListener(null);
    layoutFullReturnQuotaClickView = null;
    layoutAlreadySpreadClickView.setOnClickListener(null);
    layoutAlreadySpreadClickView = null;

    // Called last, so the base class clears its own bindings only after this subclass has finished
    // with the fragment.
    super.unbind();
  }
}
