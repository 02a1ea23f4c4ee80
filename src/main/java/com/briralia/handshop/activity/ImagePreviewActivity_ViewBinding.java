/*
 * Binds ImagePreviewActivity's layoutContent to the FrameLayout with id layoutContent, after the
 * base class has made its own bindings. The lookup fails if the view is missing. unbind clears the
 * field before handing off to the base unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ImagePreviewActivity_ViewBinding extends BasicAct_ViewBinding {
  private ImagePreviewActivity target;

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    // With no view given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;

    super.unbind();
  }
}
