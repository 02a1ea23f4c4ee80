/*
 * Binds MyFollowFragment's views to its fields on top of the list bindings that
 * ListViewFragment_ViewBinding sets up, and clears them again in unbind. The constructor looks up
 * each required view in the source, fills four fields, and sends clicks on the filter and fans
 * buttons to onViewClicked through debouncing listeners. The two clickable views are kept in
 * fields here so unbind can detach their listeners. unbind may run only once, after the
 * constructor.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class MyFollowFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private MyFollowFragment target;

  private View btnFilterView;
  private View btnMyFansView;

  public MyFollowFragment_ViewBinding(MyFollowFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tvFollowCount, "field 'tvFollowCount'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onViewClicked'");
    target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", TextView.class);
    // Kept only so unbind can remove this view's click listener.
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // btnMyFans has no field on the fragment, so this reference is the only handle to it that
    // unbind can use.
    view = Utils.findRequiredView(source, R.id.btnMyFans, "method 'onViewClicked'");
    btnMyFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyFollowFragment target = this.target;
    // A second unbind finds target already nulled and throws instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFollowCount = null;
    target.etSearch = null;
    target.btnClear = null;
    target.btnFilter = null;

    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnMyFansView.setOnClickListener(null);
    btnMyFansView = null;

    // The parent bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
