/*
 * Binds SearchMemberActivity's views by id. The one-argument constructor searches the window's
 * decor view, and the two-argument constructor looks up each required view and assigns it to the
 * activity's field. unbind nulls those fields before the base binding clears its own, and a second
 * call throws IllegalStateException because target is already null.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SearchMemberActivity_ViewBinding extends BasicAct_ViewBinding {
  private SearchMemberActivity target;

  public SearchMemberActivity_ViewBinding(SearchMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchMemberActivity_ViewBinding(SearchMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // layoutContent is declared only as a View, so it is looked up without a type check.
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
  }

  @Override
  public void unbind() {
    SearchMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.btnDelete = null;
    target.btnCancel = null;
    target.txtTitle = null;
    target.layoutContent = null;

    super.unbind();
  }
}
