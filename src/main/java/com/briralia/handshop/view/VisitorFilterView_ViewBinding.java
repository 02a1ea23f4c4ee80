/*
 * Connects VisitorFilterView to its inflated layout. The constructor looks up each required child
 * by id and stores it in the view's fields, then routes both the Reset and OK buttons to
 * onViewClicked. unbind undoes all of this and can run only once.
 */
package com.briralia.handshop.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class VisitorFilterView_ViewBinding implements Unbinder {
  private VisitorFilterView target;

  private View btnResetView;

  private View btnOkView;

  public VisitorFilterView_ViewBinding(VisitorFilterView target) {
    // Uses the view itself as the root in which child views are searched.
    this(target, target);
  }

  public VisitorFilterView_ViewBinding(final VisitorFilterView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the layout.
    target.itemsLayout1 = Utils.findRequiredView(source, R.id.layoutItems1, "field 'itemsLayout1'");
    target.itemsLayout2 = Utils.findRequiredView(source, R.id.layoutItems2, "field 'itemsLayout2'");
    target.itemsLayout3 = Utils.findRequiredView(source, R.id.layoutItems3, "field 'itemsLayout3'");
    target.itemsLayout4 = Utils.findRequiredView(source, R.id.layoutItems4, "field 'itemsLayout4'");
    target.itemsLayout5 = Utils.findRequiredView(source, R.id.layoutItems5, "field 'itemsLayout5'");
    target.itemsLayout6 = Utils.findRequiredView(source, R.id.layoutItems6, "field 'itemsLayout6'");
    target.itemsLayout7 = Utils.findRequiredView(source, R.id.layoutItems7, "field 'itemsLayout7'");
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
    btnResetView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap cannot run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorFilterView target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsLayout1 = null;
    target.itemsLayout2 = null;
    target.itemsLayout3 = null;
    target.itemsLayout4 = null;
    target.itemsLayout5 = null;
    target.itemsLayout6 = null;
    target.itemsLayout7 = null;
    target.layoutContent = null;

    // Removing the listeners means the buttons no longer hold the target through the anonymous
    // listener classes.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
