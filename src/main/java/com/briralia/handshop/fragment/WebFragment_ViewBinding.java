/*
 * Binds the web fragment's views to its fields when the fragment's view is created, and clears
 * them again on unbind. The constructor looks up every required view in `source`. It attaches
 * debounced click handlers to the back button and the share icon. `unbind` nulls the fields and
 * detaches those handlers before handing off to the base binding.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class WebFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so `unbind` can reach the fragment. It is set to null on the first `unbind`, which is how
   * a second call is detected.
   */
  private WebFragment target;

  /**
   * The two views that got click listeners are held here so `unbind` can remove the listeners even
   * after the fragment's fields are nulled.
   */
  private View btnBackClickable;
  private View ivShareClickable;

  public WebFragment_ViewBinding(final WebFragment target, View source) {
    super(target, source);
    this.target = target;

    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    // The view is fetched once, untyped, so the same instance is cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackClickable = view;
    // Both clickable views forward to the same `onViewClicked`, so the fragment must tell them
    // apart by the view passed in. The debouncing base class decides whether a rapid repeat click
    // reaches `doClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btnRightTxt, "field 'btnRightTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    // Calling `unbind` twice throws here, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.progressBar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.line = null;
    target.headTitle = null;
    target.ivShare = null;
    target.btnRightTxt = null;

    // Detaching the listener drops the anonymous class's reference to the fragment held by the
    // view.
    btnBackClickable.setOnClickListener(null);
    btnBackClickable = null;
    ivShareClickable.setOnClickListener(null);
    ivShareClickable = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
