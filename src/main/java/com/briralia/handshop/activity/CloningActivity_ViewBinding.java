/*
 * Assigns CloningActivity's layout views to its fields by id. Each lookup fails with an exception
 * naming the field if the view is missing or of the wrong type. unbind clears every field and may
 * run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.MCircleProgressView;
import com.briralia.handshop.view.WaveView;

public class CloningActivity_ViewBinding extends BasicAct_ViewBinding {
  private CloningActivity target;

  public CloningActivity_ViewBinding(CloningActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CloningActivity_ViewBinding(CloningActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutCloneInfo = Utils.findRequiredViewAsType(source, R.id.layoutCloneInfo, "field 'layoutCloneInfo'", ViewGroup.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'mWaveView'", WaveView.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.mCircleProgressView, "field 'mCircleProgressView'", MCircleProgressView.class);
    target.ivStartIcon = Utils.findRequiredView(source, R.id.ivStartIcon, "field 'ivStartIcon'");
    target.ivCloneFinish = Utils.findRequiredView(source, R.id.ivCloneFinish, "field 'ivCloneFinish'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    CloningActivity target = this.target;
    // A second unbind call throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.layoutContent = null;
    target.layoutCloneInfo = null;
    target.mWaveView = null;
    target.mCircleProgressView = null;
    target.ivStartIcon = null;
    target.ivCloneFinish = null;
    target.tvTips = null;

    super.unbind();
  }
}
