/*
 * Binds VideoActivity's title text view and video player from a root view into the activity's
 * fields. unbind clears them again, and the base binding is handled by the superclass.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.video.MyVideoPlayer;

public class VideoActivity_ViewBinding extends BasicAct_ViewBinding {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyVideoPlayer.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.videoplayer = null;

    super.unbind();
  }
}
