/*
 * Wires CashWithdrawalActivity's annotated fields to views found under a source view and connects
 * the listeners. The amount field gets a TextWatcher that forwards only the after-change callback
 * to afterTextChanged, and five clickable views get debounced listeners that all call
 * onViewClicked. References to those listener-bearing views are kept so unbind can detach them
 * after clearing the activity's fields. Bindings can be cleared only once.
 */
package com.briralia.handshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.YKButton;

public class CashWithdrawalActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private CashWithdrawalActivity target;

  /**
   * Holds the amount field separately because unbind nulls the activity's field before removing
   * the watcher.
   */
  private View viewEtCashWithdrawalAmount;

  /**
   * Kept so unbind removes exactly the watcher instance that was added.
   */
  private TextWatcher etCashWithdrawalAmountTextWatcher;

  /**
   * These view references exist only so unbind can clear their click listeners; tvUpdate,
   * tvAgreementLink and btnComplete have no activity field at all.
   */
  private View viewBtnNextStep;

  private View viewLayoutInputContainer;

  private View viewTvUpdate;

  private View viewTvAgreementLink;

  private View viewBtnComplete;

  public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target) {
    // Uses the window's decor view as the source, so the whole layout is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
    // The base binding handles BasicAct's own views first.
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvBankCardUserName = Utils.findRequiredViewAsType(source, R.id.tvBankCardUserName, "field 'tvBankCardUserName'", TextView.class);
    target.tvBankCardNum = Utils.findRequiredViewAsType(source, R.id.tvBankCardNum, "field 'tvBankCardNum'", TextView.class);
    // findRequiredView throws when the id is absent, and the description names both the field and
    // the method for that error.
    view = Utils.findRequiredView(source, R.id.etCashWithdrawalAmount, "field 'etCashWithdrawalAmount' and method 'afterTextChanged'");
    target.etCashWithdrawalAmount = Utils.castView(view, R.id.etCashWithdrawalAmount, "field 'etCashWithdrawalAmount'", EditText.class);
    viewEtCashWithdrawalAmount = view;
    // The other two callbacks are left empty to match the AFTER_TEXT_CHANGED callback type
    // requested on afterTextChanged.
    etCashWithdrawalAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCashWithdrawalAmountTextWatcher);
    target.tvOverCashWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tvOverCashWithdrawalAmount, "field 'tvOverCashWithdrawalAmount'", TextView.class);
    target.tvArrivalAccount = Utils.findRequiredViewAsType(source, R.id.tvArrivalAccount, "field 'tvArrivalAccount'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnNextStep, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btnNextStep, "field 'btnNextStep'", YKButton.class);
    viewBtnNextStep = view;
    // The debouncing listener filters rapid repeated clicks before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutCashWithdrawal = Utils.findRequiredViewAsType(source, R.id.layoutCashWithdrawal, "field 'layoutCashWithdrawal'", LinearLayout.class);
    target.layoutArrival = Utils.findRequiredViewAsType(source, R.id.layoutArrival, "field 'layoutArrival'", RelativeLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.viewArrivalLine = Utils.findRequiredView(source, R.id.viewArrivalLine, "field 'viewArrivalLine'");
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
    target.layoutCashWithdrawalContainer = Utils.findRequiredViewAsType(source, R.id.layoutCashWithdrawalContainer, "field 'layoutCashWithdrawalContainer'", LinearLayout.class);
    target.layoutCashWithdrawalSubmit = Utils.findRequiredViewAsType(source, R.id.layoutCashWithdrawalSubmit, "field 'layoutCashWithdrawalSubmit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutInputContainer, "field 'layoutInputContainer' and method 'onViewClicked'");
    target.layoutInputContainer = Utils.castView(view, R.id.layoutInputContainer, "field 'layoutInputContainer'", LinearLayout.class);
    viewLayoutInputContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for its click only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'onViewClicked'");
    viewTvUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreementLink, "method 'onViewClicked'");
    viewTvAgreementLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "method 'onViewClicked'");
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashWithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views so the activity no longer refers to them.
    target.titleBar = null;
    target.tvBankCardUserName = null;
    target.tvBankCardNum = null;
    target.etCashWithdrawalAmount = null;
    target.tvOverCashWithdrawalAmount = null;
    target.tvArrivalAccount = null;
    target.cbAgreement = null;
    target.btnNextStep = null;
    target.layoutCashWithdrawal = null;
    target.layoutArrival = null;
    target.viewArrivalLine = null;
    target.layoutRoot = null;
    target.layoutCashWithdrawalContainer = null;
    target.layoutCashWithdrawalSubmit = null;
    target.layoutInputContainer = null;

    ((TextView) viewEtCashWithdrawalAmount).removeTextChangedListener(etCashWithdrawalAmountTextWatcher);
    etCashWithdrawalAmountTextWatcher = null;
    viewEtCashWithdrawalAmount = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
    viewLayoutInputContainer.setOnClickListener(null);
    viewLayoutInputContainer = null;
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
    viewTvAgreementLink.setOnClickListener(null);
    viewTvAgreementLink = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;

    // The base unbind runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
