/*
 * Generated binding that fills the gift dialog's nine view fields by id and expected type. It
 * routes the close and buy buttons through debouncing click listeners to onViewClicked. Those two
 * buttons have no fields in the dialog, so their views are held here only to remove the listeners
 * on unbind. A missing id or a wrong view type makes construction fail.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.CountDownTextView;

public class NewUserGiftPackageDialog_ViewBinding implements Unbinder {
  private NewUserGiftPackageDialog target;

  /**
   * Held only for unbind, since the dialog has no fields for these two buttons.
   */
  private View ibCloseView;
  private View btnExperienceNowView;

  public NewUserGiftPackageDialog_ViewBinding(NewUserGiftPackageDialog target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.imgPackageIcon = Utils.findRequiredViewAsType(source, R.id.imgPackageIcon, "field 'imgPackageIcon'", ImageView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
    target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tvPackagePrice, "field 'tvPackagePrice'", TextView.class);
    target.tvPackageDuration = Utils.findRequiredViewAsType(source, R.id.tvPackageDuration, "field 'tvPackageDuration'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", CountDownTextView.class);
    target.tvPackageOriginPrice = Utils.findRequiredViewAsType(source, R.id.tvPackageOriginPrice, "field 'tvPackageOriginPrice'", TextView.class);
    target.tvPackageDuration2 = Utils.findRequiredViewAsType(source, R.id.tvPackageDuration2, "field 'tvPackageDuration2'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    View view;
    // The message names only the method, because this button is bound for clicks and not injected
    // into a field.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onViewClicked'");
    ibCloseView = view;
    // The debouncing listener drops taps that arrive right after an accepted one, so a quick
    // double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExperienceNow, "method 'onViewClicked'");
    btnExperienceNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewUserGiftPackageDialog target = this.target;
    // Calling unbind a second time throws, since target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.imgPackageIcon = null;
    target.tvPackageName = null;
    target.tvPackagePrice = null;
    target.tvPackageDuration = null;
    target.tvCountDown = null;
    target.tvPackageOriginPrice = null;
    target.tvPackageDuration2 = null;
    target.layoutContent = null;

    // Detaching the listeners releases the dialog reference they captured, which the button views
    // would otherwise keep.
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    btnExperienceNowView.setOnClickListener(null);
    btnExperienceNowView = null;
  }
}
