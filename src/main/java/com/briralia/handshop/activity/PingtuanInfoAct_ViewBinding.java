/*
 * Connects PingtuanInfoAct's view fields to views in its layout, routes two buttons to its click
 * handler, and undoes all of it on unbind. The constructor looks up each required view by id
 * within the given root and assigns it to the activity field. It keeps private references to the
 * two clickable views so their listeners can be removed later. unbind may run at most once after
 * construction: it nulls every field it set, then lets the superclass release its own bindings.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;

public class PingtuanInfoAct_ViewBinding extends BasicAct_ViewBinding {
  private PingtuanInfoAct target;

  /**
   * Kept only so unbind can remove the listener; the target's btnClose field is cleared
   * separately.
   */
  private View btnCloseView;

  private View btnRightTxtView;

  public PingtuanInfoAct_ViewBinding(PingtuanInfoAct target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  public PingtuanInfoAct_ViewBinding(final PingtuanInfoAct target, View source) {
    // The superclass binding runs first and handles what the base activity declares; this class
    // then binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type. A layout change that drops one of these ids therefore breaks here, at
    // construction.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // btnClose is both a field and a click source, so it is found as a plain View, cast
    // separately, and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
    btnCloseView = view;
    // The debounced listener drops repeat taps that arrive before the next frame. Both buttons
    // share target.onViewClicked, which has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'layoutStatus'", RelativeLayout.class);
    target.tvActivityId = Utils.findRequiredViewAsType(source, R.id.tvActivityId, "field 'tvActivityId'", TextView.class);
    target.tvtCreateTime = Utils.findRequiredViewAsType(source, R.id.tvtCreateTime, "field 'tvtCreateTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvSurplusTime = Utils.findRequiredViewAsType(source, R.id.tvSurplusTime, "field 'tvSurplusTime'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.tvMaxKaituan = Utils.findRequiredViewAsType(source, R.id.tvMaxKaituan, "field 'tvMaxKaituan'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tvTimeLimit, "field 'tvTimeLimit'", TextView.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CommonTabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    // btn_right_txt binds only a click handler and no field on the target, so this reference is
    // the only handle to it.
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "method 'onViewClicked'");
    btnRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PingtuanInfoAct target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tvStatus = null;
    target.btnClose = null;
    target.layoutStatus = null;
    target.tvActivityId = null;
    target.tvtCreateTime = null;
    target.tvEndTime = null;
    target.tvSurplusTime = null;
    target.tvMember = null;
    target.tvMaxKaituan = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvTimeLimit = null;
    target.ctb = null;
    target.refreshLayout = null;
    target.layoutContent = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnRightTxtView.setOnClickListener(null);
    btnRightTxtView = null;

    super.unbind();
  }
}
