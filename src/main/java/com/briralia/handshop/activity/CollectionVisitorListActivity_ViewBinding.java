/*
 * Looks up txt_title in the activity's view tree and stores it in txtTitle after the base class
 * binds its own views; unbind clears the field and throws if called a second time.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class CollectionVisitorListActivity_ViewBinding extends BasicAct_ViewBinding {
  private CollectionVisitorListActivity target;

  public CollectionVisitorListActivity_ViewBinding(CollectionVisitorListActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionVisitorListActivity_ViewBinding(CollectionVisitorListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionVisitorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    super.unbind();
  }
}
