/*
 * Butter Knife binding for the merchant account binding screen. It assigns six views found by id
 * in the source view to the activity's fields, after the base class has bound its own fields. No
 * click listeners are wired here. unbind nulls the fields and throws if it is called a second
 * time.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.EditTextWithDelete;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;

public class BindShopIdActivity_ViewBinding extends BasicAct_ViewBinding {
  private BindShopIdActivity target;

  public BindShopIdActivity_ViewBinding(BindShopIdActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BindShopIdActivity_ViewBinding(BindShopIdActivity target, View source) {
    // The base class binds its own fields before these are assigned.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditTextWithDelete.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithDelete.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btnBind, "field 'btnBind'", Button.class);
    // Found as a plain View with no type cast, matching the field's declared type.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.slLogin = Utils.findRequiredViewAsType(source, R.id.slLogin, "field 'slLogin'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    BindShopIdActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editName = null;
    target.editPassword = null;
    target.btnBind = null;
    target.bottomLine = null;
    target.slLogin = null;

    super.unbind();
  }
}
