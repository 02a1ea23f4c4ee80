/*
 * Binds the views of a coupon-release screen to fields of ReleaseCouponActivity and sends clicks
 * on eight of them to the activity's single onViewClicked handler. The constructor looks up each
 * view by id under the source view and casts it to the field's type. For each clickable view it
 * also keeps its own reference, so the listener can be removed later. unbind reverses this: it
 * clears the activity's fields, detaches the eight listeners, then lets the superclass clear its
 * own bindings. A second unbind on the same binding throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ReleaseCouponActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Held so unbind can null the activity's fields. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ReleaseCouponActivity target;

  /**
   * These fields keep the clickable views apart from the activity's typed fields. unbind nulls the
   * activity's fields before it removes listeners, so it needs these references to still reach the
   * views.
   */
  private View btnOnlineConsumeView;
  private View btnOfflineConsumeView;
  private View btnSelectStartTimeView;
  private View btnSelectEndTimeView;
  private View btnSelectGoodsView;
  private View btnRelaseView;
  private View tvCommissionRatioView;
  private View tvCouponTypeDescView;

  /**
   * Binds against the activity window's decor view, so every id used below must exist somewhere in
   * that window's view hierarchy.
   */
  public ReleaseCouponActivity_ViewBinding(ReleaseCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The superclass binds first, so the base activity's own views are set up before this class's
   * views. If an id is missing or a view has the wrong type, the Utils lookups throw, so the
   * layout must contain every id used here.
   */
  public ReleaseCouponActivity_ViewBinding(final ReleaseCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is only used to build the error message when the id cannot be found
    // or cast.
    view = Utils.findRequiredView(source, R.id.btnOnlineConsume, "field 'btnOnlineConsume' and method 'onViewClicked'");
    target.btnOnlineConsume = Utils.castView(view, R.id.btnOnlineConsume, "field 'btnOnlineConsume'", TextView.class);
    btnOnlineConsumeView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // rapid double tap reaches onViewClicked once. The activity tells the sources apart by the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOfflineConsume, "field 'btnOfflineConsume' and method 'onViewClicked'");
    target.btnOfflineConsume = Utils.castView(view, R.id.btnOfflineConsume, "field 'btnOfflineConsume'", TextView.class);
    btnOfflineConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one step and need no stored reference.
    target.editCouponPrice = Utils.findRequiredViewAsType(source, R.id.editCouponPrice, "field 'editCouponPrice'", EditText.class);
    target.tvCanGetCouponCount = Utils.findRequiredViewAsType(source, R.id.tvCanGetCouponCount, "field 'tvCanGetCouponCount'", TextView.class);
    // The title field is bound from the id txt_title, whose name differs from the field's name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSelectStartTime, "field 'btnSelectStartTime' and method 'onViewClicked'");
    target.btnSelectStartTime = Utils.castView(view, R.id.btnSelectStartTime, "field 'btnSelectStartTime'", LinearLayout.class);
    btnSelectStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectEndTime, "field 'btnSelectEndTime' and method 'onViewClicked'");
    target.btnSelectEndTime = Utils.castView(view, R.id.btnSelectEndTime, "field 'btnSelectEndTime'", LinearLayout.class);
    btnSelectEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectGoods, "field 'btnSelectGoods' and method 'onViewClicked'");
    target.btnSelectGoods = Utils.castView(view, R.id.btnSelectGoods, "field 'btnSelectGoods'", LinearLayout.class);
    btnSelectGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRelase, "field 'btnRelase' and method 'onViewClicked'");
    target.btnRelase = Utils.castView(view, R.id.btnRelase, "field 'btnRelase'", Button.class);
    btnRelaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCouponStartTime = Utils.findRequiredViewAsType(source, R.id.tvCouponStartTime, "field 'tvCouponStartTime'", TextView.class);
    target.tvCouponEndTime = Utils.findRequiredViewAsType(source, R.id.tvCouponEndTime, "field 'tvCouponEndTime'", TextView.class);
    // tvCommissionRatio is both displayed text and a click target, so it follows the same find,
    // cast, store and listen steps as the buttons.
    view = Utils.findRequiredView(source, R.id.tvCommissionRatio, "field 'tvCommissionRatio' and method 'onViewClicked'");
    target.tvCommissionRatio = Utils.castView(view, R.id.tvCommissionRatio, "field 'tvCommissionRatio'", TextView.class);
    tvCommissionRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUseCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvUseCouponPrice, "field 'tvUseCouponPrice'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tvCommission, "field 'tvCommission'", TextView.class);
    target.tvEarnings = Utils.findRequiredViewAsType(source, R.id.tvEarnings, "field 'tvEarnings'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCouponTypeDesc, "field 'tvCouponTypeDesc' and method 'onViewClicked'");
    target.tvCouponTypeDesc = Utils.castView(view, R.id.tvCouponTypeDesc, "field 'tvCouponTypeDesc'", TextView.class);
    tvCouponTypeDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewCommissionRatio = Utils.findRequiredViewAsType(source, R.id.viewCommissionRatio, "field 'viewCommissionRatio'", LinearLayout.class);
    target.tvCommissionDesc = Utils.findRequiredViewAsType(source, R.id.tvCommissionDesc, "field 'tvCommissionDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any later call to unbind hits the guard above instead of
    // nulling fields again.
    this.target = null;

    target.btnOnlineConsume = null;
    target.btnOfflineConsume = null;
    target.editCouponPrice = null;
    target.tvCanGetCouponCount = null;
    target.tvTitle = null;
    target.btnSelectStartTime = null;
    target.btnSelectEndTime = null;
    target.btnSelectGoods = null;
    target.btnRelase = null;
    target.tvCouponStartTime = null;
    target.tvCouponEndTime = null;
    target.tvCommissionRatio = null;
    target.tvUseCouponPrice = null;
    target.tvCommission = null;
    target.tvEarnings = null;
    target.tvGoodsName = null;
    target.tvCouponTypeDesc = null;
    target.viewCommissionRatio = null;
    target.tvCommissionDesc = null;

    // Detaching drops the anonymous listeners, which capture the activity, so these views no
    // longer hold a path back to it.
    btnOnlineConsumeView.setOnClickListener(null);
    btnOnlineConsumeView = null;
    btnOfflineConsumeView.setOnClickListener(null);
    btnOfflineConsumeView = null;
    btnSelectStartTimeView.setOnClickListener(null);
    btnSelectStartTimeView = null;
    btnSelectEndTimeView.setOnClickListener(null);
    btnSelectEndTimeView = null;
    btnSelectGoodsView.setOnClickListener(null);
    btnSelectGoodsView = null;
    btnRelaseView.setOnClickListener(null);
    btnRelaseView = null;
    tvCommissionRatioView.setOnClickListener(null);
    tvCommissionRatioView = null;
    tvCouponTypeDescView.setOnClickListener(null);
    tvCouponTypeDescView = null;

    // The superclass is cleared last, after all of this class's bindings and listeners are
    // released.
    super.unbind();
  }
}
