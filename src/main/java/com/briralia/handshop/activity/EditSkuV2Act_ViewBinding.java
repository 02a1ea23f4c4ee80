/*
 * Fills EditSkuV2Act's skuContainerView, lineAdd and btnShowSku2 from views found by id under the
 * given root, on top of the base class bindings, and fails if any of them is missing. unbind
 * clears these fields and may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.sku.SkuContainerView;

public class EditSkuV2Act_ViewBinding extends BasicAct_ViewBinding {
  private EditSkuV2Act target;

  public EditSkuV2Act_ViewBinding(EditSkuV2Act target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSkuV2Act_ViewBinding(EditSkuV2Act target, View source) {
    super(target, source);

    this.target = target;

    target.skuContainerView = Utils.findRequiredViewAsType(source, R.id.skuContainerView, "field 'skuContainerView'", SkuContainerView.class);
    target.lineAdd = Utils.findRequiredView(source, R.id.line_add, "field 'lineAdd'");
    target.btnShowSku2 = Utils.findRequiredViewAsType(source, R.id.btn_show_sku2, "field 'btnShowSku2'", LinearLayout.class);
  }

  /**
   * Throws on a second call because target is cleared first; the base class unbinds last.
   */
  @Override
  public void unbind() {
    EditSkuV2Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skuContainerView = null;
    target.lineAdd = null;
    target.btnShowSku2 = null;

    super.unbind();
  }
}
