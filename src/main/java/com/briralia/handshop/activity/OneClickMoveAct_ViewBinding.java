/*
 * Binds OneClickMoveAct's four views into its fields and sends back-button clicks to
 * onViewClicked, which finishes the activity. The single-argument constructor binds against the
 * window's decor view, so the layout must already be set. The required-view helpers throw when a
 * view is missing or has the wrong type.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.briralia.handshop.R;

public class OneClickMoveAct_ViewBinding extends BasicAct_ViewBinding {
  private OneClickMoveAct target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View btnBackView;

  @UiThread
  public OneClickMoveAct_ViewBinding(OneClickMoveAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneClickMoveAct_ViewBinding(final OneClickMoveAct target, View source) {
    super(target, source);

    this.target = target;

    target.btnImageRight = Utils.findRequiredViewAsType(source, R.id.btn_image_right, "field 'btnImageRight'", ImageView.class);
    target.sTab = Utils.findRequiredViewAsType(source, R.id.sTab, "field 'sTab'", SegmentTabLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OneClickMoveAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnImageRight = null;
    target.sTab = null;
    target.layoutContent = null;
    target.tvTitle = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    super.unbind();
  }
}
