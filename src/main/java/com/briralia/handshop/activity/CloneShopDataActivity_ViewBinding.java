/*
 * Binds CloneShopDataActivity's fields and sends clicks on the right title button and both
 * clone-type buttons to onViewClicked. It keeps each clicked view so unbind can detach its
 * listener. unbind is allowed once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class CloneShopDataActivity_ViewBinding extends BasicAct_ViewBinding {
  private CloneShopDataActivity target;

  /**
   * The two clone-type buttons have no activity fields, so these references are the only handle
   * unbind has on them.
   */
  private View btnRightTxtView;
  private View btnCloneStylesView;
  private View btnCloneStylesAndProductView;

  public CloneShopDataActivity_ViewBinding(CloneShopDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloneShopDataActivity_ViewBinding(final CloneShopDataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // btn_right_txt is both a field and a click source, so it is looked up once, cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    btnRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCloneCount = Utils.findRequiredViewAsType(source, R.id.tvCloneCount, "field 'tvCloneCount'", TextView.class);
    target.layoutProVersionDesc = Utils.findRequiredViewAsType(source, R.id.layoutProVersionDesc, "field 'layoutProVersionDesc'", LinearLayout.class);
    target.layoutBasicVersionDesc = Utils.findRequiredViewAsType(source, R.id.layoutBasicVersionDesc, "field 'layoutBasicVersionDesc'", LinearLayout.class);
    // layoutContent and tvTips are plain Views, so no cast is checked.
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.tvTips = Utils.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    // Listener-only lookup: a missing id still throws, with a message naming only the method.
    view = Utils.findRequiredView(source, R.id.btnCloneStyles, "method 'onViewClicked'");
    btnCloneStylesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloneStylesAndProduct, "method 'onViewClicked'");
    btnCloneStylesAndProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CloneShopDataActivity target = this.target;
    // A second unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.tvCloneCount = null;
    target.layoutProVersionDesc = null;
    target.layoutBasicVersionDesc = null;
    target.layoutContent = null;
    target.tvTips = null;

    // Removing the listeners drops the captured activity from views that may outlive this binding.
    btnRightTxtView.setOnClickListener(null);
    btnRightTxtView = null;
    btnCloneStylesView.setOnClickListener(null);
    btnCloneStylesView = null;
    btnCloneStylesAndProductView.setOnClickListener(null);
    btnCloneStylesAndProductView = null;

    super.unbind();
  }
}
