/*
 * Binds ArticleListActivity's title view by id after the superclass binding, and clears it again
 * in unbind before delegating.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ArticleListActivity_ViewBinding extends BasicAct_ViewBinding {
  private ArticleListActivity target;

  /**
   * Looks the title view up under the window's decor view.
   */
  public ArticleListActivity_ViewBinding(ArticleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleListActivity_ViewBinding(ArticleListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if txt_title is missing or is not a TextView in the layout.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    super.unbind();
  }
}
