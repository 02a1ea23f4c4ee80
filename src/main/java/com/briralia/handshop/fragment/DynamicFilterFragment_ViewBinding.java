/*
 * Connects the filter and pick-picture buttons of DynamicFilterFragment to its onViewClicked,
 * after the parent binding has wired the inherited views. The button views are held so unbind can
 * detach their listeners before the parent unbinds.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class DynamicFilterFragment_ViewBinding extends FilterFragment_ViewBinding {
  private DynamicFilterFragment target;

  private View btnFilterView;

  private View btnPickPictureView;

  public DynamicFilterFragment_ViewBinding(DynamicFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the message names the method that
    // needs it.
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onViewClicked'");
    btnFilterView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPickPicture, "method 'onViewClicked'");
    btnPickPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnPickPictureView.setOnClickListener(null);
    btnPickPictureView = null;

    // The parent unbinds last, after this class has released its own views.
    super.unbind();
  }
}
