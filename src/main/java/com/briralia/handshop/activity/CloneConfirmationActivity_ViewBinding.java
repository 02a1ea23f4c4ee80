/*
 * Connects CloneConfirmationActivity's title, checkbox and remark container fields to views found
 * under a root view, and routes both button clicks to onViewClicked. unbind reverses all of this
 * and may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class CloneConfirmationActivity_ViewBinding extends BasicAct_ViewBinding {
  private CloneConfirmationActivity target;

  private View btnReturnView;
  private View btnContinueCloneView;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set when this
   * runs.
   */
  public CloneConfirmationActivity_ViewBinding(CloneConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloneConfirmationActivity_ViewBinding(final CloneConfirmationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is missing or the view is not of the stated type, so a
    // layout change surfaces at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.layoutRemark = Utils.findRequiredViewAsType(source, R.id.layoutRemark, "field 'layoutRemark'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnReturn, "method 'onViewClicked'");
    btnReturnView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, which
    // limits duplicate password dialogs from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinueClone, "method 'onViewClicked'");
    btnContinueCloneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CloneConfirmationActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.checkBox = null;
    target.layoutRemark = null;

    // Listeners are removed so the button views stop holding the activity through the click
    // handlers.
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    btnContinueCloneView.setOnClickListener(null);
    btnContinueCloneView = null;

    super.unbind();
  }
}
