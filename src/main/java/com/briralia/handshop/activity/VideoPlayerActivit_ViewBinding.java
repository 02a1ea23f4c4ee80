/*
 * Binds VideoPlayerActivit's guide overlay layout into its field on construction and sets it back
 * to null on unbind. A second unbind throws. The base class bindings are set up and cleared
 * through the superclass.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class VideoPlayerActivit_ViewBinding extends BasicAct_ViewBinding {
  private VideoPlayerActivit target;

  public VideoPlayerActivit_ViewBinding(VideoPlayerActivit target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivit_ViewBinding(VideoPlayerActivit target, View source) {
    super(target, source);

    this.target = target;

    target.layoutGuide = Utils.findRequiredViewAsType(source, R.id.layoutGuide, "field 'layoutGuide'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGuide = null;

    super.unbind();
  }
}
