/*
 * Butter Knife binding for the withdrawal account form. It looks up the required views by id and
 * assigns them to the activity's package-visible fields. It also wires a debouncing click listener
 * on the next step button that calls onViewClicked. unbind clears all of these and detaches the
 * listener.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;

public class BindCashWithdrawalAccountActivity_ViewBinding extends BasicAct_ViewBinding {
  private BindCashWithdrawalAccountActivity target;

  private View btnNextStepView;

  public BindCashWithdrawalAccountActivity_ViewBinding(BindCashWithdrawalAccountActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BindCashWithdrawalAccountActivity_ViewBinding(final BindCashWithdrawalAccountActivity target,
      View source) {
    // The base class binds its own fields before this subclass binds its fields.
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etBankCardNum = Utils.findRequiredViewAsType(source, R.id.etBankCardNum, "field 'etBankCardNum'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.etIdNumber, "field 'etIdNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNextStep, "method 'onViewClicked'");
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindCashWithdrawalAccountActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etRealName = null;
    target.etBankCardNum = null;
    target.etIdNumber = null;

    // Detaching the listener stops the button from keeping a reference to the cleared activity.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;

    super.unbind();
  }
}
