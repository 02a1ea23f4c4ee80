/*
 * Wires the three buttons of OpenSmallProgramNowActivity to its onViewClicked and removes that
 * wiring on unbind. By default the views are looked up in the activity's decor view. Each button
 * is kept in a field so unbind can clear its listener later. Each click is wrapped in
 * Butterknife's DebouncingOnClickListener before it reaches the activity.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class OpenSmallProgramNowActivity_ViewBinding extends BasicAct_ViewBinding {
  private OpenSmallProgramNowActivity target;

  private View btnAutoRegisterView;
  private View btnAgencyView;
  private View btnSmallProgramAuthenticationView;

  public OpenSmallProgramNowActivity_ViewBinding(OpenSmallProgramNowActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OpenSmallProgramNowActivity_ViewBinding(final OpenSmallProgramNowActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string only labels the binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.btnAutoRegister, "method 'onViewClicked'");
    btnAutoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgency, "method 'onViewClicked'");
    btnAgencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSmallProgramAuthentication, "method 'onViewClicked'");
    btnSmallProgramAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind succeeds; any later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnAutoRegisterView.setOnClickListener(null);
    btnAutoRegisterView = null;
    btnAgencyView.setOnClickListener(null);
    btnAgencyView = null;
    btnSmallProgramAuthenticationView.setOnClickListener(null);
    btnSmallProgramAuthenticationView = null;

    // The base class bindings are cleared last, after this class has dropped its own listeners.
    super.unbind();
  }
}
