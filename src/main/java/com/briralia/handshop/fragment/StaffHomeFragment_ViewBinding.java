/*
 * Binds the header, search field, clear and search buttons, and the search container of a
 * StaffHomeFragment's layout to its fields, and clears them again on unbind. Each lookup is
 * required, so a missing view id fails at bind time rather than leaving a null field. unbind may
 * run only once: a second call throws, and these fields are nulled before the parent's own unbind
 * runs.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.refreshheader.MaterialHeader;

public class StaffHomeFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private StaffHomeFragment target;

  public StaffHomeFragment_ViewBinding(StaffHomeFragment target, View source) {
    // The parent binds the inherited list fields first, so this constructor only adds the header
    // and search views.
    super(target, source);

    this.target = target;

    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.classicsHeader, "field 'classicsHeader'", MaterialHeader.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearchContent'", EditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", ImageView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    target.viewSearch = Utils.findRequiredView(source, R.id.viewSearch, "field 'viewSearch'");
  }

  @Override
  public void unbind() {
    StaffHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classicsHeader = null;
    target.etSearchContent = null;
    target.btnClear = null;
    target.btnSearch = null;
    target.viewSearch = null;

    super.unbind();
  }
}
