/*
 * Binds AddSecretaryActivity's content layout and three text views into its fields, and sends
 * clicks on two buttons to its onViewClicked(View). The clicked view is passed along so the
 * activity can tell the buttons apart. unbind clears every binding in reverse and fails if it is
 * called a second time.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class AddSecretaryActivity_ViewBinding extends BasicAct_ViewBinding {

  private AddSecretaryActivity target;

  /**
   * These button views are kept only so that unbind can detach their listeners later.
   */
  private View btnWXnickNameView;
  private View btnVerificationCodeView;

  public AddSecretaryActivity_ViewBinding(AddSecretaryActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddSecretaryActivity_ViewBinding(AddSecretaryActivity target, View source) {
    // The parent binding handles BasicAct's own fields; it runs before the fields here are bound,
    // and its unbind runs after they are cleared.
    super(target, source);

    this.target = target;

    View view;
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", RelativeLayout.class);
    target.tvWXnickName = Utils.findRequiredViewAsType(source, R.id.tvWXnickName, "field 'tvWXnickName'", TextView.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tvVerificationCode, "field 'tvVerificationCode'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // A required lookup throws if the layout has no view with this id, and names the target method
    // in the message.
    view = Utils.findRequiredView(source, R.id.btnWXnickName, "method 'onViewClicked'");
    btnWXnickNameView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerificationCode, "method 'onViewClicked'");
    btnVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddSecretaryActivity target = this.target;
    // A second unbind fails at once instead of running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.tvWXnickName = null;
    target.tvVerificationCode = null;
    target.txtTitle = null;

    // Each anonymous listener holds target, so it is removed before the view reference is dropped.
    btnWXnickNameView.setOnClickListener(null);
    btnWXnickNameView = null;
    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;

    super.unbind();
  }
}
