/*
 * Butter Knife binding for SystemMessageDetailActivity. It looks up the title text view and the
 * WebView by id and fails with an error naming the field if either is missing or of the wrong
 * type. unbind nulls both fields and then releases the base binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SystemMessageDetailActivity_ViewBinding extends BasicAct_ViewBinding {
  private SystemMessageDetailActivity target;

  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    SystemMessageDetailActivity target = this.target;
    // A repeated unbind is rejected with IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.webview = null;

    super.unbind();
  }
}
