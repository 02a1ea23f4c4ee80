/*
 * Binds UpsteramActivity's four view fields by id beneath a source view, which is the window decor
 * view when no source is given, and clears them again in unbind. findRequiredViewAsType fails with
 * a message naming the field if an id is missing or has the wrong type. unbind nulls target before
 * the fields, so a second call throws IllegalStateException, and the base binding is released
 * after this class's fields.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class UpsteramActivity_ViewBinding extends BasicAct_ViewBinding {
  private UpsteramActivity target;

  public UpsteramActivity_ViewBinding(UpsteramActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpsteramActivity_ViewBinding(UpsteramActivity target, View source) {
    super(target, source);
    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rightMenuLayout = Utils.findRequiredViewAsType(source, R.id.layoutMenu, "field 'rightMenuLayout'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    UpsteramActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.txtTitle = null;
    target.rightMenuLayout = null;
    target.drawerLayout = null;

    super.unbind();
  }
}
