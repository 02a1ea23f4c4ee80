/*
 * A ButterKnife binder for SystemPresetGoodsDescDialog. The constructor looks up the preview,
 * release and close views in the given source view and assigns them to the dialog's fields. unbind
 * clears those fields and forgets the dialog, so a binder can be unbound only once.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SystemPresetGoodsDescDialog_ViewBinding implements Unbinder {
  private SystemPresetGoodsDescDialog target;

  public SystemPresetGoodsDescDialog_ViewBinding(SystemPresetGoodsDescDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or has the
    // wrong type.
    target.btnLookeFfect = Utils.findRequiredViewAsType(source, R.id.btnLookeFfect, "field 'btnLookeFfect'", TextView.class);
    target.btnReleaseGoods = Utils.findRequiredViewAsType(source, R.id.btnReleaseGoods, "field 'btnReleaseGoods'", TextView.class);
    target.ibClose = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose'");
  }

  @Override
  public void unbind() {
    SystemPresetGoodsDescDialog target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLookeFfect = null;
    target.btnReleaseGoods = null;
    target.ibClose = null;
  }
}
