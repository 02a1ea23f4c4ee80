/*
 * Binds the title bar, the amount text and the OK button onto PaySuccess9_9Activity, and sends
 * clicks from btnOk and btnProgressiveGroup to its onClick. The views that carry listeners are
 * kept here so that unbind can detach those listeners after it clears the activity's fields.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;

public class PaySuccess9_9Activity_ViewBinding extends BasicAct_ViewBinding {
  private PaySuccess9_9Activity target;

  private View btnOkView;
  /**
   * btnProgressiveGroup gets no field on the activity, so this reference is the only handle unbind
   * has for its listener.
   */
  private View btnProgressiveGroupView;

  public PaySuccess9_9Activity_ViewBinding(PaySuccess9_9Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccess9_9Activity_ViewBinding(final PaySuccess9_9Activity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tvPayAmount, "field 'tvPayAmount'", TextView.class);
    View view;
    // A single lookup both fills btnOk and attaches the listener, and it throws if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProgressiveGroup, "method 'onClick'");
    btnProgressiveGroupView = view;
    // Both buttons share onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccess9_9Activity target = this.target;
    // Nulling target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPayAmount = null;
    target.btnOk = null;

    // The listeners capture target, so they are removed before the base binding is released.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnProgressiveGroupView.setOnClickListener(null);
    btnProgressiveGroupView = null;

    super.unbind();
  }
}
