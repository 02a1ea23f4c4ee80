/*
 * Attaches four required views from a layout to fields of a VisitHistoryActivity, after the parent
 * binding has bound its own fields, and detaches them again on unbind. The stored target doubles
 * as the bound flag: unbind nulls it first, so a second call throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class VisitHistoryActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private VisitHistoryActivity target;

  public VisitHistoryActivity_ViewBinding(VisitHistoryActivity target) {
    // Searches the whole window's decor view, so the layout must already be inflated or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public VisitHistoryActivity_ViewBinding(VisitHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cardView =
        Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvGoodTitle =
        Utils.findRequiredViewAsType(source, R.id.tvGoodTitle, "field 'tvGoodTitle'", TextView.class);
    target.imgGood =
        Utils.findRequiredViewAsType(source, R.id.imgGood, "field 'imgGood'", ImageView.class);
    target.tvDynamicLabel =
        Utils.findRequiredViewAsType(source, R.id.tvDynamicLabel, "field 'tvDynamicLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.tvGoodTitle = null;
    target.imgGood = null;
    target.tvDynamicLabel = null;

    // The parent unbinds last, the reverse of the constructor, where the parent binds first.
    super.unbind();
  }
}
