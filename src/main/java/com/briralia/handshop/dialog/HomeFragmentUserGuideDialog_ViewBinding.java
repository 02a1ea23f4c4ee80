/*
 * Connects HomeFragmentUserGuideDialog's six LinearLayout fields and the layoutContent click to
 * views inside source, and undoes both on unbind. The constructor assigns each field through
 * ButterKnife's required-view lookup. It then wraps onViewClicked in a DebouncingOnClickListener,
 * so taps arriving in rapid succession are dropped instead of each advancing the guide. unbind
 * nulls the fields and detaches the listener.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class HomeFragmentUserGuideDialog_ViewBinding implements Unbinder {
  private HomeFragmentUserGuideDialog target;

  /**
   * Kept so unbind can remove the listener it attached, because no field of the dialog holds
   * layoutContent.
   */
  private View viewLayoutContent;

  @UiThread
  public HomeFragmentUserGuideDialog_ViewBinding(final HomeFragmentUserGuideDialog target,
      View source) {
    this.target = target;

    View view;
    target.layoutScan = Utils.findRequiredViewAsType(source, R.id.layoutScan, "field 'layoutScan'", LinearLayout.class);
    target.layoutReceiptQRCode = Utils.findRequiredViewAsType(source, R.id.layoutReceiptQRCode, "field 'layoutReceiptQRCode'", LinearLayout.class);
    target.layoutRelease = Utils.findRequiredViewAsType(source, R.id.layoutRelease, "field 'layoutRelease'", LinearLayout.class);
    target.layoutVisitorCount = Utils.findRequiredViewAsType(source, R.id.layoutVisitorCount, "field 'layoutVisitorCount'", LinearLayout.class);
    target.layoutMemberCount = Utils.findRequiredViewAsType(source, R.id.layoutMemberCount, "field 'layoutMemberCount'", LinearLayout.class);
    target.layoutProductCount = Utils.findRequiredViewAsType(source, R.id.layoutProductCount, "field 'layoutProductCount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutContent, "method 'onViewClicked'");
    viewLayoutContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentUserGuideDialog target = this.target;
    // Bindings can be cleared only once; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutScan = null;
    target.layoutReceiptQRCode = null;
    target.layoutRelease = null;
    target.layoutVisitorCount = null;
    target.layoutMemberCount = null;
    target.layoutProductCount = null;

    // Removing the listener drops its captured reference to the dialog.
    viewLayoutContent.setOnClickListener(null);
    viewLayoutContent = null;
  }
}
