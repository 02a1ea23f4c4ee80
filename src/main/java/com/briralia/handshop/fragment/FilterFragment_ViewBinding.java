/*
 * Binds FilterFragment's seven view fields to views found in the inflated layout, after the base
 * binding has run, and sets them back to null on unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class FilterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only until unbind; a null value means the binding has already been released.
   */
  private FilterFragment target;

  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in the error.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearchContent'", EditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", ImageView.class);
    target.ivSearchImage = Utils.findRequiredViewAsType(source, R.id.ivSearchImage, "field 'ivSearchImage'", ImageView.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btnFilter, "field 'btnFilter'", TextView.class);
    target.rvFilterMenu = Utils.findRequiredViewAsType(source, R.id.rvFilterMenu, "field 'rvFilterMenu'", RecyclerView.class);
    target.layoutFilterMenu = Utils.findRequiredViewAsType(source, R.id.layoutFilterMenu, "field 'layoutFilterMenu'", LinearLayout.class);
    // layoutEdit is declared as a plain View, so it is looked up without a type check.
    target.layoutEdit = Utils.findRequiredView(source, R.id.layoutEdit, "field 'layoutEdit'");
  }

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.btnClear = null;
    target.ivSearchImage = null;
    target.btnFilter = null;
    target.rvFilterMenu = null;
    target.layoutFilterMenu = null;
    target.layoutEdit = null;

    // The base class's bindings are released last, after this class's fields.
    super.unbind();
  }
}
