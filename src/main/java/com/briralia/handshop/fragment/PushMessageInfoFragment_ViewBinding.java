/*
 * Binds the content EditText and the image grid of PushMessageInfoFragment from its layout and
 * clears both fields in unbind. Both lookups are required, so a missing id or a wrong view type
 * fails with the field name.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.DynamicImageGridView;

public class PushMessageInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PushMessageInfoFragment target;

  public PushMessageInfoFragment_ViewBinding(PushMessageInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerViewImage, "field 'recyclerViewImage'", DynamicImageGridView.class);
  }

  @Override
  public void unbind() {
    PushMessageInfoFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerViewImage = null;

    super.unbind();
  }
}
