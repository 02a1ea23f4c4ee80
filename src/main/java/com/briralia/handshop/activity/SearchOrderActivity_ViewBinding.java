/*
 * Binds the three views that SearchOrderActivity declares with @BindView, looking each up by id in
 * the given source view or, by default, the window's decor view. findRequiredViewAsType throws if
 * an id is missing or has the wrong type. unbind clears those fields, then lets the base binding
 * clear its own, and throws IllegalStateException on a second call.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SearchOrderActivity_ViewBinding extends BasicAct_ViewBinding {
  private SearchOrderActivity target;

  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchOrderActivity_ViewBinding(SearchOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.btnDelete = null;
    target.btnCancel = null;

    super.unbind();
  }
}
