/*
 * Binds MovingActivity's annotated fields to views from its layout and wires the two clickable
 * views to its onClick. The constructor looks up each required view in the source view, assigns it
 * to the target's field and installs debounced click listeners. unbind reverses this: it nulls
 * every field, detaches both listeners and then calls the parent's unbind. A second unbind throws
 * IllegalStateException, because target has already been cleared.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.MCircleProgressView;
import com.briralia.handshop.view.WaveView;

public class MovingActivity_ViewBinding extends BasicAct_ViewBinding {
  private MovingActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvMoveLongTimeTipsView;

  private View btnBackHomeView;

  public MovingActivity_ViewBinding(MovingActivity target) {
    // With no source given, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MovingActivity_ViewBinding(final MovingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutCloneInfo = Utils.findRequiredViewAsType(source, R.id.layoutCloneInfo, "field 'layoutCloneInfo'", ViewGroup.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'mWaveView'", WaveView.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.mCircleProgressView, "field 'mCircleProgressView'", MCircleProgressView.class);
    target.ivStartIcon = Utils.findRequiredView(source, R.id.ivStartIcon, "field 'ivStartIcon'");
    target.ivCloneFinish = Utils.findRequiredView(source, R.id.ivCloneFinish, "field 'ivCloneFinish'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // Looked up as a plain View first so the same reference serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvMoveLongTimeTips, "field 'tvMoveLongTimeTips' and method 'onClick'");
    target.tvMoveLongTimeTips = Utils.castView(view, R.id.tvMoveLongTimeTips, "field 'tvMoveLongTimeTips'", TextView.class);
    tvMoveLongTimeTipsView = view;
    // Debounced, so rapid repeated taps are not all passed on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackHome, "field 'btnBackHome' and method 'onClick'");
    target.btnBackHome = Utils.castView(view, R.id.btnBackHome, "field 'btnBackHome'", Button.class);
    btnBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MovingActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.layoutCloneInfo = null;
    target.mWaveView = null;
    target.mCircleProgressView = null;
    target.ivStartIcon = null;
    target.ivCloneFinish = null;
    target.tvTips = null;
    target.tvMoveLongTimeTips = null;
    target.btnBackHome = null;

    tvMoveLongTimeTipsView.setOnClickListener(null);
    tvMoveLongTimeTipsView = null;
    btnBackHomeView.setOnClickListener(null);
    btnBackHomeView = null;

    // The parent unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
