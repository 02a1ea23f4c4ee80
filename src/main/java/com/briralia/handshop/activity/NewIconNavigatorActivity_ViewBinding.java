/*
 * Looks up the back button, title, save button and scroll view by id and stores them in the
 * activity's fields, after the base binding has run. unbind nulls the fields before calling the
 * base unbind, and it throws if called a second time.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class NewIconNavigatorActivity_ViewBinding extends BasicAct_ViewBinding {
  private NewIconNavigatorActivity target;

  @UiThread
  public NewIconNavigatorActivity_ViewBinding(NewIconNavigatorActivity target) {
    // The window's decor view is the search root, so the ids can sit anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewIconNavigatorActivity_ViewBinding(NewIconNavigatorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    NewIconNavigatorActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnSave = null;
    target.nestedScrollView = null;

    super.unbind();
  }
}
