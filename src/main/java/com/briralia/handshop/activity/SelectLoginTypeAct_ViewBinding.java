/*
 * Wires the four login buttons of SelectLoginTypeAct to its onViewClicked. It keeps each view so
 * that unbind can remove its listener before delegating to the parent binding.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SelectLoginTypeAct_ViewBinding extends BasicAct_ViewBinding {
  private SelectLoginTypeAct target;

  private View btnWxLoginView;

  private View btnAccountLoginView;

  private View ibPhoneNumLoginView;

  private View tvPhoneNumLoginView;

  public SelectLoginTypeAct_ViewBinding(SelectLoginTypeAct target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLoginTypeAct_ViewBinding(final SelectLoginTypeAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the method if the layout lacks this id, so
    // every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btnWxLogin, "method 'onViewClicked'");
    btnWxLoginView = view;
    // The debouncing listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccountLogin, "method 'onViewClicked'");
    btnAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibPhoneNumLogin, "method 'onViewClicked'");
    ibPhoneNumLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhoneNumLogin, "method 'onViewClicked'");
    tvPhoneNumLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnWxLoginView.setOnClickListener(null);
    btnWxLoginView = null;
    btnAccountLoginView.setOnClickListener(null);
    btnAccountLoginView = null;
    ibPhoneNumLoginView.setOnClickListener(null);
    ibPhoneNumLoginView = null;
    tvPhoneNumLoginView.setOnClickListener(null);
    tvPhoneNumLoginView = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
