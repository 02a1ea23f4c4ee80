/*
 * ButterKnife binding for AboutUkActivity. It fills the two version text views and gives the three
 * tappable views debouncing click listeners that all forward to onViewClicked, which switches on
 * the view id. The views are kept in fields so unbind can detach those listeners and drop every
 * reference.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class AboutUkActivity_ViewBinding extends BasicAct_ViewBinding {
  private AboutUkActivity target;

  private View btnCheckNewVersionView;
  private View tvUserServiceAgreementView;
  private View tvProtectAgreementView;

  public AboutUkActivity_ViewBinding(AboutUkActivity target) {
    // Without an explicit source view, the window's decor view is the root that all the ids are
    // looked up under.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUkActivity_ViewBinding(final AboutUkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvInsideVersion = Utils.findRequiredViewAsType(source, R.id.tvInsideVersion, "field 'tvInsideVersion'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the bound method for that error message.
    view = Utils.findRequiredView(source, R.id.btnCheckNewVersion, "method 'onViewClicked'");
    btnCheckNewVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserServiceAgreement, "method 'onViewClicked'");
    tvUserServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtectAgreement, "method 'onViewClicked'");
    tvProtectAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUkActivity target = this.target;
    // unbind is one-shot: a second call finds target null and throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvInsideVersion = null;

    btnCheckNewVersionView.setOnClickListener(null);
    btnCheckNewVersionView = null;
    tvUserServiceAgreementView.setOnClickListener(null);
    tvUserServiceAgreementView = null;
    tvProtectAgreementView.setOnClickListener(null);
    tvProtectAgreementView = null;

    // The parent's bindings are cleared last, after this class has released its own views and
    // listeners.
    super.unbind();
  }
}
