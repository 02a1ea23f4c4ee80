/*
 * Assigns PersonalShopQrCodeActivity's txtTitle and layoutContent from a root view and clears both
 * in unbind, after which the base binding is unbound too.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class PersonalShopQrCodeActivity_ViewBinding extends BasicAct_ViewBinding {
  private PersonalShopQrCodeActivity target;

  public PersonalShopQrCodeActivity_ViewBinding(PersonalShopQrCodeActivity target) {
    // With no root given, the activity window's decor view is searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalShopQrCodeActivity_ViewBinding(PersonalShopQrCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PersonalShopQrCodeActivity target = this.target;
    // Guards against a second unbind: target is nulled first, so a repeat call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.layoutContent = null;

    super.unbind();
  }
}
