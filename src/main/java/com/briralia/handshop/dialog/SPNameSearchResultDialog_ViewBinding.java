/*
 * Binds SPNameSearchResultDialog's view fields and click handling to a layout in ButterKnife's
 * generated style, and undoes this on unbind. The constructor looks up six views into the target's
 * fields and routes clicks on btnOk, tvGetName and ibClose to onViewClicked. unbind may run once;
 * after it, the target's view fields and all three click listeners are released.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SPNameSearchResultDialog_ViewBinding implements Unbinder {
  private SPNameSearchResultDialog target;

  /**
   * Views that have click listeners are held here so that unbind can detach them later.
   */
  private View btnOkView;

  private View tvGetNameView;

  /**
   * ibClose has no field on the target, so this reference exists only for unbind.
   */
  private View ibCloseView;

  public SPNameSearchResultDialog_ViewBinding(SPNameSearchResultDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    // The findRequired lookups throw if the id is missing from source, naming the field or method
    // in the message.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before the
    // first has been handled, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEquity = Utils.findRequiredViewAsType(source, R.id.tvEquity, "field 'tvEquity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGetName, "field 'tvGetName' and method 'onViewClicked'");
    target.tvGetName = Utils.castView(view, R.id.tvGetName, "field 'tvGetName'", TextView.class);
    tvGetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onViewClicked'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SPNameSearchResultDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.btnOk = null;
    target.tvEquity = null;
    target.tvGetName = null;
    target.img = null;

    // Removing the listeners stops the views from holding references back to the target.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvGetNameView.setOnClickListener(null);
    tvGetNameView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
