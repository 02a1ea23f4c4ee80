/*
 * Binds AliWebViewActivity's annotated view fields by id after the superclass binding has done its
 * own. unbind clears the fields in reverse, then lets the superclass clear its bindings.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class AliWebViewActivity_ViewBinding extends BasicAct_ViewBinding {
  private AliWebViewActivity target;

  /**
   * With no explicit root, the views are looked up under the window's decor view.
   */
  public AliWebViewActivity_ViewBinding(AliWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AliWebViewActivity_ViewBinding(AliWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // each of these ids must exist in the activity's layout.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btnRightTxt, "field 'btnRightTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AliWebViewActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnRightTxt = null;
    target.progressBar = null;
    target.webView = null;
    target.layoutMain = null;

    // The superclass clears its own bindings only after this class has cleared its fields.
    super.unbind();
  }
}
