/*
 * Butter Knife binding for SystemMessageActivity. The constructor finds the title text view and
 * routes taps on the search container to onClick through a debouncing listener. It keeps the
 * search view so that unbind can detach the listener, then clears the fields and releases the base
 * binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SystemMessageActivity_ViewBinding extends BasicAct_ViewBinding {
  private SystemMessageActivity target;

  private View layoutSearchContainerView;

  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSearchContainer, "method 'onClick'");
    layoutSearchContainerView = view;
    // The debouncing listener collapses rapid repeated taps, so one tap opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    layoutSearchContainerView.setOnClickListener(null);
    layoutSearchContainerView = null;

    super.unbind();
  }
}
