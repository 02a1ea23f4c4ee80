/*
 * ButterKnife binding for BaseOneClickMoveFragment. The super constructor runs first and binds
 * stateView. Each view is then looked up by id as required, so a missing view or a wrong type
 * throws at bind time. Click handlers go through debounced listeners into onViewClicked, and check
 * handlers go into onCheckedChanged. Every view that gets a listener is kept in a field so unbind
 * can detach it; unbind then nulls the fragment's fields and finally calls super.unbind to clear
 * stateView.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.EditTextWithDelete;

public class BaseOneClickMoveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseOneClickMoveFragment target;

  private View cbAgreementView;

  private View btnNextStepView;

  private View rbUpView;

  private View rbDownView;

  private View tvMianZeTiaoKuanView;

  private View tvHowToGetView;

  public BaseOneClickMoveFragment_ViewBinding(BaseOneClickMoveFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not a TextView; the quoted text names the member
    // in that error.
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tvLimitTime, "field 'tvLimitTime'", TextView.class);
    target.etPasswordOrLink = Utils.findRequiredViewAsType(source, R.id.etPasswordOrLink, "field 'etPasswordOrLink'", EditTextWithDelete.class);
    View view;
    // cbAgreement serves as both a field and a listener source, so it is looked up once, cast, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.cbAgreement, "field 'cbAgreement' and method 'onCheckedChanged'");
    target.cbAgreement = Utils.castView(view, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    cbAgreementView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    target.rgUpOrDown = Utils.findRequiredViewAsType(source, R.id.rgUpOrDown, "field 'rgUpOrDown'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btnNextStep, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btnNextStep, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    // The debouncing listener drops a quick repeat click before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutPdd = Utils.findRequiredViewAsType(source, R.id.layoutPdd, "field 'layoutPdd'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvJDLinkStr = Utils.findRequiredViewAsType(source, R.id.tvJDLinkStr, "field 'tvJDLinkStr'", TextView.class);
    target.tvUpOrDownTips = Utils.findRequiredViewAsType(source, R.id.tvUpOrDownTips, "field 'tvUpOrDownTips'", TextView.class);
    // rbUp and rbDown have no fields; they are looked up only to attach the checked listener.
    view = Utils.findRequiredView(source, R.id.rbUp, "method 'onCheckedChanged'");
    rbUpView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbDown, "method 'onCheckedChanged'");
    rbDownView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    // The text links have no fields either; each is kept only to detach its click listener later.
    view = Utils.findRequiredView(source, R.id.tvMianZeTiaoKuan, "method 'onViewClicked'");
    tvMianZeTiaoKuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHowToGet, "method 'onViewClicked'");
    tvHowToGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseOneClickMoveFragment target = this.target;
    // Clearing twice is rejected; target is nulled right after, so this check catches a repeat
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields keeps it from holding views after its view is destroyed.
    target.tvLimitTime = null;
    target.etPasswordOrLink = null;
    target.cbAgreement = null;
    target.rgUpOrDown = null;
    target.btnNextStep = null;
    target.layoutPdd = null;
    target.tvHint = null;
    target.tvTips = null;
    target.tvJDLinkStr = null;
    target.tvUpOrDownTips = null;

    ((CompoundButton) cbAgreementView).setOnCheckedChangeListener(null);
    cbAgreementView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    ((CompoundButton) rbUpView).setOnCheckedChangeListener(null);
    rbUpView = null;
    ((CompoundButton) rbDownView).setOnCheckedChangeListener(null);
    rbDownView = null;
    tvMianZeTiaoKuanView.setOnClickListener(null);
    tvMianZeTiaoKuanView = null;
    tvHowToGetView.setOnClickListener(null);
    tvHowToGetView = null;

    // Called last; the parent clears stateView and its own target reference.
    super.unbind();
  }
}
